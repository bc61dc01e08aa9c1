/*
 * Maps the views of the row_social_full layout onto typed public fields, in the same way and with
 * the same failure behaviour as the row_social binding, but with a different set of views. inflate
 * builds the tree and passes the root to bind. bind checks each required id in a fixed order and
 * constructs the holder only if all of them resolve. A missing id ends in a NullPointerException
 * that names it.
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

import com.beldetia.radio.mobile.app.mqfmbandung.Custom.FeedImage;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

import id.galdarex.readmore.ReadMore;

/**
 * Holds the root plus twenty-two child views, all final. Instances come only from bind, because
 * the constructor is private.
 */
public final class RowSocialFullBinding implements ViewBinding {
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

  /**
   * A ConstraintLayout inside the row, found by its own id. It is separate from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView icPlaycount;

  /**
   * Typed as the app's FeedImage, so the layout element with this id must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FeedImage imgCoverArt;

  @NonNull
  public final ImageView imgFavorites;

  @NonNull
  public final CircleImageView imgProfile;

  /**
   * Both separators are kept as plain View, so bind only requires that a view with each id exists,
   * whatever its subclass.
   */
  @NonNull
  public final View layoutSeparator;

  @NonNull
  public final View separator;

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

  /**
   * Arguments arrive by position from bind. Adding or reordering a view means changing this list
   * and that call together.
   */
  private RowSocialFullBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnComment,
      @NonNull ImageView btnFavorite, @NonNull ImageView btnPlay, @NonNull ImageView btnRepost,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView icPlaycount,
      @NonNull FeedImage imgCoverArt, @NonNull ImageView imgFavorites,
      @NonNull CircleImageView imgProfile, @NonNull View layoutSeparator, @NonNull View separator,
      @NonNull ReadMore tvCaption, @NonNull TextView tvCommentBottomContent,
      @NonNull TextView tvCommentBottomUsername, @NonNull TextView tvCommentTopContent,
      @NonNull TextView tvCommentTopUsername, @NonNull TextView tvFavorites,
      @NonNull TextView tvFeedTitle, @NonNull TextView tvMoreComment,
      @NonNull TextView tvPlaycount, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnFavorite = btnFavorite;
    this.btnPlay = btnPlay;
    this.btnRepost = btnRepost;
    this.constraintLayout = constraintLayout;
    this.icPlaycount = icPlaycount;
    this.imgCoverArt = imgCoverArt;
    this.imgFavorites = imgFavorites;
    this.imgProfile = imgProfile;
    this.layoutSeparator = layoutSeparator;
    this.separator = separator;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root object that bind validated and cast, never a freshly inflated one.
    return rootView;
  }

  @NonNull
  public static RowSocialFullBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's own layout params cannot be generated from a container, and the
    // row stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSocialFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params. Attachment is done below, so that bind
    // receives the row's root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.row_social_full, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it then needs a non-null parent, or it
      // throws NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSocialFullBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, the break lands after this block, where id still holds the failed id for
    // the error message.
    missingId: {
      // Setting id before each lookup keeps the error precise. If the first four views resolve but
      // constraintLayout does not, the exception names constraintLayout.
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

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ic_playcount;
      ImageView icPlaycount = rootView.findViewById(id);
      if (icPlaycount == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      FeedImage imgCoverArt = rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.img_favorites;
      ImageView imgFavorites = rootView.findViewById(id);
      if (imgFavorites == null) {
        break missingId;
      }

      id = R.id.img_profile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      // Only the first missing id in this order is reported, even if later ids such as separator
      // are also absent.
      id = R.id.layout_separator;
      View layoutSeparator = rootView.findViewById(id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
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

      // Runs only after all twenty-two lookups succeed. The cast throws ClassCastException if the
      // row's root is not a ConstraintLayout.
      return new RowSocialFullBinding((ConstraintLayout) rootView, btnComment, btnFavorite, btnPlay,
          btnRepost, constraintLayout, icPlaycount, imgCoverArt, imgFavorites, imgProfile,
          layoutSeparator, separator, tvCaption, tvCommentBottomContent, tvCommentBottomUsername,
          tvCommentTopContent, tvCommentTopUsername, tvFavorites, tvFeedTitle, tvMoreComment,
          tvPlaycount, tvTime, tvTitle);
    }
    // Converts the numeric id into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
