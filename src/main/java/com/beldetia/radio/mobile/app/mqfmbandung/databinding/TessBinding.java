/*
 * Binds the tess layout, a RelativeLayout root holding a CarouselView, to a typed holder. The
 * one-argument inflate delegates with no parent, and the three-argument form inflates and
 * optionally attaches. Both finish in bind, which looks up the carousel and throws if it is
 * absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gtomato.android.ui.widget.CarouselView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class TessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CarouselView carousel;

  private TessBinding(@NonNull RelativeLayout rootView, @NonNull CarouselView carousel) {
    this.rootView = rootView;
    this.carousel = carousel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carousel;
      CarouselView carousel = rootView.findViewById(id);
      if (carousel == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, or this cast throws ClassCastException. The
      // carousel may sit anywhere below the root, not only among its direct children.
      return new TessBinding((RelativeLayout) rootView, carousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
