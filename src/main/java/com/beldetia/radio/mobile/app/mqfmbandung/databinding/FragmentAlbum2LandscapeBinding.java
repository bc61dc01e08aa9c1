/*
 * Holds final references to the required views of the fragment_album2_landscape layout, whose root
 * is a ConstraintLayout. inflate builds the layout without attaching it, optionally adds it to a
 * parent, and passes the root to bind. bind looks up 19 IDs in order and either returns a binding
 * with every field set or throws, naming the first ID that is absent. Several fields share names
 * with FragmentAlbum2Binding but have different types, so code that handles both bindings cannot
 * treat those fields interchangeably.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.Custom.ButtonRightIcon;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAlbum2LandscapeBinding implements ViewBinding {
  /**
   * Private root; bind casts the view it receives to ConstraintLayout, whereas
   * FragmentAlbum2Binding expects a CoordinatorLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout artistContainer;

  @NonNull
  public final View bgStatusBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnFollow;

  @NonNull
  public final RelativeLayout btnMoreAlbums;

  @NonNull
  public final ImageView btnOption;

  /**
   * Bound from ID btn_shufflePlay and typed FrameLayout; in FragmentAlbum2Binding the field with
   * this name is the ButtonRightIcon.
   */
  @NonNull
  public final FrameLayout btnShufflePlay;

  /**
   * Bound from ID btnShufflePlay; the suffix 1 separates it from the field above, whose ID differs
   * only by an underscore and letter case.
   */
  @NonNull
  public final ButtonRightIcon btnShufflePlay1;

  @NonNull
  public final LinearLayout content;

  /**
   * Typed RoundedImageView here, while FragmentAlbum2Binding types imgAlbum as a plain ImageView.
   */
  @NonNull
  public final RoundedImageView imgAlbum;

  @NonNull
  public final CircleImageView imgArtist;

  @NonNull
  public final TextView moreAlbum;

  @NonNull
  public final TextView moreTrack;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvTracks;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShowsNoinfo;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private FragmentAlbum2LandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout artistContainer, @NonNull View bgStatusBar, @NonNull ImageView btnBack,
      @NonNull ImageView btnEdit, @NonNull ImageView btnFollow,
      @NonNull RelativeLayout btnMoreAlbums, @NonNull ImageView btnOption,
      @NonNull FrameLayout btnShufflePlay, @NonNull ButtonRightIcon btnShufflePlay1,
      @NonNull LinearLayout content, @NonNull RoundedImageView imgAlbum,
      @NonNull CircleImageView imgArtist, @NonNull TextView moreAlbum, @NonNull TextView moreTrack,
      @NonNull RecyclerView rvAlbums, @NonNull RecyclerView rvTracks, @NonNull TextView tvArtist,
      @NonNull TextView tvName, @NonNull TextView tvShowsNoinfo) {
    this.rootView = rootView;
    this.artistContainer = artistContainer;
    this.bgStatusBar = bgStatusBar;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnFollow = btnFollow;
    this.btnMoreAlbums = btnMoreAlbums;
    this.btnOption = btnOption;
    this.btnShufflePlay = btnShufflePlay;
    this.btnShufflePlay1 = btnShufflePlay1;
    this.content = content;
    this.imgAlbum = imgAlbum;
    this.imgArtist = imgArtist;
    this.moreAlbum = moreAlbum;
    this.moreTrack = moreTrack;
    this.rvAlbums = rvAlbums;
    this.rvTracks = rvTracks;
    this.tvArtist = tvArtist;
    this.tvName = tvName;
    this.tvShowsNoinfo = tvShowsNoinfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentAlbum2LandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added to it with addView.
   */
  @NonNull
  public static FragmentAlbum2LandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root that bind needs; a parent, when given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_album2_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, otherwise the final cast throws
   * ClassCastException even when all IDs are present.
   */
  @NonNull
  public static FragmentAlbum2LandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the lookup, so a break leaves id holding the ID of the
    // view that was not found.
    missingId: {
      id = R.id.artistContainer;
      RelativeLayout artistContainer = (RelativeLayout) rootView.findViewById(id);
      if (artistContainer == null) {
        break missingId;
      }

      id = R.id.bgStatusBar;
      View bgStatusBar = rootView.findViewById(id);
      if (bgStatusBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = (ImageView) rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      ImageView btnFollow = (ImageView) rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_more_albums;
      RelativeLayout btnMoreAlbums = (RelativeLayout) rootView.findViewById(id);
      if (btnMoreAlbums == null) {
        break missingId;
      }

      id = R.id.btnOption;
      ImageView btnOption = (ImageView) rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      // Two distinct IDs follow, btn_shufflePlay and btnShufflePlay; both must exist in the
      // layout, and each must hold the class its cast expects.
      id = R.id.btn_shufflePlay;
      FrameLayout btnShufflePlay = (FrameLayout) rootView.findViewById(id);
      if (btnShufflePlay == null) {
        break missingId;
      }

      id = R.id.btnShufflePlay;
      ButtonRightIcon btnShufflePlay1 = (ButtonRightIcon) rootView.findViewById(id);
      if (btnShufflePlay1 == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgAlbum;
      RoundedImageView imgAlbum = (RoundedImageView) rootView.findViewById(id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.imgArtist;
      CircleImageView imgArtist = (CircleImageView) rootView.findViewById(id);
      if (imgArtist == null) {
        break missingId;
      }

      id = R.id.moreAlbum;
      TextView moreAlbum = (TextView) rootView.findViewById(id);
      if (moreAlbum == null) {
        break missingId;
      }

      id = R.id.moreTrack;
      TextView moreTrack = (TextView) rootView.findViewById(id);
      if (moreTrack == null) {
        break missingId;
      }

      id = R.id.rvAlbums;
      RecyclerView rvAlbums = (RecyclerView) rootView.findViewById(id);
      if (rvAlbums == null) {
        break missingId;
      }

      id = R.id.rvTracks;
      RecyclerView rvTracks = (RecyclerView) rootView.findViewById(id);
      if (rvTracks == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = (TextView) rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShowsNoinfo;
      TextView tvShowsNoinfo = (TextView) rootView.findViewById(id);
      if (tvShowsNoinfo == null) {
        break missingId;
      }

      // Argument order must follow the constructor; adjacent ImageView parameters such as btnBack,
      // btnEdit and btnFollow would compile even if swapped.
      return new FragmentAlbum2LandscapeBinding((ConstraintLayout) rootView, artistContainer,
          bgStatusBar, btnBack, btnEdit, btnFollow, btnMoreAlbums, btnOption, btnShufflePlay,
          btnShufflePlay1, content, imgAlbum, imgArtist, moreAlbum, moreTrack, rvAlbums, rvTracks,
          tvArtist, tvName, tvShowsNoinfo);
    }
    // Reached only after a break; the resource name, for example one ending in
    // :id/btn_shufflePlay, identifies the first missing view, and later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
