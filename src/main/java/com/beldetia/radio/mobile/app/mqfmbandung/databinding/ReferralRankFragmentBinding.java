/*
 * Inflates or wraps the referral rank screen layout and exposes each named child view as a typed
 * final field, so calling code reads views through this object instead of repeating lookups. Both
 * inflate overloads end in bind, which looks up every required view under the root and throws if
 * any one is absent. Otherwise bind passes all of them to the private constructor. An instance can
 * therefore exist only when all eighteen child views and a ScrollView root are present, and it
 * holds no state beyond those references.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReferralRankFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed through getRoot; it is the same
   * object that bind received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View bgCurrentRank;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgCurrentRank;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final CardView loading;

  @NonNull
  public final ConstraintLayout navContainer;

  @NonNull
  public final TextView noDataInfo;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvCurrentRank;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserRanking;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvYourCurrentRank;

  @NonNull
  public final CardView viewCurrentRank;

  @NonNull
  public final ConstraintLayout viewRank;

  @NonNull
  public final ConstraintLayout viewRankHeader;

  @NonNull
  public final View viewValueRank;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ReferralRankFragmentBinding(@NonNull ScrollView rootView, @NonNull View bgCurrentRank,
      @NonNull LinearLayout emptyState, @NonNull ImageView imgCover, @NonNull ImageView imgCurrentRank,
      @NonNull CircleImageView imgProfile, @NonNull CardView loading,
      @NonNull ConstraintLayout navContainer, @NonNull TextView noDataInfo,
      @NonNull RecyclerView rvRank, @NonNull TextView tvCurrentRank, @NonNull TextView tvName,
      @NonNull TextView tvUserRanking, @NonNull TextView tvUsername,
      @NonNull TextView tvYourCurrentRank, @NonNull CardView viewCurrentRank,
      @NonNull ConstraintLayout viewRank, @NonNull ConstraintLayout viewRankHeader,
      @NonNull View viewValueRank) {
    this.rootView = rootView;
    this.bgCurrentRank = bgCurrentRank;
    this.emptyState = emptyState;
    this.imgCover = imgCover;
    this.imgCurrentRank = imgCurrentRank;
    this.imgProfile = imgProfile;
    this.loading = loading;
    this.navContainer = navContainer;
    this.noDataInfo = noDataInfo;
    this.rvRank = rvRank;
    this.tvCurrentRank = tvCurrentRank;
    this.tvName = tvName;
    this.tvUserRanking = tvUserRanking;
    this.tvUsername = tvUsername;
    this.tvYourCurrentRank = tvYourCurrentRank;
    this.viewCurrentRank = viewCurrentRank;
    this.viewRank = viewRank;
    this.viewRankHeader = viewRankHeader;
    this.viewValueRank = viewValueRank;
  }

  /**
   * Returns the ScrollView that bind received; the narrowed return type spares callers a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ReferralRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are generated from it, but always with
    // attachToParent false, because attaching here would make inflate return the parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.referral_rank_fragment, parent, false);
    // When attaching, parent must be non-null or addView throws NullPointerException; adding after
    // inflation keeps root pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated hierarchy, so it can wrap a view created elsewhere as long as
   * that view contains every id checked below.
   */
  @NonNull
  public static ReferralRankFragmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id of the first view
    // that was not found.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks to the error path below,
    // skipping every later check. The label shares its name with the later String local, which
    // Java allows because labels have their own namespace.
    missingId: {
      id = R.id.bgCurrentRank;
      // findViewById searches rootView itself and its descendants and returns null when nothing
      // matches, which is the only failure each check here tests for.
      View bgCurrentRank = rootView.findViewById(id);
      if (bgCurrentRank == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgCurrentRank;
      ImageView imgCurrentRank = rootView.findViewById(id);
      if (imgCurrentRank == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.loading;
      CardView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navContainer;
      ConstraintLayout navContainer = rootView.findViewById(id);
      if (navContainer == null) {
        break missingId;
      }

      id = R.id.noDataInfo;
      TextView noDataInfo = rootView.findViewById(id);
      if (noDataInfo == null) {
        break missingId;
      }

      id = R.id.rvRank;
      RecyclerView rvRank = rootView.findViewById(id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tvCurrentRank;
      TextView tvCurrentRank = rootView.findViewById(id);
      if (tvCurrentRank == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUserRanking;
      TextView tvUserRanking = rootView.findViewById(id);
      if (tvUserRanking == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvYourCurrentRank;
      TextView tvYourCurrentRank = rootView.findViewById(id);
      if (tvYourCurrentRank == null) {
        break missingId;
      }

      id = R.id.viewCurrentRank;
      CardView viewCurrentRank = rootView.findViewById(id);
      if (viewCurrentRank == null) {
        break missingId;
      }

      id = R.id.viewRank;
      ConstraintLayout viewRank = rootView.findViewById(id);
      if (viewRank == null) {
        break missingId;
      }

      id = R.id.viewRankHeader;
      ConstraintLayout viewRankHeader = rootView.findViewById(id);
      if (viewRankHeader == null) {
        break missingId;
      }

      id = R.id.viewValueRank;
      View viewValueRank = rootView.findViewById(id);
      if (viewValueRank == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ScrollView; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ReferralRankFragmentBinding((ScrollView) rootView, bgCurrentRank, emptyState,
          imgCover, imgCurrentRank, imgProfile, loading, navContainer, noDataInfo, rvRank,
          tvCurrentRank, tvName, tvUserRanking, tvUsername, tvYourCurrentRank, viewCurrentRank,
          viewRank, viewRankHeader, viewValueRank);
    }
    // Converts the numeric id into its resource name for the message; for example, if
    // bgCurrentRank and emptyState are found but imgCover is not, id still equals R.id.imgCover
    // and the message ends with id/imgCover.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the checks after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
