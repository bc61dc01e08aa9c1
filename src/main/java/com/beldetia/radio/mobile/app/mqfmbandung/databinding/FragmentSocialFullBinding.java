/*
 * Binds the fragment_social_full layout, whose root must be a CoordinatorLayout, and exposes four
 * required child views. The two inflate overloads inflate the layout and then pass it to bind.
 * bind finds each view by id, stops at the first one that is missing and throws, and otherwise
 * builds the binding.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class FragmentSocialFullBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout btnCreatePost;

  @NonNull
  public final ImageView icPencil;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentSocialFullBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout btnCreatePost, @NonNull ImageView icPencil,
      @NonNull RecyclerView rvContent, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.btnCreatePost = btnCreatePost;
    this.icPencil = icPencil;
    this.rvContent = rvContent;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_social_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialFullBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    // The lookup order sets which missing id is reported. If both rv_content and swipe_container
    // are absent, only rv_content appears in the message.
    missingId: {
      // The resource ids are snake_case, such as btn_create_post, while the fields are camelCase.
      // Renaming an id in the layout means changing the R.id reference here.
      id = R.id.btn_create_post;
      RelativeLayout btnCreatePost = rootView.findViewById(id);
      if (btnCreatePost == null) {
        break missingId;
      }

      id = R.id.ic_pencil;
      ImageView icPencil = rootView.findViewById(id);
      if (icPencil == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; a different root class throws
      // ClassCastException here, not the missing-view exception.
      return new FragmentSocialFullBinding((CoordinatorLayout) rootView, btnCreatePost, icPencil,
          rvContent, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
