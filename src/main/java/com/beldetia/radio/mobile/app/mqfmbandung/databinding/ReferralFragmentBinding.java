/*
 * Holds direct references to the views of the referral_fragment layout, so calling code can reach
 * them without repeated lookups. Either inflate method builds the layout and passes its root to
 * bind. bind finds each required view by id under that root, stops at the first absent one, and
 * otherwise hands all of them to the private constructor. bind can also be called on a root that
 * was inflated elsewhere, as long as the tree holds every id and its root is a SwipeRefreshLayout.
 * That root serves as both getRoot() and the swipeRefresh field. Every field is final, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReferralFragmentBinding implements ViewBinding {
  /**
   * Holds the layout root passed to bind and is reached from outside only through getRoot; bind
   * fills it with the same object as swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnClaim;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final LinearLayout btnRankAll;

  @NonNull
  public final LinearLayout btnRankDaily;

  @NonNull
  public final LinearLayout btnRankMonthly;

  @NonNull
  public final LinearLayout btnRankWeekly;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final Button btnSubmitCode;

  @NonNull
  public final EditText etRedeem;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final RoundedImageView imgWinnerCover;

  @NonNull
  public final ConstraintLayout navContainer;

  @NonNull
  public final RecyclerView rvReward;

  /**
   * Unlike the other views, this one is never looked up by id: bind fills it with the root view
   * itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountMonth;

  @NonNull
  public final TextView tvCountToday;

  @NonNull
  public final TextView tvCountTotal;

  @NonNull
  public final TextView tvCountWeek;

  @NonNull
  public final TextView tvEnterInviteCode;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankAll;

  @NonNull
  public final TextView tvRankDaily;

  @NonNull
  public final TextView tvRankMonthly;

  @NonNull
  public final TextView tvRankWeekly;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvRefer;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTermCondition;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUserTanking;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWinnerBody;

  @NonNull
  public final TextView tvWinnerFooter;

  @NonNull
  public final TextView tvWinnerTitle;

  @NonNull
  public final TextView tvYourReferralCode;

  @NonNull
  public final CardView viewCount;

  @NonNull
  public final ConstraintLayout viewRank;

  @NonNull
  public final ConstraintLayout viewRankHeader;

  @NonNull
  public final ConstraintLayout viewRedeem;

  @NonNull
  public final ConstraintLayout viewRefer;

  @NonNull
  public final CardView winnerContainer;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null. The constructor only stores the references and does no lookups or checks of its own.
   */
  private ReferralFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView btnClaim,
      @NonNull LinearLayout btnCopy, @NonNull LinearLayout btnRankAll,
      @NonNull LinearLayout btnRankDaily, @NonNull LinearLayout btnRankMonthly,
      @NonNull LinearLayout btnRankWeekly, @NonNull LinearLayout btnShare,
      @NonNull Button btnSubmitCode, @NonNull EditText etRedeem, @NonNull ImageView imgCover,
      @NonNull CircleImageView imgProfile, @NonNull RoundedImageView imgWinnerCover,
      @NonNull ConstraintLayout navContainer, @NonNull RecyclerView rvReward,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCode, @NonNull TextView tvCount,
      @NonNull TextView tvCountMonth, @NonNull TextView tvCountToday,
      @NonNull TextView tvCountTotal, @NonNull TextView tvCountWeek,
      @NonNull TextView tvEnterInviteCode, @NonNull TextView tvMonth, @NonNull TextView tvName,
      @NonNull TextView tvRankAll, @NonNull TextView tvRankDaily, @NonNull TextView tvRankMonthly,
      @NonNull TextView tvRankWeekly, @NonNull TextView tvRedeem, @NonNull TextView tvRefer,
      @NonNull TextView tvReward, @NonNull TextView tvTermCondition, @NonNull TextView tvToday,
      @NonNull TextView tvTotal, @NonNull TextView tvUserTanking, @NonNull TextView tvUsername,
      @NonNull TextView tvWeek, @NonNull TextView tvWinnerBody, @NonNull TextView tvWinnerFooter,
      @NonNull TextView tvWinnerTitle, @NonNull TextView tvYourReferralCode,
      @NonNull CardView viewCount, @NonNull ConstraintLayout viewRank,
      @NonNull ConstraintLayout viewRankHeader, @NonNull ConstraintLayout viewRedeem,
      @NonNull ConstraintLayout viewRefer, @NonNull CardView winnerContainer) {
    // bind passes the same object for rootView and swipeRefresh, so both references reach one
    // layout root.
    this.rootView = rootView;
    this.btnClaim = btnClaim;
    this.btnCopy = btnCopy;
    this.btnRankAll = btnRankAll;
    this.btnRankDaily = btnRankDaily;
    this.btnRankMonthly = btnRankMonthly;
    this.btnRankWeekly = btnRankWeekly;
    this.btnShare = btnShare;
    this.btnSubmitCode = btnSubmitCode;
    this.etRedeem = etRedeem;
    this.imgCover = imgCover;
    this.imgProfile = imgProfile;
    this.imgWinnerCover = imgWinnerCover;
    this.navContainer = navContainer;
    this.rvReward = rvReward;
    this.swipeRefresh = swipeRefresh;
    this.tvCode = tvCode;
    this.tvCount = tvCount;
    this.tvCountMonth = tvCountMonth;
    this.tvCountToday = tvCountToday;
    this.tvCountTotal = tvCountTotal;
    this.tvCountWeek = tvCountWeek;
    this.tvEnterInviteCode = tvEnterInviteCode;
    this.tvMonth = tvMonth;
    this.tvName = tvName;
    this.tvRankAll = tvRankAll;
    this.tvRankDaily = tvRankDaily;
    this.tvRankMonthly = tvRankMonthly;
    this.tvRankWeekly = tvRankWeekly;
    this.tvRedeem = tvRedeem;
    this.tvRefer = tvRefer;
    this.tvReward = tvReward;
    this.tvTermCondition = tvTermCondition;
    this.tvToday = tvToday;
    this.tvTotal = tvTotal;
    this.tvUserTanking = tvUserTanking;
    this.tvUsername = tvUsername;
    this.tvWeek = tvWeek;
    this.tvWinnerBody = tvWinnerBody;
    this.tvWinnerFooter = tvWinnerFooter;
    this.tvWinnerTitle = tvWinnerTitle;
    this.tvYourReferralCode = tvYourReferralCode;
    this.viewCount = viewCount;
    this.viewRank = viewRank;
    this.viewRankHeader = viewRankHeader;
    this.viewRedeem = viewRedeem;
    this.viewRefer = viewRefer;
    this.winnerContainer = winnerContainer;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, which is the SwipeRefreshLayout that bind
   * was given.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent the inflater builds no layout
   * params for the root, so callers that need the root sized against a container should use the
   * three-argument form.
   */
  @NonNull
  public static ReferralFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView runs when it is
   * true.
   */
  @NonNull
  public static ReferralFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false still lets the inflater build layout params
    // for the root from parent. It also makes inflate return the inflated root rather than parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.referral_fragment, parent, false);
    // The attach is done by hand here, so root stays the layout's own root whether or not it ends
    // up inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run, so if bind throws for a missing view the root stays attached to
    // parent while the exception propagates.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one from inflate. Each findViewById
   * call searches rootView and its descendants, and the whole lookup repeats on every call, so the
   * result is best kept rather than rebuilt.
   */
  @NonNull
  public static ReferralFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step stores its id before the lookup, so on break, id names the view that was missing
    // and every later lookup is skipped. For example, if btnClaim and btnCopy are found but
    // btnRankAll is not, the block is left with id equal to R.id.btnRankAll and only that view is
    // reported.
    missingId: {
      id = R.id.btnClaim;
      // findViewById is generic, so its result is cast to the variable's type on assignment. A
      // view that has the right id but a different class fails here with ClassCastException
      // instead of the missing-view error.
      TextView btnClaim = rootView.findViewById(id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      LinearLayout btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnRankAll;
      LinearLayout btnRankAll = rootView.findViewById(id);
      if (btnRankAll == null) {
        break missingId;
      }

      id = R.id.btnRankDaily;
      LinearLayout btnRankDaily = rootView.findViewById(id);
      if (btnRankDaily == null) {
        break missingId;
      }

      id = R.id.btnRankMonthly;
      LinearLayout btnRankMonthly = rootView.findViewById(id);
      if (btnRankMonthly == null) {
        break missingId;
      }

      id = R.id.btnRankWeekly;
      LinearLayout btnRankWeekly = rootView.findViewById(id);
      if (btnRankWeekly == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSubmitCode;
      Button btnSubmitCode = rootView.findViewById(id);
      if (btnSubmitCode == null) {
        break missingId;
      }

      id = R.id.etRedeem;
      EditText etRedeem = rootView.findViewById(id);
      if (etRedeem == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgWinnerCover;
      RoundedImageView imgWinnerCover = rootView.findViewById(id);
      if (imgWinnerCover == null) {
        break missingId;
      }

      id = R.id.navContainer;
      ConstraintLayout navContainer = rootView.findViewById(id);
      if (navContainer == null) {
        break missingId;
      }

      id = R.id.rvReward;
      RecyclerView rvReward = rootView.findViewById(id);
      if (rvReward == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. If rootView is not a SwipeRefreshLayout this
      // throws ClassCastException, even though all the earlier views were found. The error comes
      // before tvCode and the views after it are checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountMonth;
      TextView tvCountMonth = rootView.findViewById(id);
      if (tvCountMonth == null) {
        break missingId;
      }

      id = R.id.tvCountToday;
      TextView tvCountToday = rootView.findViewById(id);
      if (tvCountToday == null) {
        break missingId;
      }

      id = R.id.tvCountTotal;
      TextView tvCountTotal = rootView.findViewById(id);
      if (tvCountTotal == null) {
        break missingId;
      }

      id = R.id.tvCountWeek;
      TextView tvCountWeek = rootView.findViewById(id);
      if (tvCountWeek == null) {
        break missingId;
      }

      id = R.id.tvEnterInviteCode;
      TextView tvEnterInviteCode = rootView.findViewById(id);
      if (tvEnterInviteCode == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRankAll;
      TextView tvRankAll = rootView.findViewById(id);
      if (tvRankAll == null) {
        break missingId;
      }

      id = R.id.tvRankDaily;
      TextView tvRankDaily = rootView.findViewById(id);
      if (tvRankDaily == null) {
        break missingId;
      }

      id = R.id.tvRankMonthly;
      TextView tvRankMonthly = rootView.findViewById(id);
      if (tvRankMonthly == null) {
        break missingId;
      }

      id = R.id.tvRankWeekly;
      TextView tvRankWeekly = rootView.findViewById(id);
      if (tvRankWeekly == null) {
        break missingId;
      }

      id = R.id.tvRedeem;
      TextView tvRedeem = rootView.findViewById(id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tvRefer;
      TextView tvRefer = rootView.findViewById(id);
      if (tvRefer == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvTermCondition;
      TextView tvTermCondition = rootView.findViewById(id);
      if (tvTermCondition == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvUserTanking;
      TextView tvUserTanking = rootView.findViewById(id);
      if (tvUserTanking == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tvWinnerBody;
      TextView tvWinnerBody = rootView.findViewById(id);
      if (tvWinnerBody == null) {
        break missingId;
      }

      id = R.id.tvWinnerFooter;
      TextView tvWinnerFooter = rootView.findViewById(id);
      if (tvWinnerFooter == null) {
        break missingId;
      }

      id = R.id.tvWinnerTitle;
      TextView tvWinnerTitle = rootView.findViewById(id);
      if (tvWinnerTitle == null) {
        break missingId;
      }

      id = R.id.tvYourReferralCode;
      TextView tvYourReferralCode = rootView.findViewById(id);
      if (tvYourReferralCode == null) {
        break missingId;
      }

      id = R.id.viewCount;
      CardView viewCount = rootView.findViewById(id);
      if (viewCount == null) {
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

      id = R.id.viewRedeem;
      ConstraintLayout viewRedeem = rootView.findViewById(id);
      if (viewRedeem == null) {
        break missingId;
      }

      id = R.id.viewRefer;
      ConstraintLayout viewRefer = rootView.findViewById(id);
      if (viewRefer == null) {
        break missingId;
      }

      id = R.id.winnerContainer;
      CardView winnerContainer = rootView.findViewById(id);
      if (winnerContainer == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. rootView is cast again for the private root
      // field, so getRoot() and swipeRefresh refer to the same object.
      return new ReferralFragmentBinding((SwipeRefreshLayout) rootView, btnClaim, btnCopy,
          btnRankAll, btnRankDaily, btnRankMonthly, btnRankWeekly, btnShare, btnSubmitCode, etRedeem,
          imgCover, imgProfile, imgWinnerCover, navContainer, rvReward, swipeRefresh, tvCode,
          tvCount, tvCountMonth, tvCountToday, tvCountTotal, tvCountWeek, tvEnterInviteCode, tvMonth,
          tvName, tvRankAll, tvRankDaily, tvRankMonthly, tvRankWeekly, tvRedeem, tvRefer, tvReward,
          tvTermCondition, tvToday, tvTotal, tvUserTanking, tvUsername, tvWeek, tvWinnerBody,
          tvWinnerFooter, tvWinnerTitle, tvYourReferralCode, viewCount, viewRank, viewRankHeader,
          viewRedeem, viewRefer, winnerContainer);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // turns it into its full package:type/entry name, for example one ending in id/btnRankAll.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partly filled binding keeps the @NonNull promise on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
