/*
 * Binds the activity_about_us layout, a LinearLayout root holding fourteen required descendant
 * views, each exposed as a final public field. inflate builds the layout with attach set to false,
 * adds it to parent if asked, and passes the root to bind. bind looks up the fourteen ids one at a
 * time and builds the instance only when every one is found. The first id found missing, in lookup
 * order, ends the search and is named in a NullPointerException, so bind never returns a partly
 * filled binding.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutUsAppImage;

  @NonNull
  public final ImageView aboutUsImageView;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final ImageView appUpdateTipsView;

  @NonNull
  public final LinearLayout contactUs;

  @NonNull
  public final TextView deviceIdView;

  @NonNull
  public final LinearLayout goQqView;

  @NonNull
  public final LinearLayout ourWebView;

  @NonNull
  public final LinearLayout privacyPolicy;

  /**
   * Declared as FrameLayout, so the layout's save_us_button must be a FrameLayout or a subclass of
   * it, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout saveUsButton;

  @NonNull
  public final LinearLayout updateAppGroup;

  @NonNull
  public final LinearLayout userAgreement;

  @NonNull
  public final TextView userIdView;

  @NonNull
  public final TextView versionName;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aboutUsAppImage, @NonNull ImageView aboutUsImageView,
      @NonNull TextView appNameText, @NonNull ImageView appUpdateTipsView,
      @NonNull LinearLayout contactUs, @NonNull TextView deviceIdView,
      @NonNull LinearLayout goQqView, @NonNull LinearLayout ourWebView,
      @NonNull LinearLayout privacyPolicy, @NonNull FrameLayout saveUsButton,
      @NonNull LinearLayout updateAppGroup, @NonNull LinearLayout userAgreement,
      @NonNull TextView userIdView, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.aboutUsAppImage = aboutUsAppImage;
    this.aboutUsImageView = aboutUsImageView;
    this.appNameText = appNameText;
    this.appUpdateTipsView = appUpdateTipsView;
    this.contactUs = contactUs;
    this.deviceIdView = deviceIdView;
    this.goQqView = goQqView;
    this.ourWebView = ourWebView;
    this.privacyPolicy = privacyPolicy;
    this.saveUsButton = saveUsButton;
    this.updateAppGroup = updateAppGroup;
    this.userAgreement = userAgreement;
    this.userIdView = userIdView;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the explicit addView below is the only attach. parent is still used
    // for layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // In this labeled block, each failed lookup breaks out past the return, leaving id set to the
    // view that was missing.
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if about_us_app_image
      // exists but about_us_image_view does not, the error names about_us_image_view and the
      // remaining twelve ids are never searched.
      id = R.id.about_us_app_image;
      // findChildViewById searches below rootView, not rootView itself. Its result is cast to
      // ImageView on assignment, so a view of another type throws ClassCastException instead of
      // being reported missing.
      ImageView aboutUsAppImage = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsAppImage == null) {
        break missingId;
      }

      id = R.id.about_us_image_view;
      ImageView aboutUsImageView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsImageView == null) {
        break missingId;
      }

      id = R.id.app_name_text;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.app_update_tips_view;
      ImageView appUpdateTipsView = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateTipsView == null) {
        break missingId;
      }

      id = R.id.contact_us;
      LinearLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.device_id_view;
      TextView deviceIdView = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdView == null) {
        break missingId;
      }

      id = R.id.go_qq_view;
      LinearLayout goQqView = ViewBindings.findChildViewById(rootView, id);
      if (goQqView == null) {
        break missingId;
      }

      id = R.id.our_web_view;
      LinearLayout ourWebView = ViewBindings.findChildViewById(rootView, id);
      if (ourWebView == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.save_us_button;
      FrameLayout saveUsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveUsButton == null) {
        break missingId;
      }

      id = R.id.update_app_group;
      LinearLayout updateAppGroup = ViewBindings.findChildViewById(rootView, id);
      if (updateAppGroup == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      LinearLayout userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      TextView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast assumes the layout's root is a
      // LinearLayout.
      return new ActivityAboutUsBinding((LinearLayout) rootView, aboutUsAppImage, aboutUsImageView,
          appNameText, appUpdateTipsView, contactUs, deviceIdView, goQqView, ourWebView,
          privacyPolicy, saveUsButton, updateAppGroup, userAgreement, userIdView, versionName);
    }
    // Turns the numeric id into its package:type/entry resource name for the message. This call
    // also throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
