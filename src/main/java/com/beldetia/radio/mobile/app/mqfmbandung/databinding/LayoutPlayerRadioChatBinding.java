/*
 * Binds the chat-mode player layout in the same way: inflate produces the view tree, bind resolves
 * sixteen required children in a fixed order, and the private constructor stores them in final
 * fields alongside the root. Unlike the other player binding there is no optional child and no ad
 * view, so every field is non-null once an instance exists. A missing child stops binding at the
 * first absent ID with a NullPointerException naming that resource, and a child or root of the
 * wrong type fails its cast instead.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

/**
 * Built only by bind; holds no state beyond the root and the sixteen child references, all fixed
 * at construction.
 */
public final class LayoutPlayerRadioChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnLiveVisual;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnTimer;

  @NonNull
  public final ProgressBar buffer;

  @NonNull
  public final FrameLayout frameLiveChat;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final FrameLayout queueContainer;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLiveChat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnAir;

  @NonNull
  public final TextView tvOnAirLabel;

  @NonNull
  public final TextView tvTimer;

  /**
   * Stores arguments as given with no checks of its own; the non-null guarantee comes from bind.
   */
  private LayoutPlayerRadioChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnLiveVisual, @NonNull ImageView btnPlay,
      @NonNull LinearLayout btnShare, @NonNull LinearLayout btnTimer, @NonNull ProgressBar buffer,
      @NonNull FrameLayout frameLiveChat, @NonNull ImageView imgCover,
      @NonNull FrameLayout queueContainer, @NonNull ConstraintLayout titleContainer,
      @NonNull TextView tvCity, @NonNull TextView tvLiveChat, @NonNull TextView tvName,
      @NonNull TextView tvOnAir, @NonNull TextView tvOnAirLabel, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLiveVisual = btnLiveVisual;
    this.btnPlay = btnPlay;
    this.btnShare = btnShare;
    this.btnTimer = btnTimer;
    this.buffer = buffer;
    this.frameLiveChat = frameLiveChat;
    this.imgCover = imgCover;
    this.queueContainer = queueContainer;
    this.titleContainer = titleContainer;
    this.tvCity = tvCity;
    this.tvLiveChat = tvLiveChat;
    this.tvName = tvName;
    this.tvOnAir = tvOnAir;
    this.tvOnAirLabel = tvOnAirLabel;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that was passed to bind, ready to set as content or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static LayoutPlayerRadioChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes cannot become layout params and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerRadioChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so attaching happens through addView below, while
    // parent still supplies layout params; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_player_radio_chat, parent, false);
    if (attachToParent) {
      // The root joins parent before bind runs, so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerRadioChatBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block with id set is the only way to reach the throw below, and the
    // normal path returns inside it. For example, a layout lacking both btnPlay and frameLiveChat
    // reports btnPlay, since btnPlay is looked up first.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLiveVisual;
      LinearLayout btnLiveVisual = (LinearLayout) rootView.findViewById(id);
      if (btnLiveVisual == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = (ImageView) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = (LinearLayout) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnTimer;
      LinearLayout btnTimer = (LinearLayout) rootView.findViewById(id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.buffer;
      ProgressBar buffer = (ProgressBar) rootView.findViewById(id);
      if (buffer == null) {
        break missingId;
      }

      id = R.id.frameLiveChat;
      FrameLayout frameLiveChat = (FrameLayout) rootView.findViewById(id);
      if (frameLiveChat == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = (ImageView) rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.queueContainer;
      FrameLayout queueContainer = (FrameLayout) rootView.findViewById(id);
      if (queueContainer == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = (ConstraintLayout) rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = (TextView) rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvLiveChat;
      TextView tvLiveChat = (TextView) rootView.findViewById(id);
      if (tvLiveChat == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnAir;
      TextView tvOnAir = (TextView) rootView.findViewById(id);
      if (tvOnAir == null) {
        break missingId;
      }

      id = R.id.tvOnAirLabel;
      TextView tvOnAirLabel = (TextView) rootView.findViewById(id);
      if (tvOnAirLabel == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = (TextView) rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means a layout whose root is another type fails here,
      // after all sixteen lookups have succeeded.
      return new LayoutPlayerRadioChatBinding((ConstraintLayout) rootView, btnBack, btnLiveVisual,
          btnPlay, btnShare, btnTimer, buffer, frameLiveChat, imgCover, queueContainer,
          titleContainer, tvCity, tvLiveChat, tvName, tvOnAir, tvOnAirLabel, tvTimer);
    }
    // The full resource name has the package:id/entry form, so a missing tvLiveChat yields a
    // message ending in "id/tvLiveChat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
