/*
 * Wraps the fragment_single_feed layout, whose only exposed view is its ScrollView root; inflate
 * builds the layout and bind wraps it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import java.util.Objects;

public final class FragmentSingleFeedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentSingleFeedBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, serves only to resolve layout attributes; the view is added by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_single_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleFeedBinding bind(@NonNull View rootView) {
    // Only null and type are checked. requireNonNull throws NullPointerException with the message
    // rootView, and the cast throws ClassCastException for a root that is not a ScrollView.
    Objects.requireNonNull(rootView, "rootView");
    return new FragmentSingleFeedBinding((ScrollView) rootView);
  }
}
