/*
 * Wraps the activity_forget_password layout, which exposes a single back image besides its
 * LinearLayout root. The inflate overloads and bind follow the same pattern as the other bindings:
 * inflate, look up the child by id, then construct, or throw if the child is absent.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ej.easyjoy.noisechecker.cn.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backView) {
    this.rootView = rootView;
    this.backView = backView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attachment follows the flag, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.back_view;
      missingId = "backView";
      ImageView backView = (ImageView) rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes that type for the top-level view; any other type
      // throws ClassCastException here.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, backView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
