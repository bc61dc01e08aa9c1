/*
 * Gives typed access to the views of the fragment_radio_profile3 layout, so callers do not repeat
 * findViewById and casts. Control runs from either inflate overload into bind, which looks up each
 * required id under the root, casts it to its declared type and hands all the views to the private
 * constructor. If any id has no matching view, bind throws before an instance exists, so a binding
 * that exists holds no null field. Each field is final and set once. getRoot exposes the top-level
 * CoordinatorLayout that the caller places on screen.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.captain_miao.optroundcardview.OptRoundCardView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

/**
 * One instance holds references into a single inflated view tree. Binding the same layout again
 * gives a new instance with its own references, and the old one is not updated.
 */
public final class FragmentRadioProfile3Binding implements ViewBinding {
  /**
   * This is the view passed to bind, narrowed to CoordinatorLayout by the cast in bind. It is
   * private, so getRoot is the only way out.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The capital first letter matches the id R.id.CardInfo that bind looks up. The field name
   * follows the id as it stands.
   */
  @NonNull
  public final CardView CardInfo;

  @NonNull
  public final RelativeLayout actionContainer;

  /**
   * bind only checks that this AdView is present in the layout. Nothing in this class requests or
   * loads an ad into it.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBarPlaylist;

  /**
   * Declared as plain View because bind fetches it without a cast. Any widget type with this id in
   * the layout satisfies it.
   */
  @NonNull
  public final View bgStatusBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  /**
   * Filled from R.id.btn_follow, so the field spelling differs from the layout id. Renaming the id
   * in the XML needs the matching change in bind.
   */
  @NonNull
  public final ImageView btnFollow;

  @NonNull
  public final ImageView btnMore;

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
  public final ImageView btnShowChat;

  /**
   * A ConstraintLayout rather than a button widget. The layout must declare this id on a
   * ConstraintLayout or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnShowRundown;

  @NonNull
  public final TextView btnStayTune;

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

  /**
   * This card type comes from the optroundcardview library, not from AndroidX. bind casts to it,
   * so the XML element must be that class.
   */
  @NonNull
  public final OptRoundCardView contentContainer;

  @NonNull
  public final ConstraintLayout eventContainer;

  @NonNull
  public final ImageView imgCoverArt;

  @NonNull
  public final ProgressBar loadingEvent;

