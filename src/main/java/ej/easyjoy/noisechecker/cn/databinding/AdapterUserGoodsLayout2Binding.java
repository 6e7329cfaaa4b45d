/*
 * Maps the adapter_user_goods_layout_2 tree onto typed fields for its icon, name, message and time
 * views plus the root. Inflating always ends in bind, which finds the four children in declaration
 * order and throws on the first id it cannot find, naming it. The private rootView_ and public
 * rootView fields are filled from one cast of the root, so they refer to the same object.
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

public final class AdapterUserGoodsLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView goodsIconView;

  @NonNull
  public final TextView goodsMessageView;

  @NonNull
  public final TextView goodsNameView;

  @NonNull
  public final TextView goodsTimeView;

  /**
   * Refers to the same object getRoot() returns, not to a distinct child.
   */
  @NonNull
  public final LinearLayout rootView;

  private AdapterUserGoodsLayout2Binding(@NonNull LinearLayout rootView_,
      @NonNull ImageView goodsIconView, @NonNull TextView goodsMessageView,
      @NonNull TextView goodsNameView, @NonNull TextView goodsTimeView,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.goodsIconView = goodsIconView;
    this.goodsMessageView = goodsMessageView;
    this.goodsNameView = goodsNameView;
    this.goodsTimeView = goodsTimeView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AdapterUserGoodsLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserGoodsLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the layout params match it, but attaching waits for the addView below.
    View root = inflater.inflate(R.layout.adapter_user_goods_layout_2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserGoodsLayout2Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.goods_icon_view;
      // A view with this id but of another type fails the implicit cast with ClassCastException
      // rather than with the missing-view error.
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

      id = R.id.goods_time_view;
      TextView goodsTimeView = ViewBindings.findChildViewById(rootView, id);
      if (goodsTimeView == null) {
        break missingId;
      }

      // All four children are found by now; this cast fails only if the root is not a
      // LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new AdapterUserGoodsLayout2Binding((LinearLayout) rootView, goodsIconView,
          goodsMessageView, goodsNameView, goodsTimeView, rootView_);
    }
    // Reached only by a break, with id left at the failing lookup, such as R.id.goods_time_view
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
