/*
 * Binds the fragment_login_social layout, giving callers final references to its root and eight
 * child views. Both inflate overloads lead into bind, which looks each view up by id in order and
 * passes them to the private constructor. Seven of the child views are required, and a missing one
 * makes bind throw a NullPointerException naming the first missing id. term is looked up too but
 * is allowed to be null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class FragmentLoginSocialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnFacebook;

  @NonNull
  public final LinearLayout btnGoogle;

  @NonNull
  public final LinearLayout btnPhone;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ImageView imgLogo;

  /**
   * The only nullable field here. bind stores whatever the lookup returned, so callers must check
   * term for null before using it.
   */
  @Nullable
  public final TextView term;

  @NonNull
  public final TextView tvLoginWith;

  @NonNull
  public final TextView tvSignUp;

  private FragmentLoginSocialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnFacebook, @NonNull LinearLayout btnGoogle,
      @NonNull LinearLayout btnPhone, @NonNull TextView btnSkip, @NonNull ImageView imgLogo,
      @Nullable TextView term, @NonNull TextView tvLoginWith, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnPhone = btnPhone;
    this.btnSkip = btnSkip;
    this.imgLogo = imgLogo;
    this.term = term;
    this.tvLoginWith = tvLoginWith;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself rather than parent, while parent still supplies its
    // layout parameters; attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_login_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSocialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each required lookup that returns null breaks out with id set to that view's id. Falling
    // through to the return means all seven required views exist.
    missingId: {
      id = R.id.btnFacebook;
      LinearLayout btnFacebook = (LinearLayout) rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      LinearLayout btnGoogle = (LinearLayout) rootView.findViewById(id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnPhone;
      LinearLayout btnPhone = (LinearLayout) rootView.findViewById(id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = (TextView) rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = (ImageView) rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      id = R.id.term;
      // No null check follows, and the next line overwrites id, so a missing term never reaches
      // the error path and is passed to the constructor as null.
      TextView term = (TextView) rootView.findViewById(id);

      id = R.id.tvLoginWith;
      TextView tvLoginWith = (TextView) rootView.findViewById(id);
      if (tvLoginWith == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      TextView tvSignUp = (TextView) rootView.findViewById(id);
      if (tvSignUp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of any other class throws
      // ClassCastException here.
      return new FragmentLoginSocialBinding((ConstraintLayout) rootView, btnFacebook, btnGoogle,
          btnPhone, btnSkip, imgLogo, term, tvLoginWith, tvSignUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
