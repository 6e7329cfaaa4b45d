/*
 * Binds the fragment_noise_calibration_layout view tree to typed fields. An inflate overload
 * builds the tree, bind looks up cancel_button, confirm_button, num_view and value_change_view in
 * that order, and the private constructor stores them. The root field is never looked up: it is
 * the layout root itself, so root and getRoot() return the same LinearLayout.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class FragmentNoiseCalibrationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText numView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView valueChangeView;

  /**
   * bind passes the same object as rootView and root; one is kept private behind getRoot and the
   * other is exposed as the public root field.
   */
  private FragmentNoiseCalibrationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull EditText numView, @NonNull LinearLayout root,
      @NonNull ImageView valueChangeView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.numView = numView;
    this.root = root;
    this.valueChangeView = valueChangeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoiseCalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoiseCalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams, and the returned view is the layout's
    // own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_noise_calibration_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoiseCalibrationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.num_view;
      EditText numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      // There is no lookup and no id update here because the root element is the root view itself;
      // if this cast fails, the ClassCastException escapes before value_change_view is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.value_change_view;
      ImageView valueChangeView = ViewBindings.findChildViewById(rootView, id);
      if (valueChangeView == null) {
        break missingId;
      }

      return new FragmentNoiseCalibrationLayoutBinding((LinearLayout) rootView, cancelButton,
          confirmButton, numView, root, valueChangeView);
    }
    // id still holds the id of the failed lookup, for example num_view when the EditText is
    // absent, and getResourceName turns it into a package:id/num_view style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
