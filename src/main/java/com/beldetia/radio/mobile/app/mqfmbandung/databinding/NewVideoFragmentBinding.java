/*
 * Holds direct references to the views of the new_video_fragment layout so callers can use them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds the twenty-three child views by id, stops with an exception at the first one
 * that is absent, and passes them all with the ScrollView root into the private constructor. A
 * binding therefore only exists when every field is non-null, and it keeps no state beyond these
 * final references.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.view.tagView.TagView;

/**
 * The constructor is private, so instances come only from bind, and the final fields keep the same
 * view references for the life of the binding.
 */
public final class NewVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnAddCategory;

  @NonNull
  public final TextView btnChooseVideo;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final RoundedImageView imgSquareCover;

  @NonNull
  public final ImageView imgVideoCover;

  @NonNull
  public final RoundedImageView imgWideCover;

  @NonNull
  public final TextInputLayout layoutDescription;

  @NonNull
  public final TextInputLayout layoutTitle;

  @NonNull
  public final ProgressBar loadingVideo;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvTagSearch;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Declared as a plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View seekBarHelper;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvChooseCover;

  @NonNull
  public final TextView tvChooseCoverWide;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ConstraintLayout videoOverly;

  @NonNull
  public final VideoView videoView;

  /**
   * Only stores the references, because every null check has already passed in bind before this
   * runs.
   */
  private NewVideoFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnAddCategory, @NonNull TextView btnChooseVideo,
      @NonNull ImageView btnPlayPause, @NonNull TextView btnUpload, @NonNull EditText etDescription,
      @NonNull EditText etTitle, @NonNull RoundedImageView imgSquareCover,
      @NonNull ImageView imgVideoCover, @NonNull RoundedImageView imgWideCover,
      @NonNull TextInputLayout layoutDescription, @NonNull TextInputLayout layoutTitle,
      @NonNull ProgressBar loadingVideo, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvTagSearch, @NonNull SeekBar seekBar, @NonNull View seekBarHelper,
      @NonNull TagView tagView, @NonNull TextView tvChooseCover,
      @NonNull TextView tvChooseCoverWide, @NonNull TextView tvDuration,
      @NonNull TextView tvProgress, @NonNull ConstraintLayout videoOverly,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnAddCategory = btnAddCategory;
    this.btnChooseVideo = btnChooseVideo;
    this.btnPlayPause = btnPlayPause;
    this.btnUpload = btnUpload;
    this.etDescription = etDescription;
    this.etTitle = etTitle;
    this.imgSquareCover = imgSquareCover;
    this.imgVideoCover = imgVideoCover;
    this.imgWideCover = imgWideCover;
    this.layoutDescription = layoutDescription;
    this.layoutTitle = layoutTitle;
    this.loadingVideo = loadingVideo;
    this.rvCategory = rvCategory;
    this.rvTagSearch = rvTagSearch;
    this.seekBar = seekBar;
    this.seekBarHelper = seekBarHelper;
    this.tagView = tagView;
    this.tvChooseCover = tvChooseCover;
    this.tvChooseCoverWide = tvChooseCoverWide;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.videoOverly = videoOverly;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVideoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Example: if btnAddCategory is found but btnChooseVideo is absent, id holds
      // R.id.btnChooseVideo when the block is left, and the message names that resource. Later
      // views are not checked, so only the first missing view is reported.
      id = R.id.btnAddCategory;
      LinearLayout btnAddCategory = rootView.findViewById(id);
      if (btnAddCategory == null) {
        break missingId;
      }

      id = R.id.btnChooseVideo;
      TextView btnChooseVideo = rootView.findViewById(id);
      if (btnChooseVideo == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      TextView btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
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

      id = R.id.imgSquareCover;
      RoundedImageView imgSquareCover = rootView.findViewById(id);
      if (imgSquareCover == null) {
        break missingId;
      }

      id = R.id.imgVideoCover;
      ImageView imgVideoCover = rootView.findViewById(id);
      if (imgVideoCover == null) {
        break missingId;
      }

      id = R.id.imgWideCover;
      RoundedImageView imgWideCover = rootView.findViewById(id);
      if (imgWideCover == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      TextInputLayout layoutDescription = rootView.findViewById(id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      TextInputLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.loadingVideo;
      ProgressBar loadingVideo = rootView.findViewById(id);
      if (loadingVideo == null) {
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

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarHelper;
      View seekBarHelper = rootView.findViewById(id);
      if (seekBarHelper == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagView tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tvChooseCover;
      TextView tvChooseCover = rootView.findViewById(id);
      if (tvChooseCover == null) {
        break missingId;
      }

      id = R.id.tvChooseCoverWide;
      TextView tvChooseCoverWide = rootView.findViewById(id);
      if (tvChooseCoverWide == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.videoOverly;
      ConstraintLayout videoOverly = rootView.findViewById(id);
      if (videoOverly == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires rootView itself to be a
      // ScrollView, so binding a root of another type throws ClassCastException.
      return new NewVideoFragmentBinding((ScrollView) rootView, btnAddCategory, btnChooseVideo,
          btnPlayPause, btnUpload, etDescription, etTitle, imgSquareCover, imgVideoCover,
          imgWideCover, layoutDescription, layoutTitle, loadingVideo, rvCategory, rvTagSearch,
          seekBar, seekBarHelper, tagView, tvChooseCover, tvChooseCoverWide, tvDuration,
          tvProgress, videoOverly, videoView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout without a required view fail at bind time, rather than later on
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
