/*
 * Turns the player-screen layout resource into one object of typed view references, so callers
 * read fields instead of looking views up by ID. Control runs inflate, then bind, then the private
 * constructor. bind resolves thirty required children in a fixed order plus one optional child,
 * and the first required child that is absent ends the lookup with a NullPointerException naming
 * its resource. An instance holds only final references into the inflated hierarchy and no other
 * state. getRoot hands back the root ConstraintLayout for the caller to display or attach.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class LayoutPlayerRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnOption;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView btnRundown;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout btnShow;

  @NonNull
  public final LinearLayout btnTimer;

  /**
   * Typed as plain View, so bind stores whatever view carries this ID with no cast and cannot fail
   * a type check here; callers needing a subclass must cast it themselves.
   */
  @NonNull
  public final View btnVideo;

  @NonNull
  public final ProgressBar buffer;

  @NonNull
  public final ImageView closeAd;

  @NonNull
  public final CardView coverContainer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icnChat;

  @NonNull
  public final ImageView icnShows;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgRadio;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final TextView lblChat;

  @NonNull
  public final TextView lblShows;

  @NonNull
  public final FrameLayout queueContainer;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnAir;

  @NonNull
  public final TextView tvOnAirLabel;

  @NonNull
  public final TextView tvTimer;

  /**
   * The one reference that may be null: bind stores the result of an unchecked lookup, so callers
   * must test it before use.
   */
  @Nullable
  public final View view;

  /**
   * Assigns each argument to its field unchanged and does no checks of its own, relying on bind
   * having already rejected any missing required view.
   */
  private LayoutPlayerRadioBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnChat, @NonNull ImageView btnNext,
      @NonNull ImageView btnOption, @NonNull ImageView btnPlayPause, @NonNull ImageView btnPrev,
      @NonNull ImageView btnRundown, @NonNull ImageView btnShare, @NonNull LinearLayout btnShow,
      @NonNull LinearLayout btnTimer, @NonNull View btnVideo, @NonNull ProgressBar buffer,
      @NonNull ImageView closeAd, @NonNull CardView coverContainer, @NonNull FrameLayout frame,
      @NonNull ImageView icnChat, @NonNull ImageView icnShows, @NonNull ImageView imgCover,
      @NonNull ImageView imgRadio, @NonNull RelativeLayout infoContainer, @NonNull TextView lblChat,
      @NonNull TextView lblShows, @NonNull FrameLayout queueContainer,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView tvCity, @NonNull TextView tvName,
      @NonNull TextView tvOnAir, @NonNull TextView tvOnAirLabel, @NonNull TextView tvTimer,
      @Nullable View view) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnBack = btnBack;
    this.btnChat = btnChat;
    this.btnNext = btnNext;
    this.btnOption = btnOption;
    this.btnPlayPause = btnPlayPause;
    this.btnPrev = btnPrev;
    this.btnRundown = btnRundown;
    this.btnShare = btnShare;
    this.btnShow = btnShow;
    this.btnTimer = btnTimer;
    this.btnVideo = btnVideo;
    this.buffer = buffer;
    this.closeAd = closeAd;
    this.coverContainer = coverContainer;
    this.frame = frame;
    this.icnChat = icnChat;
    this.icnShows = icnShows;
    this.imgCover = imgCover;
    this.imgRadio = imgRadio;
    this.infoContainer = infoContainer;
    this.lblChat = lblChat;
    this.lblShows = lblShows;
    this.queueContainer = queueContainer;
    this.titleContainer = titleContainer;
    this.tvCity = tvCity;
    this.tvName = tvName;
    this.tvOnAir = tvOnAir;
    this.tvOnAirLabel = tvOnAirLabel;
    this.tvTimer = tvTimer;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, so the caller can use it as an activity's content view or
    // add it to a container.
    return rootView;
  }

  @NonNull
  public static LayoutPlayerRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_ attributes cannot be turned into layout params
    // and the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build the root's layout params from it, and always
    // passes false so attaching is done below by addView instead; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_player_radio, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind runs, so if a required view is missing the root is
      // already attached when the exception is thrown.
      parent.addView(root);
    }
    // bind works the same whether or not the root was attached, searching only that root and its
    // descendants.
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerRadioBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A successful pass returns from inside this labeled block, and any break skips to the code
    // after it with id still holding the ID that failed; only the first missing view is reported,
    // and later IDs are never checked.
    missingId: {
      // Checks run in this order, adView first, so a layout missing both adView and btnBack
      // reports adView.
      id = R.id.adView;
      // Each cast assumes the view with this ID has the matching type; a view of another type
      // throws ClassCastException here rather than the missing-view error.
      AdView adView = (AdView) rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChat;
      LinearLayout btnChat = (LinearLayout) rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = (ImageView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnOption;
      ImageView btnOption = (ImageView) rootView.findViewById(id);
      if (btnOption == null) {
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

      id = R.id.btnShow;
      LinearLayout btnShow = (LinearLayout) rootView.findViewById(id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.btnTimer;
      LinearLayout btnTimer = (LinearLayout) rootView.findViewById(id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      View btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.buffer;
      ProgressBar buffer = (ProgressBar) rootView.findViewById(id);
      if (buffer == null) {
        break missingId;
      }

      id = R.id.closeAd;
      ImageView closeAd = (ImageView) rootView.findViewById(id);
      if (closeAd == null) {
        break missingId;
      }

      id = R.id.coverContainer;
      CardView coverContainer = (CardView) rootView.findViewById(id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.icnChat;
      ImageView icnChat = (ImageView) rootView.findViewById(id);
      if (icnChat == null) {
        break missingId;
      }

      id = R.id.icnShows;
      ImageView icnShows = (ImageView) rootView.findViewById(id);
      if (icnShows == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = (ImageView) rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgRadio;
      ImageView imgRadio = (ImageView) rootView.findViewById(id);
      if (imgRadio == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      RelativeLayout infoContainer = (RelativeLayout) rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.lblChat;
      TextView lblChat = (TextView) rootView.findViewById(id);
      if (lblChat == null) {
        break missingId;
      }

      id = R.id.lblShows;
      TextView lblShows = (TextView) rootView.findViewById(id);
      if (lblShows == null) {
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

      // Optional: not present in every layout variant.
      View view = rootView.findViewById(R.id.view);

      // The root is cast to ConstraintLayout, so a hierarchy whose root is another type throws
      // ClassCastException even after every child has been found.
      return new LayoutPlayerRadioBinding((ConstraintLayout) rootView, adView, btnBack, btnChat,
          btnNext, btnOption, btnPlayPause, btnPrev, btnRundown, btnShare, btnShow, btnTimer,
          btnVideo, buffer, closeAd, coverContainer, frame, icnChat, icnShows, imgCover, imgRadio,
          infoContainer, lblChat, lblShows, queueContainer, titleContainer, tvCity, tvName, tvOnAir,
          tvOnAirLabel, tvTimer, view);
    }
    // getResourceName gives the full package:type/entry form, so a missing btnBack yields a
    // message ending in ":id/btnBack"; it throws Resources.NotFoundException instead if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
