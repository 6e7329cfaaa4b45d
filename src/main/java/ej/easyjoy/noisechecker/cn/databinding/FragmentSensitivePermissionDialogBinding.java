/*
 * Inflates the fragment_sensitive_permission_dialog layout and packages its LinearLayout root with
 * four required child views, three ImageViews and one TextView, in an immutable object. Both
 * inflate overloads end in bind, which looks the children up by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The fields are set once in
 * the private constructor, so every reference a caller reads belongs to the same inflated tree.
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

public final class FragmentSensitivePermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioStateView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView locationStateView;

  @NonNull
  public final ImageView storageStateView;

  private FragmentSensitivePermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioStateView, @NonNull TextView confirmButton,
      @NonNull ImageView locationStateView, @NonNull ImageView storageStateView) {
    this.rootView = rootView;
    this.audioStateView = audioStateView;
    this.confirmButton = confirmButton;
    this.locationStateView = locationStateView;
    this.storageStateView = storageStateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensitivePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensitivePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the call returns the layout's own root rather
    // than parent; a non-null parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_sensitive_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensitivePermissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.audio_state_view;
      // findChildViewById searches below rootView and returns null instead of throwing when no
      // view carries the id.
      ImageView audioStateView = ViewBindings.findChildViewById(rootView, id);
      if (audioStateView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.location_state_view;
      ImageView locationStateView = ViewBindings.findChildViewById(rootView, id);
      if (locationStateView == null) {
        break missingId;
      }

      id = R.id.storage_state_view;
      ImageView storageStateView = ViewBindings.findChildViewById(rootView, id);
      if (storageStateView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type fails here
      // with ClassCastException after all four lookups have succeeded.
      return new FragmentSensitivePermissionDialogBinding((LinearLayout) rootView, audioStateView,
          confirmButton, locationStateView, storageStateView);
    }
    // Reached only through a break, so id still holds the lookup that failed; for example, if
    // audio_state_view is found but confirm_button is not, the message names confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
