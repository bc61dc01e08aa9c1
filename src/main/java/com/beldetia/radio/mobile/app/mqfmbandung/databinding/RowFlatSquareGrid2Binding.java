/*
 * Gives typed access to the eleven required child views of the row_flat_square_grid_2 layout,
 * three of them Buttons. inflate creates the tree and calls bind. bind checks each id in turn, in
 * the order the fields are declared, and builds the object only once every view is found. The root
 * is returned by getRoot and must be a ConstraintLayout for the final cast to succeed. btn here is
 * looked up by id like the other views, not taken from the root.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class RowFlatSquareGrid2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btn;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final Button btnUnfollow;

  @NonNull
  public final Button btnView;

  @NonNull
  public final ImageView imgCoverArt;

  @NonNull
  public final RelativeLayout layoutScrim;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final RelativeLayout lin1;

  @NonNull
  public final TextView tvBelow;

  @NonNull
  public final TextView tvUpper;

  private RowFlatSquareGrid2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btn,
      @NonNull Button btnFollow, @NonNull ImageView btnPlay, @NonNull Button btnUnfollow,
      @NonNull Button btnView, @NonNull ImageView imgCoverArt,
      @NonNull RelativeLayout layoutScrim, @NonNull LinearLayout lin,
      @NonNull RelativeLayout lin1, @NonNull TextView tvBelow, @NonNull TextView tvUpper) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnFollow = btnFollow;
    this.btnPlay = btnPlay;
    this.btnUnfollow = btnUnfollow;
    this.btnView = btnView;
    this.imgCoverArt = imgCoverArt;
    this.layoutScrim = layoutScrim;
    this.lin = lin;
    this.lin1 = lin1;
    this.tvBelow = tvBelow;
    this.tvUpper = tvUpper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFlatSquareGrid2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFlatSquareGrid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is left to the check below, and a true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.row_flat_square_grid_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFlatSquareGrid2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Eleven lookups run in field order. The first null jumps past the return to the error path,
    // leaving id set to that view's id.
    missingId: {
      id = R.id.btn;
      ConstraintLayout btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      Button btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_unfollow;
      Button btnUnfollow = rootView.findViewById(id);
      if (btnUnfollow == null) {
        break missingId;
      }

      id = R.id.btn_view;
      Button btnView = rootView.findViewById(id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      ImageView imgCoverArt = rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.layout_scrim;
      RelativeLayout layoutScrim = rootView.findViewById(id);
      if (layoutScrim == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      // lin1 is declared as a RelativeLayout while lin is a LinearLayout; a view with this id that
      // has another type throws ClassCastException on assignment rather than taking the missing-id
      // path.
      id = R.id.lin1;
      RelativeLayout lin1 = rootView.findViewById(id);
      if (lin1 == null) {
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

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new RowFlatSquareGrid2Binding((ConstraintLayout) rootView, btn, btnFollow, btnPlay,
          btnUnfollow, btnView, imgCoverArt, layoutScrim, lin, lin1, tvBelow, tvUpper);
    }
    // Resolves the int id to its resource name, so the exception text names the view, for example
    // the layout_scrim entry, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
