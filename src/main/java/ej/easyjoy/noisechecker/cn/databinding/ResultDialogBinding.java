/*
 * Gives the result dialog's ad container, title, message and two text buttons as typed fields.
 * inflate inflates the dialog layout and passes the root to bind. bind returns a holder only when
 * all five children are present below the root. Callers fill the title and message and wire the
 * buttons through the returned fields.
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

public final class ResultDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final TextView moreAdButton;

  @NonNull
  public final TextView resultMessage;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView showResultButton;

  /**
   * The private constructor forces every caller through bind, so no field can be null.
   */
  private ResultDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull TextView moreAdButton, @NonNull TextView resultMessage,
      @NonNull TextView resultTitle, @NonNull TextView showResultButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.moreAdButton = moreAdButton;
    this.resultMessage = resultMessage;
    this.resultTitle = resultTitle;
    this.showResultButton = showResultButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; the view is attached by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // The checks stop at the first missing child. For example, a layout lacking result_message and
    // show_result_button reports only result_message, because it is checked third.
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.more_ad_button;
      TextView moreAdButton = ViewBindings.findChildViewById(rootView, id);
      if (moreAdButton == null) {
        break missingId;
      }

      id = R.id.result_message;
      TextView resultMessage = ViewBindings.findChildViewById(rootView, id);
      if (resultMessage == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.show_result_button;
      TextView showResultButton = ViewBindings.findChildViewById(rootView, id);
      if (showResultButton == null) {
        break missingId;
      }

      // The root cast happens only after all five children have been found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ResultDialogBinding((LinearLayout) rootView, adContainer, moreAdButton,
          resultMessage, resultTitle, showResultButton);
    }
    // id names the view whose lookup failed, because every check sets id before it looks the view
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
