/*
 * Wraps one inflated row_search_result_title view tree in an object holding typed references to
 * its root LinearLayout and eighteen child views, so callers reach them as fields instead of
 * looking up ids again. Callers get an instance in one of two ways: both inflate methods build the
 * tree and end in bind, or bind is handed an existing tree directly. bind looks up every required
 * id in a fixed order. It either builds the binding with all views found or throws on the first id
 * that resolves to no view. The fields are final and set once in the constructor, so a binding
 * keeps pointing at the same views for its lifetime.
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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class RowSearchResultTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView icnAlbum;

  @NonNull
  public final ImageView icnArtist;

  @NonNull
  public final ImageView imgAddSong;

  @NonNull
  public final ImageView imgAdded;

  /**
   * Typed as RoundedImageView, so bind casts the found view to that class rather than to plain
   * ImageView; any other view class at this id throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgCoverArt;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ImageView offline;

  @NonNull
  public final RelativeLayout pAlbum;

  @NonNull
  public final ImageView titleMore;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvSubtitle1;

  @NonNull
  public final TextView tvSubtitle2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewAddRemove;

  @NonNull
  public final LinearLayout viewText;

  @NonNull
  public final RelativeLayout viewTitle;

  /**
   * Private, so instances come only from bind, which passes each view only after its null check
   * succeeds; the constructor stores the references without checking them itself.
   */
  private RowSearchResultTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMore,
      @NonNull ImageView icnAlbum, @NonNull ImageView icnArtist, @NonNull ImageView imgAddSong,
      @NonNull ImageView imgAdded, @NonNull RoundedImageView imgCoverArt,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutTitle,
      @NonNull ImageView offline, @NonNull RelativeLayout pAlbum, @NonNull ImageView titleMore,
      @NonNull TextView tvSectionTitle, @NonNull TextView tvSubtitle1, @NonNull TextView tvSubtitle2,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewAddRemove,
      @NonNull LinearLayout viewText, @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.icnAlbum = icnAlbum;
    this.icnArtist = icnArtist;
    this.imgAddSong = imgAddSong;
    this.imgAdded = imgAdded;
    this.imgCoverArt = imgCoverArt;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.offline = offline;
    this.pAlbum = pAlbum;
    this.titleMore = titleMore;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle = tvTitle;
    this.viewAddRemove = viewAddRemove;
    this.viewText = viewText;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchResultTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchResultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent is still passed so the
    // inflater can build the root's layout params from it, and attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.row_search_result_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated trees go through the same lookup as a tree supplied from outside, so a layout
    // lacking any required id fails here too.
    return bind(root);
  }

  @NonNull
  public static RowSearchResultTitleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed, which the error path turns into a name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and reaching the return
    // means all eighteen views were found. Lookups stop at the first missing id, so only that one
    // is reported even if several are absent.
    missingId: {
      id = R.id.btn_more;
      // findViewById searches rootView and its descendants; the cast requires the view at this id
      // to be an ImageView.
      ImageView btnMore = (ImageView) rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.icn_album;
      ImageView icnAlbum = (ImageView) rootView.findViewById(id);
      if (icnAlbum == null) {
        break missingId;
      }

      id = R.id.icn_artist;
      ImageView icnArtist = (ImageView) rootView.findViewById(id);
      if (icnArtist == null) {
        break missingId;
      }

      id = R.id.img_add_song;
      ImageView imgAddSong = (ImageView) rootView.findViewById(id);
      if (imgAddSong == null) {
        break missingId;
      }

      id = R.id.img_added;
      ImageView imgAdded = (ImageView) rootView.findViewById(id);
      if (imgAdded == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      RoundedImageView imgCoverArt = (RoundedImageView) rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = (RelativeLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = (RelativeLayout) rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.offline;
      ImageView offline = (ImageView) rootView.findViewById(id);
      if (offline == null) {
        break missingId;
      }

      id = R.id.p_album;
      RelativeLayout pAlbum = (RelativeLayout) rootView.findViewById(id);
      if (pAlbum == null) {
        break missingId;
      }

      id = R.id.title_more;
      ImageView titleMore = (ImageView) rootView.findViewById(id);
      if (titleMore == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = (TextView) rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_1;
      TextView tvSubtitle1 = (TextView) rootView.findViewById(id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_2;
      TextView tvSubtitle2 = (TextView) rootView.findViewById(id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_add_remove;
      RelativeLayout viewAddRemove = (RelativeLayout) rootView.findViewById(id);
      if (viewAddRemove == null) {
        break missingId;
      }

      id = R.id.view_text;
      LinearLayout viewText = (LinearLayout) rootView.findViewById(id);
      if (viewText == null) {
        break missingId;
      }

      id = R.id.view_title;
      RelativeLayout viewTitle = (RelativeLayout) rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast here requires the tree's root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new RowSearchResultTitleBinding((LinearLayout) rootView, btnMore, icnAlbum, icnArtist,
          imgAddSong, imgAdded, imgCoverArt, layoutContent, layoutTitle, offline, pAlbum, titleMore,
          tvSectionTitle, tvSubtitle1, tvSubtitle2, tvTitle, viewAddRemove, viewText, viewTitle);
    }
    // Example: if tv_subtitle_2 is absent, the break happens with id set to R.id.tv_subtitle_2.
    // getResourceName then returns its full package:type/entry name, and the exception message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never holds a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
