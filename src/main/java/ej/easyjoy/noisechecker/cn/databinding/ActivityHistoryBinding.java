/*
 * Binds the history screen's layout, a LinearLayout root with seven required child views including
 * a RecyclerView, to final typed fields. Inflation and binding are separate steps: both inflate
 * overloads end in bind, and bind can also be called on a root that other code already inflated.
 * Every field is assigned once in the private constructor. A binding instance therefore either
 * holds all seven views or is never created. Callers must keep the instance, or re-run bind, to
 * reach the views later.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floatModelButton;

  @NonNull
  public final LinearLayout historyButton;

  @NonNull
  public final ImageView mainMenuButton;

  @NonNull
  public final FrameLayout mainUserButton;

  @NonNull
  public final ImageView mainUserHeadView;

  @NonNull
  public final LinearLayout noiseButton;

  /**
   * Only located here; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView floatModelButton, @NonNull LinearLayout historyButton,
      @NonNull ImageView mainMenuButton, @NonNull FrameLayout mainUserButton,
      @NonNull ImageView mainUserHeadView, @NonNull LinearLayout noiseButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.floatModelButton = floatModelButton;
    this.historyButton = historyButton;
    this.mainMenuButton = mainMenuButton;
    this.mainUserButton = mainUserButton;
    this.mainUserHeadView = mainUserHeadView;
    this.noiseButton = noiseButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the returned root must be attached
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's own root, which bind needs. A true
    // attachToParent with a null parent throws when addView runs.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order. When several views are missing, only the first is reported:
    // without both float_model_button and recycler_view, the message names float_model_button.
    missingId: {
      id = R.id.float_model_button;
      TextView floatModelButton = ViewBindings.findChildViewById(rootView, id);
      if (floatModelButton == null) {
        break missingId;
      }

      id = R.id.history_button;
      LinearLayout historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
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

      id = R.id.noise_button;
      LinearLayout noiseButton = ViewBindings.findChildViewById(rootView, id);
      if (noiseButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up by id, so the layout's top element must be a LinearLayout
      // or ClassCastException is thrown.
      return new ActivityHistoryBinding((LinearLayout) rootView, floatModelButton, historyButton,
          mainMenuButton, mainUserButton, mainUserHeadView, noiseButton, recyclerView);
    }
    // getResourceName gives the full "package:id/entry" name, so a missing recycler_view yields a
    // message ending in "id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
