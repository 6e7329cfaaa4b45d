/*
 * Binds the payment result screen's layout, a LinearLayout root with three image views and three
 * text views, to final typed fields. Both inflate overloads inflate the layout and then call bind.
 * bind checks each required child in a fixed order and builds the binding only when all six are
 * found. Callers reach the root through getRoot and the children through the public fields. None
 * of the fields change after construction.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class ActivityPayResultBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with its LinearLayout type so no cast is needed by callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutUsImageView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView resultMessageView;

  @NonNull
  public final ImageView resultStateImageView;

  @NonNull
  public final TextView resultStateTextView;

  @NonNull
  public final TextView saveUsButton;

  private ActivityPayResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aboutUsImageView, @NonNull ImageView backView,
      @NonNull TextView resultMessageView, @NonNull ImageView resultStateImageView,
      @NonNull TextView resultStateTextView, @NonNull TextView saveUsButton) {
    this.rootView = rootView;
    this.aboutUsImageView = aboutUsImageView;
    this.backView = backView;
    this.resultMessageView = resultMessageView;
    this.resultStateImageView = resultStateImageView;
    this.resultStateTextView = resultStateTextView;
    this.saveUsButton = saveUsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor sized by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. An attach here would make the call return parent, and
    // bind would then search the wrong view. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each required id is assigned before its lookup, so a failed check leaves the block with
      // that exact id. The first missing one in this order, starting at about_us_image_view, is
      // the one reported.
      id = R.id.about_us_image_view;
      ImageView aboutUsImageView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsImageView == null) {
        break missingId;
      }

      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.result_message_view;
      TextView resultMessageView = ViewBindings.findChildViewById(rootView, id);
      if (resultMessageView == null) {
        break missingId;
      }

      id = R.id.result_state_image_view;
      ImageView resultStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (resultStateImageView == null) {
        break missingId;
      }

      id = R.id.result_state_text_view;
      TextView resultStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultStateTextView == null) {
        break missingId;
      }

      id = R.id.save_us_button;
      TextView saveUsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveUsButton == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new ActivityPayResultBinding((LinearLayout) rootView, aboutUsImageView, backView,
          resultMessageView, resultStateImageView, resultStateTextView, saveUsButton);
    }
    // Resolving the name turns the bare integer id into "package:id/entry" text, so a missing
    // save_us_button is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
