/*
 * Wraps the ad fragment's layout: inflate builds it, and bind finds its three numbered native ad
 * containers and its banner container by id. If one is missing, bind throws with the name of the
 * first missing id. Each container is exposed as a LinearLayout field, and the root comes back
 * through getRoot.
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

/**
 * Holds the banner and three native ad containers of the fragment_ad layout.
 */
public final class FragmentAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns, because bind never builds the object with a container missing.
   */
  @NonNull
  public final LinearLayout adContainer1;

  @NonNull
  public final LinearLayout adContainer2;

  @NonNull
  public final LinearLayout adContainer3;

  @NonNull
  public final LinearLayout bannerAdContainer;

  private FragmentAdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adContainer1, @NonNull LinearLayout adContainer2, @NonNull LinearLayout adContainer3, @NonNull LinearLayout bannerAdContainer) {
    this.rootView = rootView;
    this.adContainer1 = adContainer1;
    this.adContainer2 = adContainer2;
    this.adContainer3 = adContainer3;
    this.bannerAdContainer = bannerAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the fragment root. A given parent still supplies
    // layout params, and attachToParent only decides whether the root is added afterwards.
    View root = inflater.inflate(R.layout.fragment_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Containers are checked in the order 1, 2, 3 and then the banner, so the error names the
      // first of these that is absent.
      id = R.id.ad_container_1;
      LinearLayout adContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (adContainer1 == null) {
        break missingId;
      }

      id = R.id.ad_container_2;
      LinearLayout adContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (adContainer2 == null) {
        break missingId;
      }

      id = R.id.ad_container_3;
      LinearLayout adContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (adContainer3 == null) {
        break missingId;
      }

      id = R.id.banner_ad_container;
      LinearLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type fails here with a
      // ClassCastException.
      return new FragmentAdBinding((LinearLayout) rootView, adContainer1, adContainer2, adContainer3, bannerAdContainer);
    }
    // id still holds the failed lookup's id, because it is assigned before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
