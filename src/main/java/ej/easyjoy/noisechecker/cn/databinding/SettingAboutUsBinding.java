/*
 * Binds the about-us layout, whose root LinearLayout is the only view exposed. bind checks no
 * children, so it cannot fail with the missing-view error.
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

public final class SettingAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutUs;

  private SettingAboutUsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutUs) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAboutUsBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null handling, and it reports the
    // parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the aboutUs view, so both fields refer to the same LinearLayout. A root
    // of another type throws ClassCastException.
    LinearLayout aboutUs = (LinearLayout) rootView;

    return new SettingAboutUsBinding((LinearLayout) rootView, aboutUs);
  }
}
