/*
 * Gives typed access to the views of the upload screen layout. The three-argument inflate builds
 * the tree from R.layout.fragment_upload and passes its root to bind. bind looks up each required
 * child by ID and hands them all, with the root, to the private constructor. The result keeps one
 * final reference per view, so callers read widgets from fields instead of repeating lookups. bind
 * is the only place that creates an instance, and it throws rather than return a binding with a
 * null field.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.view.tagView.TagView;

public final class FragmentUploadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnAddCategory;

  @NonNull
  public final TextView btnAddContent;

  @NonNull
  public final ImageView btnChangePicture;

  @NonNull
  public final LinearLayout btnExplicit;

  @NonNull
  public final CheckBox checkExplicit;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView imgCoverArt;

  @NonNull
  public final CardView layoutCoverArt;

  @NonNull
  public final TextInputLayout layoutDescription;

  @NonNull
  public final CardView layoutFile;

  @NonNull
  public final TextInputLayout layoutTitle;

  @NonNull
  public final RadioGroup radioGroupContainer;

  @NonNull
  public final RadioButton radioPrivate;

  @NonNull
  public final RadioButton radioPublic;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvTagSearch;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null. It only stores the references and does no lookup of its own.
   */
  private FragmentUploadBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnAddCategory,
      @NonNull TextView btnAddContent, @NonNull ImageView btnChangePicture,
      @NonNull LinearLayout btnExplicit, @NonNull CheckBox checkExplicit,
      @NonNull EditText etDescription, @NonNull EditText etTitle, @NonNull ImageView imgCoverArt,
      @NonNull CardView layoutCoverArt, @NonNull TextInputLayout layoutDescription,
      @NonNull CardView layoutFile, @NonNull TextInputLayout layoutTitle,
      @NonNull RadioGroup radioGroupContainer, @NonNull RadioButton radioPrivate,
      @NonNull RadioButton radioPublic, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvTagSearch, @NonNull TagView tagView, @NonNull TextView tvDuration,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddCategory = btnAddCategory;
    this.btnAddContent = btnAddContent;
    this.btnChangePicture = btnChangePicture;
    this.btnExplicit = btnExplicit;
    this.checkExplicit = checkExplicit;
    this.etDescription = etDescription;
    this.etTitle = etTitle;
    this.imgCoverArt = imgCoverArt;
    this.layoutCoverArt = layoutCoverArt;
    this.layoutDescription = layoutDescription;
    this.layoutFile = layoutFile;
    this.layoutTitle = layoutTitle;
    this.radioGroupContainer = radioGroupContainer;
    this.radioPrivate = radioPrivate;
    this.radioPublic = radioPublic;
    this.rvCategory = rvCategory;
    this.rvTagSearch = rvTagSearch;
    this.tagView = tagView;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attachToParent is true, so inflate returns the
    // layout root itself rather than the parent. The parent is still supplied so the root receives
    // layout params for that container. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_upload, parent, false);
    // parent is dereferenced here, so a caller that asks to attach must pass a non-null parent
    // even though the parameter is marked nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress. When a lookup fails and control breaks out of
    // the block, the code after the block still knows which view was missing.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the constructor and
    // falls through to the exception. Lookups run in a fixed order, so only the first missing ID
    // is reported. For example, if both etTitle and tv_title are absent, the message names
    // etTitle.
    missingId: {
      id = R.id.btnAddCategory;
      LinearLayout btnAddCategory = rootView.findViewById(id);
      if (btnAddCategory == null) {
        break missingId;
      }

      id = R.id.btn_add_content;
      TextView btnAddContent = rootView.findViewById(id);
      if (btnAddContent == null) {
        break missingId;
      }

      id = R.id.btn_change_picture;
      ImageView btnChangePicture = rootView.findViewById(id);
      if (btnChangePicture == null) {
        break missingId;
      }

      id = R.id.btnExplicit;
      LinearLayout btnExplicit = rootView.findViewById(id);
      if (btnExplicit == null) {
        break missingId;
      }

      id = R.id.checkExplicit;
      CheckBox checkExplicit = rootView.findViewById(id);
      if (checkExplicit == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.img_cover_art;
      ImageView imgCoverArt = rootView.findViewById(id);
      if (imgCoverArt == null) {
        break missingId;
      }

      id = R.id.layout_cover_art;
      CardView layoutCoverArt = rootView.findViewById(id);
      if (layoutCoverArt == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      TextInputLayout layoutDescription = rootView.findViewById(id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutFile;
      CardView layoutFile = rootView.findViewById(id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      TextInputLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.radioGroupContainer;
      RadioGroup radioGroupContainer = rootView.findViewById(id);
      if (radioGroupContainer == null) {
        break missingId;
      }

      id = R.id.radio_private;
      RadioButton radioPrivate = rootView.findViewById(id);
      if (radioPrivate == null) {
        break missingId;
      }

      id = R.id.radio_public;
      RadioButton radioPublic = rootView.findViewById(id);
      if (radioPublic == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = rootView.findViewById(id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvTagSearch;
      RecyclerView rvTagSearch = rootView.findViewById(id);
      if (rvTagSearch == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagView tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a ScrollView. Any other root type throws ClassCastException
      // here, even when every child view was found.
      return new FragmentUploadBinding((ScrollView) rootView, btnAddCategory, btnAddContent,
          btnChangePicture, btnExplicit, checkExplicit, etDescription, etTitle, imgCoverArt,
          layoutCoverArt, layoutDescription, layoutFile, layoutTitle, radioGroupContainer,
          radioPrivate, radioPublic, rvCategory, rvTagSearch, tagView, tvDuration, tvTitle);
    }
    // Converts the numeric ID into its resource name, so the message names the view instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, not later at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
