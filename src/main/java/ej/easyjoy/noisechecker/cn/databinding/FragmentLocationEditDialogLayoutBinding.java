/*
 * Wraps the inflated fragment_location_edit_dialog_layout tree and exposes its cancel and confirm
 * TextViews and the EditText for the location. Both inflate overloads feed the root to bind, which
 * finds the three views in order. It returns a binding only if all three exist; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

/**
 * Holds the place field and the two buttons of the fragment_location_edit_dialog_layout layout.
 */
public final class FragmentLocationEditDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Declared as EditText, so bind's generic lookup is assigned as an EditText. A view of another
   * type under location_edit_view would fail with a ClassCastException at that assignment.
   */
  @NonNull
  public final EditText locationEditView;

  private FragmentLocationEditDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull EditText locationEditView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.locationEditView = locationEditView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the root is always returned unattached
    // for bind. Attaching is done by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_location_edit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationEditDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.location_edit_view;
      EditText locationEditView = ViewBindings.findChildViewById(rootView, id);
      if (locationEditView == null) {
        break missingId;
      }

      return new FragmentLocationEditDialogLayoutBinding((LinearLayout) rootView, cancelButton, confirmButton, locationEditView);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
