/*
 * Binds the row_square_grid layout, which has a ConstraintLayout root. inflate builds the layout
 * and passes its root to bind. bind takes btn from the root itself, then checks the other four
 * views by id in order and throws a NullPointerException naming the first one not found.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class RowSquareGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root instead of looking it up by id;
   * it can never be missing, and listeners or state set on btn apply to the whole row.
   */
  @NonNull
  public final ConstraintLayout btn;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView imgCoverArt;

  @NonNull
  public final TextView tvUpper;

  private RowSquareGridBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btn,
      @NonNull ImageView btnPlay, @NonNull CardView cardView2, @NonNull ImageView imgCoverArt,
      @NonNull TextView tvUpper) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnPlay = btnPlay;
    this.cardView2 = cardView2;
    this.imgCoverArt = imgCoverArt;
    this.tvUpper = tvUpper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSquareGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSquareGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row root is returned; with attachToParent true, parent must be
    // non-null because the row is added to it here.
    View root = inflater.inflate(R.layout.row_square_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSquareGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here, so this cast throws ClassCastException for a non-ConstraintLayout
      // root before any id is checked.
      ConstraintLayout btn = (ConstraintLayout) rootView;

      id = R.id.btn_play;
      ImageView btnPlay = (ImageView) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = (CardView) rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      ImageView imgCoverArt = (ImageView) rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.tv_upper;
      TextView tvUpper = (TextView) rootView.findViewById(id);
      if (tvUpper == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as btn, so getRoot() and btn return
      // the same view.
      return new RowSquareGridBinding((ConstraintLayout) rootView, btn, btnPlay, cardView2,
          imgCoverArt, tvUpper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
