/*
 * Binds the eleven required child views of fragment_pay_dialog_layout (two LinearLayouts, three
 * ImageViews and six TextViews) under a LinearLayout root. Either inflate overload builds the tree
 * and hands the root to bind. bind looks the children up in the same alphabetical order as the
 * fields and jumps to a single throw at the first one it cannot find. Otherwise it passes all
 * eleven to the private constructor, after which every field is final and non-null.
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

/**
 * Instances come only through bind, which can also wrap a tree inflated elsewhere, provided its
 * root is a LinearLayout and all eleven ids are present.
 */
public final class FragmentPayDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aliPayButton;

  @NonNull
  public final ImageView aliPayImageButton;

  @NonNull
  public final TextView goodsCostPriceView;

  @NonNull
  public final TextView goodsDescView;

  @NonNull
  public final ImageView goodsImageView;

  @NonNull
  public final TextView goodsMessageView;

  @NonNull
  public final TextView goodsNameView;

  @NonNull
  public final TextView goodsRealPriceView;

  @NonNull
  public final TextView payAgreementButton;

  @NonNull
  public final LinearLayout wechatPayButton;

  @NonNull
  public final ImageView wechatPayImageButton;

  /**
   * The parameters are positional, with six TextViews and three ImageViews. Reordering the
   * arguments in bind still compiles but binds the wrong views; swapping goodsCostPriceView and
   * goodsRealPriceView, for example, would put each view in the other's field.
   */
  private FragmentPayDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aliPayButton, @NonNull ImageView aliPayImageButton,
      @NonNull TextView goodsCostPriceView, @NonNull TextView goodsDescView,
      @NonNull ImageView goodsImageView, @NonNull TextView goodsMessageView,
      @NonNull TextView goodsNameView, @NonNull TextView goodsRealPriceView,
      @NonNull TextView payAgreementButton, @NonNull LinearLayout wechatPayButton,
      @NonNull ImageView wechatPayImageButton) {
    this.rootView = rootView;
    this.aliPayButton = aliPayButton;
    this.aliPayImageButton = aliPayImageButton;
    this.goodsCostPriceView = goodsCostPriceView;
    this.goodsDescView = goodsDescView;
    this.goodsImageView = goodsImageView;
    this.goodsMessageView = goodsMessageView;
    this.goodsNameView = goodsNameView;
    this.goodsRealPriceView = goodsRealPriceView;
    this.payAgreementButton = payAgreementButton;
    this.wechatPayButton = wechatPayButton;
    this.wechatPayImageButton = wechatPayImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root gets no LayoutParams from a parent and stays unattached.
   */
  @NonNull
  public static FragmentPayDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind requires; a
    // requested attach happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block with id set to that view's id, so if both
    // goods_desc_view and pay_agreement_button were absent, only goods_desc_view would be named.
    missingId: {
      id = R.id.ali_pay_button;
      LinearLayout aliPayButton = ViewBindings.findChildViewById(rootView, id);
      if (aliPayButton == null) {
        break missingId;
      }

      id = R.id.ali_pay_image_button;
      ImageView aliPayImageButton = ViewBindings.findChildViewById(rootView, id);
      if (aliPayImageButton == null) {
        break missingId;
      }

      id = R.id.goods_cost_price_view;
      TextView goodsCostPriceView = ViewBindings.findChildViewById(rootView, id);
      if (goodsCostPriceView == null) {
        break missingId;
      }

      id = R.id.goods_desc_view;
      TextView goodsDescView = ViewBindings.findChildViewById(rootView, id);
      if (goodsDescView == null) {
        break missingId;
      }

      id = R.id.goods_image_view;
      ImageView goodsImageView = ViewBindings.findChildViewById(rootView, id);
      if (goodsImageView == null) {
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

      id = R.id.goods_real_price_view;
      TextView goodsRealPriceView = ViewBindings.findChildViewById(rootView, id);
      if (goodsRealPriceView == null) {
        break missingId;
      }

      id = R.id.pay_agreement_button;
      TextView payAgreementButton = ViewBindings.findChildViewById(rootView, id);
      if (payAgreementButton == null) {
        break missingId;
      }

      id = R.id.wechat_pay_button;
      LinearLayout wechatPayButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayButton == null) {
        break missingId;
      }

      id = R.id.wechat_pay_image_button;
      ImageView wechatPayImageButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayImageButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new FragmentPayDialogLayoutBinding((LinearLayout) rootView, aliPayButton,
          aliPayImageButton, goodsCostPriceView, goodsDescView, goodsImageView, goodsMessageView,
          goodsNameView, goodsRealPriceView, payAgreementButton, wechatPayButton,
          wechatPayImageButton);
    }
    // getResourceName resolves the stored id to its package:id/entry name for the message, and the
    // failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
