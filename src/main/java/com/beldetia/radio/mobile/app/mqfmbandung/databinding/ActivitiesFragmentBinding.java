/*
 * View binding for the activities_fragment layout. inflate builds the view tree and hands its root
 * to bind. bind looks up each required child by id and wraps the included empty-state and loading
 * layouts in their own binding objects. The root is a SwipeRefreshLayout and is also exposed as
 * swipeRefresh, so getRoot and swipeRefresh return the same object. If any lookup fails, bind
 * throws a NullPointerException naming the resource of the id that was not found.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class ActivitiesFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnShowVideoProgress;

  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final LoadingItemFullPageBinding loadingContainer;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivitiesFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView btnShowVideoProgress, @NonNull EmptyStateBinding emptyState,
      @NonNull LoadingItemFullPageBinding loadingContainer, @NonNull RecyclerView rvContent,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnShowVideoProgress = btnShowVideoProgress;
    this.emptyState = emptyState;
    this.loadingContainer = loadingContainer;
    this.rvContent = rvContent;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, no layout params come from a parent; the caller adds the
    // root wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the returned root is the layout's
    // own view, not the parent. If attachToParent is true, parent must be non-null, or addView
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activities_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names exactly the view that
    // was missing.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw below.
    missingId: {
      id = R.id.btnShowVideoProgress;
      TextView btnShowVideoProgress = rootView.findViewById(id);
      if (btnShowVideoProgress == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }
      // The included layout's root view is wrapped in its own binding, so callers reach its
      // children through emptyState.
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = R.id.loadingContainer;
      View loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }
      LoadingItemFullPageBinding binding_loadingContainer = LoadingItemFullPageBinding.bind(loadingContainer);

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // No lookup is done here; the root itself is cast, and a root that is not a
      // SwipeRefreshLayout throws ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new ActivitiesFragmentBinding((SwipeRefreshLayout) rootView, btnShowVideoProgress,
          binding_emptyState, binding_loadingContainer, rvContent, swipeRefresh);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
