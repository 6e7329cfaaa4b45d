/*
 * Gives callers typed access to the title bar's views without repeated lookups. Either inflate
 * overload inflates the title bar layout and passes its root to bind. bind finds each required
 * child once and returns a holder whose fields never change afterwards. bind can also be called on
 * a view that already contains this layout. The constructor is private, so every instance has
 * passed bind's presence checks.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class MainTitlebarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final FrameLayout rightButton;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout titleBarRoot;

  @NonNull
  public final TextView titleView;

  /**
   * titleBarRoot receives the same object as rootView, because bind passes the root view for both.
   */
  private MainTitlebarLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout leftButton,
      @NonNull ImageView leftIcon, @NonNull FrameLayout rightButton,
      @NonNull ImageView rightIcon, @NonNull LinearLayout titleBarRoot,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.leftIcon = leftIcon;
    this.rightButton = rightButton;
    this.rightIcon = rightIcon;
    this.titleBarRoot = titleBarRoot;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the parent supplies no layout params and the new view is not
   * attached anywhere.
   */
  @NonNull
  public static MainTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is used only to build layout params,
    // and the view is added by hand afterwards. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_titlebar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTitlebarLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // Children are checked in a fixed order, and the first missing one is the one reported. For
    // example, if both left_icon and title_view are absent, the error names left_icon.
    // findChildViewById searches only below the root, never the root itself.
    missingId: {
      id = R.id.left_button;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_button;
      FrameLayout rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself becomes titleBarRoot. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout titleBarRoot = (LinearLayout) rootView;

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MainTitlebarLayoutBinding((LinearLayout) rootView, leftButton, leftIcon,
          rightButton, rightIcon, titleBarRoot, titleView);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the error names the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
