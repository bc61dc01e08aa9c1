/*
 * Binds the row_curation_more layout, whose root is a RelativeLayout, to typed fields for its
 * cover art, title, a scrim layout, a play image and three buttons. inflate creates the tree,
 * attaches it only on request, and hands it to bind. bind checks the seven children in the order
 * follow, play, unfollow, view, cover art, scrim, title. It builds the instance only when every
 * one is found, and otherwise throws a NullPointerException naming the first id that failed.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class RowCurationMoreBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the other row bindings here, so
   * getRoot returns that type too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFollow;

  /**
   * Declared as ImageView although its name matches the Button fields, so calling code only gets
   * ImageView methods on it.
   */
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
  public final TextView tvTitle;

  private RowCurationMoreBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFollow,
      @NonNull ImageView btnPlay, @NonNull Button btnUnfollow, @NonNull Button btnView,
      @NonNull ImageView imgCoverArt, @NonNull RelativeLayout layoutScrim,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnPlay = btnPlay;
    this.btnUnfollow = btnUnfollow;
    this.btnView = btnView;
    this.imgCoverArt = imgCoverArt;
    this.layoutScrim = layoutScrim;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCurationMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCurationMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, and a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.row_curation_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCurationMoreBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it names the view that is missing.
    int id;
    missingId: {
      id = R.id.btn_follow;
      Button btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_play;
      // findViewById is generic, so a view under btn_play that is not an ImageView throws
      // ClassCastException at this assignment instead of returning null.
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new RowCurationMoreBinding((RelativeLayout) rootView, btnFollow, btnPlay, btnUnfollow,
          btnView, imgCoverArt, layoutScrim, tvTitle);
    }
    // Example: if img_cover_art and tv_title are both missing, the block breaks at img_cover_art
    // first, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
