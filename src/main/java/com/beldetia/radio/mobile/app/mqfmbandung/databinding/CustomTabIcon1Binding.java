/*
 * Wraps the custom_tab_icon1 layout, whose top view is a single ImageView with no child views
 * bound; inflate builds the layout and bind only checks and casts it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class CustomTabIcon1Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private CustomTabIcon1Binding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabIcon1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabIcon1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the ImageView itself; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_tab_icon1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabIcon1Binding bind(@NonNull View rootView) {
    // A null view fails here with a message naming the argument, while a non-null view that is not
    // an ImageView fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomTabIcon1Binding((ImageView) rootView);
  }
}
