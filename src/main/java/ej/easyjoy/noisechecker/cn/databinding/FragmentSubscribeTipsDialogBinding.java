/*
 * Inflates the fragment_subscribe_tips_dialog layout and binds its LinearLayout root together with
 * seven required views: TextViews, a CheckBox and a nested LinearLayout. bind looks them up in a
 * fixed order and throws on the first missing id. The layout's top view is stored twice, as the
 * private rootView_ returned by getRoot and as the public rootView field, and both always hold the
 * same object. All fields are final and set only through bind.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class FragmentSubscribeTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final CheckBox noTipsCheck;

  @NonNull
  public final LinearLayout noTipsGroup;

  @NonNull
  public final TextView otherMessageView;

  /**
   * Always the same LinearLayout as rootView_ and getRoot, because bind passes one cast reference
   * for both constructor arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  private FragmentSubscribeTipsDialogBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull TextView messageView, @NonNull CheckBox noTipsCheck,
      @NonNull LinearLayout noTipsGroup, @NonNull TextView otherMessageView,
      @NonNull LinearLayout rootView, @NonNull TextView titleView) {
    this.rootView_ = rootView_;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageView = messageView;
    this.noTipsCheck = noTipsCheck;
    this.noTipsGroup = noTipsGroup;
    this.otherMessageView = otherMessageView;
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSubscribeTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscribe_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeTipsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.no_tips_check;
      // The assignment is checked at run time, so a view with this id that is not a CheckBox fails
      // here with ClassCastException instead of reaching the null check.
      CheckBox noTipsCheck = ViewBindings.findChildViewById(rootView, id);
      if (noTipsCheck == null) {
        break missingId;
      }

      id = R.id.no_tips_group;
      LinearLayout noTipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (noTipsGroup == null) {
        break missingId;
      }

      id = R.id.other_message_view;
      TextView otherMessageView = ViewBindings.findChildViewById(rootView, id);
      if (otherMessageView == null) {
        break missingId;
      }

      // The cast happens before the title_view lookup, so a root that is not a LinearLayout raises
      // ClassCastException here even when title_view is also missing.
      LinearLayout rootViewLayout = (LinearLayout) rootView;

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootViewLayout fills both the first and the eighth constructor argument, which keeps
      // getRoot and the public rootView pointing at one view.
      return new FragmentSubscribeTipsDialogBinding(rootViewLayout, cancelButton,
          confirmButton, messageView, noTipsCheck, noTipsGroup, otherMessageView, rootViewLayout,
          titleView);
    }
    // id is the first lookup that failed; if the first six are found and title_view is not, the
    // message names title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
