/*
 * Gives typed access to the views of the fragment_user_profile_old layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up 22 child views by id in a fixed
 * order and hands them, with the root, to the private constructor. Every field is final and set
 * once. Construction stops with an exception naming the first missing id, so a returned binding
 * never holds a null view reference.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUserProfileOldBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as CoordinatorLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final Button btnUnfollow;

  @NonNull
  public final Button btnUserSetting;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final ImageView imgUserSetting;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final CollapsingToolbarLayout layoutCollapsing;

  @NonNull
  public final LinearLayout layoutFollower;

  @NonNull
  public final View layoutGradient;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final View layoutSeparator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAccountId;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor itself only stores the references.
   */
  private FragmentUserProfileOldBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnBack, @NonNull Button btnFollow,
      @NonNull Button btnMessage, @NonNull Button btnUnfollow, @NonNull Button btnUserSetting,
      @NonNull ImageView imgHeader, @NonNull CircleImageView imgProfile,
      @NonNull ImageView imgUserSetting, @NonNull LinearLayout layoutButtons,
      @NonNull CollapsingToolbarLayout layoutCollapsing, @NonNull LinearLayout layoutFollower,
      @NonNull View layoutGradient, @NonNull RelativeLayout layoutMain,
      @NonNull View layoutSeparator, @NonNull TabLayout tabLayout, @NonNull TextView tvAccountId,
      @NonNull TextView tvCaption, @NonNull TextView tvFollower, @NonNull TextView tvFollowing,
      @NonNull TextView tvName, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnFollow = btnFollow;
    this.btnMessage = btnMessage;
    this.btnUnfollow = btnUnfollow;
    this.btnUserSetting = btnUserSetting;
    this.imgHeader = imgHeader;
    this.imgProfile = imgProfile;
    this.imgUserSetting = imgUserSetting;
    this.layoutButtons = layoutButtons;
    this.layoutCollapsing = layoutCollapsing;
    this.layoutFollower = layoutFollower;
    this.layoutGradient = layoutGradient;
    this.layoutMain = layoutMain;
    this.layoutSeparator = layoutSeparator;
    this.tabLayout = tabLayout;
    this.tvAccountId = tvAccountId;
    this.tvCaption = tvCaption;
    this.tvFollower = tvFollower;
    this.tvFollowing = tvFollowing;
    this.tvName = tvName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no layout params from a container and is not attached,
   * so the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentUserProfileOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from the
    // parent. It still returns the layout root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_user_profile_old, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; the root becomes its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileOldBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block id still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks to the throw after the block, and the return inside is reached
    // only when all 22 lookups succeed. Lookups run in a fixed order, so if both btn_back and
    // tv_name were absent the error would name btn_back.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById checks the root and its descendants and returns the first match, so a
      // duplicated id in the tree gives this field whichever copy is found first.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      Button btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_message;
      Button btnMessage = rootView.findViewById(id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_unfollow;
      Button btnUnfollow = rootView.findViewById(id);
      if (btnUnfollow == null) {
        break missingId;
      }

      id = R.id.btn_user_setting;
      Button btnUserSetting = rootView.findViewById(id);
      if (btnUserSetting == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = rootView.findViewById(id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.img_profile;
      // The result is assigned to CircleImageView, so the view under this id must be of that
      // class, or the assignment throws ClassCastException.
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_user_setting;
      ImageView imgUserSetting = rootView.findViewById(id);
      if (imgUserSetting == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_collapsing;
      CollapsingToolbarLayout layoutCollapsing = rootView.findViewById(id);
      if (layoutCollapsing == null) {
        break missingId;
      }

      id = R.id.layout_follower;
      LinearLayout layoutFollower = rootView.findViewById(id);
      if (layoutFollower == null) {
        break missingId;
      }

      id = R.id.layout_gradient;
      View layoutGradient = rootView.findViewById(id);
      if (layoutGradient == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_separator;
      View layoutSeparator = rootView.findViewById(id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_account_id;
      TextView tvAccountId = rootView.findViewById(id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = rootView.findViewById(id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_follower;
      TextView tvFollower = rootView.findViewById(id);
      if (tvFollower == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = rootView.findViewById(id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // bind also throws ClassCastException if the root is not a CoordinatorLayout, even when
      // every child id is found.
      return new FragmentUserProfileOldBinding((CoordinatorLayout) rootView, appBarLayout, btnBack,
          btnFollow, btnMessage, btnUnfollow, btnUserSetting, imgHeader, imgProfile, imgUserSetting,
          layoutButtons, layoutCollapsing, layoutFollower, layoutGradient, layoutMain,
          layoutSeparator, tabLayout, tvAccountId, tvCaption, tvFollower, tvFollowing, tvName,
          viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
