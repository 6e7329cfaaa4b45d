/*
 * Holds typed references to the views of the activity_update_password layout, whose root is a
 * LinearLayout holding EditText, CheckBox, ImageView, TextView, LinearLayout and FrameLayout
 * children. Both inflate overloads inflate that layout and pass its root to bind. bind looks up
 * each required child by id in a fixed order and builds the instance through the private
 * constructor. bind can also be called on a tree inflated elsewhere, as long as that tree carries
 * every id. Callers then read the public final fields directly, and getRoot returns the same root
 * each time.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ej.easyjoy.noisechecker.cn.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the view objects it found at bind time.
 */
public final class ActivityUpdatePasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it is given to LinearLayout, so
   * a layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final CheckBox checkPasswordShow1View;

  @NonNull
  public final CheckBox checkPasswordShow2View;

  @NonNull
  public final CheckBox checkPasswordShow3View;

  @NonNull
  public final LinearLayout forgetPasswordButton;

  @NonNull
  public final FrameLayout headGroup;

  @NonNull
  public final ImageView headView;

  /**
   * Declared as TextView here, while ActivityUserInfoBinding reads the same nickname_view id as an
   * EditText. Each binding's field type has to match the element in its own layout, or the
   * assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final EditText password1View;

  @NonNull
  public final EditText password2View;

  @NonNull
  public final EditText password3View;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final ImageView vipTipsImageView;

  private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backView, @NonNull CheckBox checkPasswordShow1View,
      @NonNull CheckBox checkPasswordShow2View, @NonNull CheckBox checkPasswordShow3View,
      @NonNull LinearLayout forgetPasswordButton, @NonNull FrameLayout headGroup,
      @NonNull ImageView headView, @NonNull TextView nicknameView, @NonNull EditText password1View,
      @NonNull EditText password2View, @NonNull EditText password3View,
      @NonNull TextView updateButton, @NonNull ImageView vipTipsImageView) {
    this.rootView = rootView;
    this.backView = backView;
    this.checkPasswordShow1View = checkPasswordShow1View;
    this.checkPasswordShow2View = checkPasswordShow2View;
    this.checkPasswordShow3View = checkPasswordShow3View;
    this.forgetPasswordButton = forgetPasswordButton;
    this.headGroup = headGroup;
    this.headView = headView;
    this.nicknameView = nicknameView;
    this.password1View = password1View;
    this.password2View = password2View;
    this.password3View = password3View;
    this.updateButton = updateButton;
    this.vipTipsImageView = vipTipsImageView;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is built without layout params from any parent and
   * is left detached.
   */
  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the parent only supplies layout params, then adds
   * the root by hand when attachToParent is true. That path calls parent.addView, so parent must
   * be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks all thirteen ids in field order inside the labelled block, and the first null breaks
   * out, so nothing after it is looked up. For example, with password_2_view and update_button
   * both absent, the message reads Missing required view with ID: password2View and says nothing
   * of updateButton.
   */
  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. In this class the error text comes from missingId, so id
    // serves only the lookups.
    int id;
    // Name of the first required view that was not found
    String missingId;
    // The block ends in a return, so control leaves it only through a break, and a break always
    // leads to the throw below.
    missingId: {
      id = R.id.back_view;
      // findViewById also matches rootView itself and searches every descendant, so a view nested
      // at any depth is found.
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        missingId = "backView";
        break missingId;
      }

      id = R.id.check_password_show_1_view;
      CheckBox checkPasswordShow1View = rootView.findViewById(id);
      if (checkPasswordShow1View == null) {
        missingId = "checkPasswordShow1View";
        break missingId;
      }

      id = R.id.check_password_show_2_view;
      CheckBox checkPasswordShow2View = rootView.findViewById(id);
      if (checkPasswordShow2View == null) {
        missingId = "checkPasswordShow2View";
        break missingId;
      }

      id = R.id.check_password_show_3_view;
      CheckBox checkPasswordShow3View = rootView.findViewById(id);
      if (checkPasswordShow3View == null) {
        missingId = "checkPasswordShow3View";
        break missingId;
      }

      id = R.id.forget_password_button;
      LinearLayout forgetPasswordButton = rootView.findViewById(id);
      if (forgetPasswordButton == null) {
        missingId = "forgetPasswordButton";
        break missingId;
      }

      id = R.id.head_group;
      FrameLayout headGroup = rootView.findViewById(id);
      if (headGroup == null) {
        missingId = "headGroup";
        break missingId;
      }

      id = R.id.head_view;
      ImageView headView = rootView.findViewById(id);
      if (headView == null) {
        missingId = "headView";
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = rootView.findViewById(id);
      if (nicknameView == null) {
        missingId = "nicknameView";
        break missingId;
      }

      id = R.id.password_1_view;
      EditText password1View = rootView.findViewById(id);
      if (password1View == null) {
        missingId = "password1View";
        break missingId;
      }

      id = R.id.password_2_view;
      EditText password2View = rootView.findViewById(id);
      if (password2View == null) {
        missingId = "password2View";
        break missingId;
      }

      id = R.id.password_3_view;
      EditText password3View = rootView.findViewById(id);
      if (password3View == null) {
        missingId = "password3View";
        break missingId;
      }

      id = R.id.update_button;
      TextView updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        missingId = "updateButton";
        break missingId;
      }

      id = R.id.vip_tips_image_view;
      ImageView vipTipsImageView = rootView.findViewById(id);
      if (vipTipsImageView == null) {
        missingId = "vipTipsImageView";
        break missingId;
      }

      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, backView,
          checkPasswordShow1View, checkPasswordShow2View, checkPasswordShow3View,
          forgetPasswordButton, headGroup, headView, nicknameView, password1View, password2View,
          password3View, updateButton, vipTipsImageView);
    }
    // A missing view is reported as a NullPointerException carrying the Java field name rather
    // than the layout id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
