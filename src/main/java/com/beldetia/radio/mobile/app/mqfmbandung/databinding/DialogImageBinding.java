/*
 * Gives typed access to the dialog_image layout. inflate creates the layout and passes its top
 * view to bind, which looks up the PhotoView by id and stores it beside the root. The top view
 * must be a ConstraintLayout, and a view with id cover must exist under it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView cover;

  private DialogImageBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView cover) {
    this.rootView = rootView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching returns the layout's own top view, which bind casts;
    // parent must be non-null when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cover;
      PhotoView cover = rootView.findViewById(id);
      // A null result leaves the labeled block and skips the constructor, reaching the error path
      // with id still set to R.id.cover.
      if (cover == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing cover is reported before a
      // wrong root type could surface.
      return new DialogImageBinding((ConstraintLayout) rootView, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
