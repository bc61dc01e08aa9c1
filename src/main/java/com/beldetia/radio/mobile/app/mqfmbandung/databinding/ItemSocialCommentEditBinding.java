/*
 * Wraps one inflated comment-editing row, exposing its root ConstraintLayout, the etComment input,
 * btnCancel and btnUpdate, and the same profile, name and time views as the plain comment row.
 * inflate creates the view tree and hands it to bind, which finds all eleven children by ID before
 * calling the private constructor. As a result, a caller never holds a binding with a null view.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSocialCommentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final EditText etComment;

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
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeAgo;

  @NonNull
  public final TextView tvUsername;

  private ItemSocialCommentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnUpdate, @NonNull EditText etComment,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout timeContainer,
      @NonNull TextView tvContent, @NonNull TextView tvEdited, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvTimeAgo, @NonNull TextView tvUsername) {
    // All eleven references plus the root are final, so changing which views are bound means
    // calling bind again to get a new instance.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.etComment = etComment;
    this.imgProfile = imgProfile;
    this.timeContainer = timeContainer;
    this.tvContent = tvContent;
    this.tvEdited = tvEdited;
    this.tvName = tvName;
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
  public static ItemSocialCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form suits views that are later added by hand; layout_* attributes on the root
    // are dropped because there is no parent to interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned View is the layout root that bind expects.
    // When attaching, addView below does the work, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_social_comment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialCommentEditBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out with id still set to the view just looked up, skipping the
    // constructor. For a layout lacking only etComment, id equals R.id.etComment when the block
    // exits.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      TextView btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.etComment;
      // findViewById casts to the declared type through its generic return, so an etComment ID on
      // a view that is not an EditText fails with ClassCastException, not with the null branch.
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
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

      return new ItemSocialCommentEditBinding((ConstraintLayout) rootView, btnCancel, btnUpdate,
          etComment, imgProfile, timeContainer, tvContent, tvEdited, tvName, tvTime, tvTimeAgo,
          tvUsername);
    }
    // Builds the message from the resource name of the failed ID, so the exception names the
    // absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
