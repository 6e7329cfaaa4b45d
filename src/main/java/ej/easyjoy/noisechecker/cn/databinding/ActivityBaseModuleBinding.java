/*
 * Binds the activity_base_module layout, a LinearLayout root holding ten required views: a
 * DrawerLayout, two CustomTitleBar instances, three numbered ad_view LinearLayouts and four other
 * LinearLayout groups. inflate builds the tree detached, attaches it to parent only on request and
 * passes the root to bind. bind resolves each id in declaration order and returns a binding only
 * when all ten resolve. The first miss stops the search, and its resource name goes into a
 * NullPointerException.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;
import ej.easyjoy.toolsoundtest.CustomTitleBar;

public final class ActivityBaseModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * A second CustomTitleBar, distinct from customTitleBar and found under its own id,
   * ad_custom_titleBar.
   */
  @NonNull
  public final CustomTitleBar adCustomTitleBar;

  @NonNull
  public final LinearLayout adView1;

  @NonNull
  public final LinearLayout adView2;

  @NonNull
  public final LinearLayout adView3;

  @NonNull
  public final LinearLayout bannerGroup;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final CustomTitleBar customTitleBar;

  /**
   * Found under the root like the other views, so the DrawerLayout is a descendant of the
   * LinearLayout root and not the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout mainBannerGroup;

  private ActivityBaseModuleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull CustomTitleBar adCustomTitleBar,
      @NonNull LinearLayout adView1, @NonNull LinearLayout adView2, @NonNull LinearLayout adView3,
      @NonNull LinearLayout bannerGroup, @NonNull LinearLayout contentView,
      @NonNull CustomTitleBar customTitleBar, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout mainBannerGroup) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adCustomTitleBar = adCustomTitleBar;
    this.adView1 = adView1;
    this.adView2 = adView2;
    this.adView3 = adView3;
    this.bannerGroup = bannerGroup;
    this.contentView = contentView;
    this.customTitleBar = customTitleBar;
    this.drawerLayout = drawerLayout;
    this.mainBannerGroup = mainBannerGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the explicit addView below is the only attach. It needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseModuleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A miss at any step breaks out of this block before the constructor runs, so the error path
    // sees id for the failed view.
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The id keeps the capital B used in the resource name. Renaming it in the layout without
      // changing this reference leaves R.id.ad_custom_titleBar undefined.
      id = R.id.ad_custom_titleBar;
      CustomTitleBar adCustomTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (adCustomTitleBar == null) {
        break missingId;
      }

      id = R.id.ad_view_1;
      LinearLayout adView1 = ViewBindings.findChildViewById(rootView, id);
      if (adView1 == null) {
        break missingId;
      }

      id = R.id.ad_view_2;
      LinearLayout adView2 = ViewBindings.findChildViewById(rootView, id);
      if (adView2 == null) {
        break missingId;
      }

      id = R.id.ad_view_3;
      LinearLayout adView3 = ViewBindings.findChildViewById(rootView, id);
      if (adView3 == null) {
        break missingId;
      }

      id = R.id.banner_group;
      LinearLayout bannerGroup = ViewBindings.findChildViewById(rootView, id);
      if (bannerGroup == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.custom_titleBar;
      CustomTitleBar customTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (customTitleBar == null) {
        break missingId;
      }

      // Ninth of ten lookups. A miss here is reported only if all eight before it succeeded, and
      // main_banner_group is then never searched.
      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.main_banner_group;
      LinearLayout mainBannerGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainBannerGroup == null) {
        break missingId;
      }

      // Reached only when all ten views exist. The root cast requires a LinearLayout root.
      return new ActivityBaseModuleBinding((LinearLayout) rootView, adContainer, adCustomTitleBar,
          adView1, adView2, adView3, bannerGroup, contentView, customTitleBar, drawerLayout,
          mainBannerGroup);
    }
    // The message carries the full resource name of the first id not found, for example that of
    // drawerLayout if only the first eight lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
