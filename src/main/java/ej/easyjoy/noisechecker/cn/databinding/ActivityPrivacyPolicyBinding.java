/*
 * Binds the privacy policy screen's layout, a FitLinearLayout root with a back button, a title
 * text and a WebView, to typed fields. inflate loads the layout and delegates to bind. bind finds
 * each child in order and builds the binding, or it throws naming the first absent id. getRoot
 * hands back the root with its FitLinearLayout type.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;
import ej.easyjoy.toolsoundtest.FitLinearLayout;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  /**
   * Typed as FitLinearLayout rather than a platform layout. The layout's top element must be that
   * class for the cast in bind to succeed.
   */
  @NonNull
  private final FitLinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleNameView;

  @NonNull
  public final WebView webView;

  private ActivityPrivacyPolicyBinding(@NonNull FitLinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView titleNameView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleNameView = titleNameView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FitLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects.
    // If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in order: back_button, title_name_view, web_view. The first missing one
      // ends the block and is the one named in the error.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_name_view;
      TextView titleNameView = ViewBindings.findChildViewById(rootView, id);
      if (titleNameView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FitLinearLayout.
      return new ActivityPrivacyPolicyBinding((FitLinearLayout) rootView, backButton, titleNameView,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
