/*
 * Binds the activity_user_vip layout: a back view, two RecyclerViews, a pay-agreement text, a
 * goods group and a no-goods tips text are found by ID under a LinearLayout root and kept in final
 * fields. inflate builds the tree from the layout resource and delegates to bind, which returns
 * only when all six lookups succeed and otherwise throws, naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class ActivityUserVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final RecyclerView goodsRecyclerView;

  @NonNull
  public final TextView payAgreementButton;

  @NonNull
  public final LinearLayout userGoodsGroup;

  @NonNull
  public final TextView userGoodsNoTipsView;

  @NonNull
  public final RecyclerView userGoodsRecyclerView;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityUserVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView,
      @NonNull RecyclerView goodsRecyclerView, @NonNull TextView payAgreementButton,
      @NonNull LinearLayout userGoodsGroup, @NonNull TextView userGoodsNoTipsView,
      @NonNull RecyclerView userGoodsRecyclerView) {
    this.rootView = rootView;
    this.backView = backView;
    this.goodsRecyclerView = goodsRecyclerView;
    this.payAgreementButton = payAgreementButton;
    this.userGoodsGroup = userGoodsGroup;
    this.userGoodsNoTipsView = userGoodsNoTipsView;
    this.userGoodsRecyclerView = userGoodsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters here. Attachment is decided by
    // attachToParent below, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserVipBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, back_view first and user_goods_recycler_view last, each
    // updating id before it runs. A null result breaks out with id naming the view that failed, so
    // later IDs are not checked.
    missingId: {
      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.goods_recycler_view;
      RecyclerView goodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (goodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.pay_agreement_button;
      TextView payAgreementButton = ViewBindings.findChildViewById(rootView, id);
      if (payAgreementButton == null) {
        break missingId;
      }

      id = R.id.user_goods_group;
      LinearLayout userGoodsGroup = ViewBindings.findChildViewById(rootView, id);
      if (userGoodsGroup == null) {
        break missingId;
      }

      id = R.id.user_goods_no_tips_view;
      TextView userGoodsNoTipsView = ViewBindings.findChildViewById(rootView, id);
      if (userGoodsNoTipsView == null) {
        break missingId;
      }

      id = R.id.user_goods_recycler_view;
      RecyclerView userGoodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userGoodsRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityUserVipBinding((LinearLayout) rootView, backView, goodsRecyclerView,
          payAgreementButton, userGoodsGroup, userGoodsNoTipsView, userGoodsRecyclerView);
    }
    // Only reached after a break. The failing ID is converted back to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
