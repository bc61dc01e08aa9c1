/*
 * Binds the fragment_playlist_landscape layout, whose root is a ConstraintLayout, to sixteen typed
 * view fields. These include a NestedScrollView, a rounded playlist image, a circular user image,
 * a ReadMore caption, a shuffle-play control and a track RecyclerView. Both inflate overloads
 * produce the view tree and pass it to bind. bind resolves each ID in a fixed order before the
 * private constructor stores the results. A returned binding therefore has every field set, and
 * getRoot yields the ConstraintLayout root.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.Custom.ButtonRightIcon;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

import id.galdarex.readmore.ReadMore;

public final class FragmentPlaylistLandscapeBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, set once in the constructor and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final ButtonRightIcon btnShufflePlay;

  @NonNull
  public final FrameLayout containerShufflePlay;

  /**
   * Declared as RoundedImageView, so the view under imgPlaylist must be that class or a subclass.
   * Any other class fails the implicit cast in bind.
   */
  @NonNull
  public final RoundedImageView imgPlaylist;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvTracks;

  @NonNull
  public final ReadMore tvCaption;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUser;

  /**
   * Typed as RelativeLayout. A view with this ID of another class throws ClassCastException during
   * bind.
   */
  @NonNull
  public final RelativeLayout userContainer;

  private FragmentPlaylistLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgStatusBar, @NonNull ImageView btnBack, @NonNull ImageView btnDelete,
      @NonNull ImageView btnEdit, @NonNull ImageView btnFollow, @NonNull ImageView btnOption,
      @NonNull ButtonRightIcon btnShufflePlay, @NonNull FrameLayout containerShufflePlay,
      @NonNull RoundedImageView imgPlaylist, @NonNull CircleImageView imgUser,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvTracks,
      @NonNull ReadMore tvCaption, @NonNull TextView tvName, @NonNull TextView tvUser,
      @NonNull RelativeLayout userContainer) {
    this.rootView = rootView;
    this.bgStatusBar = bgStatusBar;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnFollow = btnFollow;
    this.btnOption = btnOption;
    this.btnShufflePlay = btnShufflePlay;
    this.containerShufflePlay = containerShufflePlay;
    this.imgPlaylist = imgPlaylist;
    this.imgUser = imgUser;
    this.nestedScrollView = nestedScrollView;
    this.rvTracks = rvTracks;
    this.tvCaption = tvCaption;
    this.tvName = tvName;
    this.tvUser = tvUser;
    this.userContainer = userContainer;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast for constraint-specific
   * methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams are derived for the root until it is added to a
   * container.
   */
  @NonNull
  public static FragmentPlaylistLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null, as addView is invoked on it without a
   * check.
   */
  @NonNull
  public static FragmentPlaylistLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets LayoutParams match parent's type without the
    // inflater attaching the view itself.
    View root = inflater.inflate(R.layout.fragment_playlist_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened here, so if bind throws, root may remain inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistLandscapeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Leaving the block by break keeps in id the first ID not found. Success returns from inside
    // the block and never reaches the throw.
    missingId: {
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

      id = R.id.imgPlaylist;
      RoundedImageView imgPlaylist = rootView.findViewById(id);
      if (imgPlaylist == null) {
        break missingId;
      }

      id = R.id.imgUser;
      CircleImageView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvTracks;
      RecyclerView rvTracks = rootView.findViewById(id);
      if (rvTracks == null) {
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
      RelativeLayout userContainer = rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      // The cast comes after all sixteen lookups. A root of another class passes every lookup,
      // then fails here with ClassCastException.
      return new FragmentPlaylistLandscapeBinding((ConstraintLayout) rootView, bgStatusBar, btnBack,
          btnDelete, btnEdit, btnFollow, btnOption, btnShufflePlay, containerShufflePlay,
          imgPlaylist, imgUser, nestedScrollView, rvTracks, tvCaption, tvName, tvUser,
          userContainer);
    }
    // For a layout without nestedScrollView, the resource name resolves to a string ending in
    // id/nestedScrollView.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code recovering from a bad layout must catch
    // that rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
