/*
 * Wraps the about_us_privacy_policy layout, whose root LinearLayout is also exposed as
 * privacyPolicy, so getRoot and privacyPolicy return the same object. Both inflate overloads end
 * in bind, the one place where the view is checked and wrapped.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ej.easyjoy.noisechecker.cn.R;

public final class AboutUsPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout privacyPolicy;

  private AboutUsPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout privacyPolicy) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_us_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Rejects a null view at once, because the annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout privacyPolicy = (LinearLayout) rootView;

    return new AboutUsPrivacyPolicyBinding((LinearLayout) rootView, privacyPolicy);
  }
}
