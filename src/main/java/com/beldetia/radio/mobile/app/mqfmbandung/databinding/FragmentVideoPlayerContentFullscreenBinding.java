/*
 * Gives typed access to the twelve child views of the fragment_video_player_content_fullscreen
 * layout, which covers player, seek bar, play and exit controls and time labels but no comment
 * views. It works the same way as the other bindings here: inflate builds the layout detached and
 * passes its root to bind, and bind looks up each id in order. The first missing id ends in an
 * exception naming it; otherwise the private constructor stores the views. The root must be a
 * ConstraintLayout.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class FragmentVideoPlayerContentFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final ImageView btnFullScreen;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ProgressBar buffer;

  @NonNull
  public final ConstraintLayout controller;

  @NonNull
  public final View dropColor;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Only bind calls this, and only after all twelve lookups succeeded. The arguments are stored as
   * given, without checks.
   */
  private FragmentVideoPlayerContentFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnExit, @NonNull ImageView btnFullScreen,
      @NonNull ImageView btnPlayPause, @NonNull ProgressBar buffer,
      @NonNull ConstraintLayout controller, @NonNull View dropColor, @NonNull PlayerView playerView,
      @NonNull SeekBar seekBar, @NonNull TextView tvSubTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnFullScreen = btnFullScreen;
    this.btnPlayPause = btnPlayPause;
    this.buffer = buffer;
    this.controller = controller;
    this.dropColor = dropColor;
    this.playerView = playerView;
    this.seekBar = seekBar;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerContentFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerContentFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so that layout parameters fit it, and attaching stays false. Attaching
    // is done by hand below, because inflating with true would return the parent instead of the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_video_player_content_fullscreen, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerContentFullscreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out to the shared error path while id still holds the failing id.
    // Falling through to the return means every view was found.
    missingId: {
      // Setting id before each lookup makes the error name the first absent view. For example, if
      // btnExit is missing, no other view is searched.
      id = R.id.btnExit;
      ImageView btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnFullScreen;
      ImageView btnFullScreen = rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.buffer;
      ProgressBar buffer = rootView.findViewById(id);
      if (buffer == null) {
        break missingId;
      }

      id = R.id.controller;
      ConstraintLayout controller = rootView.findViewById(id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.dropColor;
      View dropColor = rootView.findViewById(id);
      if (dropColor == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, otherwise a ClassCastException is thrown even
      // though every child was found. The argument order must follow the constructor, where
      // several TextView parameters sit next to each other.
      return new FragmentVideoPlayerContentFullscreenBinding((ConstraintLayout) rootView, btnExit,
          btnFullScreen, btnPlayPause, buffer, controller, dropColor, playerView, seekBar,
          tvSubTitle, tvTime, tvTitle, tvTotalTime);
    }
    // Reached only after a break. getResourceName gives the package:id/name form of the missing id
    // for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
