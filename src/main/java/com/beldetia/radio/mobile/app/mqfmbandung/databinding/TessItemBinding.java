/*
 * Holds typed references to the tess_item layout's image and text views under its RelativeLayout
 * root. inflate creates the views and bind resolves them in a fixed order, image first and text
 * second. Each binding instance pairs one inflated tree with its two children.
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
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class TessItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTess;

  @NonNull
  public final TextView tess;

  private TessItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTess,
      @NonNull TextView tess) {
    this.rootView = rootView;
    this.imgTess = imgTess;
    this.tess = tess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tess_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TessItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress. When img_tess or tess is not found, control leaves
    // the labeled block and the exception reports that id's resource name; for example, it names
    // the text view when only the image exists.
    int id;
    missingId: {
      id = R.id.img_tess;
      ImageView imgTess = rootView.findViewById(id);
      if (imgTess == null) {
        break missingId;
      }

      id = R.id.tess;
      TextView tess = rootView.findViewById(id);
      if (tess == null) {
        break missingId;
      }

      return new TessItemBinding((RelativeLayout) rootView, imgTess, tess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
