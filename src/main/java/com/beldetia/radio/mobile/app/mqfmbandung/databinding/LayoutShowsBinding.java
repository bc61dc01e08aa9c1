/*
 * Gives typed access to the views of the layout_shows layout, whose root is an OptRoundCardView
 * holding player buttons, a buffer bar, an empty-state image, a loading frame and the shows list.
 * Both inflate methods end in bind, and bind can also take a view inflated elsewhere. bind looks
 * every child up once, so callers read the public fields instead of searching the tree again. A
 * binding is only built when all ten children exist.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.captain_miao.optroundcardview.OptRoundCardView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class LayoutShowsBinding implements ViewBinding {
  @NonNull
  private final OptRoundCardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView btnRundown;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ProgressBar buffer;

  @NonNull
  public final ImageView emptyState;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final RecyclerView rvShows;

  private LayoutShowsBinding(@NonNull OptRoundCardView rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnNext, @NonNull ImageView btnPlayPause, @NonNull ImageView btnPrev,
      @NonNull ImageView btnRundown, @NonNull ImageView btnShare, @NonNull ProgressBar buffer,
      @NonNull ImageView emptyState, @NonNull FrameLayout loading, @NonNull RecyclerView rvShows) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrev = btnPrev;
    this.btnRundown = btnRundown;
    this.btnShare = btnShare;
    this.buffer = buffer;
    this.emptyState = emptyState;
    this.loading = loading;
    this.rvShows = rvShows;
  }

  @Override
  @NonNull
  public OptRoundCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand below; passing parent still lets
    // the inflater build the root's layout params for it. parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_shows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so the first miss breaks out with id naming that
    // view: with btnClose and btnNext found but btnPlayPause missing, the exception reports
    // btnPlayPause.
    missingId: {
      id = R.id.btnClose;
      // findViewById checks the root and its descendants; the cast throws ClassCastException if a
      // view with this id has another type.
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = (ImageView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = (ImageView) rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      ImageView btnPrev = (ImageView) rootView.findViewById(id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnRundown;
      ImageView btnRundown = (ImageView) rootView.findViewById(id);
      if (btnRundown == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = (ImageView) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.buffer;
      ProgressBar buffer = (ProgressBar) rootView.findViewById(id);
      if (buffer == null) {
        break missingId;
      }

      id = R.id.emptyState;
      ImageView emptyState = (ImageView) rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = (FrameLayout) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rvShows;
      RecyclerView rvShows = (RecyclerView) rootView.findViewById(id);
      if (rvShows == null) {
        break missingId;
      }

      // Every child was found, but the root itself must still be an OptRoundCardView or this cast
      // fails.
      return new LayoutShowsBinding((OptRoundCardView) rootView, btnClose, btnNext, btnPlayPause,
          btnPrev, btnRundown, btnShare, buffer, emptyState, loading, rvShows);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
