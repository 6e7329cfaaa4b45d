/*
 * Inflates the guide_dialog layout and binds its LinearLayout root to six required children: a
 * nested LinearLayout, an ImageView and four TextViews. bind finds each child by id in a fixed
 * order, stops at the first that is absent, and reports it by resource name. When every lookup
 * succeeds, the private constructor stores all references once, and getRoot gives back the top
 * view they were found under.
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

public final class GuideDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final TextView clickAdButton;

  @NonNull
  public final TextView guideText1;

  @NonNull
  public final TextView guideText2;

  @NonNull
  public final ImageView guideTitle;

  @NonNull
  public final TextView startMain;

  private GuideDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull TextView clickAdButton, @NonNull TextView guideText1, @NonNull TextView guideText2,
      @NonNull ImageView guideTitle, @NonNull TextView startMain) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clickAdButton = clickAdButton;
    this.guideText1 = guideText1;
    this.guideText2 = guideText2;
    this.guideTitle = guideTitle;
    this.startMain = startMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, so bind receives the view that owns
    // all six children.
    View root = inflater.inflate(R.layout.guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_container;
      // The result's type comes from the assignment and is checked at run time, so a view with
      // this id that is not a LinearLayout throws ClassCastException rather than being treated as
      // missing.
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.click_ad_button;
      TextView clickAdButton = ViewBindings.findChildViewById(rootView, id);
      if (clickAdButton == null) {
        break missingId;
      }

      id = R.id.guide_text_1;
      TextView guideText1 = ViewBindings.findChildViewById(rootView, id);
      if (guideText1 == null) {
        break missingId;
      }

      id = R.id.guide_text_2;
      TextView guideText2 = ViewBindings.findChildViewById(rootView, id);
      if (guideText2 == null) {
        break missingId;
      }

      id = R.id.guide_title;
      ImageView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.start_main;
      TextView startMain = ViewBindings.findChildViewById(rootView, id);
      if (startMain == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the root cast still needs a
      // LinearLayout at the top of guide_dialog.
      return new GuideDialogBinding((LinearLayout) rootView, adContainer, clickAdButton, guideText1,
          guideText2, guideTitle, startMain);
    }
    // id is whichever lookup failed first; for example, if every view up to guide_title is found
    // but start_main is absent, the message names start_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
