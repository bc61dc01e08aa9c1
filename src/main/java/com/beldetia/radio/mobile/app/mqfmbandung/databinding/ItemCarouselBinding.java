/*
 * Wraps the views of the item_carousel layout, a FrameLayout root holding two CardViews and an
 * ImageView, in typed fields. inflate builds the layout and passes its root to bind, which looks
 * up each view by id and builds the binding only when all three are found.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class ItemCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardFrame;

  @NonNull
  public final CardView cardShadow;

  @NonNull
  public final ImageView imgCover;

  private ItemCarouselBinding(@NonNull FrameLayout rootView, @NonNull CardView cardFrame,
      @NonNull CardView cardShadow, @NonNull ImageView imgCover) {
    this.rootView = rootView;
    this.cardFrame = cardFrame;
    this.cardShadow = cardShadow;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without attaching
    // the view; attaching is left to addView below, and only when asked.
    View root = inflater.inflate(R.layout.item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block with id still holding the id just tried, so the
    // exception names that view; for example, if cardShadow is absent, the message carries the
    // resource name of R.id.cardShadow.
    missingId: {
      id = R.id.cardFrame;
      CardView cardFrame = rootView.findViewById(id);
      if (cardFrame == null) {
        break missingId;
      }

      id = R.id.cardShadow;
      CardView cardShadow = rootView.findViewById(id);
      if (cardShadow == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemCarouselBinding((FrameLayout) rootView, cardFrame, cardShadow, imgCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
