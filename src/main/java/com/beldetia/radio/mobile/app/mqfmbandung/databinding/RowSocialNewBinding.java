/*
 * Holds direct references to the views of the row_social_new layout so callers can fill one
 * social-feed row without repeated lookups. A binding comes either from inflate, which builds the
 * layout and hands its root to bind, or from calling bind on a view that is already inflated. bind
 * looks up the 22 child views by id in a fixed order and constructs the binding only once all of
 * them are found. The first absent id ends the search with a NullPointerException that names that
 * resource. Every field is final and assigned once in the private constructor, so a binding always
 * refers to the same views.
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

public final class RowSocialNewBinding implements ViewBinding {
  /**
   * Root of the inflated row, kept private and exposed only through getRoot; its type is
   * ConstraintLayout because bind casts the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is a descendant of the root found by id in bind; its declared type is
   * the cast target used there, so changing a view's class in the layout without changing the type
   * here fails with ClassCastException when bind runs.
   */
  @NonNull
  public final ImageView btnComment;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnOption;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView dotReason;

  @NonNull
  public final RoundedImageView imgContent;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContentDescription;

  @NonNull
  public final TextView tvContentOwner;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTimeAgo;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ConstraintLayout userContainer;

  @NonNull
  public final ConstraintLayout userInfo;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores references and does no checking of its own.
   */
  private RowSocialNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnComment,
      @NonNull ImageView btnLike, @NonNull ImageView btnOption, @NonNull ImageView btnPlay,
      @NonNull ImageView btnShare, @NonNull ConstraintLayout contentContainer,
      @NonNull ImageView dotReason, @NonNull RoundedImageView imgContent,
      @NonNull CircleImageView imgProfile, @NonNull TextView tvCaption,
      @NonNull TextView tvCommentCount, @NonNull TextView tvContentDescription,
      @NonNull TextView tvContentOwner, @NonNull TextView tvContentTitle, @NonNull TextView tvDate,
      @NonNull TextView tvLikeCount, @NonNull TextView tvName, @NonNull TextView tvReason,
      @NonNull TextView tvTimeAgo, @NonNull TextView tvUsername,
      @NonNull ConstraintLayout userContainer, @NonNull ConstraintLayout userInfo) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnLike = btnLike;
    this.btnOption = btnOption;
    this.btnPlay = btnPlay;
    this.btnShare = btnShare;
    this.contentContainer = contentContainer;
    this.dotReason = dotReason;
    this.imgContent = imgContent;
    this.imgProfile = imgProfile;
    this.tvCaption = tvCaption;
    this.tvCommentCount = tvCommentCount;
    this.tvContentDescription = tvContentDescription;
    this.tvContentOwner = tvContentOwner;
    this.tvContentTitle = tvContentTitle;
    this.tvDate = tvDate;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvReason = tvReason;
    this.tvTimeAgo = tvTimeAgo;
    this.tvUsername = tvUsername;
    this.userContainer = userContainer;
    this.userInfo = userInfo;
  }

  /**
   * Returns the view that was passed to bind, as required by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static RowSocialNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSocialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the row root rather than the
    // parent, while a non-null parent still supplies the root's layout params; when attachToParent
    // is true the row is added below by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.row_social_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSocialNewBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so when a break leaves the block it names the
    // first view that was not found.
    int id;
    // Labeled block: any null lookup breaks out to the error path after it and skips the
    // constructor call; reaching the return means all 22 views were found.
    missingId: {
      id = R.id.btnComment;
      // findViewById searches rootView and its descendants; the order of these lookups decides
      // only which missing id is reported first.
      ImageView btnComment = (ImageView) rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btnLike;
      ImageView btnLike = (ImageView) rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnOption;
      ImageView btnOption = (ImageView) rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = (ImageView) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = (ImageView) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dotReason;
      ImageView dotReason = (ImageView) rootView.findViewById(id);
      if (dotReason == null) {
        break missingId;
      }

      id = R.id.imgContent;
      RoundedImageView imgContent = (RoundedImageView) rootView.findViewById(id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = (CircleImageView) rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = (TextView) rootView.findViewById(id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = (TextView) rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvContentDescription;
      TextView tvContentDescription = (TextView) rootView.findViewById(id);
      if (tvContentDescription == null) {
        break missingId;
      }

      id = R.id.tvContentOwner;
      TextView tvContentOwner = (TextView) rootView.findViewById(id);
      if (tvContentOwner == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = (TextView) rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = (TextView) rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvTimeAgo;
      TextView tvTimeAgo = (TextView) rootView.findViewById(id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = (TextView) rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.userContainer;
      ConstraintLayout userContainer = (ConstraintLayout) rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.userInfo;
      ConstraintLayout userInfo = (ConstraintLayout) rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the view given to bind is not a
      // ConstraintLayout, even after every id was found.
      return new RowSocialNewBinding((ConstraintLayout) rootView, btnComment, btnLike, btnOption,
          btnPlay, btnShare, contentContainer, dotReason, imgContent, imgProfile, tvCaption,
          tvCommentCount, tvContentDescription, tvContentOwner, tvContentTitle, tvDate, tvLikeCount,
          tvName, tvReason, tvTimeAgo, tvUsername, userContainer, userInfo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its package:id/name
    // form, so a missing tvDate gives a message ending in id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
