/*
 * Binds the setting_rate_easynote layout to typed fields: inflate builds the view tree and passes
 * its root to bind, which checks that the required child exists and only then constructs the
 * binding. Callers then reach the root and its rate_us_text child through final fields instead of
 * repeated lookups.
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

public final class SettingRateEasynoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rateEasynote;

  @NonNull
  public final TextView rateUsText;

  private SettingRateEasynoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rateEasynote, @NonNull TextView rateUsText) {
    this.rootView = rootView;
    this.rateEasynote = rateEasynote;
    this.rateUsText = rateUsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRateEasynoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRateEasynoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params; attaching happens
    // below, and attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.setting_rate_easynote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRateEasynoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as rateEasynote, so that field and getRoot hold one object; a root that
      // is not a LinearLayout throws ClassCastException.
      LinearLayout rateEasynote = (LinearLayout) rootView;

      id = R.id.rate_us_text;
      TextView rateUsText = ViewBindings.findChildViewById(rootView, id);
      if (rateUsText == null) {
        break missingId;
      }

      return new SettingRateEasynoteBinding((LinearLayout) rootView, rateEasynote, rateUsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
