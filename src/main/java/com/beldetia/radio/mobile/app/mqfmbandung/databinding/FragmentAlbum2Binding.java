/*
 * Holds final references to every required view of the fragment_album2 layout, so callers reach
 * them without repeated lookups. A caller gets an instance either from inflate, which builds the
 * layout and hands its root to bind, or from bind alone on a view that is already inflated. bind
 * looks up 26 IDs under the root in a fixed order. It either returns a binding with every public
 * field set or throws, naming the first ID it could not find, so no field is null once an instance
 * exists.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.captain_miao.optroundcardview.OptRoundCardView;
import com.google.android.material.appbar.AppBarLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.Custom.ButtonRightIcon;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.view.LetterSpacingTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAlbum2Binding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts the view it
   * receives to CoordinatorLayout, so this is the same view that was bound.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarAlbum;

  @NonNull
  public final RelativeLayout artistContainer;

  /**
   * Held as plain View: bind does no cast for this ID, so any view class under it is accepted
   * (titleBackground is handled the same way).
   */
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
   * bind casts to ButtonRightIcon, so the layout must declare that class under this ID or binding
   * throws ClassCastException.
   */
  @NonNull
  public final ButtonRightIcon btnShufflePlay;

  @NonNull
  public final FrameLayout containerShufflePlay;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final OptRoundCardView contentContainer;

  @NonNull
  public final ImageView imgAlbum;

  @NonNull
  public final CircleImageView imgArtist;

  @NonNull
  public final ImageView imgBgBlur;

  @NonNull
  public final TextView moreAlbum;

  @NonNull
  public final TextView moreTrack;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvTracks;

  @NonNull
  public final View titleBackground;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShowsNoinfo;

  @NonNull
  public final LetterSpacingTextView txtSimillar;

  @NonNull
  public final LetterSpacingTextView txtTracks;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; it only stores references and does no lookups.
   */
  private FragmentAlbum2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarAlbum, @NonNull RelativeLayout artistContainer,
      @NonNull View bgStatusBar, @NonNull ImageView btnBack, @NonNull ImageView btnEdit,
      @NonNull ImageView btnFollow, @NonNull RelativeLayout btnMoreAlbums,
      @NonNull ImageView btnOption, @NonNull ButtonRightIcon btnShufflePlay,
      @NonNull FrameLayout containerShufflePlay, @NonNull LinearLayout content,
      @NonNull OptRoundCardView contentContainer, @NonNull ImageView imgAlbum,
      @NonNull CircleImageView imgArtist, @NonNull ImageView imgBgBlur, @NonNull TextView moreAlbum,
      @NonNull TextView moreTrack, @NonNull RecyclerView rvAlbums, @NonNull RecyclerView rvTracks,
      @NonNull View titleBackground, @NonNull RelativeLayout titleContainer,
      @NonNull TextView tvArtist, @NonNull TextView tvName, @NonNull TextView tvShowsNoinfo,
      @NonNull LetterSpacingTextView txtSimillar, @NonNull LetterSpacingTextView txtTracks) {
    this.rootView = rootView;
    this.appBarAlbum = appBarAlbum;
    this.artistContainer = artistContainer;
    this.bgStatusBar = bgStatusBar;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnFollow = btnFollow;
    this.btnMoreAlbums = btnMoreAlbums;
    this.btnOption = btnOption;
    this.btnShufflePlay = btnShufflePlay;
    this.containerShufflePlay = containerShufflePlay;
    this.content = content;
    this.contentContainer = contentContainer;
    this.imgAlbum = imgAlbum;
    this.imgArtist = imgArtist;
    this.imgBgBlur = imgBgBlur;
    this.moreAlbum = moreAlbum;
    this.moreTrack = moreTrack;
    this.rvAlbums = rvAlbums;
    this.rvTracks = rvTracks;
    this.titleBackground = titleBackground;
    this.titleContainer = titleContainer;
    this.tvArtist = tvArtist;
    this.tvName = tvName;
    this.tvShowsNoinfo = tvShowsNoinfo;
    this.txtSimillar = txtSimillar;
    this.txtTracks = txtTracks;
  }

  /**
   * Returns the exact CoordinatorLayout passed to bind, which is the view a caller attaches or
   * displays when inflate was not asked to attach it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentAlbum2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added to it with addView.
   */
  @NonNull
  public static FragmentAlbum2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, while a non-null
    // parent still supplies layout params; attaching by hand afterwards means bind receives the
    // root in both cases.
    View root = inflater.inflate(R.layout.fragment_album2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks a required ID, the exception from bind propagates out of
    // inflate.
    return bind(root);
  }

  /**
   * rootView must be this layout's CoordinatorLayout root; with any other root class the final
   * cast throws ClassCastException even when every ID is found.
   */
  @NonNull
  public static FragmentAlbum2Binding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // lookup that failed.
    int id;
    // Each step stores its resource ID in id and then breaks out of this block if the lookup
    // returns null; the return inside is reached only when all 26 views were found.
    missingId: {
      id = R.id.appBarAlbum;
      // findViewById searches rootView and its descendants; the cast throws ClassCastException if
      // the view under this ID has another class, which is a separate failure from the missing-ID
      // path.
      AppBarLayout appBarAlbum = (AppBarLayout) rootView.findViewById(id);
      if (appBarAlbum == null) {
        break missingId;
      }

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

      // The resource ID is snake_case (btn_more_albums) while the field is btnMoreAlbums, so
      // search for the underscored name when editing the layout.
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

      id = R.id.btnShufflePlay;
      ButtonRightIcon btnShufflePlay = (ButtonRightIcon) rootView.findViewById(id);
      if (btnShufflePlay == null) {
        break missingId;
      }

      id = R.id.containerShufflePlay;
      FrameLayout containerShufflePlay = (FrameLayout) rootView.findViewById(id);
      if (containerShufflePlay == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      OptRoundCardView contentContainer = (OptRoundCardView) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.imgAlbum;
      ImageView imgAlbum = (ImageView) rootView.findViewById(id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.imgArtist;
      CircleImageView imgArtist = (CircleImageView) rootView.findViewById(id);
      if (imgArtist == null) {
        break missingId;
      }

      id = R.id.imgBgBlur;
      ImageView imgBgBlur = (ImageView) rootView.findViewById(id);
      if (imgBgBlur == null) {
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

      id = R.id.titleBackground;
      View titleBackground = rootView.findViewById(id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      RelativeLayout titleContainer = (RelativeLayout) rootView.findViewById(id);
      if (titleContainer == null) {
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

      id = R.id.txtSimillar;
      LetterSpacingTextView txtSimillar = (LetterSpacingTextView) rootView.findViewById(id);
      if (txtSimillar == null) {
        break missingId;
      }

      id = R.id.txtTracks;
      LetterSpacingTextView txtTracks = (LetterSpacingTextView) rootView.findViewById(id);
      if (txtTracks == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters: several neighbours share a type
      // (btnBack, btnEdit and btnFollow are all ImageView), so swapping them would still compile.
      return new FragmentAlbum2Binding((CoordinatorLayout) rootView, appBarAlbum, artistContainer,
          bgStatusBar, btnBack, btnEdit, btnFollow, btnMoreAlbums, btnOption, btnShufflePlay,
          containerShufflePlay, content, contentContainer, imgAlbum, imgArtist, imgBgBlur, moreAlbum,
          moreTrack, rvAlbums, rvTracks, titleBackground, titleContainer, tvArtist, tvName,
          tvShowsNoinfo, txtSimillar, txtTracks);
    }
    // Runs only after a break; getResourceName turns the numeric ID into a name of the form
    // package:id/rvTracks, so the message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Views later in the lookup order are not checked, so adding one missing ID to the layout can
    // expose the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
