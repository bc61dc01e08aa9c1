/*
 * Binds the fragment_series_comment layout's five required children to final fields: an
 * ImageButton, an EditText, a LinearLayout, a ProgressBar and a RecyclerView. The inflate
 * overloads build the tree and pass its root to bind. bind looks up each id in turn and throws a
 * NullPointerException naming the first one not found; otherwise it hands the root, cast to
 * ConstraintLayout, and the five views to the private constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class FragmentSeriesCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final ProgressBar loadingSend;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * Parameter order must match the call in bind. The types here all differ, so a swap would fail
   * to compile rather than wire the wrong view.
   */
  private FragmentSeriesCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSend, @NonNull EditText etComment,
      @NonNull LinearLayout inputContainer, @NonNull ProgressBar loadingSend,
      @NonNull RecyclerView rvComment) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etComment = etComment;
    this.inputContainer = inputContainer;
    this.loadingSend = loadingSend;
    this.rvComment = rvComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout_* attributes have no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. parent only supplies
    // layout params here, and it must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_series_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesCommentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Checks run btnSend, etComment, inputContainer, loadingSend, rvComment. If several views
      // are absent, only the earliest in this order is named in the error.
      id = R.id.btnSend;
      ImageButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.loadingSend;
      ProgressBar loadingSend = rootView.findViewById(id);
      if (loadingSend == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = rootView.findViewById(id);
      if (rvComment == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type raises a
      // ClassCastException instead of the missing-view error.
      return new FragmentSeriesCommentBinding((ConstraintLayout) rootView, btnSend, etComment,
          inputContainer, loadingSend, rvComment);
    }
    // id is the first id that failed, because every exit from the block above goes through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
