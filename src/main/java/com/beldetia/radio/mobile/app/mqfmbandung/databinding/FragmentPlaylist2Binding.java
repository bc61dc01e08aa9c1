/*
 * Holds typed references to the views of the fragment_playlist2 layout, whose root is a
 * CoordinatorLayout holding an app bar, a playlist image, a caption, a user row, a shuffle-play
 * control and a track RecyclerView. Both inflate overloads end in bind. bind resolves every view
 * by ID before the private constructor stores the views in public final fields. Callers then reach
 * the views through those fields and the root through getRoot. If the layout lacks any required
 * ID, bind throws rather than returning a partly filled binding.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.captain_miao.optroundcardview.OptRoundCardView;
import com.google.android.material.appbar.AppBarLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.Custom.ButtonRightIcon;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

import id.galdarex.readmore.ReadMore;

public final class FragmentPlaylist2Binding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to CoordinatorLayout by the cast there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarPlaylist;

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
  public final ImageView btnOption;

  /**
   * The generic findViewById casts at assignment, so a view of another class carrying this ID
   * fails with ClassCastException inside bind.
   */
  @NonNull
  public final ButtonRightIcon btnShufflePlay;

  @NonNull
  public final FrameLayout containerShufflePlay;

  @NonNull
  public final OptRoundCardView contentContainer;

  @NonNull
  public final ImageView imgPlaylist;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final RecyclerView rvTracks;

  @NonNull
  public final View titleContainer;

  @NonNull
  public final ReadMore tvCaption;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final LinearLayout userContainer;

  private FragmentPlaylist2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarPlaylist, @NonNull View bgStatusBar, @NonNull ImageView btnBack,
      @NonNull ImageView btnDelete, @NonNull ImageView btnEdit, @NonNull ImageView btnFollow,
      @NonNull ImageView btnOption, @NonNull ButtonRightIcon btnShufflePlay,
      @NonNull FrameLayout containerShufflePlay, @NonNull OptRoundCardView contentContainer,
      @NonNull ImageView imgPlaylist, @NonNull CircleImageView imgUser,
      @NonNull RecyclerView rvTracks, @NonNull View titleContainer, @NonNull ReadMore tvCaption,
      @NonNull TextView tvName, @NonNull TextView tvUser, @NonNull LinearLayout userContainer) {
    this.rootView = rootView;
    this.appBarPlaylist = appBarPlaylist;
    this.bgStatusBar = bgStatusBar;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnFollow = btnFollow;
    this.btnOption = btnOption;
    this.btnShufflePlay = btnShufflePlay;
    this.containerShufflePlay = containerShufflePlay;
    this.contentContainer = contentContainer;
    this.imgPlaylist = imgPlaylist;
    this.imgUser = imgUser;
    this.rvTracks = rvTracks;
    this.titleContainer = titleContainer;
    this.tvCaption = tvCaption;
    this.tvName = tvName;
    this.tvUser = tvUser;
    this.userContainer = userContainer;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the layout_ attributes
   * on the root are not applied until the view is added to a container.
   */
  @NonNull
  public static FragmentPlaylist2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentPlaylist2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so that LayoutParams match its type, but attaching is left to the
    // next step rather than to the inflater.
    View root = inflater.inflate(R.layout.fragment_playlist2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if an ID is missing the exception is thrown while root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylist2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding the ID that failed. Success never falls
    // through, because the block ends in a return.
    missingId: {
      id = R.id.appBarPlaylist;
      AppBarLayout appBarPlaylist = rootView.findViewById(id);
      if (appBarPlaylist == null) {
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

      id = R.id.btnFollow;
      ImageView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnOption;
      ImageView btnOption = rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.btnShufflePlay;
      ButtonRightIcon btnShufflePlay = rootView.findViewById(id);
      if (btnShufflePlay == null) {
        break missingId;
      }

      id = R.id.containerShufflePlay;
      FrameLayout containerShufflePlay = rootView.findViewById(id);
      if (containerShufflePlay == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      OptRoundCardView contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.imgPlaylist;
      ImageView imgPlaylist = rootView.findViewById(id);
      if (imgPlaylist == null) {
        break missingId;
      }

      id = R.id.imgUser;
      CircleImageView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.rvTracks;
      RecyclerView rvTracks = rootView.findViewById(id);
      if (rvTracks == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      View titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      ReadMore tvCaption = rootView.findViewById(id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.userContainer;
      LinearLayout userContainer = rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups succeed. A root that is not a
      // CoordinatorLayout therefore ends in a ClassCastException, not in the missing-view message.
      return new FragmentPlaylist2Binding((CoordinatorLayout) rootView, appBarPlaylist, bgStatusBar,
          btnBack, btnDelete, btnEdit, btnFollow, btnOption, btnShufflePlay, containerShufflePlay,
          contentContainer, imgPlaylist, imgUser, rvTracks, titleContainer, tvCaption, tvName,
          tvUser, userContainer);
    }
    // getResourceName returns the package:type/entry form, so a layout without tvUser yields a
    // name ending in id/tvUser.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no reference was dereferenced. Callers catching
    // failures must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
