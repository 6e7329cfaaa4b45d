/*
 * Binds the activity_recomment layout to typed fields for a back image, a recycler list, a refresh
 * image and a wait image. Its root is a FrameLayout rather than the LinearLayout used by the
 * neighbouring bindings. Callers inflate through an inflate overload, which ends in bind, or bind
 * an existing view. bind searches the four children by id in turn and returns an instance only
 * when all are present.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ej.easyjoy.noisechecker.cn.R;

public final class ActivityRecommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshView;

  @NonNull
  public final ImageView waitView;

  private ActivityRecommentBinding(@NonNull FrameLayout rootView, @NonNull ImageView backView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView refreshView,
      @NonNull ImageView waitView) {
    this.rootView = rootView;
    this.backView = backView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.waitView = waitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recomment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId tracks the last name tried, so the throw below reports the first absent view. For
    // example, it reports refreshView when back_view and recycler_view exist but refresh_view does
    // not.
    missingId: {
      id = R.id.back_view;
      missingId = "backView";
      ImageView backView = (ImageView) rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      missingId = "refreshView";
      ImageView refreshView = (ImageView) rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.wait_view;
      missingId = "waitView";
      ImageView waitView = (ImageView) rootView.findViewById(id);
      if (waitView == null) {
        break missingId;
      }

      // The root cast must match FrameLayout; a different top-level view type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityRecommentBinding((FrameLayout) rootView, backView, recyclerView,
          refreshView, waitView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
