/*
 * Binds the activity_user_settings layout: nineteen child views, from the ad container and ad-hide
 * switch to the user name text and VIP tips image, are found by ID and stored in final public
 * fields beside a private LinearLayout root. inflate creates the tree from the layout resource and
 * always finishes by calling bind, so both entry points go through the same checks. bind either
 * returns a binding with every field non-null or throws, naming the first view it could not find.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class ActivityUserSettingsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the view handed to bind, cast to LinearLayout
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final Switch adHideCheck;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView deletionNoticeView;

  @NonNull
  public final FrameLayout headGroup;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final ImageView hideAdVipTipsView;

  @NonNull
  public final LinearLayout settingsAdHideView;

  @NonNull
  public final FrameLayout settingsClearCacheView;

  @NonNull
  public final TextView signOutButton;

  @NonNull
  public final FrameLayout signOutGroup;

  @NonNull
  public final LinearLayout signOutRoot;

  @NonNull
  public final TextView subscribeButton;

  @NonNull
  public final ImageView subscribeView;

  @NonNull
  public final TextView titleNameView;

  @NonNull
  public final FrameLayout topGroup;

  @NonNull
  public final TextView userIdView;

  @NonNull
  public final TextView userNameView;

  @NonNull
  public final ImageView vipTipsImageView;

  /**
   * Private; only bind calls it, after confirming each of the nineteen child views exists.
   */
  private ActivityUserSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull Switch adHideCheck, @NonNull ImageView backView,
      @NonNull TextView deletionNoticeView, @NonNull FrameLayout headGroup,
      @NonNull ImageView headView, @NonNull ImageView hideAdVipTipsView,
      @NonNull LinearLayout settingsAdHideView, @NonNull FrameLayout settingsClearCacheView,
      @NonNull TextView signOutButton, @NonNull FrameLayout signOutGroup,
      @NonNull LinearLayout signOutRoot, @NonNull TextView subscribeButton,
      @NonNull ImageView subscribeView, @NonNull TextView titleNameView,
      @NonNull FrameLayout topGroup, @NonNull TextView userIdView,
      @NonNull TextView userNameView, @NonNull ImageView vipTipsImageView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adHideCheck = adHideCheck;
    this.backView = backView;
    this.deletionNoticeView = deletionNoticeView;
    this.headGroup = headGroup;
    this.headView = headView;
    this.hideAdVipTipsView = hideAdVipTipsView;
    this.settingsAdHideView = settingsAdHideView;
    this.settingsClearCacheView = settingsClearCacheView;
    this.signOutButton = signOutButton;
    this.signOutGroup = signOutGroup;
    this.signOutRoot = signOutRoot;
    this.subscribeButton = subscribeButton;
    this.subscribeView = subscribeView;
    this.titleNameView = titleNameView;
    this.topGroup = topGroup;
    this.userIdView = userIdView;
    this.userNameView = userNameView;
    this.vipTipsImageView = vipTipsImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a container. The root is neither attached nor given a parent's
   * layout parameters.
   */
  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so callers asking for attachment must
   * pass a container.
   */
  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only borrows parent for layout parameters. Attaching is done
    // by the explicit addView, which keeps the returned root identical in both cases.
    View root = inflater.inflate(R.layout.activity_user_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in alphabetical order, from ad_container to vip_tips_image_view, recording each
   * in id before its lookup. A null result breaks out of the labeled block with id unchanged.
   * Example: if both head_view and top_group are absent, head_view is checked sixth and triggers
   * the break, so top_group is never looked up and only head_view appears in the message.
   */
  @NonNull
  public static ActivityUserSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_hide_check;
      // The lookup's generic return is assigned to the platform Switch type. If the layout
      // declares a different widget class at ad_hide_check, this assignment fails with a
      // ClassCastException rather than the missing-view exception.
      Switch adHideCheck = ViewBindings.findChildViewById(rootView, id);
      if (adHideCheck == null) {
        break missingId;
      }

      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.deletion_notice_view;
      TextView deletionNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (deletionNoticeView == null) {
        break missingId;
      }

      id = R.id.head_group;
      FrameLayout headGroup = ViewBindings.findChildViewById(rootView, id);
      if (headGroup == null) {
        break missingId;
      }

      id = R.id.head_view;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.hide_ad_vip_tips_view;
      ImageView hideAdVipTipsView = ViewBindings.findChildViewById(rootView, id);
      if (hideAdVipTipsView == null) {
        break missingId;
      }

      id = R.id.settings_ad_hide_view;
      LinearLayout settingsAdHideView = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdHideView == null) {
        break missingId;
      }

      id = R.id.settings_clear_cache_view;
      FrameLayout settingsClearCacheView = ViewBindings.findChildViewById(rootView, id);
      if (settingsClearCacheView == null) {
        break missingId;
      }

      id = R.id.sign_out_button;
      TextView signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.sign_out_group;
      FrameLayout signOutGroup = ViewBindings.findChildViewById(rootView, id);
      if (signOutGroup == null) {
        break missingId;
      }

      // Each lookup searches the views beneath rootView, not rootView itself. An ID that exists
      // only on the root therefore counts as missing.
      id = R.id.sign_out_root;
      LinearLayout signOutRoot = ViewBindings.findChildViewById(rootView, id);
      if (signOutRoot == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      TextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribe_view;
      ImageView subscribeView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeView == null) {
        break missingId;
      }

      id = R.id.title_name_view;
      TextView titleNameView = ViewBindings.findChildViewById(rootView, id);
      if (titleNameView == null) {
        break missingId;
      }

      id = R.id.top_group;
      FrameLayout topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      TextView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.user_name_view;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      id = R.id.vip_tips_image_view;
      ImageView vipTipsImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipTipsImageView == null) {
        break missingId;
      }

      // All nineteen lookups succeeded when this line runs. The cast assumes the layout root is a
      // LinearLayout.
      return new ActivityUserSettingsBinding((LinearLayout) rootView, adContainer, adHideCheck,
          backView, deletionNoticeView, headGroup, headView, hideAdVipTipsView, settingsAdHideView,
          settingsClearCacheView, signOutButton, signOutGroup, signOutRoot, subscribeButton,
          subscribeView, titleNameView, topGroup, userIdView, userNameView, vipTipsImageView);
    }
    // Reached only through a break. The resource name of the failing ID makes the exception
    // message readable, for example naming sign_out_group instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
