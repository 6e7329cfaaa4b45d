/*
 * Binds the setting_share_to_firend layout: inflate creates the tree without attaching it,
 * optionally adds it to parent, and hands the root to bind. bind verifies the single required
 * child, share_to_friend_text, and returns a binding whose shareToFriend field and getRoot both
 * refer to the same root LinearLayout.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class SettingShareToFirendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareToFriend;

  @NonNull
  public final TextView shareToFriendText;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * shareToFriend.
   */
  private SettingShareToFirendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareToFriend, @NonNull TextView shareToFriendText) {
    this.rootView = rootView;
    this.shareToFriend = shareToFriend;
    this.shareToFriendText = shareToFriendText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingShareToFirendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingShareToFirendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_share_to_firend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingShareToFirendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      LinearLayout shareToFriend = (LinearLayout) rootView;

      id = R.id.share_to_friend_text;
      // findChildViewById searches below the root and returns null rather than throwing when the
      // id is absent, which the check below turns into the error path.
      TextView shareToFriendText = ViewBindings.findChildViewById(rootView, id);
      if (shareToFriendText == null) {
        break missingId;
      }

      return new SettingShareToFirendBinding((LinearLayout) rootView, shareToFriend,
          shareToFriendText);
    }
    // getResourceName turns the numeric id into its resource name so the exception message says
    // which layout view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
