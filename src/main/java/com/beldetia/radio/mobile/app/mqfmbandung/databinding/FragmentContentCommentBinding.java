/*
 * Binds the fragment_content_comment layout: a RelativeLayout root with an EditText, the
 * LinearLayout that contains it, an ImageView, a RecyclerView and a TextView. inflate builds the
 * tree and bind resolves the five children by id in a fixed order. bind returns a binding only
 * when all five are present and otherwise throws with the first missing id.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class FragmentContentCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editNewComment;

  @NonNull
  public final LinearLayout editNewCommentContainer;

  /**
   * Bound as a plain ImageView here, while the same img_new_comment id in fragment_comment is
   * bound as an ImageButton. Each binding's field type follows its own layout.
   */
  @NonNull
  public final ImageView imgNewComment;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvNoComments;

  private FragmentContentCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editNewComment, @NonNull LinearLayout editNewCommentContainer,
      @NonNull ImageView imgNewComment, @NonNull RecyclerView rvContent,
      @NonNull TextView tvNoComments) {
    this.rootView = rootView;
    this.editNewComment = editNewComment;
    this.editNewCommentContainer = editNewCommentContainer;
    this.imgNewComment = imgNewComment;
    this.rvContent = rvContent;
    this.tvNoComments = tvNoComments;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only supplies layout params and the addView below does the
    // attaching. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_content_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so the first null leaves it naming that view. For
    // example, if edit_new_comment is found but edit_new_comment_container is missing, id stays at
    // R.id.edit_new_comment_container and the remaining three ids are never searched.
    missingId: {
      id = R.id.edit_new_comment;
      EditText editNewComment = rootView.findViewById(id);
      if (editNewComment == null) {
        break missingId;
      }

      id = R.id.edit_new_comment_container;
      LinearLayout editNewCommentContainer = rootView.findViewById(id);
      if (editNewCommentContainer == null) {
        break missingId;
      }

      id = R.id.img_new_comment;
      ImageView imgNewComment = rootView.findViewById(id);
      if (imgNewComment == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_no_comments;
      TextView tvNoComments = rootView.findViewById(id);
      if (tvNoComments == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the layout root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentContentCommentBinding((RelativeLayout) rootView, editNewComment,
          editNewCommentContainer, imgNewComment, rvContent, tvNoComments);
    }
    // Reached only via a break. getResourceName converts the int id into its package:type/name
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
