/*
 * Binds user_settings_other_layout, a LinearLayout root with seven required descendants: one
 * ImageView, one LinearLayout and five FrameLayout entries. inflate builds the tree, optionally
 * attaches it, and passes the root to bind, which resolves the seven ids one by one in declaration
 * order. Only when all are found does the private constructor run, so a binding never holds a null
 * view; the first missing id aborts with a NullPointerException carrying its resource name.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class UserSettingsOtherLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appUpdateTipsView;

  @NonNull
  public final LinearLayout settingsAboutUsView;

  @NonNull
  public final FrameLayout settingsCommentOnView;

  @NonNull
  public final FrameLayout settingsFeedbackView;

  @NonNull
  public final FrameLayout settingsMoreProductView;

  @NonNull
  public final FrameLayout settingsShareFriendView;

  @NonNull
  public final FrameLayout settingsWechatSubscribeView;

  /**
   * Private and reached only from bind, after every argument has been checked for null.
   */
  private UserSettingsOtherLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appUpdateTipsView, @NonNull LinearLayout settingsAboutUsView,
      @NonNull FrameLayout settingsCommentOnView, @NonNull FrameLayout settingsFeedbackView,
      @NonNull FrameLayout settingsMoreProductView, @NonNull FrameLayout settingsShareFriendView,
      @NonNull FrameLayout settingsWechatSubscribeView) {
    this.rootView = rootView;
    this.appUpdateTipsView = appUpdateTipsView;
    this.settingsAboutUsView = settingsAboutUsView;
    this.settingsCommentOnView = settingsCommentOnView;
    this.settingsFeedbackView = settingsFeedbackView;
    this.settingsMoreProductView = settingsMoreProductView;
    this.settingsShareFriendView = settingsShareFriendView;
    this.settingsWechatSubscribeView = settingsWechatSubscribeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingsOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller is left to add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingsOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, so the explicit addView below is the only
    // attach and happens only when asked.
    View root = inflater.inflate(R.layout.user_settings_other_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingsOtherLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and the first failure wins: with both settings_feedback_view
    // and settings_wechat_subscribe_view absent, only settings_feedback_view is reported because
    // the break happens before the later lookup.
    missingId: {
      id = R.id.app_update_tips_view;
      ImageView appUpdateTipsView = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateTipsView == null) {
        break missingId;
      }

      id = R.id.settings_about_us_view;
      LinearLayout settingsAboutUsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutUsView == null) {
        break missingId;
      }

      id = R.id.settings_comment_on_view;
      // findChildViewById is generic, so the FrameLayout cast happens at this assignment; a
      // different view type with this id throws ClassCastException instead of taking the
      // missing-id path.
      FrameLayout settingsCommentOnView = ViewBindings.findChildViewById(rootView, id);
      if (settingsCommentOnView == null) {
        break missingId;
      }

      id = R.id.settings_feedback_view;
      FrameLayout settingsFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedbackView == null) {
        break missingId;
      }

      id = R.id.settings_more_product_view;
      FrameLayout settingsMoreProductView = ViewBindings.findChildViewById(rootView, id);
      if (settingsMoreProductView == null) {
        break missingId;
      }

      id = R.id.settings_share_friend_view;
      FrameLayout settingsShareFriendView = ViewBindings.findChildViewById(rootView, id);
      if (settingsShareFriendView == null) {
        break missingId;
      }

      id = R.id.settings_wechat_subscribe_view;
      FrameLayout settingsWechatSubscribeView = ViewBindings.findChildViewById(rootView, id);
      if (settingsWechatSubscribeView == null) {
        break missingId;
      }

      return new UserSettingsOtherLayoutBinding((LinearLayout) rootView, appUpdateTipsView,
          settingsAboutUsView, settingsCommentOnView, settingsFeedbackView,
          settingsMoreProductView, settingsShareFriendView, settingsWechatSubscribeView);
    }
    // Only reachable through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
