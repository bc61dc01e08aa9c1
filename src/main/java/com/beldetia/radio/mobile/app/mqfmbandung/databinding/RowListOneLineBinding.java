/*
 * Binds the row_list_one_line layout so its card, two images, title text and root row can be
 * reached as typed, non-null fields. The inflate overloads create the layout and hand its root to
 * bind, which searches for each child by ID and returns an instance only when every one is found.
 * If any is missing, bind throws a NullPointerException naming the first missing ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class RowListOneLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card1;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgCoverArt;

  /**
   * Assigned the root itself by bind, so it is the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextView tvTitle;

  private RowListOneLineBinding(@NonNull RelativeLayout rootView, @NonNull CardView card1,
      @NonNull ImageView imgAdd, @NonNull ImageView imgCoverArt, @NonNull RelativeLayout row,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card1 = card1;
    this.imgAdd = imgAdd;
    this.imgCoverArt = imgCoverArt;
    this.row = row;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListOneLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListOneLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; the view is attached below so bind receives the layout's
    // root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_list_one_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListOneLineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    missingId: {
      // Checked in this order; the scan stops at the first absent ID, e.g. card1 is reported even
      // if img_add is missing too.
      id = R.id.card1;
      CardView card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      ImageView imgCoverArt = rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      // Comes from the root, not a lookup, so it cannot be missing; a root of another type throws
      // ClassCastException.
      RelativeLayout row = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowListOneLineBinding((RelativeLayout) rootView, card1, imgAdd, imgCoverArt, row,
          tvTitle);
    }
    // Converts the failed ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
