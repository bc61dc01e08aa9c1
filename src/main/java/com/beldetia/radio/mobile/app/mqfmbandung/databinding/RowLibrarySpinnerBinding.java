/*
 * Binds the row_library_spinner layout, whose only looked-up child is a LetterSpacingTextView.
 * inflate creates the layout and passes its root to bind, which builds the instance only when
 * tv_title is found and otherwise throws a NullPointerException naming that ID.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.view.LetterSpacingTextView;

public final class RowLibrarySpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind assigns it without a lookup.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final LetterSpacingTextView tvTitle;

  private RowLibrarySpinnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row,
      @NonNull LetterSpacingTextView tvTitle) {
    this.rootView = rootView;
    this.row = row;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLibrarySpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLibrarySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; a true attachToParent adds the view afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.row_library_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLibrarySpinnerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.tv_title;
      LetterSpacingTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowLibrarySpinnerBinding((LinearLayout) rootView, row, tvTitle);
    }
    // Only tv_title can be missing here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
