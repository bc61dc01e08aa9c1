/*
 * Binds the fragment_playlist layout, whose root is a CoordinatorLayout, to sixteen typed view
 * fields. These cover add, delete, edit, share, remove and play-cover buttons, a cover image, a
 * profile image, top and bottom panels, a song RecyclerView and three text views. Both inflate
 * overloads inflate the layout and hand it to bind. bind finds each view by ID in a fixed order
 * and only then calls the private constructor, so every field of a returned binding is non-null.
 * getRoot exposes the inflated root for use as the fragment's content view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPlaylistBinding implements ViewBinding {
  /**
   * Only reachable through getRoot. It is the same view that was given to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnPlayCover;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView btnShare;

  /**
   * This is a LinearLayout container found by the ID contentDescription. It is unrelated to the
   * accessibility text of any view.
   */
  @NonNull
  public final LinearLayout contentDescription;

  @NonNull
  public final ConstraintLayout imgContainer;

  @NonNull
  public final ImageView imgCoverArt;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final FrameLayout layoutBottomPanel;

  @NonNull
  public final LinearLayout layoutTopPanel;

  @NonNull
  public final RecyclerView rvSong;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so a binding is only created by bind, once each view has been found.
   */
  private FragmentPlaylistBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnAdd,
      @NonNull ImageView btnDelete, @NonNull ImageView btnEdit, @NonNull ImageView btnPlayCover,
      @NonNull ImageView btnRemove, @NonNull ImageView btnShare,
      @NonNull LinearLayout contentDescription, @NonNull ConstraintLayout imgContainer,
      @NonNull ImageView imgCoverArt, @NonNull CircleImageView imgProfile,
      @NonNull FrameLayout layoutBottomPanel, @NonNull LinearLayout layoutTopPanel,
      @NonNull RecyclerView rvSong, @NonNull TextView tvCaption, @NonNull TextView tvTitle,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnPlayCover = btnPlayCover;
    this.btnRemove = btnRemove;
    this.btnShare = btnShare;
    this.contentDescription = contentDescription;
    this.imgContainer = imgContainer;
    this.imgCoverArt = imgCoverArt;
    this.imgProfile = imgProfile;
    this.layoutBottomPanel = layoutBottomPanel;
    this.layoutTopPanel = layoutTopPanel;
    this.rvSong = rvSong;
    this.tvCaption = tvCaption;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  /**
   * The covariant return type lets callers treat the root as a CoordinatorLayout directly.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout_ attributes are not turned into LayoutParams at inflate
   * time.
   */
  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: parent only supplies the LayoutParams type, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-ID failure can leave root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of the block with id set to the ID just tried. The end of the
    // block is a return, so control reaches the throw only through a break.
    missingId: {
      // The layout IDs here are snake_case while the fields are camelCase. A missing btn_add is
      // therefore reported under the name btn_add, not btnAdd.
      id = R.id.btn_add;
      ImageView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_play_cover;
      ImageView btnPlayCover = rootView.findViewById(id);
      if (btnPlayCover == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageView btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.contentDescription;
      LinearLayout contentDescription = rootView.findViewById(id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      ConstraintLayout imgContainer = rootView.findViewById(id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      ImageView imgCoverArt = rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.img_profile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layout_bottom_panel;
      FrameLayout layoutBottomPanel = rootView.findViewById(id);
      if (layoutBottomPanel == null) {
        break missingId;
      }

      id = R.id.layout_top_panel;
      LinearLayout layoutTopPanel = rootView.findViewById(id);
      if (layoutTopPanel == null) {
        break missingId;
      }

      id = R.id.rv_song;
      RecyclerView rvSong = rootView.findViewById(id);
      if (rvSong == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = rootView.findViewById(id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups pass. A root that is not a CoordinatorLayout
      // throws ClassCastException instead of the missing-view message.
      return new FragmentPlaylistBinding((CoordinatorLayout) rootView, btnAdd, btnDelete, btnEdit,
          btnPlayCover, btnRemove, btnShare, contentDescription, imgContainer, imgCoverArt,
          imgProfile, layoutBottomPanel, layoutTopPanel, rvSong, tvCaption, tvTitle, tvUsername);
    }
    // getResourceName gives package:type/entry, so a missing rv_song produces a name ending in
    // id/rv_song.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout missing one of the sixteen IDs. It does not come
    // from a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
