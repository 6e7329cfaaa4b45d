/*
 * Exposes the menu item layout's views as typed fields: its text entries, divider, record row,
 * switch and tip image. inflate inflates the layout and passes its root to bind. bind resolves all
 * eight children before it builds the holder, so a partly bound object is never returned. Callers
 * then drive the menu through these fields, for example by toggling recordSwitch or changing the
 * visibility of recordVipTipsView.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class NoiseMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adMenu;

  @NonNull
  public final TextView calibrationMenu;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final TextView historyMenu;

  @NonNull
  public final TextView productMenu;

  @NonNull
  public final LinearLayout recordMenu;

  @NonNull
  public final Switch recordSwitch;

  @NonNull
  public final ImageView recordVipTipsView;

  /**
   * Private constructor; the only route to it is bind, which guarantees that none of the arguments
   * is null.
   */
  private NoiseMenuItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView adMenu,
      @NonNull TextView calibrationMenu, @NonNull View dividerView1,
      @NonNull TextView historyMenu, @NonNull TextView productMenu,
      @NonNull LinearLayout recordMenu, @NonNull Switch recordSwitch,
      @NonNull ImageView recordVipTipsView) {
    this.rootView = rootView;
    this.adMenu = adMenu;
    this.calibrationMenu = calibrationMenu;
    this.dividerView1 = dividerView1;
    this.historyMenu = historyMenu;
    this.productMenu = productMenu;
    this.recordMenu = recordMenu;
    this.recordSwitch = recordSwitch;
    this.recordVipTipsView = recordVipTipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoiseMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached view; the caller decides later where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoiseMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching happens only through the addView below, which
    // throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.noise_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoiseMenuItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // Eight lookups run in order, from ad_menu to record_vip_tips_view. If, say, record_switch is
    // missing, the first five lookups have already succeeded and the error names record_switch.
    missingId: {
      id = R.id.ad_menu;
      TextView adMenu = ViewBindings.findChildViewById(rootView, id);
      if (adMenu == null) {
        break missingId;
      }

      id = R.id.calibration_menu;
      TextView calibrationMenu = ViewBindings.findChildViewById(rootView, id);
      if (calibrationMenu == null) {
        break missingId;
      }

      id = R.id.divider_view_1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.history_menu;
      TextView historyMenu = ViewBindings.findChildViewById(rootView, id);
      if (historyMenu == null) {
        break missingId;
      }

      id = R.id.product_menu;
      TextView productMenu = ViewBindings.findChildViewById(rootView, id);
      if (productMenu == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type decides the cast. A view with this ID
      // that is not a LinearLayout causes a ClassCastException rather than the missing-view error.
      id = R.id.record_menu;
      LinearLayout recordMenu = ViewBindings.findChildViewById(rootView, id);
      if (recordMenu == null) {
        break missingId;
      }

      id = R.id.record_switch;
      // The declared type is android.widget.Switch; a view with this ID of any other type fails
      // with ClassCastException.
      Switch recordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recordSwitch == null) {
        break missingId;
      }

      id = R.id.record_vip_tips_view;
      ImageView recordVipTipsView = ViewBindings.findChildViewById(rootView, id);
      if (recordVipTipsView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found.
      return new NoiseMenuItemLayoutBinding((LinearLayout) rootView, adMenu, calibrationMenu,
          dividerView1, historyMenu, productMenu, recordMenu, recordSwitch, recordVipTipsView);
    }
    // Reached only by breaking out of the block, so id still holds the ID of the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
