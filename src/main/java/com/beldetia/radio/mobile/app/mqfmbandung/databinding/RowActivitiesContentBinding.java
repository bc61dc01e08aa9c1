/*
 * Holds typed references to the eight child views of the activities content row, so they are found
 * once rather than on each use. The inflate overloads parse R.layout.row_activities_content
 * without attaching it during inflation, then hand the root to bind. bind searches for each id in
 * a fixed order and throws, naming the first id not found. It also accepts a view inflated
 * elsewhere, as long as its root is a ConstraintLayout and all eight ids are present beneath it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("ALL")
public final class RowActivitiesContentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout containerButton;

  @androidx.annotation.NonNull
  public final RoundedImageView imgCover;

  @androidx.annotation.NonNull
  public final CircleImageView imgProfile;

  @androidx.annotation.NonNull
  public final TextView textButton;

  @androidx.annotation.NonNull
  public final TextView tvSubtitle;

  @androidx.annotation.NonNull
  public final TextView tvSubtitle2;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  /**
   * Shares the CircleImageView type with imgProfile but is looked up by its own id, so the two are
   * distinct views.
   */
  @androidx.annotation.NonNull
  public final CircleImageView viewUnread;

  private RowActivitiesContentBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull FrameLayout containerButton,
      @androidx.annotation.NonNull RoundedImageView imgCover,
      @androidx.annotation.NonNull CircleImageView imgProfile,
      @androidx.annotation.NonNull TextView textButton, @androidx.annotation.NonNull TextView tvSubtitle,
      @androidx.annotation.NonNull TextView tvSubtitle2, @androidx.annotation.NonNull TextView tvTitle,
      @androidx.annotation.NonNull CircleImageView viewUnread) {
    this.rootView = rootView;
    this.containerButton = containerButton;
    this.imgCover = imgCover;
    this.imgProfile = imgProfile;
    this.textButton = textButton;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle = tvTitle;
    this.viewUnread = viewUnread;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RowActivitiesContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters; use the
    // three-argument form when the row will sit in a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RowActivitiesContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only on request. attachToParent true with a null parent
    // fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.row_activities_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RowActivitiesContentBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each findViewById result is cast to the declared local type, so a view with the right id but
    // a different class, such as a plain ImageView under imgProfile, throws ClassCastException
    // instead of breaking out.
    missingId: {
      id = R.id.containerButton;
      FrameLayout containerButton = rootView.findViewById(id);
      if (containerButton == null) {
        break missingId;
      }

      id = R.id.imgCover;
      RoundedImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.textButton;
      TextView textButton = rootView.findViewById(id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle2;
      TextView tvSubtitle2 = rootView.findViewById(id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewUnread;
      CircleImageView viewUnread = rootView.findViewById(id);
      if (viewUnread == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, which is what lets every field carry the
      // NonNull annotation.
      return new RowActivitiesContentBinding((ConstraintLayout) rootView, containerButton, imgCover,
          imgProfile, textButton, tvSubtitle, tvSubtitle2, tvTitle, viewUnread);
    }
    // getResourceName gives the package:type/name form, so the message names the layout id instead
    // of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
