/*
 * Binds the sound test screen's layout, a LinearLayout root with six required children, to final
 * typed fields. These are a text button, a frame container and four image views. inflate loads the
 * layout and delegates to bind. bind resolves every child once, in a fixed order, and throws on
 * the first absent id. Callers then use the fields and getRoot without any further lookups.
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

public final class ActivitySoundTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floatModelButton;

  @NonNull
  public final ImageView mainAppUpdateTipsView;

  @NonNull
  public final ImageView mainMenuButton;

  @NonNull
  public final FrameLayout mainUserButton;

  @NonNull
  public final ImageView mainUserHeadView;

  /**
   * Located like the other children; this class never changes its visibility or image.
   */
  @NonNull
  public final ImageView mainUserSubscribeEndTipsView;

  private ActivitySoundTestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView floatModelButton, @NonNull ImageView mainAppUpdateTipsView,
      @NonNull ImageView mainMenuButton, @NonNull FrameLayout mainUserButton,
      @NonNull ImageView mainUserHeadView, @NonNull ImageView mainUserSubscribeEndTipsView) {
    this.rootView = rootView;
    this.floatModelButton = floatModelButton;
    this.mainAppUpdateTipsView = mainAppUpdateTipsView;
    this.mainMenuButton = mainMenuButton;
    this.mainUserButton = mainUserButton;
    this.mainUserHeadView = mainUserHeadView;
    this.mainUserSubscribeEndTipsView = mainUserSubscribeEndTipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the call returns the layout's own root for bind. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_sound_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundTestBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. Without both float_model_button and
      // main_user_head_view, the message names float_model_button.
      id = R.id.float_model_button;
      TextView floatModelButton = ViewBindings.findChildViewById(rootView, id);
      if (floatModelButton == null) {
        break missingId;
      }

      id = R.id.main_app_update_tips_view;
      ImageView mainAppUpdateTipsView = ViewBindings.findChildViewById(rootView, id);
      if (mainAppUpdateTipsView == null) {
        break missingId;
      }

      id = R.id.main_menu_button;
      ImageView mainMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuButton == null) {
        break missingId;
      }

      id = R.id.main_user_button;
      FrameLayout mainUserButton = ViewBindings.findChildViewById(rootView, id);
      if (mainUserButton == null) {
        break missingId;
      }

      id = R.id.main_user_head_view;
      ImageView mainUserHeadView = ViewBindings.findChildViewById(rootView, id);
      if (mainUserHeadView == null) {
        break missingId;
      }

      // Checked last, so a missing main_user_subscribe_end_tips_view is reported only after all
      // five earlier views were found.
      id = R.id.main_user_subscribe_end_tips_view;
      ImageView mainUserSubscribeEndTipsView = ViewBindings.findChildViewById(rootView, id);
      if (mainUserSubscribeEndTipsView == null) {
        break missingId;
      }

      // Built only when all six lookups succeed. The cast throws ClassCastException if the top
      // element is not a LinearLayout.
      return new ActivitySoundTestBinding((LinearLayout) rootView, floatModelButton,
          mainAppUpdateTipsView, mainMenuButton, mainUserButton, mainUserHeadView,
          mainUserSubscribeEndTipsView);
    }
    // The numeric id that failed becomes its "package:id/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
