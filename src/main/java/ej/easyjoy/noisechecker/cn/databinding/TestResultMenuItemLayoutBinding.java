/*
 * Binds test_result_menu_item_layout, a LinearLayout root with four required descendants:
 * location_menu, location_vip_tips_view, share_audio_divider and share_audio_menu. inflate creates
 * the view tree and bind resolves the four ids in that order, building the binding only when every
 * one is present and otherwise throwing a NullPointerException naming the first absent id.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class TestResultMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout locationMenu;

  @NonNull
  public final ImageView locationVipTipsView;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View shareAudioDivider;

  @NonNull
  public final TextView shareAudioMenu;

  private TestResultMenuItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout locationMenu, @NonNull ImageView locationVipTipsView,
      @NonNull View shareAudioDivider, @NonNull TextView shareAudioMenu) {
    this.rootView = rootView;
    this.locationMenu = locationMenu;
    this.locationVipTipsView = locationVipTipsView;
    this.shareAudioDivider = shareAudioDivider;
    this.shareAudioMenu = shareAudioMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestResultMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestResultMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so the root is added at most
    // once; true with a null parent throws.
    View root = inflater.inflate(R.layout.test_result_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestResultMenuItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always names the lookup currently being tried; e.g. if location_menu and
    // location_vip_tips_view resolve but share_audio_divider does not, the break leaves id at
    // share_audio_divider.
    missingId: {
      id = R.id.location_menu;
      LinearLayout locationMenu = ViewBindings.findChildViewById(rootView, id);
      if (locationMenu == null) {
        break missingId;
      }

      id = R.id.location_vip_tips_view;
      ImageView locationVipTipsView = ViewBindings.findChildViewById(rootView, id);
      if (locationVipTipsView == null) {
        break missingId;
      }

      id = R.id.share_audio_divider;
      View shareAudioDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareAudioDivider == null) {
        break missingId;
      }

      id = R.id.share_audio_menu;
      TextView shareAudioMenu = ViewBindings.findChildViewById(rootView, id);
      if (shareAudioMenu == null) {
        break missingId;
      }

      return new TestResultMenuItemLayoutBinding((LinearLayout) rootView, locationMenu,
          locationVipTipsView, shareAudioDivider, shareAudioMenu);
    }
    // getResourceName turns the int id back into its resource name for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
