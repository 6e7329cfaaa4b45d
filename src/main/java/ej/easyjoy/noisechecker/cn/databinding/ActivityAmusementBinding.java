/*
 * Binds the activity_amusement layout: a LinearLayout root with an indication view, three numbered
 * title groups each paired with a title TextView and a divider View, a CustomTitleBar and a
 * ViewPager. inflate creates the layout detached, adds it to parent on request and hands it to
 * bind. bind resolves the twelve ids in a fixed order. A binding is built only when every id
 * resolves; otherwise the first missing id is named in a NullPointerException.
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
import androidx.viewpager.widget.ViewPager;

import ej.easyjoy.noisechecker.cn.R;
import ej.easyjoy.toolsoundtest.CustomTitleBar;

public final class ActivityAmusementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicationView;

  /**
   * Declared as plain View, so any view type under title_divider_1 binds without a cast failure.
   * The same holds for the other two dividers.
   */
  @NonNull
  public final View titleDivider1;

  @NonNull
  public final View titleDivider2;

  @NonNull
  public final View titleDivider3;

  @NonNull
  public final LinearLayout titleGroup1;

  @NonNull
  public final LinearLayout titleGroup2;

  @NonNull
  public final LinearLayout titleGroup3;

  @NonNull
  public final TextView titleView1;

  @NonNull
  public final TextView titleView2;

  @NonNull
  public final TextView titleView3;

  /**
   * The layout's titlebar must be a CustomTitleBar or a subclass of it, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final CustomTitleBar titlebar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAmusementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicationView, @NonNull View titleDivider1,
      @NonNull View titleDivider2, @NonNull View titleDivider3,
      @NonNull LinearLayout titleGroup1, @NonNull LinearLayout titleGroup2,
      @NonNull LinearLayout titleGroup3, @NonNull TextView titleView1,
      @NonNull TextView titleView2, @NonNull TextView titleView3,
      @NonNull CustomTitleBar titlebar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicationView = indicationView;
    this.titleDivider1 = titleDivider1;
    this.titleDivider2 = titleDivider2;
    this.titleDivider3 = titleDivider3;
    this.titleGroup1 = titleGroup1;
    this.titleGroup2 = titleGroup2;
    this.titleGroup3 = titleGroup3;
    this.titleView1 = titleView1;
    this.titleView2 = titleView2;
    this.titleView3 = titleView3;
    this.titlebar = titlebar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmusementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach set to false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmusementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the root is added only through the addView below, and only when
    // parent is non-null.
    View root = inflater.inflate(R.layout.activity_amusement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmusementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break skips the return below and falls through to the error path, with id still naming
    // the failed lookup.
    missingId: {
      id = R.id.indication_view;
      LinearLayout indicationView = ViewBindings.findChildViewById(rootView, id);
      if (indicationView == null) {
        break missingId;
      }

      // The numbered views are checked 1, 2, 3 for each kind. If title_divider_2 is absent,
      // title_divider_1 has already passed, and title_divider_3 and every id after it is never
      // tried.
      id = R.id.title_divider_1;
      View titleDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider1 == null) {
        break missingId;
      }

      id = R.id.title_divider_2;
      View titleDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider2 == null) {
        break missingId;
      }

      id = R.id.title_divider_3;
      View titleDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider3 == null) {
        break missingId;
      }

      id = R.id.title_group_1;
      LinearLayout titleGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup1 == null) {
        break missingId;
      }

      id = R.id.title_group_2;
      LinearLayout titleGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup2 == null) {
        break missingId;
      }

      id = R.id.title_group_3;
      LinearLayout titleGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup3 == null) {
        break missingId;
      }

      id = R.id.title_view_1;
      TextView titleView1 = ViewBindings.findChildViewById(rootView, id);
      if (titleView1 == null) {
        break missingId;
      }

      id = R.id.title_view_2;
      TextView titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = R.id.title_view_3;
      TextView titleView3 = ViewBindings.findChildViewById(rootView, id);
      if (titleView3 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Like every lookup here, this searches only the root's descendants, so the root itself
      // never matches an id.
      CustomTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root cast requires activity_amusement to have a
      // LinearLayout root.
      return new ActivityAmusementBinding((LinearLayout) rootView, indicationView, titleDivider1,
          titleDivider2, titleDivider3, titleGroup1, titleGroup2, titleGroup3, titleView1,
          titleView2, titleView3, titlebar, viewPager);
    }
    // If view_pager is the first id not found, the message ends with the full resource name of
    // view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
