/*
 * Binds a section title item whose whole layout is a single LetterSpacingTextView, so the root and
 * the title field are the same object. bind needs no child lookup: it only checks and casts the
 * view it is given. Unlike the multi-view holders, it therefore never reports a missing id.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.view.LetterSpacingTextView;

public final class ItemSectionTitleBinding implements ViewBinding {
  @NonNull
  private final LetterSpacingTextView rootView;

  @NonNull
  public final LetterSpacingTextView tvTitle;

  private ItemSectionTitleBinding(@NonNull LetterSpacingTextView rootView,
      @NonNull LetterSpacingTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LetterSpacingTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionTitleBinding bind(@NonNull View rootView) {
    // The explicit check throws NullPointerException with the message rootView, instead of letting
    // null be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a LetterSpacingTextView, for example
    // when a view other than the layout root is passed.
    LetterSpacingTextView tvTitle = (LetterSpacingTextView) rootView;

    return new ItemSectionTitleBinding((LetterSpacingTextView) rootView, tvTitle);
  }
}
