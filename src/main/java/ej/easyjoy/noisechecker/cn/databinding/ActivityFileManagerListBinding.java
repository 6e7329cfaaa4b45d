/*
 * Holds typed references to the views of the activity_file_manager_list layout: back and search
 * images, a search group with its text field, and two recycler lists. The inflate overloads
 * inflate the layout and delegate to bind. bind looks up each child by id in a fixed order and
 * builds the instance only after every lookup succeeds. getRoot returns the inflated top-level
 * view. The public rootView field is a separate LinearLayout found by id inside that view.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ej.easyjoy.noisechecker.cn.R;

public final class ActivityFileManagerListBinding implements ViewBinding {
  /**
   * Top-level view handed to bind. The trailing underscore keeps it apart from the public rootView
   * field, which holds the child found by R.id.root_view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final RecyclerView pathRecyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final LinearLayout searchGroup;

  @NonNull
  public final EditText searchView;

  private ActivityFileManagerListBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView backButton, @NonNull RecyclerView dataRecyclerView,
      @NonNull RecyclerView pathRecyclerView, @NonNull LinearLayout rootView,
      @NonNull ImageView searchButton, @NonNull LinearLayout searchGroup,
      @NonNull EditText searchView) {
    this.rootView_ = rootView_;
    this.backButton = backButton;
    this.dataRecyclerView = dataRecyclerView;
    this.pathRecyclerView = pathRecyclerView;
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.searchGroup = searchGroup;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityFileManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding to it happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileManagerListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Checks run in declaration order, so when several views are absent the exception names the
    // first one, e.g. backButton before searchView.
    missingId: {
      id = R.id.back_button;
      missingId = "backButton";
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.data_recycler_view;
      missingId = "dataRecyclerView";
      RecyclerView dataRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.path_recycler_view;
      missingId = "pathRecyclerView";
      RecyclerView pathRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (pathRecyclerView == null) {
        break missingId;
      }

      id = R.id.root_view;
      missingId = "rootView";
      // Local names are swapped relative to the fields: this rootView_ is the nested child.
      // View.findViewById also matches the view it is called on, so if the top-level view carries
      // this id, both fields hold the same object.
      LinearLayout rootView_ = (LinearLayout) rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.search_button;
      missingId = "searchButton";
      ImageView searchButton = (ImageView) rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_group;
      missingId = "searchGroup";
      LinearLayout searchGroup = (LinearLayout) rootView.findViewById(id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.search_view;
      missingId = "searchView";
      EditText searchView = (EditText) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The parameter rootView becomes the private root field, and the nested rootView_ fills the
      // public rootView field. The cast throws ClassCastException if the top-level view is not a
      // LinearLayout.
      return new ActivityFileManagerListBinding((LinearLayout) rootView, backButton, dataRecyclerView,
          pathRecyclerView, rootView_, searchButton, searchGroup, searchView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
