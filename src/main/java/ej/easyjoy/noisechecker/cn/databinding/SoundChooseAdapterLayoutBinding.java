/*
 * Binds sound_choose_adapter_layout, whose root LinearLayout holds five required children: the
 * group container, an image and three text views. inflate builds the tree and passes the root to
 * bind, which looks each child up in a fixed order and stops at the first absent one. Unlike the
 * settings bindings, the root is not aliased as a field; group is a separate child found by id.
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

public final class SoundChooseAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final ImageView soundImageView;

  @NonNull
  public final TextView soundMessageView;

  @NonNull
  public final TextView soundTitleView;

  @NonNull
  public final TextView soundValueView;

  private SoundChooseAdapterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout group, @NonNull ImageView soundImageView,
      @NonNull TextView soundMessageView, @NonNull TextView soundTitleView,
      @NonNull TextView soundValueView) {
    this.rootView = rootView;
    this.group = group;
    this.soundImageView = soundImageView;
    this.soundMessageView = soundMessageView;
    this.soundTitleView = soundTitleView;
    this.soundValueView = soundValueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundChooseAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundChooseAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; adding happens below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sound_choose_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundChooseAdapterLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step overwrites id before its lookup, so a break leaves id at the failing view; if,
    // say, group is found but sound_image_view is not, the message names sound_image_view and the
    // later three are never checked.
    missingId: {
      id = R.id.group;
      LinearLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.sound_image_view;
      ImageView soundImageView = ViewBindings.findChildViewById(rootView, id);
      if (soundImageView == null) {
        break missingId;
      }

      id = R.id.sound_message_view;
      TextView soundMessageView = ViewBindings.findChildViewById(rootView, id);
      if (soundMessageView == null) {
        break missingId;
      }

      id = R.id.sound_title_view;
      TextView soundTitleView = ViewBindings.findChildViewById(rootView, id);
      if (soundTitleView == null) {
        break missingId;
      }

      id = R.id.sound_value_view;
      TextView soundValueView = ViewBindings.findChildViewById(rootView, id);
      if (soundValueView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException even after all five lookups succeed.
      return new SoundChooseAdapterLayoutBinding((LinearLayout) rootView, group, soundImageView,
          soundMessageView, soundTitleView, soundValueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
