/*
 * Drives the user profile screen. onCreateView inflates the layout and caches its views. It
 * chooses between follow and edit controls by comparing userId with the logged-in user, and wires
 * a floating button that fans out content-creation shortcuts. onViewCreated then adds the
 * collapsing-title fade, the tab mediator and the navigation clicks. createPagerAdapter must run
 * before onCreateView, because the adapter field is handed to the ViewPager there. The
 * onAccountLoaded, onStatsLoaded and onFollowStateLoaded callbacks fill the cached views, so they
 * need onCreateView to have run first.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.presenter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.FacebookSdk;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.AccountStats;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogShowImage;
import com.beldetia.radio.mobile.app.mqfmbandung.directMessage.DirectMessageFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.document.FragmentCreateDocument;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.viewPager2.ReduceScrollSensitivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.NewPlaylistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.rss.RSSFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesCreateFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.UserSettingFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter.UserProfilePagerAdapterSvara;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.FollowingsFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.video.NewVideoFragment;

public class UserProfilePresenter extends BaseUserProfilePresenter {
    private View titleBackground;
    private View btnFollow;
    private View followInfo;
    private AppBarLayout appBarLayout;
    private TextView tvTitle;
    private View btnBack;
    private TextView tvDescription;

    private ImageView imgProfile, imgCover;
    private TextView tvName, tvUsername, tvFollow, tvFollowers, tvFollowings;
    private ImageView imgFollow;
    private View btnEdit, btnMessage;
    /**
     * Set only by createPagerAdapter; both the ViewPager and the tab titles read it, so it must
     * exist before onCreateView.
     */
    private UserProfilePagerAdapterSvara userProfilePagerAdapterSvara;
    ViewPager2 viewPager;
    TabLayout tabLayout;
    private FloatingActionButton fab;
    private View fabSeries, fabPodcast, fabPlaylist, fabVideo, fabRSS, fabDocument;
    /**
     * Whether the shortcut buttons are expanded; toggleFab reads it to pick the open or close
     * animations and then flips it.
     */
    private boolean isFabOpen = false;

    /**
     * Last app bar Y seen by the offset listener, kept so repeated callbacks at the same position
     * do nothing.
     */
    private float prevY = 0;
    /**
     * Whether the collapsed title is faded in, so the fade-out runs only after a fade-in.
     */
    private boolean isTitleShow = false;


    public UserProfilePresenter(UserProfileFragment.UserProfileListener listener, String userId) {
        super(listener, userId);
    }

    @Override
    public void createPagerAdapter(Fragment fragment) {
        userProfilePagerAdapterSvara = new UserProfilePagerAdapterSvara(fragment, userId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        tvTitle = view.findViewById(R.id.tvTitle);
        titleBackground = view.findViewById(R.id.titleBackground);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        btnBack = view.findViewById(R.id.btnBack);

        imgProfile = view.findViewById(R.id.imgProfile);
        imgCover = view.findViewById(R.id.imgCover);
        tvName = view.findViewById(R.id.tvName);
        tvUsername = view.findViewById(R.id.tvUsername);
        btnFollow = view.findViewById(R.id.btnFollow);
        tvFollow = view.findViewById(R.id.tvFollow);
        imgFollow = view.findViewById(R.id.imgFollow);
        tvFollowers = view.findViewById(R.id.tvFollowers);
        tvFollowings = view.findViewById(R.id.tvFollowings);
        tvDescription = view.findViewById(R.id.tvDescription);
        btnEdit = view.findViewById(R.id.btnEdit);
        btnMessage = view.findViewById(R.id.btnMessage);
        View followContainer = view.findViewById(R.id.followContainer);
        fab = view.findViewById(R.id.fab);
        fabSeries = view.findViewById(R.id.fabSeries);
        fabPlaylist = view.findViewById(R.id.fabPlaylist);
        fabPodcast = view.findViewById(R.id.fabPodcast);
        fabRSS = view.findViewById(R.id.fabRSS);
        fabVideo = view.findViewById(R.id.fabVideo);
        fabDocument = view.findViewById(R.id.fabDocument);
        followInfo = view.findViewById(R.id.followInfo);

        // Shortcuts start INVISIBLE rather than GONE, so they keep their layout place for the open
        // animations. The document shortcut is GONE when the app contents have no documents.
        fabSeries.setVisibility(View.INVISIBLE);
        fabPlaylist.setVisibility(View.INVISIBLE);
        fabPodcast.setVisibility(View.INVISIBLE);
        fabRSS.setVisibility(View.INVISIBLE);
        fabVideo.setVisibility(View.INVISIBLE);
        if (!AuthenticationUtils.getAppContents().isDocument())
            fabDocument.setVisibility(View.GONE);
        else
            fabDocument.setVisibility(View.INVISIBLE);

        // Without the follow feature, followInfo stays INVISIBLE and keeps its space, while the
        // follow button is removed with GONE.
        if (CustomProject.withFollowFeature) {
            followInfo.setVisibility(View.VISIBLE);
            btnFollow.setVisibility(View.VISIBLE);
        } else {
            followInfo.setVisibility(View.INVISIBLE);
            btnFollow.setVisibility(View.GONE);
        }

        // Invisible buttons must not catch taps while the menu is closed; toggleFab turns clicks
        // back on when it opens.
        fabSeries.setClickable(false);
        fabPlaylist.setClickable(false);
        fabPodcast.setClickable(false);
        fabRSS.setClickable(false);
        fabVideo.setClickable(false);
        fabDocument.setClickable(false);

        // Reset so a newly created view starts with the menu closed, matching the hidden,
        // non-clickable shortcuts above.
        isFabOpen = false;

        ReduceScrollSensitivity.reduce(viewPager);
        viewPager.setAdapter(userProfilePagerAdapterSvara);
        // On the user's own profile the follow/message container is hidden and edit is shown; on
        // any other profile it is the reverse. A null userId throws here.
        if (userId.equals(AuthenticationUtils.getLoggeInUserId(getContext()))) {
            followContainer.setVisibility(View.GONE);
            btnEdit.setVisibility(View.VISIBLE);
        } else {
            followContainer.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.GONE);
        }
        // Each shortcut first closes the menu, then opens its screen 400 ms later on the clicked
        // view, so the close animation plays before navigation.
        fab.setOnClickListener(v -> toggleFab());
        fabSeries.setOnClickListener(v -> {
            toggleFab();
            v.postDelayed(
                    () -> getBaseActivity().startFragment(SeriesCreateFragment.newInstance()),
                    400);
        });
        fabPodcast.setOnClickListener(v -> {
            toggleFab();
            v.postDelayed(
                    () -> getBaseActivity().startFragment(UploadFragment.newInstance()),
                    400);
        });
        fabPlaylist.setOnClickListener(v -> {
            toggleFab();
            v.postDelayed(
                    () -> getBaseActivity().startFragment(NewPlaylistFragment.newInstance()),
                    400);
        });
        fabRSS.setOnClickListener(v -> {
            toggleFab();
            v.postDelayed(
                    this::showInputRSS,
                    400);
        });
        fabVideo.setOnClickListener(v -> {
            toggleFab();
            v.postDelayed(
                    () -> getBaseActivity().startFragment(new NewVideoFragment()),
                    400);
        });
        fabDocument.setOnClickListener(v -> {
            toggleFab();
            v.postDelayed(
                    () -> getBaseActivity().startFragment(new FragmentCreateDocument()),
                    400);
        });

        // Only the owner sees the main button, so the creation shortcuts can be reached only from
        // one's own profile.
        if (userId.equals(AuthenticationUtils.getLoggeInUserId(getContext())))
            fab.show();
        else
            fab.hide();

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fade the title bar in once the app bar is fully collapsed, and out again when it expands
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {

            // Returns early when Y has not moved since the last callback, so fades are not
            // restarted for the same position.
            if (prevY == appBarLayout.getY()) {
                return;
            }

            prevY = appBarLayout.getY();

            int distanceToTriggerSync = appBarLayout.getTotalScrollRange();

            // Y is negative while scrolled up, so negating it gives the collapsed distance. With a
            // scroll range of 300, Y = -300 gives 300 >= 300 and the title fades in. Y = -120
            // gives 120, so the title fades out, but only if it was showing.
            if (appBarLayout.getY() * -1 >= distanceToTriggerSync) {
                titleBackground.animate().alpha(1).setDuration(500).start();
                tvTitle.animate().alpha(1).setDuration(500).start();
                isTitleShow = true;

            } else if (isTitleShow) {
                titleBackground.animate().alpha(0).setDuration(500).start();
                tvTitle.animate().alpha(0).setDuration(500).start();
                isTitleShow = false;

            }

        });

        // Tab labels come from the adapter's getPageTitle for each position; the adapter was
        // attached to viewPager in onCreateView.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(userProfilePagerAdapterSvara.getPageTitle(position))
        ).attach();

        btnBack.setOnClickListener(v -> userProfileListener.getBaseActivity().onBackPressed());
        btnFollow.setOnClickListener(v -> userProfileListener.onFollowClick());
        // The followers and followings handlers differ only in the constant passed to
        // FollowingsFragment along with userId.
        tvFollowers.setOnClickListener(v -> userProfileListener.getBaseActivity().startFragment(FollowingsFragment.newInstance(userId, 1001002)));
        tvFollowings.setOnClickListener(v -> userProfileListener.getBaseActivity().startFragment(FollowingsFragment.newInstance(userId, 1001001)));
        // The username is read from the listener's account at click time, so getAccount must
        // return an account by then.
        btnMessage.setOnClickListener(v -> userProfileListener.getBaseActivity().startFragment(DirectMessageFragment.newInstancce(userId, false, userProfileListener.getAccount().getUsername())));
        btnEdit.setOnClickListener(v -> {
            userProfileListener.getBaseActivity().startFragment(UserSettingFragment.newInstance());
        });
    }

    /**
     * Runs as the delayed action of the RSS shortcut and opens a fresh RSSFragment.
     */
    private void showInputRSS() {
        RSSFragment rssFragment = new RSSFragment();
        getBaseActivity().startFragment(rssFragment);
    }


    /**
     * Switches the shortcut menu between open and closed based on isFabOpen. Closing turns clicks
     * off first, rotates the main button back and plays staggered close animations. Opening plays
     * the open animations in the reverse order and then turns clicks on. The document shortcut is
     * animated and made clickable only when the app contents include documents; otherwise it is
     * set to GONE again on every toggle.
     */
    private void toggleFab() {
        if (!AuthenticationUtils.getAppContents().isDocument()) {
            fabDocument.setVisibility(View.GONE);
        }

        if (isFabOpen) {
            fabSeries.setClickable(false);
            fabPlaylist.setClickable(false);
            fabPodcast.setClickable(false);
            fabRSS.setClickable(false);
            fabVideo.setClickable(false);
            // Animations are loaded with the Facebook SDK's application context rather than a
            // view's context.
            fab.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.rotate_backward));
            fabRSS.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_close));
            fabVideo.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_close_2));
            fabSeries.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_close_3));
            fabPlaylist.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_close_4));
            fabPodcast.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_close_5));
            // The document shortcut closes with the same fab_close_5 animation as the podcast
            // shortcut.
            if (AuthenticationUtils.getAppContents().isDocument()) {
                fabDocument.setClickable(false);
                fabDocument.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_close_5));
            }
            isFabOpen = false;
        } else {
            fab.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.rotate_forward));
            // When opening, the document shortcut uses fab_open like the podcast shortcut and
            // becomes clickable at once.
            if (AuthenticationUtils.getAppContents().isDocument()) {
                fabDocument.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_open));
                fabDocument.setClickable(true);
            }
            fabPodcast.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_open));
            fabPlaylist.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_open_2));
            fabSeries.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_open_3));
            fabVideo.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_open_4));
            fabRSS.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_open_5));
            fabSeries.setClickable(true);
            fabPlaylist.setClickable(true);
            fabPodcast.setClickable(true);
            fabRSS.setClickable(true);
            fabVideo.setClickable(true);

            isFabOpen = true;
        }
    }

    @Override
    public void onAccountLoaded(Account account) {
        // Profile and cover images are loaded through PlaceholderUtil, each with its own
        // placeholder from the account's images.
        PlaceholderUtil.into(imgProfile.getContext(), account.getImages().getPlaceholder(), account.getCoverImageMedium(), imgProfile);
        PlaceholderUtil.into(imgCover.getContext(), account.getImages().getCoverImages().getPlaceholder(), account.getImages().getCoverImages().getCoverImage640(), imgCover);
        tvTitle.setText(account.getFullName());
        tvName.setText(account.getFullName());
        // Adds an @ prefix, so the username "radio" is shown as "@radio".
        tvUsername.setText(String.format("@%s", account.getUsername()));
        tvDescription.setText(account.getAbout());
        // These listeners capture the loaded account and are replaced on each load, so a tap shows
        // the latest data.
        imgProfile.setOnClickListener(v -> showProfilePicture(account));
        imgCover.setOnClickListener(view -> showCoverPicture(account));
    }


    @Override
    public void onStatsLoaded(AccountStats accountStats) {
        // Counts go into the string resources through toString, so getFollowers and getFollowings
        // must not return null.
        tvFollowers.setText(getContext().getResources().getString(R.string.inter_user_profile_followers, accountStats.getFollowers().toString()));
        tvFollowings.setText(getContext().getResources().getString(R.string.inter_user_profile_followings, accountStats.getFollowings().toString()));
    }

    @Override
    public void onFollowStateLoaded(boolean isFollow) {
        // true means the profile is already followed: the button shows the unfollow label with
        // white text and a white icon. Otherwise it shows follow, tinted with the theme's
        // colorText1.
        if (isFollow) {
            tvFollow.setText(getContext().getString(R.string.inter_user_profile_unfollow));
            btnFollow.setBackgroundResource(R.drawable.user_profile_unfollow_button);
            tvFollow.setTextColor(Color.WHITE);
            imgFollow.setImageResource(R.drawable.ic_unfollow);
            ImageViewCompat.setImageTintList(imgFollow, ColorStateList.valueOf(Color.WHITE));
        } else {
            tvFollow.setText(getContext().getString(R.string.inter_user_profile_follow));
            btnFollow.setBackgroundResource(R.drawable.user_profile_follow_button);
            tvFollow.setTextColor(ThemeHelper.getColorAttr(getContext(), R.attr.colorText1));
            imgFollow.setImageResource(R.drawable.ic_follow);
            ImageViewCompat.setImageTintList(imgFollow, ColorStateList.valueOf(ThemeHelper.getColorAttr(getContext(), R.attr.colorText1)));
        }
    }

    private void showProfilePicture(Account user) {
        // The dialog opens only when the 640 image URL is non-null, non-empty and not a single
        // space; otherwise the tap does nothing.
        if (user != null && user.getImages().getImage640() != null && !user.getImages().getImage640().isEmpty() && !user.getImages().getImage640().equals(" ")) {
            DialogShowImage.newInstance(getContext(), user.getImages().getImage640(), user.getImages().getPlaceholder())
                    .show(getBaseActivity().getSupportFragmentManager(), "dialog");
        }
    }

    private void showCoverPicture(Account user) {
        // The guard tests getHeaderImage, while the dialog shows the 640 cover image and the cover
        // placeholder from getImages.
        if (user != null && user.getHeaderImage() != null && !user.getHeaderImage().isEmpty() && !user.getHeaderImage().equals(" ")) {

            DialogShowImage.newInstance(getContext(), user.getImages().getCoverImages().getCoverImage640(), user.getImages().getCoverImages().getPlaceholder())
                    .show(getBaseActivity().getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public int getStatusBarColor() {
        // Replaces the base theme color with the transparent color resource, keeping black as the
        // fallback when there is no Context.
        return getContext() == null ? Color.BLACK : ContextCompat.getColor(getContext(), R.color.transparent);
    }
}
