/*
 * Binds the views of the row_social layout to typed fields so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * finds each required child by id in a fixed order and then either builds the holder through the
 * private constructor or throws, naming the first id it could not find. Once built, a binding
 * keeps handing out the same view objects, because every field is final.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

import id.galdarex.readmore.ReadMore;

/**
 * Holds the root plus twenty-six child views. The class is final and the constructor is private,
 * so bind is the only way to obtain an instance, and it does so only when every child exists.
 */
public final class RowSocialBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the inflated root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnComment;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnRepost;

  @NonNull
  public final ImageView icPlaycount;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * bind assigns the found view straight to this library type, so the layout element with this id
   * must be that class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgCoverArt;

  @NonNull
  public final ImageView imgFavorites;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final TextView titik;

  /**
   * A ReadMore view rather than a plain TextView, so callers get that view's own API for the
   * caption.
   */
  @NonNull
  public final ReadMore tvCaption;

  @NonNull
  public final TextView tvCommentBottomContent;

  @NonNull
  public final TextView tvCommentBottomUsername;

  @NonNull
  public final TextView tvCommentTopContent;

  @NonNull
  public final TextView tvCommentTopUsername;

  @NonNull
  public final TextView tvFavorites;

  @NonNull
  public final TextView tvFeedTitle;

  @NonNull
  public final TextView tvMoreComment;

  @NonNull
  public final TextView tvPlaycount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Views are passed by position, so the parameter order here must match the argument order in the
   * call at the end of bind.
   */
  private RowSocialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnComment,
      @NonNull ImageView btnFavorite, @NonNull ImageView btnPlay, @NonNull ImageView btnRepost,
      @NonNull ImageView icPlaycount, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull RoundedImageView imgCoverArt,
      @NonNull ImageView imgFavorites, @NonNull ImageView imgIcon, @NonNull ImageView imgMore,
      @NonNull CircleImageView imgProfile, @NonNull TextView titik, @NonNull ReadMore tvCaption,
      @NonNull TextView tvCommentBottomContent, @NonNull TextView tvCommentBottomUsername,
      @NonNull TextView tvCommentTopContent, @NonNull TextView tvCommentTopUsername,
      @NonNull TextView tvFavorites, @NonNull TextView tvFeedTitle,
      @NonNull TextView tvMoreComment, @NonNull TextView tvPlaycount, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnFavorite = btnFavorite;
    this.btnPlay = btnPlay;
    this.btnRepost = btnRepost;
    this.icPlaycount = icPlaycount;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imgCoverArt = imgCoverArt;
    this.imgFavorites = imgFavorites;
    this.imgIcon = imgIcon;
    this.imgMore = imgMore;
    this.imgProfile = imgProfile;
    this.titik = titik;
    this.tvCaption = tvCaption;
    this.tvCommentBottomContent = tvCommentBottomContent;
    this.tvCommentBottomUsername = tvCommentBottomUsername;
    this.tvCommentTopContent = tvCommentTopContent;
    this.tvCommentTopUsername = tvCommentTopUsername;
    this.tvFavorites = tvFavorites;
    this.tvFeedTitle = tvFeedTitle;
    this.tvMoreComment = tvMoreComment;
    this.tvPlaycount = tvPlaycount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, so lookups under getRoot() reach the same child
    // objects held in the fields.
    return rootView;
  }

  @NonNull
  public static RowSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent from which to build layout params for
    // the row, and the row is attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, even when attachToParent is true. The parent only lets the
    // inflater build fitting layout params, and attaching manually below keeps root as the row
    // itself, since inflating with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.row_social, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. A null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSocialBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control falls
    // to the throw with id still set.
    missingId: {
      // id is assigned before each lookup so that, on failure, it names exactly the missing view.
      // For example, if btn_comment is found but btn_favorite is not, id equals R.id.btn_favorite
      // when the block is left.
      id = R.id.btn_comment;
      ImageView btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      ImageView btnFavorite = rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_repost;
      ImageView btnRepost = rootView.findViewById(id);
      if (btnRepost == null) {
        break missingId;
      }

      id = R.id.ic_playcount;
      ImageView icPlaycount = rootView.findViewById(id);
      if (icPlaycount == null) {
        break missingId;
      }

      // Lookups stop at the first missing view, so a layout lacking several of these ids reports
      // only the earliest one in this order.
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      RoundedImageView imgCoverArt = rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.img_favorites;
      ImageView imgFavorites = rootView.findViewById(id);
      if (imgFavorites == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_profile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.titik;
      TextView titik = rootView.findViewById(id);
      if (titik == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      ReadMore tvCaption = rootView.findViewById(id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_comment_bottom_content;
      TextView tvCommentBottomContent = rootView.findViewById(id);
      if (tvCommentBottomContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_bottom_username;
      TextView tvCommentBottomUsername = rootView.findViewById(id);
      if (tvCommentBottomUsername == null) {
        break missingId;
      }

      id = R.id.tv_comment_top_content;
      TextView tvCommentTopContent = rootView.findViewById(id);
      if (tvCommentTopContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_top_username;
      TextView tvCommentTopUsername = rootView.findViewById(id);
      if (tvCommentTopUsername == null) {
        break missingId;
      }

      id = R.id.tv_favorites;
      TextView tvFavorites = rootView.findViewById(id);
      if (tvFavorites == null) {
        break missingId;
      }

      id = R.id.tv_feed_title;
      TextView tvFeedTitle = rootView.findViewById(id);
      if (tvFeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_comment;
      TextView tvMoreComment = rootView.findViewById(id);
      if (tvMoreComment == null) {
        break missingId;
      }

      id = R.id.tv_playcount;
      TextView tvPlaycount = rootView.findViewById(id);
      if (tvPlaycount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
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

      // Reached only when all twenty-six lookups succeeded. The root cast is checked last and
      // throws ClassCastException if the row's root is not a ConstraintLayout.
      return new RowSocialBinding((ConstraintLayout) rootView, btnComment, btnFavorite, btnPlay,
          btnRepost, icPlaycount, imageView2, imageView3, imageView4, imgCoverArt, imgFavorites,
          imgIcon, imgMore, imgProfile, titik, tvCaption, tvCommentBottomContent,
          tvCommentBottomUsername, tvCommentTopContent, tvCommentTopUsername, tvFavorites,
          tvFeedTitle, tvMoreComment, tvPlaycount, tvTime, tvTitle, tvUsername);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable identifier instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
