/*
 * Wraps one inflated social-comment row, giving typed access to its root ConstraintLayout and ten
 * child views. Both inflate overloads end in the three-argument one, which inflates the layout and
 * passes its root to bind. bind looks up every child and is the only caller of the private
 * constructor, so any returned instance has every field filled. The references are fixed once
 * built, so re-inflating the layout needs a new binding.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSocialCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReply;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEdited;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeAgo;

  @NonNull
  public final TextView tvUsername;

  /**
   * Reached only from bind after each argument has been checked against null, which is what keeps
   * the NonNull field annotations true.
   */
  private ItemSocialCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnReply,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout timeContainer,
      @NonNull TextView tvContent, @NonNull TextView tvEdited, @NonNull TextView tvName,
      @NonNull TextView tvReplyCount, @NonNull TextView tvTime, @NonNull TextView tvTimeAgo,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.imgProfile = imgProfile;
    this.timeContainer = timeContainer;
    this.tvContent = tvContent;
    this.tvEdited = tvEdited;
    this.tvName = tvName;
    this.tvReplyCount = tvReplyCount;
    this.tvTime = tvTime;
    this.tvTimeAgo = tvTimeAgo;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root element's layout_* attributes, so the
    // caller must set layout params when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so inflate returns the layout root itself rather than the
    // parent. The parent is still passed so the root's layout params are built for it, and an
    // attachToParent of true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_social_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialCommentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order and id is overwritten before each one, so the break leaves id at
    // the first absent view. With tvEdited and tvName both gone, the message names tvEdited.
    missingId: {
      id = R.id.btnReply;
      TextView btnReply = rootView.findViewById(id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      LinearLayout timeContainer = rootView.findViewById(id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvEdited;
      TextView tvEdited = rootView.findViewById(id);
      if (tvEdited == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReplyCount;
      TextView tvReplyCount = rootView.findViewById(id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeAgo;
      TextView tvTimeAgo = rootView.findViewById(id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the layout's root element
      // is not a ConstraintLayout.
      return new ItemSocialCommentBinding((ConstraintLayout) rootView, btnReply, imgProfile,
          timeContainer, tvContent, tvEdited, tvName, tvReplyCount, tvTime, tvTimeAgo, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
