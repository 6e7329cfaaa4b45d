/*
 * Holds typed references to the twenty-three required views of the fragment_noise layout, so
 * callers read fields instead of repeating id lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks each child up by id, stops at the first one it
 * cannot find, and otherwise passes all of them to the private constructor. Once built, the
 * binding never changes, and getRoot returns the top-level LinearLayout.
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

import com.carlos.voiceline.mylibrary.VoiceLineView;

import ej.easyjoy.noisechecker.cn.R;

public final class FragmentNoiseBinding implements ViewBinding {
  /**
   * This is the object bind received, cast to LinearLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileStartTest;

  @NonNull
  public final LinearLayout historyButton;

  @NonNull
  public final ImageView imageCursor;

  /**
   * The max, min and plain value views each come in groups of five, suffixed 1 to 5, and bind
   * fills each group from the ids ending _1 through _5 in that order.
   */
  @NonNull
  public final ImageView maxValueView1;

  @NonNull
  public final ImageView maxValueView2;

  @NonNull
  public final ImageView maxValueView3;

  @NonNull
  public final ImageView maxValueView4;

  @NonNull
  public final ImageView maxValueView5;

  @NonNull
  public final ImageView minValueView1;

  @NonNull
  public final ImageView minValueView2;

  @NonNull
  public final ImageView minValueView3;

  @NonNull
  public final ImageView minValueView4;

  @NonNull
  public final ImageView minValueView5;

  @NonNull
  public final LinearLayout noiseButton;

  @NonNull
  public final LinearLayout noiseView;

  @NonNull
  public final ImageView startTest;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView valueView1;

  @NonNull
  public final ImageView valueView2;

  @NonNull
  public final ImageView valueView3;

  @NonNull
  public final ImageView valueView4;

  @NonNull
  public final ImageView valueView5;

  /**
   * The field type requires the voice_line element to be a VoiceLineView or a subclass; otherwise
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final VoiceLineView voiceLine;

  /**
   * The arguments are positional and eighteen of them are ImageView, so swapping two in the bind
   * call still compiles but silently binds the wrong views.
   */
  private FragmentNoiseBinding(@NonNull LinearLayout rootView, @NonNull ImageView fileStartTest,
      @NonNull LinearLayout historyButton, @NonNull ImageView imageCursor,
      @NonNull ImageView maxValueView1, @NonNull ImageView maxValueView2,
      @NonNull ImageView maxValueView3, @NonNull ImageView maxValueView4,
      @NonNull ImageView maxValueView5, @NonNull ImageView minValueView1,
      @NonNull ImageView minValueView2, @NonNull ImageView minValueView3,
      @NonNull ImageView minValueView4, @NonNull ImageView minValueView5,
      @NonNull LinearLayout noiseButton, @NonNull LinearLayout noiseView,
      @NonNull ImageView startTest, @NonNull TextView timeText, @NonNull ImageView valueView1,
      @NonNull ImageView valueView2, @NonNull ImageView valueView3, @NonNull ImageView valueView4,
      @NonNull ImageView valueView5, @NonNull VoiceLineView voiceLine) {
    this.rootView = rootView;
    this.fileStartTest = fileStartTest;
    this.historyButton = historyButton;
    this.imageCursor = imageCursor;
    this.maxValueView1 = maxValueView1;
    this.maxValueView2 = maxValueView2;
    this.maxValueView3 = maxValueView3;
    this.maxValueView4 = maxValueView4;
    this.maxValueView5 = maxValueView5;
    this.minValueView1 = minValueView1;
    this.minValueView2 = minValueView2;
    this.minValueView3 = minValueView3;
    this.minValueView4 = minValueView4;
    this.minValueView5 = minValueView5;
    this.noiseButton = noiseButton;
    this.noiseView = noiseView;
    this.startTest = startTest;
    this.timeText = timeText;
    this.valueView1 = valueView1;
    this.valueView2 = valueView2;
    this.valueView3 = valueView3;
    this.valueView4 = valueView4;
    this.valueView5 = valueView5;
    this.voiceLine = voiceLine;
  }

  /**
   * Returns the stored root with its concrete LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Because no parent is passed, the root's layout_ attributes get no parent to turn them into
   * LayoutParams, and the view is left unattached.
   */
  @NonNull
  public static FragmentNoiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies matching
    // LayoutParams and inflate returns the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_noise, parent, false);
    // Attaching is done by hand; with attachToParent true, a null parent makes this call throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoiseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block past the constructor call to the throw
    // below, with id still holding the failed id. Lookups run in field-name order, so only the
    // first missing view is reported even when several are absent.
    missingId: {
      id = R.id.file_start_test;
      // findChildViewById searches below the root rather than the root itself, and its generic
      // result is cast to the declared type at this assignment.
      ImageView fileStartTest = ViewBindings.findChildViewById(rootView, id);
      if (fileStartTest == null) {
        break missingId;
      }

      id = R.id.history_button;
      LinearLayout historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.image_cursor;
      ImageView imageCursor = ViewBindings.findChildViewById(rootView, id);
      if (imageCursor == null) {
        break missingId;
      }

      id = R.id.max_value_view_1;
      ImageView maxValueView1 = ViewBindings.findChildViewById(rootView, id);
      if (maxValueView1 == null) {
        break missingId;
      }

      id = R.id.max_value_view_2;
      ImageView maxValueView2 = ViewBindings.findChildViewById(rootView, id);
      if (maxValueView2 == null) {
        break missingId;
      }

      id = R.id.max_value_view_3;
      ImageView maxValueView3 = ViewBindings.findChildViewById(rootView, id);
      if (maxValueView3 == null) {
        break missingId;
      }

      id = R.id.max_value_view_4;
      ImageView maxValueView4 = ViewBindings.findChildViewById(rootView, id);
      if (maxValueView4 == null) {
        break missingId;
      }

      id = R.id.max_value_view_5;
      ImageView maxValueView5 = ViewBindings.findChildViewById(rootView, id);
      if (maxValueView5 == null) {
        break missingId;
      }

      id = R.id.min_value_view_1;
      ImageView minValueView1 = ViewBindings.findChildViewById(rootView, id);
      if (minValueView1 == null) {
        break missingId;
      }

      id = R.id.min_value_view_2;
      ImageView minValueView2 = ViewBindings.findChildViewById(rootView, id);
      if (minValueView2 == null) {
        break missingId;
      }

      id = R.id.min_value_view_3;
      ImageView minValueView3 = ViewBindings.findChildViewById(rootView, id);
      if (minValueView3 == null) {
        break missingId;
      }

      id = R.id.min_value_view_4;
      ImageView minValueView4 = ViewBindings.findChildViewById(rootView, id);
      if (minValueView4 == null) {
        break missingId;
      }

      id = R.id.min_value_view_5;
      ImageView minValueView5 = ViewBindings.findChildViewById(rootView, id);
      if (minValueView5 == null) {
        break missingId;
      }

      id = R.id.noise_button;
      LinearLayout noiseButton = ViewBindings.findChildViewById(rootView, id);
      if (noiseButton == null) {
        break missingId;
      }

      id = R.id.noise_view;
      LinearLayout noiseView = ViewBindings.findChildViewById(rootView, id);
      if (noiseView == null) {
        break missingId;
      }

      id = R.id.start_test;
      ImageView startTest = ViewBindings.findChildViewById(rootView, id);
      if (startTest == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.value_view_1;
      ImageView valueView1 = ViewBindings.findChildViewById(rootView, id);
      if (valueView1 == null) {
        break missingId;
      }

      id = R.id.value_view_2;
      ImageView valueView2 = ViewBindings.findChildViewById(rootView, id);
      if (valueView2 == null) {
        break missingId;
      }

      id = R.id.value_view_3;
      ImageView valueView3 = ViewBindings.findChildViewById(rootView, id);
      if (valueView3 == null) {
        break missingId;
      }

      id = R.id.value_view_4;
      ImageView valueView4 = ViewBindings.findChildViewById(rootView, id);
      if (valueView4 == null) {
        break missingId;
      }

      id = R.id.value_view_5;
      ImageView valueView5 = ViewBindings.findChildViewById(rootView, id);
      if (valueView5 == null) {
        break missingId;
      }

      id = R.id.voice_line;
      VoiceLineView voiceLine = ViewBindings.findChildViewById(rootView, id);
      if (voiceLine == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed; if the layout's top element is not a
      // LinearLayout, this cast throws a ClassCastException instead of the missing-view error.
      return new FragmentNoiseBinding((LinearLayout) rootView, fileStartTest, historyButton,
          imageCursor, maxValueView1, maxValueView2, maxValueView3, maxValueView4, maxValueView5,
          minValueView1, minValueView2, minValueView3, minValueView4, minValueView5, noiseButton,
          noiseView, startTest, timeText, valueView1, valueView2, valueView3, valueView4,
          valueView5, voiceLine);
    }
    // getResourceName gives the full package:type/entry form, so a missing history_button yields a
    // message ending in :id/history_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
