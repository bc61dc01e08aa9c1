/*
 * Binds the views of the fragment_radio_profile3_landscape layout to typed final fields, so
 * callers reach them without repeated lookups. A caller either calls inflate, which inflates the
 * layout and passes its root to bind, or calls bind directly on a view already inflated from that
 * layout. bind looks up each required view by id and stops at the first absent one, throwing
 * NullPointerException with its resource name. Otherwise it hands all views to the private
 * constructor. The resulting object only holds references, and getRoot returns the top
 * ConstraintLayout for the caller to place on screen.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

/**
 * Every field is final and assigned once in the constructor, so the binding is a fixed snapshot of
 * the views found at bind time; if a view in the hierarchy is later replaced, these references
 * keep pointing at the old one.
 */
public final class FragmentRadioProfile3LandscapeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the root to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the ads library AdView; the view carrying R.id.adView must be that class, or the
   * generic findViewById assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final View bgStatusBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnFollow;

  @NonNull
  public final ImageView btnMore;

  /**
   * Though named like buttons, this field and the next two are typed TextView, matching the local
   * variables bind assigns them from; changing a type here needs the same change in bind and in
   * the constructor signature.
   */
  @NonNull
  public final TextView btnMoreContents;

  @NonNull
  public final TextView btnMoreHosts;

  @NonNull
  public final TextView btnMoreShows;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPlayVideo;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final Button btnStayTune;

  @NonNull
  public final LinearLayout containerContents;

  @NonNull
  public final LinearLayout containerCuration;

  @NonNull
  public final LinearLayout containerHost;

  @NonNull
  public final LinearLayout containerRadioInfo;

  @NonNull
  public final LinearLayout containerShows;

  @NonNull
  public final LinearLayout contentAction;

  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final RelativeLayout frameBtnStayTune;

  @NonNull
  public final ImageView imgCoverArt;

  /**
   * These RecyclerView references are only looked up; this class sets no adapter or layout manager
   * on them, so they show nothing until a caller configures them.
   */
  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final RecyclerView rvCuration;

  @NonNull
  public final RecyclerView rvHost;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final RecyclerView rvShows;

  @NonNull
  public final TextView textHost;

  @NonNull
  public final TextView textPodcast;

  @NonNull
  public final TextView textShow;

  @NonNull
  public final TextView textSocial;

  @NonNull
  public final TextView tvContentNoinfo;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvHostNoinfo;

  @NonNull
  public final TextView tvPrivateInfo;

  @NonNull
  public final TextView tvRadioName;

  @NonNull
  public final TextView tvShowsNoinfo;

  @NonNull
  public final RelativeLayout userContainer;

  /**
   * Private so that only bind creates instances, which means every argument has already passed a
   * null check. The parameter order must match the call in bind exactly, since many parameters
   * share a type: swapping two TextView or ImageView arguments would still compile but wire the
   * wrong views.
   */
  private FragmentRadioProfile3LandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdView adView, @NonNull View bgStatusBar, @NonNull ImageView btnBack,
      @NonNull ImageView btnDelete, @NonNull ImageView btnEdit, @NonNull ImageView btnFollow,
      @NonNull ImageView btnMore, @NonNull TextView btnMoreContents,
      @NonNull TextView btnMoreHosts, @NonNull TextView btnMoreShows, @NonNull ImageView btnPlay,
      @NonNull ImageView btnPlayVideo, @NonNull ImageView btnShare, @NonNull Button btnStayTune,
      @NonNull LinearLayout containerContents, @NonNull LinearLayout containerCuration,
      @NonNull LinearLayout containerHost, @NonNull LinearLayout containerRadioInfo,
      @NonNull LinearLayout containerShows, @NonNull LinearLayout contentAction,
      @NonNull NestedScrollView contentContainer, @NonNull RelativeLayout frameBtnStayTune,
      @NonNull ImageView imgCoverArt, @NonNull RecyclerView rvContents,
      @NonNull RecyclerView rvCuration, @NonNull RecyclerView rvHost, @NonNull RecyclerView rvInfo,
      @NonNull RecyclerView rvShows, @NonNull TextView textHost, @NonNull TextView textPodcast,
      @NonNull TextView textShow, @NonNull TextView textSocial, @NonNull TextView tvContentNoinfo,
      @NonNull TextView tvFrequency, @NonNull TextView tvHostNoinfo,
      @NonNull TextView tvPrivateInfo, @NonNull TextView tvRadioName,
      @NonNull TextView tvShowsNoinfo, @NonNull RelativeLayout userContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.bgStatusBar = bgStatusBar;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnFollow = btnFollow;
    this.btnMore = btnMore;
    this.btnMoreContents = btnMoreContents;
    this.btnMoreHosts = btnMoreHosts;
    this.btnMoreShows = btnMoreShows;
    this.btnPlay = btnPlay;
    this.btnPlayVideo = btnPlayVideo;
    this.btnShare = btnShare;
    this.btnStayTune = btnStayTune;
    this.containerContents = containerContents;
    this.containerCuration = containerCuration;
    this.containerHost = containerHost;
    this.containerRadioInfo = containerRadioInfo;
    this.containerShows = containerShows;
    this.contentAction = contentAction;
    this.contentContainer = contentContainer;
    this.frameBtnStayTune = frameBtnStayTune;
    this.imgCoverArt = imgCoverArt;
    this.rvContents = rvContents;
    this.rvCuration = rvCuration;
    this.rvHost = rvHost;
    this.rvInfo = rvInfo;
    this.rvShows = rvShows;
    this.textHost = textHost;
    this.textPodcast = textPodcast;
    this.textShow = textShow;
    this.textSocial = textSocial;
    this.tvContentNoinfo = tvContentNoinfo;
    this.tvFrequency = tvFrequency;
    this.tvHostNoinfo = tvHostNoinfo;
    this.tvPrivateInfo = tvPrivateInfo;
    this.tvRadioName = tvRadioName;
    this.tvShowsNoinfo = tvShowsNoinfo;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind cast from the view it was given, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentRadioProfile3LandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout root's own layout_ attributes get no parent to
    // produce layout params from, and nothing is attached; the caller must add the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioProfile3LandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because inflating with attach true returns the
    // parent instead of the layout root, and bind needs the root. Passing parent still lets the
    // inflater build layout params for the root that suit that parent.
    View root = inflater.inflate(R.layout.fragment_radio_profile3_landscape, parent, false);
    // When attachToParent is true the parent must be non-null; a null parent reaches addView and
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioProfile3LandscapeBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one ends the lookup with its id.
    int id;
    // Each break jumps past the return to the error path after the block, with id still holding
    // the id of the lookup that failed. The block can only be left normally through its return, so
    // the code after it runs only on a missing view. Lookups run in this fixed order, so only the
    // first gap is reported: if both btnBack and tvFrequency are absent, the message names
    // btnBack's id.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bgStatusBar;
      View bgStatusBar = rootView.findViewById(id);
      if (bgStatusBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      // Ids in the layout mix camelCase and snake_case names; the field name is camelCase either
      // way, so id btn_follow feeds field btnFollow.
      id = R.id.btn_follow;
      ImageView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_more_contents;
      TextView btnMoreContents = rootView.findViewById(id);
      if (btnMoreContents == null) {
        break missingId;
      }

      id = R.id.btn_more_hosts;
      TextView btnMoreHosts = rootView.findViewById(id);
      if (btnMoreHosts == null) {
        break missingId;
      }

      id = R.id.btn_more_shows;
      TextView btnMoreShows = rootView.findViewById(id);
      if (btnMoreShows == null) {
        break missingId;
      }

      // As with btn_follow, the snake_case id btn_play is stored in the camelCase field btnPlay.
      id = R.id.btn_play;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPlayVideo;
      ImageView btnPlayVideo = rootView.findViewById(id);
      if (btnPlayVideo == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnStayTune;
      Button btnStayTune = rootView.findViewById(id);
      if (btnStayTune == null) {
        break missingId;
      }

      id = R.id.containerContents;
      LinearLayout containerContents = rootView.findViewById(id);
      if (containerContents == null) {
        break missingId;
      }

      id = R.id.containerCuration;
      LinearLayout containerCuration = rootView.findViewById(id);
      if (containerCuration == null) {
        break missingId;
      }

      id = R.id.containerHost;
      LinearLayout containerHost = rootView.findViewById(id);
      if (containerHost == null) {
        break missingId;
      }

      id = R.id.container_radio_info;
      LinearLayout containerRadioInfo = rootView.findViewById(id);
      if (containerRadioInfo == null) {
        break missingId;
      }

      id = R.id.containerShows;
      LinearLayout containerShows = rootView.findViewById(id);
      if (containerShows == null) {
        break missingId;
      }

      id = R.id.contentAction;
      LinearLayout contentAction = rootView.findViewById(id);
      if (contentAction == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      NestedScrollView contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.frameBtnStayTune;
      RelativeLayout frameBtnStayTune = rootView.findViewById(id);
      if (frameBtnStayTune == null) {
        break missingId;
      }

      // The ImageView under img_cover_art is stored as imgCoverArt; a view with that id but a
      // class other than ImageView would fail here with ClassCastException rather than with the
      // missing-view message.
      id = R.id.img_cover_art;
      ImageView imgCoverArt = rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.rv_contents;
      RecyclerView rvContents = rootView.findViewById(id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.rv_curation;
      RecyclerView rvCuration = rootView.findViewById(id);
      if (rvCuration == null) {
        break missingId;
      }

      id = R.id.rv_host;
      RecyclerView rvHost = rootView.findViewById(id);
      if (rvHost == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = rootView.findViewById(id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.rv_shows;
      RecyclerView rvShows = rootView.findViewById(id);
      if (rvShows == null) {
        break missingId;
      }

      id = R.id.text_host;
      TextView textHost = rootView.findViewById(id);
      if (textHost == null) {
        break missingId;
      }

      id = R.id.text_podcast;
      TextView textPodcast = rootView.findViewById(id);
      if (textPodcast == null) {
        break missingId;
      }

      id = R.id.text_show;
      TextView textShow = rootView.findViewById(id);
      if (textShow == null) {
        break missingId;
      }

      id = R.id.text_social;
      TextView textSocial = rootView.findViewById(id);
      if (textSocial == null) {
        break missingId;
      }

      id = R.id.tv_content_noinfo;
      TextView tvContentNoinfo = rootView.findViewById(id);
      if (tvContentNoinfo == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = rootView.findViewById(id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_host_noinfo;
      TextView tvHostNoinfo = rootView.findViewById(id);
      if (tvHostNoinfo == null) {
        break missingId;
      }

      id = R.id.tvPrivateInfo;
      TextView tvPrivateInfo = rootView.findViewById(id);
      if (tvPrivateInfo == null) {
        break missingId;
      }

      id = R.id.tv_radio_name;
      TextView tvRadioName = rootView.findViewById(id);
      if (tvRadioName == null) {
        break missingId;
      }

      id = R.id.tv_shows_noinfo;
      TextView tvShowsNoinfo = rootView.findViewById(id);
      if (tvShowsNoinfo == null) {
        break missingId;
      }

      // This is the last required lookup; once it passes, every field the constructor needs has a
      // non-null value.
      id = R.id.userContainer;
      RelativeLayout userContainer = rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view
      // NullPointerException.
      return new FragmentRadioProfile3LandscapeBinding((ConstraintLayout) rootView, adView,
          bgStatusBar, btnBack, btnDelete, btnEdit, btnFollow, btnMore, btnMoreContents,
          btnMoreHosts, btnMoreShows, btnPlay, btnPlayVideo, btnShare, btnStayTune,
          containerContents, containerCuration, containerHost, containerRadioInfo, containerShows,
          contentAction, contentContainer, frameBtnStayTune, imgCoverArt, rvContents, rvCuration,
          rvHost, rvInfo, rvShows, textHost, textPodcast, textShow, textSocial, tvContentNoinfo,
          tvFrequency, tvHostNoinfo, tvPrivateInfo, tvRadioName, tvShowsNoinfo, userContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout id instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required id fail at bind time, instead of leaving
    // a null in a field marked NonNull that would fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
