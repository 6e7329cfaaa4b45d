/*
 * Gives typed access to the 24 required child views of the activity_user_info layout, whose root
 * is a LinearLayout. Both inflate overloads inflate that layout and hand the root to bind. bind
 * finds each child by id in alphabetical field order and stops and throws at the first one
 * missing. Otherwise it passes all of them to the private constructor. The resulting object only
 * holds references, so every later read goes through its public final fields or getRoot.
 */
package ej.easyjoy.noisechecker.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ej.easyjoy.noisechecker.cn.R;

/**
 * Every field is assigned once in the constructor and never changes, so a binding stays tied to
 * the view tree it was built from.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view passed to bind after that view is cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView bindEmailView;

  @NonNull
  public final TextView bindTelView;

  /**
   * birthdayGroup, bloodTypeGroup, cityGroup, emailGroup, headGroup, telGroup and topView are all
   * read as LinearLayout. Changing one of those elements to another container type makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout birthdayGroup;

  @NonNull
  public final TextView birthdayView;

  @NonNull
  public final LinearLayout bloodTypeGroup;

  @NonNull
  public final TextView bloodTypeView;

  @NonNull
  public final LinearLayout cityGroup;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView emailCheckView;

  @NonNull
  public final LinearLayout emailGroup;

  @NonNull
  public final TextView emailView;

  /**
   * femaleButton and maleButton are bound as fields of their own next to the RadioGroup sexButton.
   * bind does not check how these three are nested.
   */
  @NonNull
  public final RadioButton femaleButton;

  @NonNull
  public final LinearLayout headGroup;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final RadioButton maleButton;

  @NonNull
  public final ImageView moreView;

  /**
   * nameView and nicknameView are EditText, while the other value fields such as birthdayView,
   * cityView and emailView are plain TextView.
   */
  @NonNull
  public final EditText nameView;

  @NonNull
  public final EditText nicknameView;

  @NonNull
  public final RadioGroup sexButton;

  @NonNull
  public final LinearLayout telGroup;

  @NonNull
  public final TextView telephoneView;

  @NonNull
  public final LinearLayout topView;

  /**
   * Takes the root and 24 views in the same order bind finds them. Several parameters share a
   * type, so two arguments of one type swapped at the call would still compile and bind the wrong
   * views.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView,
      @NonNull TextView bindEmailView, @NonNull TextView bindTelView,
      @NonNull LinearLayout birthdayGroup, @NonNull TextView birthdayView,
      @NonNull LinearLayout bloodTypeGroup, @NonNull TextView bloodTypeView,
      @NonNull LinearLayout cityGroup, @NonNull TextView cityView,
      @NonNull TextView confirmButton, @NonNull TextView emailCheckView,
      @NonNull LinearLayout emailGroup, @NonNull TextView emailView,
      @NonNull RadioButton femaleButton, @NonNull LinearLayout headGroup,
      @NonNull ImageView headView, @NonNull RadioButton maleButton, @NonNull ImageView moreView,
      @NonNull EditText nameView, @NonNull EditText nicknameView, @NonNull RadioGroup sexButton,
      @NonNull LinearLayout telGroup, @NonNull TextView telephoneView,
      @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.backView = backView;
    this.bindEmailView = bindEmailView;
    this.bindTelView = bindTelView;
    this.birthdayGroup = birthdayGroup;
    this.birthdayView = birthdayView;
    this.bloodTypeGroup = bloodTypeGroup;
    this.bloodTypeView = bloodTypeView;
    this.cityGroup = cityGroup;
    this.cityView = cityView;
    this.confirmButton = confirmButton;
    this.emailCheckView = emailCheckView;
    this.emailGroup = emailGroup;
    this.emailView = emailView;
    this.femaleButton = femaleButton;
    this.headGroup = headGroup;
    this.headView = headView;
    this.maleButton = maleButton;
    this.moreView = moreView;
    this.nameView = nameView;
    this.nicknameView = nicknameView;
    this.sexButton = sexButton;
    this.telGroup = telGroup;
    this.telephoneView = telephoneView;
    this.topView = topView;
  }

  /**
   * Narrows the View declared by ViewBinding to LinearLayout, returning the root that bind cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand. When attachToParent is true, parent
   * must be non-null, since addView is then called on it.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 24 ids one after another, and the first absent one ends the search. If both
   * city_view and top_view are missing, only cityView is named: city_view is the ninth lookup, and
   * top_view, the last, is never reached.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Only used for the lookups here; the message is taken from missingId.
    int id;
    // Name of the first required view that was not found
    String missingId;
    // Success returns from inside the block, so control reaches its end only through a break,
    // which leads to the throw.
    missingId: {
      id = R.id.back_view;
      // Unlike ActivityUserFeedBackBinding, which uses ViewBindings.findChildViewById, this calls
      // rootView.findViewById, which also considers rootView itself before its descendants.
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        missingId = "backView";
        break missingId;
      }

      id = R.id.bind_email_view;
      TextView bindEmailView = rootView.findViewById(id);
      if (bindEmailView == null) {
        missingId = "bindEmailView";
        break missingId;
      }

      id = R.id.bind_tel_view;
      TextView bindTelView = rootView.findViewById(id);
      if (bindTelView == null) {
        missingId = "bindTelView";
        break missingId;
      }

      id = R.id.birthday_group;
      LinearLayout birthdayGroup = rootView.findViewById(id);
      if (birthdayGroup == null) {
        missingId = "birthdayGroup";
        break missingId;
      }

      id = R.id.birthday_view;
      TextView birthdayView = rootView.findViewById(id);
      if (birthdayView == null) {
        missingId = "birthdayView";
        break missingId;
      }

      id = R.id.blood_type_group;
      LinearLayout bloodTypeGroup = rootView.findViewById(id);
      if (bloodTypeGroup == null) {
        missingId = "bloodTypeGroup";
        break missingId;
      }

      id = R.id.blood_type_view;
      TextView bloodTypeView = rootView.findViewById(id);
      if (bloodTypeView == null) {
        missingId = "bloodTypeView";
        break missingId;
      }

      id = R.id.city_group;
      LinearLayout cityGroup = rootView.findViewById(id);
      if (cityGroup == null) {
        missingId = "cityGroup";
        break missingId;
      }

      id = R.id.city_view;
      TextView cityView = rootView.findViewById(id);
      if (cityView == null) {
        missingId = "cityView";
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        missingId = "confirmButton";
        break missingId;
      }

      id = R.id.email_check_view;
      TextView emailCheckView = rootView.findViewById(id);
      if (emailCheckView == null) {
        missingId = "emailCheckView";
        break missingId;
      }

      id = R.id.email_group;
      LinearLayout emailGroup = rootView.findViewById(id);
      if (emailGroup == null) {
        missingId = "emailGroup";
        break missingId;
      }

      id = R.id.email_view;
      TextView emailView = rootView.findViewById(id);
      if (emailView == null) {
        missingId = "emailView";
        break missingId;
      }

      id = R.id.female_button;
      RadioButton femaleButton = rootView.findViewById(id);
      if (femaleButton == null) {
        missingId = "femaleButton";
        break missingId;
      }

      id = R.id.head_group;
      LinearLayout headGroup = rootView.findViewById(id);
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

      id = R.id.male_button;
      RadioButton maleButton = rootView.findViewById(id);
      if (maleButton == null) {
        missingId = "maleButton";
        break missingId;
      }

      id = R.id.more_view;
      ImageView moreView = rootView.findViewById(id);
      if (moreView == null) {
        missingId = "moreView";
        break missingId;
      }

      id = R.id.name_view;
      EditText nameView = rootView.findViewById(id);
      if (nameView == null) {
        missingId = "nameView";
        break missingId;
      }

      id = R.id.nickname_view;
      EditText nicknameView = rootView.findViewById(id);
      if (nicknameView == null) {
        missingId = "nicknameView";
        break missingId;
      }

      id = R.id.sex_button;
      // RadioGroup extends LinearLayout, but the variable is typed RadioGroup, so a plain
      // LinearLayout carrying sex_button would fail this assignment with ClassCastException.
      RadioGroup sexButton = rootView.findViewById(id);
      if (sexButton == null) {
        missingId = "sexButton";
        break missingId;
      }

      id = R.id.tel_group;
      LinearLayout telGroup = rootView.findViewById(id);
      if (telGroup == null) {
        missingId = "telGroup";
        break missingId;
      }

      id = R.id.telephone_view;
      TextView telephoneView = rootView.findViewById(id);
      if (telephoneView == null) {
        missingId = "telephoneView";
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = rootView.findViewById(id);
      if (topView == null) {
        missingId = "topView";
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, one per lookup above.
      return new ActivityUserInfoBinding((LinearLayout) rootView, backView, bindEmailView,
          bindTelView, birthdayGroup, birthdayView, bloodTypeGroup, bloodTypeView, cityGroup,
          cityView, confirmButton, emailCheckView, emailGroup, emailView, femaleButton, headGroup,
          headView, maleButton, moreView, nameView, nicknameView, sexButton, telGroup, telephoneView,
          topView);
    }
    // Reports the Java field name of the first missing view, such as cityView, in a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
