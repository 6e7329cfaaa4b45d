/*
 * Holds the top menu layout's views as typed fields so callers can set text and click handlers
 * directly. inflate inflates the layout and passes it to bind. bind looks up four children and
 * reuses the root view for the remaining field. The resulting holder cannot be changed, and it
 * always has every field filled.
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

import ej.easyjoy.noisechecker.cn.R;

public final class ModuleTopMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adMenu;

  @NonNull
  public final TextView commentOnUsMenu;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final TextView productMenu;

  @NonNull
  public final LinearLayout root;

  /**
   * root and rootView are the same LinearLayout; bind passes the inflated root for both.
   */
  private ModuleTopMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView adMenu,
      @NonNull TextView commentOnUsMenu, @NonNull View dividerView1,
      @NonNull TextView productMenu, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.adMenu = adMenu;
    this.commentOnUsMenu = commentOnUsMenu;
    this.dividerView1 = dividerView1;
    this.productMenu = productMenu;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater apply the parent's layout
    // params. The explicit addView then attaches the view only when asked.
    View root = inflater.inflate(R.layout.module_top_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopMenuLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // The first child that is absent ends the block, and id keeps that child's ID for the error
    // message. Only the children are searched, not the root.
    missingId: {
      id = R.id.ad_menu;
      TextView adMenu = ViewBindings.findChildViewById(rootView, id);
      if (adMenu == null) {
        break missingId;
      }

      id = R.id.comment_on_us_menu;
      TextView commentOnUsMenu = ViewBindings.findChildViewById(rootView, id);
      if (commentOnUsMenu == null) {
        break missingId;
      }

      id = R.id.divider_view_1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.product_menu;
      TextView productMenu = ViewBindings.findChildViewById(rootView, id);
      if (productMenu == null) {
        break missingId;
      }

      // The root doubles as the root field without a lookup. A root that is not a LinearLayout
      // throws ClassCastException here, before the constructor runs.
      LinearLayout root = (LinearLayout) rootView;

      return new ModuleTopMenuLayoutBinding((LinearLayout) rootView, adMenu, commentOnUsMenu,
          dividerView1, productMenu, root);
    }
    // The NullPointerException names the missing child by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
