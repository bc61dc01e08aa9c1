/*
 * Binds a row_show_square_albums tree whose root is a LinearLayout, exposing its cover image and
 * title text, plus the root under a second name. bind checks img_cover_art and then tv_title,
 * throwing and naming the first that is missing. The inflate methods only build the tree,
 * optionally add it to a parent and delegate to bind.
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
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class RowShowSquareAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCoverArt;

  /**
   * Holds the same object as rootView, not a separate child, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvTitle;

  private RowShowSquareAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCoverArt, @NonNull LinearLayout layout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCoverArt = imgCoverArt;
    this.layout = layout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShowSquareAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShowSquareAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is added only by the addView below, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.row_show_square_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShowSquareAlbumsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_cover_art;
      ImageView imgCoverArt = (ImageView) rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step needs no null check and never breaks
      // out of the block; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowShowSquareAlbumsBinding((LinearLayout) rootView, imgCoverArt, layout, tvTitle);
    }
    // id still holds the last id tried. If the cover image was found but tv_title is missing, the
    // message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
