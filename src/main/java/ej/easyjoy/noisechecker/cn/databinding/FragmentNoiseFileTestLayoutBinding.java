/*
 * Wraps the fragment_noise_file_test_layout tree, which has one required child, the VoiceLineView
 * with id voice_line, under a LinearLayout root. inflate creates the tree and passes it to bind,
 * which either builds the binding or throws an exception naming voice_line.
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

import com.carlos.voiceline.mylibrary.VoiceLineView;

import ej.easyjoy.noisechecker.cn.R;

public final class FragmentNoiseFileTestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VoiceLineView voiceLine;

  private FragmentNoiseFileTestLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull VoiceLineView voiceLine) {
    this.rootView = rootView;
    this.voiceLine = voiceLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoiseFileTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoiseFileTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than the parent; an
    // attach, if requested, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_noise_file_test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoiseFileTestLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup there is one failure path: a missing voice_line breaks to the throw,
    // and otherwise the root is cast to LinearLayout and wrapped.
    missingId: {
      id = R.id.voice_line;
      VoiceLineView voiceLine = ViewBindings.findChildViewById(rootView, id);
      if (voiceLine == null) {
        break missingId;
      }

      return new FragmentNoiseFileTestLayoutBinding((LinearLayout) rootView, voiceLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
