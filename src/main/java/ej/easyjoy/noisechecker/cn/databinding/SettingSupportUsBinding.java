/*
 * Binds the setting_support_us layout, whose LinearLayout root is also exposed as supportUs and
 * whose one required child is the TextView support_us_text. inflate produces the tree and
 * delegates to bind, which performs the lookup and either builds the binding or throws naming the
 * missing id.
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

public final class SettingSupportUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout supportUs;

  @NonNull
  public final TextView supportUsText;

  private SettingSupportUsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout supportUs,
      @NonNull TextView supportUsText) {
    this.rootView = rootView;
    this.supportUs = supportUs;
    this.supportUsText = supportUsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSupportUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSupportUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_support_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSupportUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup: a root of another type throws ClassCastException rather than
      // reaching the missing-id error.
      LinearLayout supportUs = (LinearLayout) rootView;

      id = R.id.support_us_text;
      TextView supportUsText = ViewBindings.findChildViewById(rootView, id);
      if (supportUsText == null) {
        break missingId;
      }

      return new SettingSupportUsBinding((LinearLayout) rootView, supportUs, supportUsText);
    }
    // Reached only by break, with id still holding support_us_text, the one id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
