/*
 * Inflates or binds one referral_item_rank view tree and keeps its three TextViews. The root must
 * be a ConstraintLayout, which getRoot returns. If any view is absent, a NullPointerException
 * naming the first missing id is thrown instead.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class ReferralItemRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUsername;

  private ReferralItemRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFullName, @NonNull TextView tvRank, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.tvFullName = tvFullName;
    this.tvRank = tvRank;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. It supplies the root's layout params even
   * when the root is not attached, and any attach happens before bind checks the views.
   */
  @NonNull
  public static ReferralItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referral_item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order tvFullName, tvRank, tvUsername. A tree that lacks both tvRank and
   * tvUsername reports only tvRank.
   */
  @NonNull
  public static ReferralItemRankBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvFullName;
      TextView tvFullName = rootView.findViewById(id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // three views were found.
      return new ReferralItemRankBinding((ConstraintLayout) rootView, tvFullName, tvRank,
          tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
