/*
 * Gives typed access to the views of the activity_forget_password_1 layout: an account text field,
 * a LinearLayout group, and a next button that is a TextView. Either inflate overload ends in
 * bind, which resolves the three children by id and throws before construction if any is absent.
 * Every public field of a finished instance therefore refers to a found view.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ej.easyjoy.noisechecker.cn.R;

public final class ActivityForgetPassword1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEditView;

  @NonNull
  public final LinearLayout forgetPassword1Group;

  @NonNull
  public final TextView nextButton;

  private ActivityForgetPassword1Binding(@NonNull LinearLayout rootView,
      @NonNull EditText accountEditView, @NonNull LinearLayout forgetPassword1Group,
      @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.accountEditView = accountEditView;
    this.forgetPassword1Group = forgetPassword1Group;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassword1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget_password_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassword1Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets missingId before the lookup. Breaking out of the labeled block skips the
    // constructor and reaches the throw with the name of the view that failed.
    missingId: {
      id = R.id.account_edit_view;
      missingId = "accountEditView";
      EditText accountEditView = (EditText) rootView.findViewById(id);
      if (accountEditView == null) {
        break missingId;
      }

      id = R.id.forget_password_1_group;
      missingId = "forgetPassword1Group";
      LinearLayout forgetPassword1Group = (LinearLayout) rootView.findViewById(id);
      if (forgetPassword1Group == null) {
        break missingId;
      }

      id = R.id.next_button;
      missingId = "nextButton";
      TextView nextButton = (TextView) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      return new ActivityForgetPassword1Binding((LinearLayout) rootView, accountEditView,
          forgetPassword1Group, nextButton);
    }
    // The message joins the fixed prefix with the field name, e.g. "Missing required view with ID:
    // nextButton" when only the next button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
