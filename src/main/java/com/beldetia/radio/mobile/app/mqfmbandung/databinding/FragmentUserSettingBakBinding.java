/*
 * Gives typed access to the views of the fragment_user_setting_bak layout. inflate builds the tree
 * and hands its root to bind, which finds 16 child views by id in a fixed order. bind stops at the
 * first missing one with an exception naming it. Otherwise it passes the views to the private
 * constructor, whose final fields fix the references for the binding's lifetime.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.view.EditTextPasswordSetting;
import com.beldetia.radio.mobile.app.mqfmbandung.view.EditTextSetting;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUserSettingBakBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as LinearLayout, so the view under btn_logout must be a LinearLayout or a subclass
   * despite the btn prefix.
   */
  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final EditText formDate;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final CircleImageView imgProfile;

  /**
   * Bound from img_profile, while imgProfile is bound from the separate id imgProfile. Both ids
   * must exist, and editing one in the layout leaves the other field untouched.
   */
  @NonNull
  public final CircleImageView imgProfile1;

  @NonNull
  public final EditTextSetting settingEmail;

  @NonNull
  public final EditTextSetting settingFirstName;

  @NonNull
  public final EditTextSetting settingLastName;

  @NonNull
  public final EditTextPasswordSetting settingPassword;

  @NonNull
  public final EditTextSetting settingStatus;

  @NonNull
  public final EditTextSetting settingUsername;

  @NonNull
  public final Spinner spinner;

  /**
   * Uses the platform android.widget.Switch, so the view under switch_private must be that class
   * or a subclass.
   */
  @NonNull
  public final Switch switchPrivate;

  @NonNull
  public final TextView tvLoggedInUser;

  @NonNull
  public final TextView tvPrivateHint;

  @NonNull
  public final TextView tvPrivateTitle;

  /**
   * Only bind calls this, after every lookup has succeeded; no argument is checked here.
   */
  private FragmentUserSettingBakBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnLogout, @NonNull EditText formDate,
      @NonNull ConstraintLayout headerContainer, @NonNull CircleImageView imgProfile,
      @NonNull CircleImageView imgProfile1, @NonNull EditTextSetting settingEmail,
      @NonNull EditTextSetting settingFirstName, @NonNull EditTextSetting settingLastName,
      @NonNull EditTextPasswordSetting settingPassword, @NonNull EditTextSetting settingStatus,
      @NonNull EditTextSetting settingUsername, @NonNull Spinner spinner,
      @NonNull Switch switchPrivate, @NonNull TextView tvLoggedInUser,
      @NonNull TextView tvPrivateHint, @NonNull TextView tvPrivateTitle) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.formDate = formDate;
    this.headerContainer = headerContainer;
    this.imgProfile = imgProfile;
    this.imgProfile1 = imgProfile1;
    this.settingEmail = settingEmail;
    this.settingFirstName = settingFirstName;
    this.settingLastName = settingLastName;
    this.settingPassword = settingPassword;
    this.settingStatus = settingStatus;
    this.settingUsername = settingUsername;
    this.spinner = spinner;
    this.switchPrivate = switchPrivate;
    this.tvLoggedInUser = tvLoggedInUser;
    this.tvPrivateHint = tvPrivateHint;
    this.tvPrivateTitle = tvPrivateTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSettingBakBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no attachment, and no parent layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSettingBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so the inflater returns the layout root itself; parent
    // is used only to derive the root's layout params.
    View root = inflater.inflate(R.layout.fragment_user_setting_bak, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSettingBakBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so on a break id names the first missing view
    // in this order and the throw below reports it.
    missingId: {
      id = R.id.btn_logout;
      LinearLayout btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.form_date;
      EditText formDate = rootView.findViewById(id);
      if (formDate == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      // Lookup order puts imgProfile before img_profile, so if both are absent the error names
      // imgProfile.
      id = R.id.img_profile;
      CircleImageView imgProfile1 = rootView.findViewById(id);
      if (imgProfile1 == null) {
        break missingId;
      }

      id = R.id.setting_email;
      EditTextSetting settingEmail = rootView.findViewById(id);
      if (settingEmail == null) {
        break missingId;
      }

      id = R.id.setting_first_name;
      EditTextSetting settingFirstName = rootView.findViewById(id);
      if (settingFirstName == null) {
        break missingId;
      }

      id = R.id.setting_last_name;
      EditTextSetting settingLastName = rootView.findViewById(id);
      if (settingLastName == null) {
        break missingId;
      }

      id = R.id.setting_password;
      // Assigned to EditTextPasswordSetting, so a view of another class under setting_password
      // fails with ClassCastException rather than the missing-view exception.
      EditTextPasswordSetting settingPassword = rootView.findViewById(id);
      if (settingPassword == null) {
        break missingId;
      }

      id = R.id.setting_status;
      EditTextSetting settingStatus = rootView.findViewById(id);
      if (settingStatus == null) {
        break missingId;
      }

      id = R.id.setting_username;
      EditTextSetting settingUsername = rootView.findViewById(id);
      if (settingUsername == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.switch_private;
      Switch switchPrivate = rootView.findViewById(id);
      if (switchPrivate == null) {
        break missingId;
      }

      id = R.id.tv_logged_in_user;
      TextView tvLoggedInUser = rootView.findViewById(id);
      if (tvLoggedInUser == null) {
        break missingId;
      }

      id = R.id.tv_private_hint;
      TextView tvPrivateHint = rootView.findViewById(id);
      if (tvPrivateHint == null) {
        break missingId;
      }

      id = R.id.tv_private_title;
      TextView tvPrivateTitle = rootView.findViewById(id);
      if (tvPrivateTitle == null) {
        break missingId;
      }

      // The ScrollView cast is the last check: a root of another type passes all id lookups and
      // then fails here with ClassCastException.
      return new FragmentUserSettingBakBinding((ScrollView) rootView, btnLogout, formDate,
          headerContainer, imgProfile, imgProfile1, settingEmail, settingFirstName, settingLastName,
          settingPassword, settingStatus, settingUsername, spinner, switchPrivate, tvLoggedInUser,
          tvPrivateHint, tvPrivateTitle);
    }
    // Only reachable by a break out of the block, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
