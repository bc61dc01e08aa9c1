/*
 * Gives typed access to the views of the user profile layout, whose root is a CoordinatorLayout.
 * The three-argument inflate builds the tree from R.layout.fragment_user_profile and passes its
 * root to bind. bind finds every required child by ID and hands them, with the root, to the
 * private constructor, which only stores them. Callers then use the public final fields directly;
 * getRoot returns the root for attaching. bind is the single place that creates an instance, and
 * it throws on the first view it cannot find, so a binding never carries a null field.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final LinearLayout btnMessage;

  /**
   * Declared as a FloatingActionButton, while the fab-prefixed entries below are CardViews. Code
   * using those entries gets CardView methods, not floating-button ones.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CardView fabDocument;

  @NonNull
  public final CardView fabPlaylist;

  @NonNull
  public final CardView fabPodcast;

  @NonNull
  public final CardView fabRSS;

  @NonNull
  public final CardView fabSeries;

  @NonNull
  public final CardView fabVideo;

  @NonNull
  public final LinearLayout followContainer;

  @NonNull
  public final ConstraintLayout followInfo;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgFollow;

  /**
   * Uses CircleImageView from the de.hdodenhof library, so that class must be available wherever
   * this binding is loaded.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final CollapsingToolbarLayout layoutCollapsing;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so whatever widget carries this ID in the layout satisfies the lookup.
   * Callers get only View methods on it.
   */
  @NonNull
  public final View titleBackground;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowings;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so construction goes through bind, which has already checked every argument against
   * null. It performs no lookups itself.
   */
  private FragmentUserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnBack, @NonNull LinearLayout btnEdit,
      @NonNull LinearLayout btnFollow, @NonNull LinearLayout btnMessage,
      @NonNull FloatingActionButton fab, @NonNull CardView fabDocument,
      @NonNull CardView fabPlaylist, @NonNull CardView fabPodcast, @NonNull CardView fabRSS,
      @NonNull CardView fabSeries, @NonNull CardView fabVideo,
      @NonNull LinearLayout followContainer, @NonNull ConstraintLayout followInfo,
      @NonNull ImageView imgCover, @NonNull ImageView imgDot, @NonNull ImageView imgFollow,
      @NonNull CircleImageView imgProfile, @NonNull CollapsingToolbarLayout layoutCollapsing,
      @NonNull TabLayout tabLayout, @NonNull View titleBackground, @NonNull TextView tvDescription,
      @NonNull TextView tvFollow, @NonNull TextView tvFollowers, @NonNull TextView tvFollowings,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull TextView tvUsername,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnFollow = btnFollow;
    this.btnMessage = btnMessage;
    this.fab = fab;
    this.fabDocument = fabDocument;
    this.fabPlaylist = fabPlaylist;
    this.fabPodcast = fabPodcast;
    this.fabRSS = fabRSS;
    this.fabSeries = fabSeries;
    this.fabVideo = fabVideo;
    this.followContainer = followContainer;
    this.followInfo = followInfo;
    this.imgCover = imgCover;
    this.imgDot = imgDot;
    this.imgFollow = imgFollow;
    this.imgProfile = imgProfile;
    this.layoutCollapsing = layoutCollapsing;
    this.tabLayout = tabLayout;
    this.titleBackground = titleBackground;
    this.tvDescription = tvDescription;
    this.tvFollow = tvFollow;
    this.tvFollowers = tvFollowers;
    this.tvFollowings = tvFollowings;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root and not the
    // parent. The parent, when given, supplies layout params for that container. Attachment
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    // parent is used directly here, so attachToParent true requires a non-null parent despite the
    // Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that was not found.
    int id;
    // Every failed lookup breaks out of this block to the shared exception below. Checks run top
    // to bottom, so only the first absent ID is reported. For example, with both fab and viewPager
    // missing, the message names fab.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      LinearLayout btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      LinearLayout btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnMessage;
      LinearLayout btnMessage = rootView.findViewById(id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabDocument;
      CardView fabDocument = rootView.findViewById(id);
      if (fabDocument == null) {
        break missingId;
      }

      id = R.id.fabPlaylist;
      CardView fabPlaylist = rootView.findViewById(id);
      if (fabPlaylist == null) {
        break missingId;
      }

      id = R.id.fabPodcast;
      CardView fabPodcast = rootView.findViewById(id);
      if (fabPodcast == null) {
        break missingId;
      }

      id = R.id.fabRSS;
      CardView fabRSS = rootView.findViewById(id);
      if (fabRSS == null) {
        break missingId;
      }

      id = R.id.fabSeries;
      CardView fabSeries = rootView.findViewById(id);
      if (fabSeries == null) {
        break missingId;
      }

      id = R.id.fabVideo;
      CardView fabVideo = rootView.findViewById(id);
      if (fabVideo == null) {
        break missingId;
      }

      id = R.id.followContainer;
      LinearLayout followContainer = rootView.findViewById(id);
      if (followContainer == null) {
        break missingId;
      }

      id = R.id.followInfo;
      ConstraintLayout followInfo = rootView.findViewById(id);
      if (followInfo == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgDot;
      ImageView imgDot = rootView.findViewById(id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.imgFollow;
      ImageView imgFollow = rootView.findViewById(id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      // The ID is spelled layout_collapsing while the field is layoutCollapsing. A layout edit
      // must keep this exact ID for the lookup to succeed.
      id = R.id.layout_collapsing;
      CollapsingToolbarLayout layoutCollapsing = rootView.findViewById(id);
      if (layoutCollapsing == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBackground;
      View titleBackground = rootView.findViewById(id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextView tvFollowers = rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowings;
      TextView tvFollowings = rootView.findViewById(id);
      if (tvFollowings == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout. A layout whose top element is another class throws
      // ClassCastException here, even if all children were found.
      return new FragmentUserProfileBinding((CoordinatorLayout) rootView, appBarLayout, btnBack,
          btnEdit, btnFollow, btnMessage, fab, fabDocument, fabPlaylist, fabPodcast, fabRSS,
          fabSeries, fabVideo, followContainer, followInfo, imgCover, imgDot, imgFollow, imgProfile,
          layoutCollapsing, tabLayout, titleBackground, tvDescription, tvFollow, tvFollowers,
          tvFollowings, tvName, tvTitle, tvUsername, viewPager);
    }
    // Looks up the resource name of the failing ID, so the error names the view rather than giving
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout that lacks a required view immediately at bind time, instead of at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
