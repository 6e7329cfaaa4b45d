/*
 * Wraps one path segment: inflate builds the segment's layout, and bind finds its name text and
 * tips image. If either is missing, bind throws with the resource name of the first missing id.
 * getRoot returns the root cast to LinearLayout.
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
 * Holds the name and separator views of one path segment of the adapter_file_path_layout layout.
 */
public final class AdapterFilePathLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView tipsView;

  private AdapterFilePathLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView, @NonNull ImageView tipsView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFilePathLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFilePathLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the segment root. attachToParent only decides
    // whether the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.adapter_file_path_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFilePathLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Checked after name_view, so when both ids are gone the message names name_view.
      id = R.id.tips_view;
      ImageView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a LinearLayout.
      return new AdapterFilePathLayoutBinding((LinearLayout) rootView, nameView, tipsView);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
