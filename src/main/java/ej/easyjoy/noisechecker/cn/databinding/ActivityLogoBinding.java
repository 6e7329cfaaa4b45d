/*
 * Binds the launch-logo screen's layout, a LinearLayout root with five required children, to typed
 * fields. inflate loads the layout and delegates to bind. bind finds each child by id in a fixed
 * order and either builds the binding with all five or throws naming the first absent id. No state
 * is shared between instances; each call produces a new binding over the given views.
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

public final class ActivityLogoBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIconView;

  @NonNull
  public final TextView appNameView;

  @NonNull
  public final LinearLayout bottomLogoArea;

  @NonNull
  public final ImageView customSkipButton;

  @NonNull
  public final LinearLayout logoAd;

  private ActivityLogoBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIconView,
      @NonNull TextView appNameView, @NonNull LinearLayout bottomLogoArea,
      @NonNull ImageView customSkipButton, @NonNull LinearLayout logoAd) {
    this.rootView = rootView;
    this.appIconView = appIconView;
    this.appNameView = appNameView;
    this.bottomLogoArea = bottomLogoArea;
    this.customSkipButton = customSkipButton;
    this.logoAd = logoAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root is left detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. The root is added to parent separately so that bind gets
    // the inflated root itself. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The id variable is overwritten before each lookup, so after a break it still holds the id
      // that failed. If app_icon_view is present but app_name_view is not, the error names
      // app_name_view.
      id = R.id.app_icon_view;
      ImageView appIconView = ViewBindings.findChildViewById(rootView, id);
      if (appIconView == null) {
        break missingId;
      }

      id = R.id.app_name_view;
      TextView appNameView = ViewBindings.findChildViewById(rootView, id);
      if (appNameView == null) {
        break missingId;
      }

      id = R.id.bottom_logo_area;
      LinearLayout bottomLogoArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogoArea == null) {
        break missingId;
      }

      id = R.id.custom_skip_button;
      ImageView customSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (customSkipButton == null) {
        break missingId;
      }

      id = R.id.logo_ad;
      LinearLayout logoAd = ViewBindings.findChildViewById(rootView, id);
      if (logoAd == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityLogoBinding((LinearLayout) rootView, appIconView, appNameView,
          bottomLogoArea, customSkipButton, logoAd);
    }
    // Raised as a NullPointerException carrying the resource name, so a broken layout fails at
    // bind time rather than later at first field use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
