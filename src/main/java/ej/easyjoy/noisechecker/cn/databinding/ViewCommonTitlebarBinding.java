/*
 * Binds the view_common_titlebar layout, whose FrameLayout root is also exposed as backgroundArea
 * and contains a left button, two right buttons and a title text. inflate builds the tree and
 * delegates to bind, which casts the root and then resolves the four children in order, throwing a
 * NullPointerException that names the first absent id.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class ViewCommonTitlebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final FrameLayout backgroundArea;

  @NonNull
  public final ImageView titleLeftBtn;

  @NonNull
  public final ImageView titleRightBtn;

  @NonNull
  public final ImageView titleRightBtn2;

  @NonNull
  public final TextView titleText;

  private ViewCommonTitlebarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundArea, @NonNull ImageView titleLeftBtn,
      @NonNull ImageView titleRightBtn, @NonNull ImageView titleRightBtn2,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backgroundArea = backgroundArea;
    this.titleLeftBtn = titleLeftBtn;
    this.titleRightBtn = titleRightBtn;
    this.titleRightBtn2 = titleRightBtn2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only provides layout params, and the addView below runs
    // only when attachToParent is true, needing a non-null parent.
    View root = inflater.inflate(R.layout.view_common_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonTitlebarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting first means a root that is not a FrameLayout throws ClassCastException before any
      // child lookup.
      FrameLayout backgroundArea = (FrameLayout) rootView;

      id = R.id.title_left_btn;
      ImageView titleLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftBtn == null) {
        break missingId;
      }

      id = R.id.title_right_btn;
      ImageView titleRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleRightBtn == null) {
        break missingId;
      }

      id = R.id.title_right_btn2;
      // If title_right_btn resolves but title_right_btn2 does not, id is left at title_right_btn2
      // and title_text is never looked up.
      ImageView titleRightBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (titleRightBtn2 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewCommonTitlebarBinding((FrameLayout) rootView, backgroundArea, titleLeftBtn,
          titleRightBtn, titleRightBtn2, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
