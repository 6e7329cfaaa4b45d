/*
 * Wraps the sign-up screen's layout: inflate builds the view tree and hands it to bind. bind looks
 * up fifteen views by id and either returns them all in one object or throws, naming the first id
 * it could not find. Callers then reach every control through the public fields and the whole
 * screen through getRoot. Because bind fails at the first absent view, a renamed or removed id in
 * the layout shows up here at runtime rather than as a null later on.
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
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

/**
 * Binds activity_user_sign_up (written by hand like the generated bindings beside it).
 */
public final class ActivityUserSignUpBinding implements ViewBinding {
  /**
   * Also the object getRoot returns. bind casts the passed view to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once bind returns, since bind throws instead of passing on a
   * missing view.
   */
  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView bindModelView;

  @NonNull
  public final CheckBox checkPasswordShow1View;

  @NonNull
  public final CheckBox checkPasswordShow2View;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final EditText password1View;

  @NonNull
  public final EditText password2View;

  @NonNull
  public final CheckBox privacyConfirmButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView signUpButton;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final EditText telephoneView;

  @NonNull
  public final LinearLayout userTipsGroup;

  @NonNull
  public final TextView userTipsView;

  /**
   * Private, so the only way to get an instance is through bind, after all lookups have succeeded.
   */
  private ActivityUserSignUpBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView, @NonNull ImageView bindModelView, @NonNull CheckBox checkPasswordShow1View, @NonNull CheckBox checkPasswordShow2View, @NonNull TextView messageView, @NonNull EditText password1View, @NonNull EditText password2View, @NonNull CheckBox privacyConfirmButton, @NonNull ScrollView scrollView, @NonNull TextView signInButton, @NonNull TextView signUpButton, @NonNull TextView skipButton, @NonNull EditText telephoneView, @NonNull LinearLayout userTipsGroup, @NonNull TextView userTipsView) {
    this.rootView = rootView;
    this.backView = backView;
    this.bindModelView = bindModelView;
    this.checkPasswordShow1View = checkPasswordShow1View;
    this.checkPasswordShow2View = checkPasswordShow2View;
    this.messageView = messageView;
    this.password1View = password1View;
    this.password2View = password2View;
    this.privacyConfirmButton = privacyConfirmButton;
    this.scrollView = scrollView;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.skipButton = skipButton;
    this.telephoneView = telephoneView;
    this.userTipsGroup = userTipsGroup;
    this.userTipsView = userTipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have nothing to be resolved against, and
    // LayoutInflater drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false so that bind receives the root itself. Passing
    // parent still lets LayoutInflater build matching layout params, and attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.activity_user_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSignUpBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Each lookup breaks out of this labeled block at its first null. Control reaches the
    // constructor call only when all fifteen views are found.
    missingId: {
      id = R.id.back_view;
      // findChildViewById searches the root's descendants, so views nested at any depth below the
      // root are found.
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.bind_model_view;
      ImageView bindModelView = ViewBindings.findChildViewById(rootView, id);
      if (bindModelView == null) {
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

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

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

      // Lookups follow field order, so when several ids are missing the error names the earliest
      // one, for example privacy_confirm_button before scroll_view.
      id = R.id.privacy_confirm_button;
      CheckBox privacyConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyConfirmButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.telephone_view;
      EditText telephoneView = ViewBindings.findChildViewById(rootView, id);
      if (telephoneView == null) {
        break missingId;
      }

      id = R.id.user_tips_group;
      LinearLayout userTipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (userTipsGroup == null) {
        break missingId;
      }

      id = R.id.user_tips_view;
      TextView userTipsView = ViewBindings.findChildViewById(rootView, id);
      if (userTipsView == null) {
        break missingId;
      }

      return new ActivityUserSignUpBinding((LinearLayout) rootView, backView, bindModelView, checkPasswordShow1View, checkPasswordShow2View, messageView, password1View, password2View, privacyConfirmButton, scrollView, signInButton, signUpButton, skipButton, telephoneView, userTipsGroup, userTipsView);
    }
    // getResourceName gives the full name of the stored id, so the message ends with its package,
    // type and entry, such as the entry skip_button when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
