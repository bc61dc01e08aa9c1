/*
 * Binds the card_bg_col layout, whose root is a CardView holding an ImageView, two
 * RoundedImageViews and three TextViews. The cardFrame field is the root itself rather than a
 * looked-up child, so rootView and cardFrame always refer to the same CardView. As elsewhere,
 * inflate ends in bind, and bind returns only after every id lookup succeeds.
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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class CardBgColBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnPlay;

  /**
   * Same object as rootView; set by casting the root, not by an id search.
   */
  @NonNull
  public final CardView cardFrame;

  @NonNull
  public final RoundedImageView imgBg;

  @NonNull
  public final RoundedImageView imgCover;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitle1;

  @NonNull
  public final TextView tvTitle;

  private CardBgColBinding(@NonNull CardView rootView, @NonNull ImageView btnPlay,
      @NonNull CardView cardFrame, @NonNull RoundedImageView imgBg,
      @NonNull RoundedImageView imgCover, @NonNull TextView tvSubtitle,
      @NonNull TextView tvSubtitle1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.cardFrame = cardFrame;
    this.imgBg = imgBg;
    this.imgCover = imgCover;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBgColBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBgColBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false keeps the returned view the card itself.
    // addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_bg_col, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBgColBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.btnPlay;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps R.id.btnPlay. This step can fail only by
      // ClassCastException when the root is not a CardView, never through the missing-id path.
      CardView cardFrame = (CardView) rootView;

      id = R.id.imgBg;
      RoundedImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgCover;
      RoundedImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // tvSubtitle1 is looked up separately from tvSubtitle, so the layout must carry both ids;
      // with only tvSubtitle present, the error names tvSubtitle1.
      id = R.id.tvSubtitle1;
      TextView tvSubtitle1 = rootView.findViewById(id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CardBgColBinding((CardView) rootView, btnPlay, cardFrame, imgBg, imgCover,
          tvSubtitle, tvSubtitle1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
