/*
 * Gives typed access to the dialog_more_options layout: a cover image, a separator, a list, a
 * title and three subtitle text views under a RelativeLayout root. inflate creates the layout and
 * hands its top view to bind. bind checks seven ids in a fixed order and builds the instance only
 * when all resolve. Otherwise it throws, naming the first id that is missing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class DialogMoreOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgCoverArt;

  /**
   * Typed only as View, so any widget carrying id layout_separator satisfies bind; callers get no
   * widget-specific methods through this field.
   */
  @NonNull
  public final View layoutSeparator;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvSubtitle1;

  @NonNull
  public final TextView tvSubtitle2;

  @NonNull
  public final TextView tvSubtitle3;

  @NonNull
  public final TextView tvTitle;

  private DialogMoreOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgCoverArt, @NonNull View layoutSeparator,
      @NonNull RecyclerView rvContent, @NonNull TextView tvSubtitle1, @NonNull TextView tvSubtitle2,
      @NonNull TextView tvSubtitle3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCoverArt = imgCoverArt;
    this.layoutSeparator = layoutSeparator;
    this.rvContent = rvContent;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvSubtitle3 = tvSubtitle3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the result is the layout's own top view for bind
    // to cast. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreOptionsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order from img_cover_art to tv_title, and the first null breaks
    // out of this block. For example, if both tv_subtitle_2 and tv_title are missing, only
    // tv_subtitle_2 is reported, because the break happens at its check and the later lookups
    // never run.
    missingId: {
      id = R.id.img_cover_art;
      RoundedImageView imgCoverArt = rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.layout_separator;
      View layoutSeparator = rootView.findViewById(id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_1;
      TextView tvSubtitle1 = rootView.findViewById(id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_2;
      TextView tvSubtitle2 = rootView.findViewById(id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_3;
      TextView tvSubtitle3 = rootView.findViewById(id);
      if (tvSubtitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed; a root of the wrong type
      // therefore shows up as ClassCastException only when every id resolved.
      return new DialogMoreOptionsBinding((RelativeLayout) rootView, imgCoverArt, layoutSeparator,
          rvContent, tvSubtitle1, tvSubtitle2, tvSubtitle3, tvTitle);
    }
    // Reached only by a break, with id holding the failed lookup, which is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
