/*
 * Gives typed access to the 17 required child views of the activity_user_sign_in layout, whose
 * root is a LinearLayout. Both inflate overloads inflate that layout and pass the root to bind.
 * bind looks up each id in alphabetical field order and throws on the first one missing. Otherwise
 * it hands every view to the private constructor. Callers then use the public final fields
 * directly, covering EditText, CheckBox, ImageView, TextView, LinearLayout, ScrollView and plain
 * View children.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ej.easyjoy.noisechecker.cn.R;

/**
 * Construction goes only through bind. The fields are final, so each binding stays tied to one
 * inflated tree.
 */
public final class ActivityUserSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountView;

  @NonNull
  public final ImageView aliButton;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final CheckBox checkPasswordShowView;

  @NonNull
  public final ImageView editClearButton;

  /**
   * A TextView in this layout, whereas ActivityUpdatePasswordBinding reads its
   * forget_password_button as a LinearLayout. Each field type must match its own layout element.
   */
  @NonNull
  public final TextView forgetPasswordButton;

  @NonNull
  public final ImageView genButton;

  /**
   * Typed as plain View, so any element type under gen_divider_view satisfies bind; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View genDividerView;

  @NonNull
  public final EditText passwordView;

  @NonNull
  public final CheckBox privacyConfirmButton;

  @NonNull
  public final ImageView qqButton;

  /**
   * Cannot be the root itself, since bind casts the root to LinearLayout. It is found by id among
   * the root's descendants like the other views.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final LinearLayout signUpButton;

  @NonNull
  public final LinearLayout userTipsGroup;

  @NonNull
  public final TextView userTipsView;

  @NonNull
  public final ImageView wxButton;

  /**
   * Stores the root and 17 views in bind's lookup order without checking any of them.
   */
  private ActivityUserSignInBinding(@NonNull LinearLayout rootView, @NonNull EditText accountView,
      @NonNull ImageView aliButton, @NonNull ImageView backView,
      @NonNull CheckBox checkPasswordShowView, @NonNull ImageView editClearButton,
      @NonNull TextView forgetPasswordButton, @NonNull ImageView genButton,
      @NonNull View genDividerView, @NonNull EditText passwordView,
      @NonNull CheckBox privacyConfirmButton, @NonNull ImageView qqButton,
      @NonNull ScrollView scrollView, @NonNull TextView signInButton,
      @NonNull LinearLayout signUpButton, @NonNull LinearLayout userTipsGroup,
      @NonNull TextView userTipsView, @NonNull ImageView wxButton) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.aliButton = aliButton;
    this.backView = backView;
    this.checkPasswordShowView = checkPasswordShowView;
    this.editClearButton = editClearButton;
    this.forgetPasswordButton = forgetPasswordButton;
    this.genButton = genButton;
    this.genDividerView = genDividerView;
    this.passwordView = passwordView;
    this.privacyConfirmButton = privacyConfirmButton;
    this.qqButton = qqButton;
    this.scrollView = scrollView;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.userTipsGroup = userTipsGroup;
    this.userTipsView = userTipsView;
    this.wxButton = wxButton;
  }

  /**
   * Returns the LinearLayout that bind cast the given root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static ActivityUserSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, and attaching happens through parent.addView, so parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityUserSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is tried in order, and the first null breaks out of the labelled block. If
   * wx_button alone is missing, the 16 earlier lookups succeed and the message ends in wxButton.
   * If account_view is missing, the method stops at the very first lookup.
   */
  @NonNull
  public static ActivityUserSignInBinding bind(@NonNull View rootView) {
    // Only feeds the lookups; the error text comes from missingId.
    int id;
    // Name of the first required view that was not found
    String missingId;
    missingId: {
      id = R.id.account_view;
      // rootView.findViewById searches rootView and all its descendants, so nesting depth inside
      // the layout does not matter.
      EditText accountView = rootView.findViewById(id);
      if (accountView == null) {
        missingId = "accountView";
        break missingId;
      }

      id = R.id.ali_button;
      ImageView aliButton = rootView.findViewById(id);
      if (aliButton == null) {
        missingId = "aliButton";
        break missingId;
      }

      id = R.id.back_view;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        missingId = "backView";
        break missingId;
      }

      id = R.id.check_password_show_view;
      CheckBox checkPasswordShowView = rootView.findViewById(id);
      if (checkPasswordShowView == null) {
        missingId = "checkPasswordShowView";
        break missingId;
      }

      id = R.id.edit_clear_button;
      ImageView editClearButton = rootView.findViewById(id);
      if (editClearButton == null) {
        missingId = "editClearButton";
        break missingId;
      }

      id = R.id.forget_password_button;
      TextView forgetPasswordButton = rootView.findViewById(id);
      if (forgetPasswordButton == null) {
        missingId = "forgetPasswordButton";
        break missingId;
      }

      id = R.id.gen_button;
      ImageView genButton = rootView.findViewById(id);
      if (genButton == null) {
        missingId = "genButton";
        break missingId;
      }

      id = R.id.gen_divider_view;
      // No narrower type is needed here, so any view with this id is accepted.
      View genDividerView = rootView.findViewById(id);
      if (genDividerView == null) {
        missingId = "genDividerView";
        break missingId;
      }

      id = R.id.password_view;
      EditText passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        missingId = "passwordView";
        break missingId;
      }

      id = R.id.privacy_confirm_button;
      CheckBox privacyConfirmButton = rootView.findViewById(id);
      if (privacyConfirmButton == null) {
        missingId = "privacyConfirmButton";
        break missingId;
      }

      id = R.id.qq_button;
      ImageView qqButton = rootView.findViewById(id);
      if (qqButton == null) {
        missingId = "qqButton";
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        missingId = "scrollView";
        break missingId;
      }

      id = R.id.sign_in_button;
      TextView signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        missingId = "signInButton";
        break missingId;
      }

      id = R.id.sign_up_button;
      LinearLayout signUpButton = rootView.findViewById(id);
      if (signUpButton == null) {
        missingId = "signUpButton";
        break missingId;
      }

      id = R.id.user_tips_group;
      LinearLayout userTipsGroup = rootView.findViewById(id);
      if (userTipsGroup == null) {
        missingId = "userTipsGroup";
        break missingId;
      }

      id = R.id.user_tips_view;
      TextView userTipsView = rootView.findViewById(id);
      if (userTipsView == null) {
        missingId = "userTipsView";
        break missingId;
      }

      id = R.id.wx_button;
      ImageView wxButton = rootView.findViewById(id);
      if (wxButton == null) {
        missingId = "wxButton";
        break missingId;
      }

      // The cast throws ClassCastException when bind is called on a root that is not a
      // LinearLayout, even after every lookup succeeded.
      return new ActivityUserSignInBinding((LinearLayout) rootView, accountView, aliButton,
          backView, checkPasswordShowView, editClearButton, forgetPasswordButton, genButton,
          genDividerView, passwordView, privacyConfirmButton, qqButton, scrollView, signInButton,
          signUpButton, userTipsGroup, userTipsView, wxButton);
    }
    // Reports the Java field name of the first missing view in a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
