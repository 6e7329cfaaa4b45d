/*
 * Wraps the inflated fragment_password_update_dialog tree. It exposes three EditTexts for the old
 * and the two new passwords, three CheckBoxes, two ImageViews, and cancel, confirm and
 * forget-password TextViews. Either inflate overload hands the root to bind, which looks up all
 * eleven ids one after another. It builds the binding only when every one is present. The class
 * keeps no other state; the views' behaviour is set up by whoever holds the binding.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

/**
 * Binds fragment_password_update_dialog (written by hand like the generated bindings beside it).
 */
public final class FragmentPasswordUpdateDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts its argument to LinearLayout, so a different root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final CheckBox checkPasswordShow1View;

  @NonNull
  public final CheckBox checkPasswordShow2View;

  @NonNull
  public final CheckBox checkPasswordShowOldView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView forgetPasswordButton;

  @NonNull
  public final EditText password1View;

  @NonNull
  public final EditText password2View;

  @NonNull
  public final ImageView passwordOldCheckedView;

  @NonNull
  public final ImageView passwordOldImageView;

  @NonNull
  public final EditText passwordOldView;

  /**
   * Private; bind is the only caller, and it passes the views in the same order the fields are
   * declared.
   */
  private FragmentPasswordUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull CheckBox checkPasswordShow1View, @NonNull CheckBox checkPasswordShow2View, @NonNull CheckBox checkPasswordShowOldView, @NonNull TextView confirmButton, @NonNull TextView forgetPasswordButton, @NonNull EditText password1View, @NonNull EditText password2View, @NonNull ImageView passwordOldCheckedView, @NonNull ImageView passwordOldImageView, @NonNull EditText passwordOldView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkPasswordShow1View = checkPasswordShow1View;
    this.checkPasswordShow2View = checkPasswordShow2View;
    this.checkPasswordShowOldView = checkPasswordShowOldView;
    this.confirmButton = confirmButton;
    this.forgetPasswordButton = forgetPasswordButton;
    this.password1View = password1View;
    this.password2View = password2View;
    this.passwordOldCheckedView = passwordOldCheckedView;
    this.passwordOldImageView = passwordOldImageView;
    this.passwordOldView = passwordOldView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always gets the layout's own root rather than
    // the parent. A true attachToParent adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_password_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the eleven failed lookups leave with one break. Because id is
    // reassigned before each lookup, it then names exactly the view that was missing.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.check_password_show_1_view;
      CheckBox checkPasswordShow1View = ViewBindings.findChildViewById(rootView, id);
      if (checkPasswordShow1View == null) {
        break missingId;
      }

      id = R.id.check_password_show_2_view;
      CheckBox checkPasswordShow2View = ViewBindings.findChildViewById(rootView, id);
      if (checkPasswordShow2View == null) {
        break missingId;
      }

      id = R.id.check_password_show_old_view;
      CheckBox checkPasswordShowOldView = ViewBindings.findChildViewById(rootView, id);
      if (checkPasswordShowOldView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.forget_password_button;
      TextView forgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      // If both password_1_view and password_2_view are missing, the exception names
      // password_1_view, because the block is left at the first failed check.
      id = R.id.password_1_view;
      EditText password1View = ViewBindings.findChildViewById(rootView, id);
      if (password1View == null) {
        break missingId;
      }

      id = R.id.password_2_view;
      EditText password2View = ViewBindings.findChildViewById(rootView, id);
      if (password2View == null) {
        break missingId;
      }

      id = R.id.password_old_checked_view;
      ImageView passwordOldCheckedView = ViewBindings.findChildViewById(rootView, id);
      if (passwordOldCheckedView == null) {
        break missingId;
      }

      id = R.id.password_old_image_view;
      ImageView passwordOldImageView = ViewBindings.findChildViewById(rootView, id);
      if (passwordOldImageView == null) {
        break missingId;
      }

      id = R.id.password_old_view;
      EditText passwordOldView = ViewBindings.findChildViewById(rootView, id);
      if (passwordOldView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every field is non-null.
      return new FragmentPasswordUpdateDialogBinding((LinearLayout) rootView, cancelButton, checkPasswordShow1View, checkPasswordShow2View, checkPasswordShowOldView, confirmButton, forgetPasswordButton, password1View, password2View, passwordOldCheckedView, passwordOldImageView, passwordOldView);
    }
    // Example: with the first ten views found and password_old_view absent, id is
    // R.id.password_old_view. The message then ends with that name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
