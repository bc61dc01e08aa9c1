/*
 * Binds the album track row, holding an option button image and two text views under a
 * ConstraintLayout root. The inflate overloads parse R.layout.row_album_track and delegate to
 * bind, which checks btnOption, tvArtist and tvTitle in that order and throws naming the first id
 * not found.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

@SuppressWarnings("ALL")
public final class RowAlbumTrackBinding implements ViewBinding {
  /**
   * Returned by getRoot as ConstraintLayout, so callers get layout-specific methods without
   * casting.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView btnOption;

  @androidx.annotation.NonNull
  public final TextView tvArtist;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  private RowAlbumTrackBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView btnOption, @androidx.annotation.NonNull TextView tvArtist,
      @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes are not turned into layout parameters.
   */
  @androidx.annotation.NonNull
  public static RowAlbumTrackBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RowAlbumTrackBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_album_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RowAlbumTrackBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Each failed lookup breaks out with id still set to the id that failed, so the message
      // below names the exact view.
      id = R.id.btnOption;
      ImageView btnOption = rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all three
      // children exist.
      return new RowAlbumTrackBinding((ConstraintLayout) rootView, btnOption, tvArtist, tvTitle);
    }
    // getResourceName turns the integer id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
