/*
 * Wraps the views of the library layout so callers reach each child through a typed field instead
 * of repeated lookups. An instance comes only from bind, called either directly on an inflated
 * view or through an inflate method that inflates the layout first. bind resolves every required
 * child by id in a fixed order and throws, naming the first id it cannot find, so it never passes
 * a null view to the constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class LibraryBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot hands it out, and the same object is also stored as
   * layoutAll.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAlbum;

  @NonNull
  public final ImageView btnArtist;

  @NonNull
  public final ImageView btnMusic;

  @NonNull
  public final ImageView btnPlaylist;

  @NonNull
  public final ImageView btnRadio;

  @NonNull
  public final ImageView btnRadiocontent;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView btnUpload;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final Guideline guideline3;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ConstraintLayout linBott;

  /**
   * Private so that bind is the only place instances are made, which keeps every field checked
   * before it is stored.
   */
  private LibraryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAlbum,
      @NonNull ImageView btnArtist, @NonNull ImageView btnMusic, @NonNull ImageView btnPlaylist,
      @NonNull ImageView btnRadio, @NonNull ImageView btnRadiocontent,
      @NonNull ImageView btnSearch, @NonNull ImageView btnUpload, @NonNull EditText editSearch,
      @NonNull Guideline guideline3, @NonNull ConstraintLayout layoutAll,
      @NonNull LinearLayout layoutSearch, @NonNull LinearLayout layoutTitle,
      @NonNull ConstraintLayout linBott) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnArtist = btnArtist;
    this.btnMusic = btnMusic;
    this.btnPlaylist = btnPlaylist;
    this.btnRadio = btnRadio;
    this.btnRadiocontent = btnRadiocontent;
    this.btnSearch = btnSearch;
    this.btnUpload = btnUpload;
    this.editSearch = editSearch;
    this.guideline3 = guideline3;
    this.layoutAll = layoutAll;
    this.layoutSearch = layoutSearch;
    this.layoutTitle = layoutTitle;
    this.linBott = linBott;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return the
    // parent instead of the layout's own root; the parent only supplies layout params, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.library, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the null passed by the one-argument
      // overload is paired only with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block ends in a return on success; only a break reaches the code after it, with
    // id left at the last id tried.
    missingId: {
      id = R.id.btn_album;
      ImageView btnAlbum = rootView.findViewById(id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_artist;
      ImageView btnArtist = rootView.findViewById(id);
      if (btnArtist == null) {
        break missingId;
      }

      id = R.id.btn_music;
      ImageView btnMusic = rootView.findViewById(id);
      if (btnMusic == null) {
        break missingId;
      }

      id = R.id.btn_playlist;
      ImageView btnPlaylist = rootView.findViewById(id);
      if (btnPlaylist == null) {
        break missingId;
      }

      id = R.id.btn_radio;
      ImageView btnRadio = rootView.findViewById(id);
      if (btnRadio == null) {
        break missingId;
      }

      id = R.id.btn_radiocontent;
      ImageView btnRadiocontent = rootView.findViewById(id);
      if (btnRadiocontent == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      ImageView btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      // This step leaves id unchanged; if the root is not a ConstraintLayout, the cast throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layoutAll = (ConstraintLayout) rootView;

      id = R.id.layout_search;
      LinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.lin_bott;
      ConstraintLayout linBott = rootView.findViewById(id);
      if (linBott == null) {
        break missingId;
      }

      return new LibraryBinding((ConstraintLayout) rootView, btnAlbum, btnArtist, btnMusic,
          btnPlaylist, btnRadio, btnRadiocontent, btnSearch, btnUpload, editSearch, guideline3,
          layoutAll, layoutSearch, layoutTitle, linBott);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry; if
    // btn_artist is missing, id still holds R.id.btn_artist and the message ends in
    // :id/btn_artist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
