/*
 * Binds the activity_base layout, whose root is a SlideFinishRelativeLayout holding a ViewStub.
 * bind requires the layout_content stub below the root. It exposes the root twice, through getRoot
 * and through layoutRoot, and both are the same object.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;
import ej.easyjoy.toolsoundtest.SlideFinishRelativeLayout;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final SlideFinishRelativeLayout rootView;

  /**
   * Holds the ViewStub itself. Once the stub is inflated it removes itself from the hierarchy, and
   * this field still points at the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub layoutContent;

  @NonNull
  public final SlideFinishRelativeLayout layoutRoot;

  private ActivityBaseBinding(@NonNull SlideFinishRelativeLayout rootView,
      @NonNull ViewStub layoutContent, @NonNull SlideFinishRelativeLayout layoutRoot) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public SlideFinishRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the root is added only by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_content;
      ViewStub layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root is cast to its own class here instead of being looked up, because
      // findChildViewById does not test rootView itself. A root of another class throws
      // ClassCastException.
      SlideFinishRelativeLayout layoutRoot = (SlideFinishRelativeLayout) rootView;

      return new ActivityBaseBinding((SlideFinishRelativeLayout) rootView, layoutContent,
          layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
