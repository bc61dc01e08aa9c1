/*
 * Holds typed references to the podcast list and its swipe-refresh wrapper in the
 * fragment_library_podcast_detail layout, which has a ConstraintLayout root. Both inflate
 * overloads feed the inflated root into bind, which checks rvPodcast and then swipeRefresh and
 * throws a NullPointerException naming the first missing id.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class FragmentLibraryPodcastDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPodcast;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentLibraryPodcastDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPodcast, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rvPodcast = rvPodcast;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the explicit addView below attaches
    // the view, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_library_podcast_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryPodcastDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvPodcast;
      RecyclerView rvPodcast = rootView.findViewById(id);
      if (rvPodcast == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentLibraryPodcastDetailBinding((ConstraintLayout) rootView, rvPodcast,
          swipeRefresh);
    }
    // If both views are missing, the message names rvPodcast, since that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
