/*
 * View binding for the activity_login2 layout. It holds a FrameLayout container and a Facebook SDK
 * LoginButton under a ConstraintLayout root. inflate builds the view tree and passes it to bind.
 * bind finds both children by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class ActivityLogin2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LoginButton fbLogin;

  private ActivityLogin2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull LoginButton fbLogin) {
    this.rootView = rootView;
    this.container = container;
    this.fbLogin = fbLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root view is what gets bound; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogin2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is looked up first, so if both views are missing, the error names container.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fbLogin;
      // The lookup is typed as the SDK's LoginButton; the view with this id must be that class or
      // a subclass.
      LoginButton fbLogin = rootView.findViewById(id);
      if (fbLogin == null) {
        break missingId;
      }

      // Only the root is cast; it must be a ConstraintLayout or this throws ClassCastException.
      return new ActivityLogin2Binding((ConstraintLayout) rootView, container, fbLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
