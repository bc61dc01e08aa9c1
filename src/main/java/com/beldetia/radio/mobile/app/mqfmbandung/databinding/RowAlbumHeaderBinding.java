/*
 * Binds the album header row, with a separator layout and a title view of the app's
 * LetterSpacingTextView type under a LinearLayout root. The inflate overloads parse
 * R.layout.row_album_header and delegate to bind, which checks the two ids in order and throws
 * with the resource name of the first one missing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.view.LetterSpacingTextView;

@SuppressWarnings("ALL")
public final class RowAlbumHeaderBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Found by id, so it is a separate LinearLayout below the root, not the root itself.
   */
  @androidx.annotation.NonNull
  public final LinearLayout layoutSeparator;

  @androidx.annotation.NonNull
  public final LetterSpacingTextView tvTitle;

  private RowAlbumHeaderBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout layoutSeparator,
      @androidx.annotation.NonNull LetterSpacingTextView tvTitle) {
    this.rootView = rootView;
    this.layoutSeparator = layoutSeparator;
    this.tvTitle = tvTitle;
  }

  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RowAlbumHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RowAlbumHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; adding happens below, and attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.row_album_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RowAlbumHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Looked up first, so if both ids are missing the message names layout_separator.
      id = R.id.layout_separator;
      LinearLayout layoutSeparator = rootView.findViewById(id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // A view with this id that is not a LetterSpacingTextView throws ClassCastException on
      // assignment instead of being reported as missing.
      LetterSpacingTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowAlbumHeaderBinding((LinearLayout) rootView, layoutSeparator, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
