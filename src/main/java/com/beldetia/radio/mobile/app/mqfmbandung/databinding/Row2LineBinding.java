/*
 * Binds the two-line row layout and exposes its cover art, title, artist, offline and more-button
 * views as typed final fields. Both inflate overloads end in bind, which looks up each required
 * child and throws, naming the first one absent, or else builds the holder. Unlike the other
 * fields, layoutAll is not looked up; it is the root itself.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class Row2LineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnMore;

  /**
   * Typed as RoundedImageView, so the view with id img_cover_art in this layout must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgCoverArt;

  /**
   * Always the same object as getRoot(), since bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout layoutAll;

  @NonNull
  public final ImageView offline;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewTitle;

  private Row2LineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnMore,
      @NonNull RoundedImageView imgCoverArt, @NonNull RelativeLayout layoutAll,
      @NonNull ImageView offline, @NonNull TextView tvArtist, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.imgCoverArt = imgCoverArt;
    this.layoutAll = layoutAll;
    this.offline = offline;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Row2LineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Row2LineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below so that root stays the layout's own top view, with parent
    // used only for layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_2_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Row2LineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnMore;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      RoundedImageView imgCoverArt = rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      // No lookup or null check: the root serves as layoutAll. The cast runs before offline and
      // the later ids are checked, so a root that is not a RelativeLayout throws
      // ClassCastException even when later views are also missing.
      RelativeLayout layoutAll = (RelativeLayout) rootView;

      id = R.id.offline;
      ImageView offline = rootView.findViewById(id);
      if (offline == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title;
      RelativeLayout viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      return new Row2LineBinding((RelativeLayout) rootView, btnMore, imgCoverArt, layoutAll, offline,
          tvArtist, tvTitle, viewTitle);
    }
    // id holds the id of the first failed lookup; for example, a missing offline view stops the
    // checks there, so the message names offline and never tv_artist or tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
