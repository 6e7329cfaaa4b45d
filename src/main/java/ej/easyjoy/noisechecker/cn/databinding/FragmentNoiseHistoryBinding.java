/*
 * Gives typed access to the fragment_noise_history layout, whose root is a FrameLayout with three
 * required views below it: the content LinearLayout, the ListViewForScrollView list_view, and
 * mask. inflate creates the tree, and bind looks up those three ids in that order. It builds the
 * binding only if all three are found and otherwise throws, naming the first missing one.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;
import ej.easyjoy.toolsoundtest.ListViewForScrollView;

public final class FragmentNoiseHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ListViewForScrollView listView;

  /**
   * Declared as a plain View, so a view of any class with id mask satisfies the lookup.
   */
  @NonNull
  public final View mask;

  private FragmentNoiseHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull ListViewForScrollView listView, @NonNull View mask) {
    this.rootView = rootView;
    this.content = content;
    this.listView = listView;
    this.mask = mask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoiseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoiseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the returned view is the layout's root, and attaching
    // it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_noise_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoiseHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.list_view;
      // The generic result is cast to ListViewForScrollView at this assignment, so a list_view of
      // another class fails with a ClassCastException rather than the missing-view message.
      ListViewForScrollView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // All three children are non-null at this point, and the root must be a FrameLayout for this
      // cast to succeed.
      return new FragmentNoiseHistoryBinding((FrameLayout) rootView, content, listView, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
