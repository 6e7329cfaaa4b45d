/*
 * Binds the support popup, which has a single required child, a RotateAnimView, to a typed field.
 * inflate inflates the popup layout and passes the root to bind. bind returns a holder only if
 * that child exists below the root.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;
import ej.easyjoy.toolsoundtest.RotateAnimView;

public final class PopupSupportUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view type comes from the ej.easyjoy.toolsoundtest package; a view with this ID that is not
   * a RotateAnimView fails with ClassCastException during bind.
   */
  @NonNull
  public final RotateAnimView supportUsRotateAnim;

  private PopupSupportUsBinding(@NonNull LinearLayout rootView,
      @NonNull RotateAnimView supportUsRotateAnim) {
    this.rootView = rootView;
    this.supportUsRotateAnim = supportUsRotateAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSupportUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSupportUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, so the parent serves only for layout params.
    // addView attaches the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_support_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSupportUsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // Only one child is checked, so a missing support_us_rotate_anim is the only way this block
    // can exit early.
    missingId: {
      id = R.id.support_us_rotate_anim;
      RotateAnimView supportUsRotateAnim = ViewBindings.findChildViewById(rootView, id);
      if (supportUsRotateAnim == null) {
        break missingId;
      }

      return new PopupSupportUsBinding((LinearLayout) rootView, supportUsRotateAnim);
    }
    // Resolves the missing ID's name for the message. An ID with no resource entry would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
