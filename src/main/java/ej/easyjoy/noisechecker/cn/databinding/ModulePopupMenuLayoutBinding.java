/*
 * Binds the popup menu layout's three text buttons and two dividers to typed fields. inflate
 * inflates the popup menu layout and passes the root to bind. bind resolves each required child
 * and fails fast with the name of the first one it cannot find. The fields are final and set only
 * through bind, so a holder always has all six views.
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

public final class ModulePopupMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final TextView menuAdButton;

  @NonNull
  public final TextView menuMoreButton;

  @NonNull
  public final TextView settingsButton;

  /**
   * Private, so every instance comes from bind after all five child lookups have succeeded.
   */
  private ModulePopupMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull View dividerView1,
      @NonNull View dividerView2, @NonNull TextView menuAdButton, @NonNull TextView menuMoreButton,
      @NonNull TextView settingsButton) {
    this.rootView = rootView;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.menuAdButton = menuAdButton;
    this.menuMoreButton = menuMoreButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the parent's layout params still apply. A true
    // attachToParent needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.module_popup_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePopupMenuLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // The lookups run in a fixed order, divider_view_1 first and settings_button last. A layout
    // missing only settings_button therefore fails after the other four lookups have succeeded,
    // and the error names settings_button.
    missingId: {
      id = R.id.divider_view_1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.divider_view_2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.menu_ad_button;
      TextView menuAdButton = ViewBindings.findChildViewById(rootView, id);
      if (menuAdButton == null) {
        break missingId;
      }

      id = R.id.menu_more_button;
      TextView menuMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // has been found.
      return new ModulePopupMenuLayoutBinding((LinearLayout) rootView, dividerView1, dividerView2,
          menuAdButton, menuMoreButton, settingsButton);
    }
    // Reached only by breaking out of the block, with id still holding the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
