/*
 * Binds the settings screen's layout, a FitLinearLayout root with a banner container and a title
 * bar, to typed fields. inflate loads the layout and calls bind. bind looks up the two children by
 * id and takes the third field straight from the root. getRoot and rootLayout therefore return the
 * same view.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;
import ej.easyjoy.toolsoundtest.CommonTitleBar;
import ej.easyjoy.toolsoundtest.FitLinearLayout;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final FitLinearLayout rootView;

  @NonNull
  public final FrameLayout bannerArea;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  /**
   * Refers to the same object as rootView. It is not a separate child, so no id lookup is made for
   * it.
   */
  @NonNull
  public final FitLinearLayout rootLayout;

  private ActivitySettingBinding(@NonNull FitLinearLayout rootView,
      @NonNull FrameLayout bannerArea, @NonNull CommonTitleBar commonTitleBar,
      @NonNull FitLinearLayout rootLayout) {
    this.rootView = rootView;
    this.bannerArea = bannerArea;
    this.commonTitleBar = commonTitleBar;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FitLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the inflated root rather than parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Only banner_area and common_title_bar are searched; if both are absent, the error names
    // banner_area because it is checked first.
    missingId: {
      id = R.id.banner_area;
      FrameLayout bannerArea = ViewBindings.findChildViewById(rootView, id);
      if (bannerArea == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      // Taken from the root itself rather than found by id. The cast throws ClassCastException if
      // the root is not a FitLinearLayout.
      FitLinearLayout rootLayout = (FitLinearLayout) rootView;

      return new ActivitySettingBinding((FitLinearLayout) rootView, bannerArea, commonTitleBar,
          rootLayout);
    }
    // Reached only after a break, with id holding the child id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
