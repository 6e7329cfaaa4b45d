/*
 * Binds the share popup, whose root is a FrameLayout, to typed fields for its ad area, cancel
 * area, share button and picture views. inflate inflates the popup layout and passes it to bind.
 * bind checks six required children in order and either returns a complete holder or throws,
 * naming the first one it could not find.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class PopupShareMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout adRoot;

  @NonNull
  public final FrameLayout cancelView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView sharePicImageview;

  @NonNull
  public final FrameLayout sharePicLayout;

  /**
   * All seven views are stored once and never reassigned, so each field keeps the same view for
   * the life of the holder.
   */
  private PopupShareMenuBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull LinearLayout adRoot, @NonNull FrameLayout cancelView,
      @NonNull ImageView shareButton, @NonNull ImageView sharePicImageview,
      @NonNull FrameLayout sharePicLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adRoot = adRoot;
    this.cancelView = cancelView;
    this.shareButton = shareButton;
    this.sharePicImageview = sharePicImageview;
    this.sharePicLayout = sharePicLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent only provides layout params, because attaching waits for the explicit
    // addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_share_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // Lookup order runs ad_container, ad_root, cancel_view, share_button, share_pic_imageview,
    // share_pic_layout. If both ad_root and share_pic_layout are missing, the message names
    // ad_root, because the block exits at the first gap.
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_root;
      LinearLayout adRoot = ViewBindings.findChildViewById(rootView, id);
      if (adRoot == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      FrameLayout cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_pic_imageview;
      ImageView sharePicImageview = ViewBindings.findChildViewById(rootView, id);
      if (sharePicImageview == null) {
        break missingId;
      }

      id = R.id.share_pic_layout;
      FrameLayout sharePicLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharePicLayout == null) {
        break missingId;
      }

      // Unlike most bindings in this package, the root here is cast to FrameLayout. Inflating a
      // layout whose root is a LinearLayout would throw ClassCastException at this point.
      return new PopupShareMenuBinding((FrameLayout) rootView, adContainer, adRoot, cancelView,
          shareButton, sharePicImageview, sharePicLayout);
    }
    // Builds the message from the resource name of whichever ID was left in id when the block
    // broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
