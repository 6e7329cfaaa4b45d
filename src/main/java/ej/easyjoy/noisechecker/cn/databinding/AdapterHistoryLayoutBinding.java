/*
 * Gives typed access to the adapter_history_layout tree: six text views, a LinearLayout group, an
 * image view and the root. Either inflate overload ends in bind, which checks the required ids one
 * by one and throws at the first gap, so a returned instance holds every child it names. getRoot
 * and the public rootView field return the same LinearLayout.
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

public final class AdapterHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView avg;

  @NonNull
  public final TextView between;

  @NonNull
  public final TextView max;

  @NonNull
  public final TextView min;

  @NonNull
  public final TextView place;

  @NonNull
  public final LinearLayout placeGroup;

  @NonNull
  public final ImageView recordFileTipsView;

  /**
   * Holds the same LinearLayout as the private rootView_, because bind passes the one cast root to
   * both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView time;

  private AdapterHistoryLayoutBinding(@NonNull LinearLayout rootView_, @NonNull TextView avg,
      @NonNull TextView between, @NonNull TextView max, @NonNull TextView min,
      @NonNull TextView place, @NonNull LinearLayout placeGroup,
      @NonNull ImageView recordFileTipsView, @NonNull LinearLayout rootView,
      @NonNull TextView time) {
    this.rootView_ = rootView_;
    this.avg = avg;
    this.between = between;
    this.max = max;
    this.min = min;
    this.place = place;
    this.placeGroup = placeGroup;
    this.recordFileTipsView = recordFileTipsView;
    this.rootView = rootView;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AdapterHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment is left to the check below,
    // so it happens once.
    View root = inflater.inflate(R.layout.adapter_history_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.avg;
      TextView avg = ViewBindings.findChildViewById(rootView, id);
      if (avg == null) {
        break missingId;
      }

      id = R.id.between;
      TextView between = ViewBindings.findChildViewById(rootView, id);
      if (between == null) {
        break missingId;
      }

      id = R.id.max;
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.min;
      TextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.place_group;
      // The generic lookup casts to the local's type, so a view with this id that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout placeGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeGroup == null) {
        break missingId;
      }

      id = R.id.record_file_tips_view;
      ImageView recordFileTipsView = ViewBindings.findChildViewById(rootView, id);
      if (recordFileTipsView == null) {
        break missingId;
      }

      // The cast sits before the last lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before time is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Argument order matches the constructor: the cast root goes to rootView_, and the local
      // rootView_ goes to the public rootView.
      return new AdapterHistoryLayoutBinding((LinearLayout) rootView, avg, between, max, min, place,
          placeGroup, recordFileTipsView, rootView_, time);
    }
    // Reached only by a break; id then holds the lookup that failed, for example R.id.time if
    // every other child existed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
