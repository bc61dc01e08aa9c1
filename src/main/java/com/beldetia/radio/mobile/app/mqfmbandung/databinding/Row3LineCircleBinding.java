/*
 * Holds typed references to the five child views of one row layout, so each view is searched for
 * once instead of on every use. Both inflate overloads parse R.layout.row_3_line_circle and pass
 * the root to bind. bind can also be called on a view that was inflated elsewhere. It checks each
 * required id in a fixed order and throws with the resource name of the first one that is absent.
 * The constructor is private, so every instance comes from bind and every field is non-null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

@SuppressWarnings("ALL")
public final class Row3LineCircleBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout, and returned by getRoot with that
   * narrower type.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView btnOption;

  @androidx.annotation.NonNull
  public final RoundedImageView imgCover;

  @androidx.annotation.NonNull
  public final TextView tvName;

  @androidx.annotation.NonNull
  public final TextView tvSubtitle;

  @androidx.annotation.NonNull
  public final TextView tvSubtitle2;

  private Row3LineCircleBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView btnOption, @androidx.annotation.NonNull RoundedImageView imgCover,
      @androidx.annotation.NonNull TextView tvName, @androidx.annotation.NonNull TextView tvSubtitle,
      @androidx.annotation.NonNull TextView tvSubtitle2) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.imgCover = imgCover;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitle2 = tvSubtitle2;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root element's layout attributes have no parent to be resolved
   * against.
   */
  @androidx.annotation.NonNull
  public static Row3LineCircleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static Row3LineCircleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attaching is done by hand below, so the parent only supplies
    // layout parameters during inflation. When attachToParent is true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_3_line_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static Row3LineCircleBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The first null jumps past the return to the exception, so if btnOption and imgCover are both
    // missing, only btnOption is reported.
    missingId: {
      id = R.id.btnOption;
      ImageView btnOption = rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.imgCover;
      RoundedImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle2;
      TextView tvSubtitle2 = rootView.findViewById(id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout, even when all five
      // children were found.
      return new Row3LineCircleBinding((ConstraintLayout) rootView, btnOption, imgCover, tvName,
          tvSubtitle, tvSubtitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
