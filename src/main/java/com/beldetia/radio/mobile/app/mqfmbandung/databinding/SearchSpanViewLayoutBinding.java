/*
 * Wraps the views of the search_span_view_layout layout, a LinearLayout root with a ChipGroup and
 * an EditText, in typed fields. inflate builds the layout, and bind looks up chipGroup and then
 * editTag by id before building the binding.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.google.android.material.chip.ChipGroup;

public final class SearchSpanViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final EditText editTag;

  private SearchSpanViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull EditText editTag) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.editTag = editTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSpanViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSpanViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; with attachToParent true it is added to the
    // parent afterwards, once it has the parent's layout params.
    View root = inflater.inflate(R.layout.search_span_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSpanViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block early keeps the id of the first view not found, so the thrown message
    // gives its resource name, such as that of R.id.editTag when only the chip group exists.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.editTag;
      EditText editTag = rootView.findViewById(id);
      if (editTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SearchSpanViewLayoutBinding((LinearLayout) rootView, chipGroup, editTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
