/*
 * Gives typed access to the row_flat_square layout, with six children found by id plus btn, which
 * is the root itself. inflate builds the tree and passes the root to bind. bind casts the root,
 * looks up the remaining views in a fixed order and passes them to the private constructor.
 * Because no btn id is searched for, btn and getRoot() return the same ConstraintLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class RowFlatSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so a click listener or layout change made on btn applies to the
   * whole row.
   */
  @NonNull
  public final ConstraintLayout btn;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final CardView containerImg;

  @NonNull
  public final ImageView imgCoverArt;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvBelow;

  @NonNull
  public final TextView tvUpper;

  private RowFlatSquareBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btn,
      @NonNull ImageView btnPlay, @NonNull CardView containerImg, @NonNull ImageView imgCoverArt,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvBelow, @NonNull TextView tvUpper) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnPlay = btnPlay;
    this.containerImg = containerImg;
    this.imgCoverArt = imgCoverArt;
    this.linearLayout = linearLayout;
    this.tvBelow = tvBelow;
    this.tvUpper = tvUpper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFlatSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFlatSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; with attachToParent true the view is added below,
    // and a null parent then throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.row_flat_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFlatSquareBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails here with
      // ClassCastException instead of reaching the missing-id message.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // There is no lookup for a btn id; the cast root above fills that field.
      id = R.id.btn_play;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.container_img;
      CardView containerImg = rootView.findViewById(id);
      if (containerImg == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      ImageView imgCoverArt = rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_below;
      TextView tvBelow = rootView.findViewById(id);
      if (tvBelow == null) {
        break missingId;
      }

      id = R.id.tv_upper;
      TextView tvUpper = rootView.findViewById(id);
      if (tvUpper == null) {
        break missingId;
      }

      // root goes into the btn slot, so the first two constructor arguments are the same view.
      return new RowFlatSquareBinding((ConstraintLayout) rootView, root, btnPlay, containerImg,
          imgCoverArt, linearLayout, tvBelow, tvUpper);
    }
    // Only the first missing id in lookup order is reported; if container_img and tv_upper are
    // both absent, the message names container_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
