/*
 * Gives typed access to one drawer menu entry layout: a circular badge background, an icon, a
 * badge text and a name text. bind resolves these four children in that order and stops at the
 * first one missing, turning its id into a resource name for the exception message. The inflate
 * methods inflate the layout without attaching, add it to the parent only on request, then call
 * bind on the inflated root.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MenuDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the CircleImageView library class, so the layout's bgBadge element must be that type
   * or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final CircleImageView bgBadge;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvName;

  private MenuDrawerBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView bgBadge,
      @NonNull ImageView imgIcon, @NonNull TextView tvBadge, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bgBadge = bgBadge;
    this.imgIcon = imgIcon;
    this.tvBadge = tvBadge;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDrawerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The ids here use the layout's camelCase names, so the exception text reads like :id/tvBadge
    // rather than a snake_case form.
    missingId: {
      id = R.id.bgBadge;
      CircleImageView bgBadge = rootView.findViewById(id);
      if (bgBadge == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new MenuDrawerBinding((ConstraintLayout) rootView, bgBadge, imgIcon, tvBadge, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
