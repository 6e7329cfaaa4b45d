/*
 * Binds the activity_forget_password_2 layout, which has eleven named children. They include an
 * account text and check image, a code field with its image and tip text, two password fields, two
 * checkboxes, a commit TextView and a grouping LinearLayout. Both inflate overloads funnel into
 * bind, the single place where views are looked up. bind resolves the children one by one and
 * constructs the instance only after all have been found. Fields are final and set once in the
 * private constructor, so they reflect the view tree as it was at bind time.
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

import ej.easyjoy.noisechecker.cn.R;

public final class ActivityForgetPassword2Binding implements ViewBinding {
  /**
   * The top-level view of the inflated layout, returned by getRoot. It is the view passed to bind,
   * not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountCheckedView;

  @NonNull
  public final TextView accountView;

  @NonNull
  public final CheckBox checkPasswordShow1View;

  @NonNull
  public final CheckBox checkPasswordShow2View;

  @NonNull
  public final ImageView codeImageView;

  @NonNull
  public final TextView codeTipsView;

  @NonNull
  public final EditText codeView;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final LinearLayout forgetPassword2Group;

  @NonNull
  public final EditText password1View;

  @NonNull
  public final EditText password2View;

  private ActivityForgetPassword2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountCheckedView, @NonNull TextView accountView,
      @NonNull CheckBox checkPasswordShow1View, @NonNull CheckBox checkPasswordShow2View,
      @NonNull ImageView codeImageView, @NonNull TextView codeTipsView, @NonNull EditText codeView,
      @NonNull TextView commitButton, @NonNull LinearLayout forgetPassword2Group,
      @NonNull EditText password1View, @NonNull EditText password2View) {
    this.rootView = rootView;
    this.accountCheckedView = accountCheckedView;
    this.accountView = accountView;
    this.checkPasswordShow1View = checkPasswordShow1View;
    this.checkPasswordShow2View = checkPasswordShow2View;
    this.codeImageView = codeImageView;
    this.codeTipsView = codeTipsView;
    this.codeView = codeView;
    this.commitButton = commitButton;
    this.forgetPassword2Group = forgetPassword2Group;
    this.password1View = password1View;
    this.password2View = password2View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but attach false, so the root can take the parent's layout
    // parameters. When attachToParent is true, the root is added afterwards by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget_password_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassword2Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block turns the eleven null checks into one exit: any failed lookup breaks out
    // with missingId already set to that view's name.
    missingId: {
      id = R.id.account_checked_view;
      missingId = "accountCheckedView";
      // Casts rely on the view type in the layout. A child found under this id with another type
      // raises ClassCastException rather than the missing-view exception.
      ImageView accountCheckedView = (ImageView) rootView.findViewById(id);
      if (accountCheckedView == null) {
        break missingId;
      }

      id = R.id.account_view;
      missingId = "accountView";
      TextView accountView = (TextView) rootView.findViewById(id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.check_password_show_1_view;
      missingId = "checkPasswordShow1View";
      CheckBox checkPasswordShow1View = (CheckBox) rootView.findViewById(id);
      if (checkPasswordShow1View == null) {
        break missingId;
      }

      id = R.id.check_password_show_2_view;
      missingId = "checkPasswordShow2View";
      CheckBox checkPasswordShow2View = (CheckBox) rootView.findViewById(id);
      if (checkPasswordShow2View == null) {
        break missingId;
      }

      id = R.id.code_image_view;
      missingId = "codeImageView";
      ImageView codeImageView = (ImageView) rootView.findViewById(id);
      if (codeImageView == null) {
        break missingId;
      }

      id = R.id.code_tips_view;
      missingId = "codeTipsView";
      TextView codeTipsView = (TextView) rootView.findViewById(id);
      if (codeTipsView == null) {
        break missingId;
      }

      id = R.id.code_view;
      missingId = "codeView";
      EditText codeView = (EditText) rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.commit_button;
      missingId = "commitButton";
      TextView commitButton = (TextView) rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.forget_password_2_group;
      missingId = "forgetPassword2Group";
      LinearLayout forgetPassword2Group = (LinearLayout) rootView.findViewById(id);
      if (forgetPassword2Group == null) {
        break missingId;
      }

      id = R.id.password_1_view;
      missingId = "password1View";
      EditText password1View = (EditText) rootView.findViewById(id);
      if (password1View == null) {
        break missingId;
      }

      id = R.id.password_2_view;
      missingId = "password2View";
      EditText password2View = (EditText) rootView.findViewById(id);
      if (password2View == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name.
      // Swapping two same-typed views such as password1View and password2View would still compile
      // but bind the wrong fields.
      return new ActivityForgetPassword2Binding((LinearLayout) rootView, accountCheckedView,
          accountView, checkPasswordShow1View, checkPasswordShow2View, codeImageView, codeTipsView,
          codeView, commitButton, forgetPassword2Group, password1View, password2View);
    }
    // Reached only through a break. For example, if code_view is absent, the message ends with
    // codeView, and later views such as commitButton are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
