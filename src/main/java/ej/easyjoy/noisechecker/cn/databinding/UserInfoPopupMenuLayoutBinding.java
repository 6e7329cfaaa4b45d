/*
 * Wraps the inflated user_info_popup_menu_layout tree and exposes its logout and update-password
 * TextViews. Both inflate overloads pass the root to bind. bind checks logout_view, then
 * update_password_view, and builds the binding only when both are found.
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

/**
 * Binds user_info_popup_menu_layout (written by hand like the generated bindings beside it).
 */
public final class UserInfoPopupMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logoutView;

  @NonNull
  public final TextView updatePasswordView;

  /**
   * Private, so every instance comes from bind with both views already checked to be non-null.
   */
  private UserInfoPopupMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView logoutView, @NonNull TextView updatePasswordView) {
    this.rootView = rootView;
    this.logoutView = logoutView;
    this.updatePasswordView = updatePasswordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoPopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoPopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the layout's own root. A true attachToParent then adds it
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_info_popup_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoPopupMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logout_view;
      TextView logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.update_password_view;
      TextView updatePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the rootView field.
      return new UserInfoPopupMenuLayoutBinding((LinearLayout) rootView, logoutView, updatePasswordView);
    }
    // Reached only by a break. If both ids are missing, only logout_view is named, because the
    // block is left at its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
