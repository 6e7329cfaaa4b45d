/*
 * Holds typed references to the views of the activity_test_result layout, built in one of two
 * ways: inflate creates the view tree from the layout resource and hands its root to bind, and
 * bind looks up each required child by ID in a given tree. The nineteen child fields and the
 * private root are final and set once in the private constructor, so an instance can only come
 * from bind, directly or through inflate. If any looked-up ID is absent, bind throws instead of
 * returning a partially filled binding.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ej.easyjoy.noisechecker.cn.R;

public final class ActivityTestResultBinding implements ViewBinding {
  /**
   * Private root of the layout, exposed through getRoot. bind casts whatever view it receives to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aveResultView;

  @NonNull
  public final TextView aveView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView endTimeView;

  @NonNull
  public final TextView fileView;

  @NonNull
  public final TextView maxResultView;

  @NonNull
  public final TextView maxView;

  @NonNull
  public final TextView minResultView;

  @NonNull
  public final TextView minView;

  @NonNull
  public final TextView placeView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SeekBar playProcessBar;

  @NonNull
  public final LinearLayout recordPlayGroup;

  @NonNull
  public final ImageView recordTipsView;

  @NonNull
  public final LinearLayout resultGroup;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final RecyclerView soundRecyclerView;

  @NonNull
  public final TextView startTimeView;

  @NonNull
  public final TextView timeView;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null before calling this.
   */
  private ActivityTestResultBinding(@NonNull LinearLayout rootView, @NonNull TextView aveResultView,
      @NonNull TextView aveView, @NonNull TextView durationView, @NonNull TextView endTimeView,
      @NonNull TextView fileView, @NonNull TextView maxResultView, @NonNull TextView maxView,
      @NonNull TextView minResultView, @NonNull TextView minView, @NonNull TextView placeView,
      @NonNull ImageView playButton, @NonNull SeekBar playProcessBar,
      @NonNull LinearLayout recordPlayGroup, @NonNull ImageView recordTipsView,
      @NonNull LinearLayout resultGroup, @NonNull TextView saveButton,
      @NonNull RecyclerView soundRecyclerView, @NonNull TextView startTimeView,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.aveResultView = aveResultView;
    this.aveView = aveView;
    this.durationView = durationView;
    this.endTimeView = endTimeView;
    this.fileView = fileView;
    this.maxResultView = maxResultView;
    this.maxView = maxView;
    this.minResultView = minResultView;
    this.minView = minView;
    this.placeView = placeView;
    this.playButton = playButton;
    this.playProcessBar = playProcessBar;
    this.recordPlayGroup = recordPlayGroup;
    this.recordTipsView = recordTipsView;
    this.resultGroup = resultGroup;
    this.saveButton = saveButton;
    this.soundRecyclerView = soundRecyclerView;
    this.startTimeView = startTimeView;
    this.timeView = timeView;
  }

  /**
   * Returns the same view that bind received, already narrowed to LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must place it, for example by passing getRoot to setContentView.
   */
  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater uses parent only to build the root's layout
    // parameters. Attachment is left to the explicit addView below, so the same root is bound
    // whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries each required ID in a fixed order, storing it in id before each lookup. The first lookup
   * that returns null breaks out of the labeled block, so id then still names that first missing
   * view. Example: if ave_result_view and ave_view are found but duration_view is not, the block
   * exits at the third check and the exception names duration_view, even if later IDs are missing
   * too.
   */
  @NonNull
  public static ActivityTestResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ave_result_view;
      TextView aveResultView = ViewBindings.findChildViewById(rootView, id);
      if (aveResultView == null) {
        break missingId;
      }

      id = R.id.ave_view;
      TextView aveView = ViewBindings.findChildViewById(rootView, id);
      if (aveView == null) {
        break missingId;
      }

      id = R.id.duration_view;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.end_time_view;
      TextView endTimeView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeView == null) {
        break missingId;
      }

      id = R.id.file_view;
      TextView fileView = ViewBindings.findChildViewById(rootView, id);
      if (fileView == null) {
        break missingId;
      }

      id = R.id.max_result_view;
      TextView maxResultView = ViewBindings.findChildViewById(rootView, id);
      if (maxResultView == null) {
        break missingId;
      }

      id = R.id.max_view;
      TextView maxView = ViewBindings.findChildViewById(rootView, id);
      if (maxView == null) {
        break missingId;
      }

      id = R.id.min_result_view;
      TextView minResultView = ViewBindings.findChildViewById(rootView, id);
      if (minResultView == null) {
        break missingId;
      }

      id = R.id.min_view;
      TextView minView = ViewBindings.findChildViewById(rootView, id);
      if (minView == null) {
        break missingId;
      }

      id = R.id.place_view;
      TextView placeView = ViewBindings.findChildViewById(rootView, id);
      if (placeView == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_process_bar;
      SeekBar playProcessBar = ViewBindings.findChildViewById(rootView, id);
      if (playProcessBar == null) {
        break missingId;
      }

      id = R.id.record_play_group;
      LinearLayout recordPlayGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayGroup == null) {
        break missingId;
      }

      id = R.id.record_tips_view;
      ImageView recordTipsView = ViewBindings.findChildViewById(rootView, id);
      if (recordTipsView == null) {
        break missingId;
      }

      id = R.id.result_group;
      LinearLayout resultGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sound_recycler_view;
      RecyclerView soundRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (soundRecyclerView == null) {
        break missingId;
      }

      id = R.id.start_time_view;
      TextView startTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views. The cast assumes the
      // layout's root is a LinearLayout.
      return new ActivityTestResultBinding((LinearLayout) rootView, aveResultView, aveView,
          durationView, endTimeView, fileView, maxResultView, maxView, minResultView, minView,
          placeView, playButton, playProcessBar, recordPlayGroup, recordTipsView, resultGroup,
          saveButton, soundRecyclerView, startTimeView, timeView);
    }
    // Runs only after a break, because the success path returns inside the block. The failing ID
    // is turned back into its resource name, which getResourceName can do only for an ID that
    // belongs to a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