  /**
   * bind only confirms the RecyclerView exists. Adapters and layout managers are not attached
   * here, so the list shows nothing until code outside this class sets them.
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
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvContentNoinfo;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvEventRegister;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvHostNoinfo;

  @NonNull
  public final TextView tvLiveInfo;

  @NonNull
  public final TextView tvPrivateInfo;

  @NonNull
  public final TextView tvRadioName;

  @NonNull
  public final TextView tvShowsNoinfo;

  @NonNull
  public final LinearLayout userContainer;

  /**
   * Private, so bind is the only creator and every argument has already passed its null check.
   * Many parameters share a type (TextView, ImageView, LinearLayout). Swapping two of them in the
   * call from bind would still compile and would quietly wire a field to the wrong view.
   */
  private FragmentRadioProfile3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView CardInfo, @NonNull RelativeLayout actionContainer,
      @NonNull AdView adView, @NonNull AppBarLayout appBarPlaylist, @NonNull View bgStatusBar,
      @NonNull ImageView btnBack, @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
      @NonNull ImageView btnFollow, @NonNull ImageView btnMore,
      @NonNull TextView btnMoreContents, @NonNull TextView btnMoreHosts,
      @NonNull TextView btnMoreShows, @NonNull ImageView btnPlay,
      @NonNull ImageView btnPlayVideo, @NonNull ImageView btnShare,
      @NonNull ImageView btnShowChat, @NonNull ConstraintLayout btnShowRundown,
      @NonNull TextView btnStayTune, @NonNull LinearLayout containerContents,
      @NonNull LinearLayout containerCuration, @NonNull LinearLayout containerHost,
      @NonNull LinearLayout containerRadioInfo, @NonNull LinearLayout containerShows,
      @NonNull OptRoundCardView contentContainer, @NonNull ConstraintLayout eventContainer,
      @NonNull ImageView imgCoverArt, @NonNull ProgressBar loadingEvent,
      @NonNull RecyclerView rvContents, @NonNull RecyclerView rvCuration,
      @NonNull RecyclerView rvHost, @NonNull RecyclerView rvInfo, @NonNull RecyclerView rvShows,
      @NonNull TextView textHost, @NonNull TextView textPodcast, @NonNull TextView textShow,
      @NonNull TextView textSocial, @NonNull LinearLayout titleContainer,
      @NonNull TextView tvContentNoinfo, @NonNull TextView tvEventDate,
      @NonNull TextView tvEventName, @NonNull TextView tvEventRegister,
      @NonNull TextView tvFrequency, @NonNull TextView tvHostNoinfo,
      @NonNull TextView tvLiveInfo, @NonNull TextView tvPrivateInfo,
      @NonNull TextView tvRadioName, @NonNull TextView tvShowsNoinfo,
      @NonNull LinearLayout userContainer) {
    // Each assignment stores a reference to the live view, not a copy. A change made through a
    // field, such as setting text, shows on screen at once.
    this.rootView = rootView;
    this.CardInfo = CardInfo;
    this.actionContainer = actionContainer;
    this.adView = adView;
    this.appBarPlaylist = appBarPlaylist;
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
    this.btnShowChat = btnShowChat;
    this.btnShowRundown = btnShowRundown;
    this.btnStayTune = btnStayTune;
    this.containerContents = containerContents;
    this.containerCuration = containerCuration;
    this.containerHost = containerHost;
    this.containerRadioInfo = containerRadioInfo;
    this.containerShows = containerShows;
    this.contentContainer = contentContainer;
    this.eventContainer = eventContainer;
    this.imgCoverArt = imgCoverArt;
    this.loadingEvent = loadingEvent;
    this.rvContents = rvContents;
    this.rvCuration = rvCuration;
    this.rvHost = rvHost;
    this.rvInfo = rvInfo;
    this.rvShows = rvShows;
    this.textHost = textHost;
    this.textPodcast = textPodcast;
    this.textShow = textShow;
    this.textSocial = textSocial;
    this.titleContainer = titleContainer;
    this.tvContentNoinfo = tvContentNoinfo;
    this.tvEventDate = tvEventDate;
    this.tvEventName = tvEventName;
    this.tvEventRegister = tvEventRegister;
    this.tvFrequency = tvFrequency;
    this.tvHostNoinfo = tvHostNoinfo;
    this.tvLiveInfo = tvLiveInfo;
    this.tvPrivateInfo = tvPrivateInfo;
    this.tvRadioName = tvRadioName;
    this.tvShowsNoinfo = tvShowsNoinfo;
    this.userContainer = userContainer;
  }

  /**
   * Returns CoordinatorLayout instead of View, which Java's covariant return types allow when
   * overriding ViewBinding.getRoot. Callers can then use coordinator methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. The XML root's layout parameters are therefore not
   * resolved against any parent, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentRadioProfile3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls addView on
   * it directly. With a null parent and true, that call throws NullPointerException.
   */
  @NonNull
  public static FragmentRadioProfile3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested. With true the inflater would
    // return the parent, and bind would then cast the parent to CoordinatorLayout and search the
    // wrong tree. Passing parent still lets the inflater build layout parameters that suit it.
    View root = inflater.inflate(R.layout.fragment_radio_profile3, parent, false);
    // Attaching by hand after inflation gives the same on-screen result as inflating with attach.
    // It also keeps the returned view equal to the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the root is attached, but bind searches only from root downward. Views elsewhere
    // in the parent are never matched.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree of this layout, not only one made by the inflate overloads.
   * The root must be a CoordinatorLayout, yet that cast happens only after all child lookups
   * succeed. A wrong root type therefore shows up as ClassCastException, not as a missing-id
   * error.
   */
  @NonNull
  public static FragmentRadioProfile3Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every null check leaves this labeled block through break, carrying the failing id in id. The
    // block's last statement is a return, so the error code after it is reached only through a
    // break. Example: if the layout lacks btn_follow, the lookups from CardInfo through btnEdit
    // succeed, then id equals R.id.btn_follow when the break jumps out. The message then names
    // that resource.
    missingId: {
      id = R.id.CardInfo;
      // findViewById checks rootView itself and then its descendants. If two views share an id,
      // the first one found is the one bound. A view of the wrong class fails here with
      // ClassCastException rather than reaching the null check.
      CardView CardInfo = (CardView) rootView.findViewById(id);
      if (CardInfo == null) {
        break missingId;
      }

      id = R.id.actionContainer;
      RelativeLayout actionContainer = (RelativeLayout) rootView.findViewById(id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = (AdView) rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.appBarPlaylist;
      AppBarLayout appBarPlaylist = (AppBarLayout) rootView.findViewById(id);
      if (appBarPlaylist == null) {
        break missingId;
      }

      id = R.id.bgStatusBar;
      // No cast is applied, so only absence can fail this lookup.
      View bgStatusBar = rootView.findViewById(id);
      if (bgStatusBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = (ImageView) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = (ImageView) rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageView btnFollow = (ImageView) rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = (ImageView) rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_more_contents;
      TextView btnMoreContents = (TextView) rootView.findViewById(id);
      if (btnMoreContents == null) {
        break missingId;
      }

      id = R.id.btn_more_hosts;
      TextView btnMoreHosts = (TextView) rootView.findViewById(id);
      if (btnMoreHosts == null) {
        break missingId;
      }

      id = R.id.btn_more_shows;
      TextView btnMoreShows = (TextView) rootView.findViewById(id);
      if (btnMoreShows == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = (ImageView) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPlayVideo;
      ImageView btnPlayVideo = (ImageView) rootView.findViewById(id);
      if (btnPlayVideo == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = (ImageView) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnShowChat;
      ImageView btnShowChat = (ImageView) rootView.findViewById(id);
      if (btnShowChat == null) {
        break missingId;
      }

      // Cast to ConstraintLayout to match the bgStatusBar-style exception above: a different class
      // under btn_show_rundown throws ClassCastException here.
      id = R.id.btn_show_rundown;
      ConstraintLayout btnShowRundown = (ConstraintLayout) rootView.findViewById(id);
      if (btnShowRundown == null) {
        break missingId;
      }

      id = R.id.btnStayTune;
      TextView btnStayTune = (TextView) rootView.findViewById(id);
      if (btnStayTune == null) {
        break missingId;
      }

      id = R.id.containerContents;
      LinearLayout containerContents = (LinearLayout) rootView.findViewById(id);
      if (containerContents == null) {
        break missingId;
      }

      id = R.id.containerCuration;
      LinearLayout containerCuration = (LinearLayout) rootView.findViewById(id);
      if (containerCuration == null) {
        break missingId;
      }

      id = R.id.containerHost;
      LinearLayout containerHost = (LinearLayout) rootView.findViewById(id);
      if (containerHost == null) {
        break missingId;
      }

      id = R.id.container_radio_info;
      LinearLayout containerRadioInfo = (LinearLayout) rootView.findViewById(id);
      if (containerRadioInfo == null) {
        break missingId;
      }

      id = R.id.containerShows;
      LinearLayout containerShows = (LinearLayout) rootView.findViewById(id);
      if (containerShows == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      // Cast to the library card class. A plain CardView in the XML under this id would fail the
      // cast.
      OptRoundCardView contentContainer = (OptRoundCardView) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.eventContainer;
      ConstraintLayout eventContainer = (ConstraintLayout) rootView.findViewById(id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      ImageView imgCoverArt = (ImageView) rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.loadingEvent;
      ProgressBar loadingEvent = (ProgressBar) rootView.findViewById(id);
      if (loadingEvent == null) {
        break missingId;
      }

      id = R.id.rv_contents;
      RecyclerView rvContents = (RecyclerView) rootView.findViewById(id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.rv_curation;
      RecyclerView rvCuration = (RecyclerView) rootView.findViewById(id);
      if (rvCuration == null) {
        break missingId;
      }

      id = R.id.rv_host;
      RecyclerView rvHost = (RecyclerView) rootView.findViewById(id);
      if (rvHost == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = (RecyclerView) rootView.findViewById(id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.rv_shows;
      RecyclerView rvShows = (RecyclerView) rootView.findViewById(id);
      if (rvShows == null) {
        break missingId;
      }

      id = R.id.text_host;
      TextView textHost = (TextView) rootView.findViewById(id);
      if (textHost == null) {
        break missingId;
      }

      id = R.id.text_podcast;
      TextView textPodcast = (TextView) rootView.findViewById(id);
      if (textPodcast == null) {
        break missingId;
      }

      id = R.id.text_show;
      TextView textShow = (TextView) rootView.findViewById(id);
      if (textShow == null) {
        break missingId;
      }

      id = R.id.text_social;
      TextView textSocial = (TextView) rootView.findViewById(id);
      if (textSocial == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = (LinearLayout) rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_content_noinfo;
      TextView tvContentNoinfo = (TextView) rootView.findViewById(id);
      if (tvContentNoinfo == null) {
        break missingId;
      }

      id = R.id.tvEventDate;
      TextView tvEventDate = (TextView) rootView.findViewById(id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = (TextView) rootView.findViewById(id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvEventRegister;
      TextView tvEventRegister = (TextView) rootView.findViewById(id);
      if (tvEventRegister == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = (TextView) rootView.findViewById(id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_host_noinfo;
      TextView tvHostNoinfo = (TextView) rootView.findViewById(id);
      if (tvHostNoinfo == null) {
        break missingId;
      }

      id = R.id.tvLiveInfo;
      TextView tvLiveInfo = (TextView) rootView.findViewById(id);
      if (tvLiveInfo == null) {
        break missingId;
      }

      id = R.id.tvPrivateInfo;
      TextView tvPrivateInfo = (TextView) rootView.findViewById(id);
      if (tvPrivateInfo == null) {
        break missingId;
      }

      id = R.id.tv_radio_name;
      TextView tvRadioName = (TextView) rootView.findViewById(id);
      if (tvRadioName == null) {
        break missingId;
      }

      id = R.id.tv_shows_noinfo;
      TextView tvShowsNoinfo = (TextView) rootView.findViewById(id);
      if (tvShowsNoinfo == null) {
        break missingId;
      }

      // This is the last of 49 child lookups, the same count as the constructor's view parameters.
      // Getting past this check means every required view was found.
      id = R.id.userContainer;
      LinearLayout userContainer = (LinearLayout) rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only here, after every child exists. Arguments must
      // stay in the constructor's parameter order, since the compiler cannot catch swaps between
      // views of the same type.
      return new FragmentRadioProfile3Binding((CoordinatorLayout) rootView, CardInfo,
          actionContainer, adView, appBarPlaylist, bgStatusBar, btnBack, btnDelete, btnEdit,
          btnFollow, btnMore, btnMoreContents, btnMoreHosts, btnMoreShows, btnPlay, btnPlayVideo,
          btnShare, btnShowChat, btnShowRundown, btnStayTune, containerContents, containerCuration,
          containerHost, containerRadioInfo, containerShows, contentContainer, eventContainer,
          imgCoverArt, loadingEvent, rvContents, rvCuration, rvHost, rvInfo, rvShows, textHost,
          textPodcast, textShow, textSocial, titleContainer, tvContentNoinfo, tvEventDate,
          tvEventName, tvEventRegister, tvFrequency, tvHostNoinfo, tvLiveInfo, tvPrivateInfo,
          tvRadioName, tvShowsNoinfo, userContainer);
    }
    // Reached only through a break. The int id is turned into its full resource name
    // (package:id/entry) just for the message, so a successful bind never pays for this lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly filled binding. The
    // exception type is NullPointerException even though the real cause is a layout that lacks the
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
