/*
 * Holds typed references to the ad banner, frame, list and text view of the fragment_library
 * layout, whose root must be a ConstraintLayout. Either inflate overload inflates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind checks the four ids in order
 * and throws a NullPointerException naming the first one missing, so a returned instance always
 * has every field set.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout frameLibrary;

  @NonNull
  public final RecyclerView rvLibrary;

  @NonNull
  public final TextView tvLibrary;

  private FragmentLibraryBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull FrameLayout frameLibrary, @NonNull RecyclerView rvLibrary,
      @NonNull TextView tvLibrary) {
    this.rootView = rootView;
    this.adView = adView;
    this.frameLibrary = frameLibrary;
    this.rvLibrary = rvLibrary;
    this.tvLibrary = tvLibrary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater here; the view is added by hand below
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id gets reported: with adView and tvLibrary both missing,
      // the message names adView.
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.frameLibrary;
      FrameLayout frameLibrary = rootView.findViewById(id);
      if (frameLibrary == null) {
        break missingId;
      }

      id = R.id.rvLibrary;
      RecyclerView rvLibrary = rootView.findViewById(id);
      if (rvLibrary == null) {
        break missingId;
      }

      id = R.id.tvLibrary;
      TextView tvLibrary = rootView.findViewById(id);
      if (tvLibrary == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new FragmentLibraryBinding((ConstraintLayout) rootView, adView, frameLibrary, rvLibrary,
          tvLibrary);
    }
    // Only reached through a break, so id always holds a resource id that was just looked up and
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
