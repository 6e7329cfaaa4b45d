/*
 * Binds the activity_user_feed_back layout: inflate builds the view tree and passes its root, a
 * LinearLayout, to bind. bind resolves five child ids in order and constructs the binding through
 * the private constructor. Unlike the other bindings here, bind keeps no literal names and instead
 * asks the root's Resources for the name of the id that failed.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

/**
 * Binds activity_user_feed_back (written by hand like the generated bindings beside it).
 */
public final class ActivityUserFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final EditText contactView;

  @NonNull
  public final FrameLayout contentGroup;

  @NonNull
  public final EditText contentView;

  /**
   * Private, so bind is the only way to get an instance. It stores the references without checking
   * them.
   */
  private ActivityUserFeedBackBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView, @NonNull TextView commitButton, @NonNull EditText contactView, @NonNull FrameLayout contentGroup, @NonNull EditText contentView) {
    this.rootView = rootView;
    this.backView = backView;
    this.commitButton = commitButton;
    this.contactView = contactView;
    this.contentGroup = contentGroup;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. The addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFeedBackBinding bind(@NonNull View rootView) {
    // Declared outside the block because after a break it still holds the failing id, which is
    // turned into the message below.
    int id;
    missingId: {
      id = R.id.back_view;
      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // rootView itself. It returns null when rootView is not a ViewGroup, which sends bind
      // straight to the throw.
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.commit_button;
      TextView commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.contact_view;
      EditText contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      id = R.id.content_group;
      FrameLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.content_view;
      EditText contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new ActivityUserFeedBackBinding((LinearLayout) rootView, backView, commitButton, contactView, contentGroup, contentView);
    }
    // getResourceName returns the package:type/entry form, so a missing content_view is reported
    // with a name ending in id/content_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
