/*
 * Gives typed access to the views of the fragment_user_setting layout, rooted at a ScrollView.
 * inflate creates the tree and passes its root to bind, which resolves 16 child ids in a fixed
 * order. The first id not found ends the search with a NullPointerException naming it. Only a full
 * set reaches the private constructor, which stores each reference in a final field.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.view.EditTextTopLabel;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUserSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnLogout;

  /**
   * An AppCompatEditText, unlike the EditTextTopLabel fields, so callers use the plain edit-text
   * API on this view directly.
   */
  @NonNull
  public final AppCompatEditText etBirthDay;

  @NonNull
  public final EditTextTopLabel etDescription;

  @NonNull
  public final EditTextTopLabel etEmail;

  @NonNull
  public final EditTextTopLabel etFirstName;

  @NonNull
  public final EditTextTopLabel etLastName;

  /**
   * Also an AppCompatEditText rather than EditTextTopLabel; a change to either type in the layout
   * must be matched here and in bind, or the lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final EditTextTopLabel etUsername;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final TextView loginStatus;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtOther;

  @NonNull
  public final TextView txtPrivate;

  /**
   * Private; bind is the only caller and has already confirmed every argument is non-null.
   */
  private FragmentUserSettingBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnLogout,
      @NonNull AppCompatEditText etBirthDay, @NonNull EditTextTopLabel etDescription,
      @NonNull EditTextTopLabel etEmail, @NonNull EditTextTopLabel etFirstName,
      @NonNull EditTextTopLabel etLastName, @NonNull AppCompatEditText etPassword,
      @NonNull EditTextTopLabel etUsername, @NonNull ConstraintLayout headerContainer,
      @NonNull ImageView imgCover, @NonNull CircleImageView imgProfile,
      @NonNull TextView loginStatus, @NonNull Spinner spinner, @NonNull TextView txtAccount,
      @NonNull TextView txtOther, @NonNull TextView txtPrivate) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.etBirthDay = etBirthDay;
    this.etDescription = etDescription;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.headerContainer = headerContainer;
    this.imgCover = imgCover;
    this.imgProfile = imgProfile;
    this.loginStatus = loginStatus;
    this.spinner = spinner;
    this.txtAccount = txtAccount;
    this.txtOther = txtOther;
    this.txtPrivate = txtPrivate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent, which is what bind
    // expects; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_user_setting, parent, false);
    // Here parent must not be null, since addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the throw, and because id is updated before
    // each search it names that failed lookup. If etEmail and txtOther were both missing, the
    // message would name etEmail, as it is looked up first.
    missingId: {
      id = R.id.btnLogout;
      LinearLayout btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.etBirthDay;
      // The generic findViewById casts on assignment, so a view of another class under etBirthDay
      // throws ClassCastException here instead of breaking.
      AppCompatEditText etBirthDay = rootView.findViewById(id);
      if (etBirthDay == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditTextTopLabel etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditTextTopLabel etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditTextTopLabel etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditTextTopLabel etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditTextTopLabel etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.loginStatus;
      TextView loginStatus = rootView.findViewById(id);
      if (loginStatus == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.txtAccount;
      TextView txtAccount = rootView.findViewById(id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txtOther;
      TextView txtOther = rootView.findViewById(id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.txtPrivate;
      TextView txtPrivate = rootView.findViewById(id);
      if (txtPrivate == null) {
        break missingId;
      }

      // Casting the root to ScrollView happens only after all lookups pass, so a wrong root type
      // is reported as ClassCastException, not as a missing id.
      return new FragmentUserSettingBinding((ScrollView) rootView, btnLogout, etBirthDay,
          etDescription, etEmail, etFirstName, etLastName, etPassword, etUsername, headerContainer,
          imgCover, imgProfile, loginStatus, spinner, txtAccount, txtOther, txtPrivate);
    }
    // getResourceName gives the full name for id, so the message identifies the missing view by
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a resource exception, whenever a required view is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
