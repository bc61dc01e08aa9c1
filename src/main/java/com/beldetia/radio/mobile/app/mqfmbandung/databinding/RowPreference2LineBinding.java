/*
 * Gives typed access to the views of the row_preference_2_line layout: two image views, a progress
 * bar, two text views and a text container under a RelativeLayout root that is also exposed as
 * layoutAll. Both inflate overloads end in bind, which finds each child by id and throws on the
 * first missing one, so no field of a returned binding is null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class RowPreference2LineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgCoverArt;

  @NonNull
  public final RelativeLayout layoutAll;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewText;

  private RowPreference2LineBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAction, @NonNull ImageView imgCoverArt,
      @NonNull RelativeLayout layoutAll, @NonNull ProgressBar loading,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull LinearLayout viewText) {
    this.rootView = rootView;
    this.imgAction = imgAction;
    this.imgCoverArt = imgCoverArt;
    this.layoutAll = layoutAll;
    this.loading = loading;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPreference2LineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPreference2LineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the root is attached by hand below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_preference_2_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPreference2LineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so the break leaves id on the missing view; the order
    // below fixes which of several missing views gets reported.
    missingId: {
      id = R.id.img_action;
      ImageView imgAction = rootView.findViewById(id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      ImageView imgCoverArt = rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      // The root serves as layoutAll without any lookup; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout layoutAll = (RelativeLayout) rootView;

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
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

      return new RowPreference2LineBinding((RelativeLayout) rootView, imgAction, imgCoverArt,
          layoutAll, loading, tvSubtitle, tvTitle, viewText);
    }
    // Example: with loading absent, id is R.id.loading and the message ends with its resource
    // name, id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
