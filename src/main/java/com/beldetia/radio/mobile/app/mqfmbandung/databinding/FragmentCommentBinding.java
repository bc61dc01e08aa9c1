/*
 * Binds the fragment_comment layout: a RelativeLayout root holding an EditText, an ImageButton, a
 * circular profile image, two LinearLayouts, a RecyclerView and four TextViews. inflate creates
 * the tree from the layout and passes it to bind. bind resolves the ten children by id in a fixed
 * order and builds the binding only when all are present; otherwise it throws with the first
 * missing id. Every field is final and set once by the private constructor, so an instance always
 * refers to views from a single inflated tree.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editNewComment;

  @NonNull
  public final LinearLayout frameChatBox;

  @NonNull
  public final ImageButton imgNewComment;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoComments;

  @NonNull
  public final TextView tvTime;

  /**
   * Only stores the views. All lookups and null checks happen in bind before this is called, and
   * being private it is reached only through bind.
   */
  private FragmentCommentBinding(@NonNull RelativeLayout rootView, @NonNull EditText editNewComment,
      @NonNull LinearLayout frameChatBox, @NonNull ImageButton imgNewComment,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout inputContainer,
      @NonNull RecyclerView rvContent, @NonNull TextView tvCaption, @NonNull TextView tvName,
      @NonNull TextView tvNoComments, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.editNewComment = editNewComment;
    this.frameChatBox = frameChatBox;
    this.imgNewComment = imgNewComment;
    this.imgProfile = imgProfile;
    this.inputContainer = inputContainer;
    this.rvContent = rvContent;
    this.tvCaption = tvCaption;
    this.tvName = tvName;
    this.tvNoComments = tvNoComments;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params because attach is false here. Attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup assigns id first, so the first null breaks out with id still naming that view.
    // For example, if rv_content is found but tv_caption is missing, id is left at
    // R.id.tv_caption.
    missingId: {
      id = R.id.edit_new_comment;
      EditText editNewComment = rootView.findViewById(id);
      if (editNewComment == null) {
        break missingId;
      }

      id = R.id.frame_chat_box;
      LinearLayout frameChatBox = rootView.findViewById(id);
      if (frameChatBox == null) {
        break missingId;
      }

      id = R.id.img_new_comment;
      ImageButton imgNewComment = rootView.findViewById(id);
      if (imgNewComment == null) {
        break missingId;
      }

      id = R.id.img_profile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // findViewById searches the whole subtree under rootView, so these views may be nested at
      // any depth, not only be direct children.
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = rootView.findViewById(id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_comments;
      TextView tvNoComments = rootView.findViewById(id);
      if (tvNoComments == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type fails with
      // ClassCastException even when all ten children were found.
      return new FragmentCommentBinding((RelativeLayout) rootView, editNewComment, frameChatBox,
          imgNewComment, imgProfile, inputContainer, rvContent, tvCaption, tvName, tvNoComments,
          tvTime);
    }
    // Reached only via a break. getResourceName converts the int id into its package:type/name
    // form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
