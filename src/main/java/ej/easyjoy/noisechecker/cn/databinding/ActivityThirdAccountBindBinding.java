/*
 * Binds the activity_third_account_bind layout, a form with account and password fields, a
 * password-show checkbox, three images, a message text, a scroll container, and sign-in, sign-up,
 * skip and forget-password controls. The inflate overloads create the tree and pass it to bind,
 * the only path to the private constructor. bind resolves twelve children in a fixed order. It
 * either returns a complete instance or throws, naming the first view that is missing. All fields
 * are final, so the references stay fixed for the instance's life.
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

public final class ActivityThirdAccountBindBinding implements ViewBinding {
  /**
   * Top-level view passed to bind and returned by getRoot. It must be a LinearLayout because bind
   * casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView bindModelView;

  @NonNull
  public final CheckBox checkPasswordShowView;

  @NonNull
  public final ImageView editClearButton;

  @NonNull
  public final TextView forgetPasswordButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final EditText passwordView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView signInButton;

  /**
   * Typed as LinearLayout rather than TextView like the other buttons, so TextView methods such as
   * setText are not available on it.
   */
  @NonNull
  public final LinearLayout signUpButton;

  @NonNull
  public final TextView skipButton;

  private ActivityThirdAccountBindBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountView, @NonNull ImageView backView, @NonNull ImageView bindModelView,
      @NonNull CheckBox checkPasswordShowView, @NonNull ImageView editClearButton,
      @NonNull TextView forgetPasswordButton, @NonNull TextView messageView,
      @NonNull EditText passwordView, @NonNull ScrollView scrollView,
      @NonNull TextView signInButton, @NonNull LinearLayout signUpButton,
      @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.backView = backView;
    this.bindModelView = bindModelView;
    this.checkPasswordShowView = checkPasswordShowView;
    this.editClearButton = editClearButton;
    this.forgetPasswordButton = forgetPasswordButton;
    this.messageView = messageView;
    this.passwordView = passwordView;
    this.scrollView = scrollView;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so bind always receives the layout's own root
    // rather than the parent. With attach true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_third_account_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdAccountBindBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each block sets id and missingId before searching. A break leaves missingId holding the name
    // of the view that failed, and later lookups are skipped.
    missingId: {
      id = R.id.account_view;
      missingId = "accountView";
      EditText accountView = (EditText) rootView.findViewById(id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.back_view;
      missingId = "backView";
      ImageView backView = (ImageView) rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.bind_model_view;
      missingId = "bindModelView";
      ImageView bindModelView = (ImageView) rootView.findViewById(id);
      if (bindModelView == null) {
        break missingId;
      }

      id = R.id.check_password_show_view;
      missingId = "checkPasswordShowView";
      CheckBox checkPasswordShowView = (CheckBox) rootView.findViewById(id);
      if (checkPasswordShowView == null) {
        break missingId;
      }

      id = R.id.edit_clear_button;
      missingId = "editClearButton";
      ImageView editClearButton = (ImageView) rootView.findViewById(id);
      if (editClearButton == null) {
        break missingId;
      }

      id = R.id.forget_password_button;
      missingId = "forgetPasswordButton";
      TextView forgetPasswordButton = (TextView) rootView.findViewById(id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      id = R.id.message_view;
      missingId = "messageView";
      TextView messageView = (TextView) rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.password_view;
      missingId = "passwordView";
      EditText passwordView = (EditText) rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      missingId = "scrollView";
      // A child under scroll_view that is not a ScrollView fails here with ClassCastException, not
      // with the missing-view exception below.
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      missingId = "signInButton";
      TextView signInButton = (TextView) rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      missingId = "signUpButton";
      LinearLayout signUpButton = (LinearLayout) rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      missingId = "skipButton";
      TextView skipButton = (TextView) rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, which matches the alphabetical
      // field order. Several share a type (TextView, ImageView, EditText), so a swap would compile
      // but attach the wrong view to a field.
      return new ActivityThirdAccountBindBinding((LinearLayout) rootView, accountView, backView,
          bindModelView, checkPasswordShowView, editClearButton, forgetPasswordButton, messageView,
          passwordView, scrollView, signInButton, signUpButton, skipButton);
    }
    // A layout that lacks only skip_button ends here with "Missing required view with ID:
    // skipButton", after all eleven earlier lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
