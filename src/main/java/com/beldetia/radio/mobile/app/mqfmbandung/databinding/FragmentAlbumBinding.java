/*
 * Binds the twelve required views of the fragment_album layout, whose root is a CoordinatorLayout,
 * to final public fields. inflate creates the layout, attaches it to a parent only if asked, and
 * hands the root to bind. bind finds each ID in a fixed order and throws on the first one that is
 * absent, so a returned binding has no null fields. Layout IDs here are snake_case and fields are
 * camelCase; for example, btn_play_cover becomes btnPlayCover.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAlbumBinding implements ViewBinding {
  /**
   * Root view passed to bind, cast to CoordinatorLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnPlayCover;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView imgCoverArt;

  /**
   * Must be a CircleImageView in the layout, since bind casts to that class.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout layoutBottomPanel;

  @NonNull
  public final LinearLayout layoutTopPanel;

  @NonNull
  public final RecyclerView rvSong;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private; instances come only from bind, once all twelve views have been found.
   */
  private FragmentAlbumBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnAdd,
      @NonNull ImageView btnEdit, @NonNull ImageView btnPlayCover, @NonNull ImageView btnRemove,
      @NonNull ImageView btnShare, @NonNull ImageView imgCoverArt,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout layoutBottomPanel,
      @NonNull LinearLayout layoutTopPanel, @NonNull RecyclerView rvSong,
      @NonNull TextView tvCaption, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnEdit = btnEdit;
    this.btnPlayCover = btnPlayCover;
    this.btnRemove = btnRemove;
    this.btnShare = btnShare;
    this.imgCoverArt = imgCoverArt;
    this.imgProfile = imgProfile;
    this.layoutBottomPanel = layoutBottomPanel;
    this.layoutTopPanel = layoutTopPanel;
    this.rvSong = rvSong;
    this.tvCaption = tvCaption;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment: the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with addView.
   */
  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs, while a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's CoordinatorLayout root; a root of another class makes the final
   * cast throw ClassCastException.
   */
  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out on null leaves it holding the ID that failed.
    missingId: {
      id = R.id.btn_add;
      ImageView btnAdd = (ImageView) rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = (ImageView) rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_play_cover;
      ImageView btnPlayCover = (ImageView) rootView.findViewById(id);
      if (btnPlayCover == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageView btnRemove = (ImageView) rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = (ImageView) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      ImageView imgCoverArt = (ImageView) rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.img_profile;
      CircleImageView imgProfile = (CircleImageView) rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layout_bottom_panel;
      LinearLayout layoutBottomPanel = (LinearLayout) rootView.findViewById(id);
      if (layoutBottomPanel == null) {
        break missingId;
      }

      id = R.id.layout_top_panel;
      LinearLayout layoutTopPanel = (LinearLayout) rootView.findViewById(id);
      if (layoutTopPanel == null) {
        break missingId;
      }

      id = R.id.rv_song;
      RecyclerView rvSong = (RecyclerView) rootView.findViewById(id);
      if (rvSong == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = (TextView) rootView.findViewById(id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = (TextView) rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Argument order must match the constructor, where six ImageView parameters in a row (btnAdd
      // through imgCoverArt) would accept a swap without a compile error.
      return new FragmentAlbumBinding((CoordinatorLayout) rootView, btnAdd, btnEdit, btnPlayCover,
          btnRemove, btnShare, imgCoverArt, imgProfile, layoutBottomPanel, layoutTopPanel, rvSong,
          tvCaption, tvUsername);
    }
    // Reached only after a break; for example, a layout without tv_caption yields a message ending
    // in :id/tv_caption, and tv_username is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
