/*
 * Wraps the inflated fragment_feedback_commit tree and gives callers two ImageViews and three
 * TextViews by name. Both inflate overloads end in bind, which looks up the five ids in a fixed
 * order. It returns a binding only if all five are found and reports the first missing one in a
 * NullPointerException. Nothing is stored but the root and these five views.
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

/**
 * Binds fragment_feedback_commit (written by hand like the generated bindings beside it).
 */
public final class FragmentFeedbackCommitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutUsImageView;

  @NonNull
  public final ImageView commitStateImageView;

  @NonNull
  public final TextView commitStateTextView;

  @NonNull
  public final TextView goQqButton;

  @NonNull
  public final TextView saveUsButton;

  /**
   * Private, so every instance comes from bind and each field has already been checked to be
   * non-null.
   */
  private FragmentFeedbackCommitBinding(@NonNull LinearLayout rootView, @NonNull ImageView aboutUsImageView, @NonNull ImageView commitStateImageView, @NonNull TextView commitStateTextView, @NonNull TextView goQqButton, @NonNull TextView saveUsButton) {
    this.rootView = rootView;
    this.aboutUsImageView = aboutUsImageView;
    this.commitStateImageView = commitStateImageView;
    this.commitStateTextView = commitStateTextView;
    this.goQqButton = goQqButton;
    this.saveUsButton = saveUsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, with parent supplying only layout params, so bind always
    // receives the layout's own root. A true attachToParent then adds the root by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_feedback_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackCommitBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup leave with a single break. id is reassigned before
    // each lookup, so after a break it names exactly the view that was missing.
    missingId: {
      id = R.id.about_us_image_view;
      ImageView aboutUsImageView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsImageView == null) {
        break missingId;
      }

      id = R.id.commit_state_image_view;
      ImageView commitStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (commitStateImageView == null) {
        break missingId;
      }

      id = R.id.commit_state_text_view;
      TextView commitStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (commitStateTextView == null) {
        break missingId;
      }

      id = R.id.go_qq_button;
      TextView goQqButton = ViewBindings.findChildViewById(rootView, id);
      if (goQqButton == null) {
        break missingId;
      }

      id = R.id.save_us_button;
      TextView saveUsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveUsButton == null) {
        break missingId;
      }

      return new FragmentFeedbackCommitBinding((LinearLayout) rootView, aboutUsImageView, commitStateImageView, commitStateTextView, goQqButton, saveUsButton);
    }
    // Example: if about_us_image_view and commit_state_image_view are found but
    // commit_state_text_view is not, id is R.id.commit_state_text_view. The message then ends with
    // that name in package:id/entry form, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
