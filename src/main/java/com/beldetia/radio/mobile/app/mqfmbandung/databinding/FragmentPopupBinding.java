/*
 * Typed binding for the popup layout: a frame for popup content and a close image under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind, which looks up
 * content_popup first and imageClose second. The first one found absent ends the search and
 * becomes the id named in the thrown NullPointerException. The constructor is private, so every
 * instance comes from bind with both views present.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class FragmentPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentPopup;

  @NonNull
  public final ImageView imageClose;

  private FragmentPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentPopup, @NonNull ImageView imageClose) {
    this.rootView = rootView;
    this.contentPopup = contentPopup;
    this.imageClose = imageClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as a source of layout params. If attachToParent is true and
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_popup;
      // Typed as FrameLayout, a ViewGroup, so callers can add child views to it. A view of another
      // class under this id throws ClassCastException here.
      FrameLayout contentPopup = rootView.findViewById(id);
      if (contentPopup == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentPopupBinding((ConstraintLayout) rootView, contentPopup, imageClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
