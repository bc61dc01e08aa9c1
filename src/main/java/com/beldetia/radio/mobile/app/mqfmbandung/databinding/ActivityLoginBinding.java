/*
 * View binding for the activity_login layout. It exposes username and password fields, a
 * visibility toggle, login, register, forget and skip controls, and a Facebook SDK LoginButton.
 * inflate builds the view tree and passes its root to bind. bind looks up each required child by
 * id in declaration order and stops at the first missing one, throwing a NullPointerException that
 * names it. The root RelativeLayout also fills the container field, so container and getRoot refer
 * to the same view.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ImageView btnVisibility;

  /**
   * Holds the root view itself, not a separate child; see the cast in bind.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final RelativeLayout layoutButtons;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final RelativeLayout skipLayout;

  @NonNull
  public final TextView txtLoginNumber;

  @NonNull
  public final TextView txtSkip;

  /**
   * Arguments follow the order bind collects them in; the same RelativeLayout arrives both as
   * rootView and as container.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnForget,
      @NonNull Button btnLogin, @NonNull TextView btnRegister, @NonNull ImageView btnVisibility,
      @NonNull RelativeLayout container, @NonNull EditText etPassword,
      @NonNull EditText etUsername, @NonNull RelativeLayout layoutButtons,
      @NonNull LoginButton loginButton, @NonNull RelativeLayout skipLayout,
      @NonNull TextView txtLoginNumber, @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.btnForget = btnForget;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.btnVisibility = btnVisibility;
    this.container = container;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.layoutButtons = layoutButtons;
    this.loginButton = loginButton;
    this.skipLayout = skipLayout;
    this.txtLoginNumber = txtLoginNumber;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it, not the parent, is returned; it is added to the
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break happens it still holds the failing id.
    int id;
    // Every break leaves this block and reaches the throw; only a full run returns a binding.
    missingId: {
      id = R.id.btnForget;
      TextView btnForget = rootView.findViewById(id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_visibility;
      ImageView btnVisibility = rootView.findViewById(id);
      if (btnVisibility == null) {
        break missingId;
      }

      // container is the root cast to RelativeLayout, with no lookup; a root of another type
      // throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      // The lookup is typed as RelativeLayout, so the layout_buttons view must be a RelativeLayout
      // or subclass.
      RelativeLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.login_button;
      // The lookup is typed as the SDK's LoginButton, so the view with this id must be that class.
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.skipLayout;
      RelativeLayout skipLayout = rootView.findViewById(id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.txtLoginNumber;
      TextView txtLoginNumber = rootView.findViewById(id);
      if (txtLoginNumber == null) {
        break missingId;
      }

      id = R.id.txt_skip;
      // txt_skip is checked last, so it is reported only when every earlier view was found.
      TextView txtSkip = rootView.findViewById(id);
      if (txtSkip == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already stored as container.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnForget, btnLogin, btnRegister,
          btnVisibility, container, etPassword, etUsername, layoutButtons, loginButton, skipLayout,
          txtLoginNumber, txtSkip);
    }
    // getResourceName gives the package:type/name form of the failing id, such as the et_password
    // entry when the password field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
