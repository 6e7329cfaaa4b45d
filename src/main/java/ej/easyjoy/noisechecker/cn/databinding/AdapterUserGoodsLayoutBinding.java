/*
 * Holds typed references into the adapter_user_goods_layout tree: a buy button, icon, name,
 * message, a time group with its time text, and the root. Both inflate overloads pass their result
 * to bind, which looks up six children in a fixed order. The first absent id stops it with a
 * NullPointerException naming that id, so callers get either a complete binding or none. The root
 * sits both behind getRoot and in the public rootView field as one instance.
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

public final class AdapterUserGoodsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final ImageView goodsIconView;

  @NonNull
  public final TextView goodsMessageView;

  @NonNull
  public final TextView goodsNameView;

  @NonNull
  public final LinearLayout goodsTimeGroup;

  @NonNull
  public final TextView goodsTimeView;

  /**
   * Same instance getRoot() returns; bind sets both from the cast root.
   */
  @NonNull
  public final LinearLayout rootView;

  private AdapterUserGoodsLayoutBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView buyButton, @NonNull ImageView goodsIconView,
      @NonNull TextView goodsMessageView, @NonNull TextView goodsNameView,
      @NonNull LinearLayout goodsTimeGroup, @NonNull TextView goodsTimeView,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.buyButton = buyButton;
    this.goodsIconView = goodsIconView;
    this.goodsMessageView = goodsMessageView;
    this.goodsNameView = goodsNameView;
    this.goodsTimeGroup = goodsTimeGroup;
    this.goodsTimeView = goodsTimeView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AdapterUserGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps attachment under the check below; the parent, if any, only
    // informs the layout params.
    View root = inflater.inflate(R.layout.adapter_user_goods_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserGoodsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Each id is stored before its lookup; the failure path reads it after the block to build
      // the message.
      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.goods_icon_view;
      ImageView goodsIconView = ViewBindings.findChildViewById(rootView, id);
      if (goodsIconView == null) {
        break missingId;
      }

      id = R.id.goods_message_view;
      TextView goodsMessageView = ViewBindings.findChildViewById(rootView, id);
      if (goodsMessageView == null) {
        break missingId;
      }

      id = R.id.goods_name_view;
      TextView goodsNameView = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameView == null) {
        break missingId;
      }

      id = R.id.goods_time_group;
      // Declared as LinearLayout, so a view with this id of another type throws ClassCastException
      // here.
      LinearLayout goodsTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (goodsTimeGroup == null) {
        break missingId;
      }

      id = R.id.goods_time_view;
      TextView goodsTimeView = ViewBindings.findChildViewById(rootView, id);
      if (goodsTimeView == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      // Reached only once all six lookups succeed; the cast root and the local rootView_ land in
      // rootView_ and rootView.
      return new AdapterUserGoodsLayoutBinding((LinearLayout) rootView, buyButton, goodsIconView,
          goodsMessageView, goodsNameView, goodsTimeGroup, goodsTimeView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
