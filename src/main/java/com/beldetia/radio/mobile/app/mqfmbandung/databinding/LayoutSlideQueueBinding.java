/*
 * Holds the single queue list of the layout_slide_queue layout, rooted in a LinearLayout. Both
 * inflate methods end in bind, which fails with a NullPointerException naming the id when rv_queue
 * is absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class LayoutSlideQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvQueue;

  private LayoutSlideQueueBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvQueue) {
    this.rootView = rootView;
    this.rvQueue = rvQueue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches the root by hand only on request, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_slide_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideQueueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_queue;
      RecyclerView rvQueue = (RecyclerView) rootView.findViewById(id);
      if (rvQueue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutSlideQueueBinding((LinearLayout) rootView, rvQueue);
    }
    // Reached only when rv_queue is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
