/*
 * Wraps the about_us_contact_us layout, whose root is itself the contact_us LinearLayout, so one
 * view serves as both getRoot and contactUs. inflate builds the layout and then calls bind, which
 * can also wrap a view that was inflated elsewhere.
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

public final class AboutUsContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactUs;

  private AboutUsContactUsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contactUs) {
    this.rootView = rootView;
    this.contactUs = contactUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the root is added at most once, by the addView below.
    // parent still supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.about_us_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsContactUsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView. A root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout contactUs = (LinearLayout) rootView;

    return new AboutUsContactUsBinding((LinearLayout) rootView, contactUs);
  }
}
