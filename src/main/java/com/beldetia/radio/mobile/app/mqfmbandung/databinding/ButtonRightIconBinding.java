/*
 * Binds the button_right_icon layout: a ConstraintLayout root and five views found under it by id,
 * namely another ConstraintLayout, an ImageView, a TextView and two plain views. Callers inflate
 * through one of the inflate overloads or pass an existing root to bind. Every path returns a
 * binding only once all five lookups succeed.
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

public final class ButtonRightIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameIcon;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final View spacing;

  @NonNull
  public final View toClick;

  @NonNull
  public final TextView tvName;

  private ButtonRightIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameIcon, @NonNull ImageView imgIcon, @NonNull View spacing,
      @NonNull View toClick, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.frameIcon = frameIcon;
    this.imgIcon = imgIcon;
    this.spacing = spacing;
    this.toClick = toClick;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRightIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRightIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to addView below.
    // That is why parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.button_right_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRightIconBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error can name the missing view.
    int id;
    // Lookups run in field order: frameIcon, imgIcon, spacing, toClick, tvName. A missing toClick,
    // for example, leaves id at R.id.toClick when the break jumps to the error path.
    missingId: {
      id = R.id.frameIcon;
      ConstraintLayout frameIcon = rootView.findViewById(id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.spacing;
      View spacing = rootView.findViewById(id);
      if (spacing == null) {
        break missingId;
      }

      id = R.id.toClick;
      View toClick = rootView.findViewById(id);
      if (toClick == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ButtonRightIconBinding((ConstraintLayout) rootView, frameIcon, imgIcon, spacing,
          toClick, tvName);
    }
    // The numeric id is resolved to its full resource name only on failure, so a successful bind
    // does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
