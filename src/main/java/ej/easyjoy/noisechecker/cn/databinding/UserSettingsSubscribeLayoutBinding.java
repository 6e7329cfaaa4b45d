/*
 * Binds user_settings_subscribe_layout: a LinearLayout root with two text views, a
 * CustomAllRecyclerView, and two LinearLayout containers. inflate produces the tree and hands it
 * to bind, which checks the five ids in order and constructs the binding only when all resolve;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import ej.easyjoy.toolsoundtest.user.weight.CustomAllRecyclerView;

public final class UserSettingsSubscribeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subscribeMessageView;

  @NonNull
  public final TextView subscribeTitleView;

  /**
   * Typed as the custom recycler from another package, so the layout must declare that class or a
   * subclass under this id.
   */
  @NonNull
  public final CustomAllRecyclerView userGoodsRecyclerView;

  @NonNull
  public final LinearLayout userSubscribeButton;

  @NonNull
  public final LinearLayout vipDetailsGroup;

  private UserSettingsSubscribeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subscribeMessageView, @NonNull TextView subscribeTitleView,
      @NonNull CustomAllRecyclerView userGoodsRecyclerView,
      @NonNull LinearLayout userSubscribeButton, @NonNull LinearLayout vipDetailsGroup) {
    this.rootView = rootView;
    this.subscribeMessageView = subscribeMessageView;
    this.subscribeTitleView = subscribeTitleView;
    this.userGoodsRecyclerView = userGoodsRecyclerView;
    this.userSubscribeButton = userSubscribeButton;
    this.vipDetailsGroup = vipDetailsGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingsSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingsSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here; attaching is done separately below and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_settings_subscribe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingsSubscribeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is reassigned right before each lookup, breaking out leaves it at the failing
    // one; e.g. if user_goods_recycler_view is absent the message names it and
    // user_subscribe_button and vip_details_group are not checked.
    missingId: {
      id = R.id.subscribe_message_view;
      TextView subscribeMessageView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMessageView == null) {
        break missingId;
      }

      id = R.id.subscribe_title_view;
      TextView subscribeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTitleView == null) {
        break missingId;
      }

      id = R.id.user_goods_recycler_view;
      // The generic result is cast to CustomAllRecyclerView at this assignment, so a view of
      // another class with this id throws ClassCastException rather than being reported as
      // missing.
      CustomAllRecyclerView userGoodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userGoodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_subscribe_button;
      LinearLayout userSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (userSubscribeButton == null) {
        break missingId;
      }

      id = R.id.vip_details_group;
      LinearLayout vipDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailsGroup == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a non-LinearLayout root is detected
      // last.
      return new UserSettingsSubscribeLayoutBinding((LinearLayout) rootView, subscribeMessageView,
          subscribeTitleView, userGoodsRecyclerView, userSubscribeButton, vipDetailsGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
