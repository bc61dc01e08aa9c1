/*
 * Turns the widget_b layout into typed view references for a media-player style view. It holds the
 * song name and artist text, a cover image, backward, forward, play-pause and stop image buttons,
 * and a progress bar inside its own LinearLayout. Either inflate method builds the tree and calls
 * bind, which finds each view by ID in a fixed order. It either returns a complete binding or
 * throws naming the first ID not found, so every public field is non-null once an instance exists.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

/**
 * Instances come only from bind, through the private constructor, and every field is final, so the
 * view set never changes after binding.
 */
public final class WidgetBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageButton backward;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageButton forward;

  @NonNull
  public final ImageButton playPause;

  @NonNull
  public final TextView songName;

  @NonNull
  public final ImageButton stop;

  @NonNull
  public final ProgressBar timeline;

  /**
   * The timeline bar and this container are bound separately, so the whole progress row and the
   * bar alone can each be reached.
   */
  @NonNull
  public final LinearLayout timelineParent;

  private WidgetBBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull ImageButton backward, @NonNull ImageView cover, @NonNull ImageButton forward,
      @NonNull ImageButton playPause, @NonNull TextView songName, @NonNull ImageButton stop,
      @NonNull ProgressBar timeline, @NonNull LinearLayout timelineParent) {
    this.rootView = rootView;
    this.artist = artist;
    this.backward = backward;
    this.cover = cover;
    this.forward = forward;
    this.playPause = playPause;
    this.songName = songName;
    this.stop = stop;
    this.timeline = timeline;
    this.timelineParent = timelineParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; attaching happens in the next step, which fails if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.widget_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the order listed, so when both cover and stop are absent, the exception names
    // cover because it is checked first.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.backward;
      ImageButton backward = rootView.findViewById(id);
      if (backward == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.forward;
      ImageButton forward = rootView.findViewById(id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageButton playPause = rootView.findViewById(id);
      if (playPause == null) {
        break missingId;
      }

      // This ID is camel case while the others use underscores, so it must match the layout
      // exactly as written.
      id = R.id.songName;
      TextView songName = rootView.findViewById(id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.stop;
      ImageButton stop = rootView.findViewById(id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.timeline;
      ProgressBar timeline = rootView.findViewById(id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.timeline_parent;
      LinearLayout timelineParent = rootView.findViewById(id);
      if (timelineParent == null) {
        break missingId;
      }

      // Works only if the root passed in is a LinearLayout, because the cast fails otherwise.
      return new WidgetBBinding((LinearLayout) rootView, artist, backward, cover, forward, playPause,
          songName, stop, timeline, timelineParent);
    }
    // id is the ID of the lookup that broke out of the block, so the message names that view and
    // not the last one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
