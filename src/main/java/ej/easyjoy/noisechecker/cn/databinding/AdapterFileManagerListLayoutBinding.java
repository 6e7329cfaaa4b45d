/*
 * Wraps one row of a file list: inflate builds the row and passes it to bind. bind finds the icon,
 * name, size, time and type views by id and throws if any of them is absent. The row's root is
 * kept twice, privately for getRoot and publicly as rootView, so callers can also reach the whole
 * row under that name.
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
 * Holds the icon, name, type, size and time views of one row of the adapter_file_manager_list_layout layout.
 */
public final class AdapterFileManagerListLayoutBinding implements ViewBinding {
  /**
   * The trailing underscore is only there because the public field below already uses the name
   * rootView. Both fields point to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sizeView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView typeView;

  private AdapterFileManagerListLayoutBinding(@NonNull LinearLayout rootView_, @NonNull ImageView iconView, @NonNull TextView nameView, @NonNull LinearLayout rootView, @NonNull TextView sizeView, @NonNull TextView timeView, @NonNull TextView typeView) {
    this.rootView_ = rootView_;
    this.iconView = iconView;
    this.nameView = nameView;
    this.rootView = rootView;
    this.sizeView = sizeView;
    this.timeView = timeView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AdapterFileManagerListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFileManagerListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind works on the row's own root. A given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.adapter_file_manager_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFileManagerListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is cast, so this view can never be reported missing.
      // The same cast is repeated in the return below.
      LinearLayout rootViewLayout = (LinearLayout) rootView;

      id = R.id.size_view;
      TextView sizeView = ViewBindings.findChildViewById(rootView, id);
      if (sizeView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Lookups run in field order, so if both size_view and type_view are gone, the error names
      // size_view.
      id = R.id.type_view;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      return new AdapterFileManagerListLayoutBinding((LinearLayout) rootView, iconView, nameView, rootViewLayout, sizeView, timeView, typeView);
    }
    // id still holds the failed lookup's id, because each lookup assigns it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
