/*
 * Binds the three-line chart row layout, whose root is a CardView. It exposes seventeen child
 * views covering cover art, title, artist, album, chart position and its change, and selection and
 * offline marks, plus the root again as rowContainer. Both inflate overloads end in bind, which
 * checks the children in a fixed order and throws, naming the first id not found. Otherwise bind
 * hands every reference to the private constructor. An instance therefore exists only when every
 * lookup succeeded, and it holds nothing beyond these view references.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class Row3Line2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final ImageView icnAlbum;

  @NonNull
  public final ImageView icnArtist;

  @NonNull
  public final ImageView imgChartPositionChange;

  /**
   * A plain ImageView here, while Row2LineBinding types the same id name as RoundedImageView;
   * bindings for different layouts do not share view types.
   */
  @NonNull
  public final ImageView imgCoverArt;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgSelected;

  /**
   * Unlike the field of the same name in Row2LineBinding, this is a child ConstraintLayout found
   * by id, not the root.
   */
  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final ImageView offline;

  @NonNull
  public final RelativeLayout pAlbum;

  /**
   * Same object as getRoot(): bind casts the root again instead of searching for it.
   */
  @NonNull
  public final CardView rowContainer;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvChartPosition;

  @NonNull
  public final TextView tvChartPositionChange;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewText;

  @NonNull
  public final RelativeLayout viewTitle;

  /**
   * Private, so bind is the only way to create an instance; argument order must match the call at
   * the end of bind, because many parameters share the ImageView and TextView types and a swapped
   * pair would still compile.
   */
  private Row3Line2Binding(@NonNull CardView rootView, @NonNull LinearLayout chartContainer,
      @NonNull ImageView icnAlbum, @NonNull ImageView icnArtist,
      @NonNull ImageView imgChartPositionChange, @NonNull ImageView imgCoverArt,
      @NonNull ImageView imgMore, @NonNull ImageView imgSelected,
      @NonNull ConstraintLayout layoutAll, @NonNull ImageView offline,
      @NonNull RelativeLayout pAlbum, @NonNull CardView rowContainer, @NonNull TextView tvAlbum,
      @NonNull TextView tvArtist, @NonNull TextView tvChartPosition,
      @NonNull TextView tvChartPositionChange, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewText, @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.icnAlbum = icnAlbum;
    this.icnArtist = icnArtist;
    this.imgChartPositionChange = imgChartPositionChange;
    this.imgCoverArt = imgCoverArt;
    this.imgMore = imgMore;
    this.imgSelected = imgSelected;
    this.layoutAll = layoutAll;
    this.offline = offline;
    this.pAlbum = pAlbum;
    this.rowContainer = rowContainer;
    this.tvAlbum = tvAlbum;
    this.tvArtist = tvArtist;
    this.tvChartPosition = tvChartPosition;
    this.tvChartPositionChange = tvChartPositionChange;
    this.tvTitle = tvTitle;
    this.viewText = viewText;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Row3Line2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Row3Line2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so root is the CardView itself, which the casts
    // in bind depend on; attaching is then done through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_3_line2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Row3Line2Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block acting as a forward jump: each failed check breaks to the error path after the
    // block, skipping all later lookups.
    missingId: {
      // Assigned before the lookup so that, after a break, id names the view that was missing.
      id = R.id.chart_container;
      LinearLayout chartContainer = rootView.findViewById(id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.icn_album;
      ImageView icnAlbum = rootView.findViewById(id);
      if (icnAlbum == null) {
        break missingId;
      }

      id = R.id.icn_artist;
      ImageView icnArtist = rootView.findViewById(id);
      if (icnArtist == null) {
        break missingId;
      }

      id = R.id.img_chart_position_change;
      ImageView imgChartPositionChange = rootView.findViewById(id);
      if (imgChartPositionChange == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      ImageView imgCoverArt = rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = rootView.findViewById(id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.layout_all;
      ConstraintLayout layoutAll = rootView.findViewById(id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.offline;
      ImageView offline = rootView.findViewById(id);
      if (offline == null) {
        break missingId;
      }

      id = R.id.p_album;
      RelativeLayout pAlbum = rootView.findViewById(id);
      if (pAlbum == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so no null check applies and id is left unchanged; a
      // root that is not a CardView throws ClassCastException here, before tv_album and the later
      // ids are checked.
      CardView rowContainer = (CardView) rootView;

      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_chart_position;
      TextView tvChartPosition = rootView.findViewById(id);
      if (tvChartPosition == null) {
        break missingId;
      }

      id = R.id.tv_chart_position_change;
      TextView tvChartPositionChange = rootView.findViewById(id);
      if (tvChartPositionChange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_text;
      LinearLayout viewText = rootView.findViewById(id);
      if (viewText == null) {
        break missingId;
      }

      id = R.id.view_title;
      RelativeLayout viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // A second cast of the same root, which cannot fail here because the rowContainer cast above
      // already succeeded.
      return new Row3Line2Binding((CardView) rootView, chartContainer, icnAlbum, icnArtist,
          imgChartPositionChange, imgCoverArt, imgMore, imgSelected, layoutAll, offline, pAlbum,
          rowContainer, tvAlbum, tvArtist, tvChartPosition, tvChartPositionChange, tvTitle,
          viewText, viewTitle);
    }
    // Turns the stored int id into its resource name; for example, if chart_container through
    // img_more are found but img_selected is not, the message ends with id/img_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
