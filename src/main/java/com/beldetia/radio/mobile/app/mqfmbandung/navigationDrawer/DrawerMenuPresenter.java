/*
 * Sets up the navigation drawer's content according to whether the user is a guest or signed in.
 * In guest mode it shows a sign-up container and creates no adapter. In signed-in mode it shows
 * the navigation container, fills the profile header from two network requests and attaches a
 * DrawerAdapter to the list. resetDrawerIfNeeded checks the guest state again and repeats the
 * matching setup, and the badge and Resume Play calls reach the adapter only when one exists.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.navigationDrawer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.AccountStatsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.AccountStats;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.UserSettingFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrawerMenuPresenter {
    private BaseActivity baseActivity;
    private NavigationView navView;
    private DrawerAdapter adapter;
    private TextView tvName;
    private TextView tvUsername;
    private TextView tvFollower;
    private TextView tvFollowing;
    private View dot;
    private ImageView imgCover;
    private ImageView imgProfile;
    private ImageView btnUserSetting;
    /**
     * The beta label is set in both modes. The adapter is created only for signed-in users, so it
     * stays null for a guest until resetDrawerIfNeeded finds a signed-in user.
     */
    public DrawerMenuPresenter(NavigationView navView, BaseActivity baseActivity) {
        this.navView = navView;
        this.baseActivity = baseActivity;
        intiBetaText();
        if(AuthenticationUtils.isGuest(baseActivity)) {
            guestMode();
        }else{
            adapter = new DrawerAdapter(baseActivity);
            loginMode();
            initHeader();
            initMenu();
        }

    }
    /**
     * Meant for use after the sign-in state changes. A guest who has since signed in gets the
     * adapter created here, while an existing adapter is reused and attached again by initMenu.
     */
    public void resetDrawerIfNeeded(){
        if(AuthenticationUtils.isGuest(baseActivity)){
            guestMode();
        }else{
            loginMode();
            if(adapter == null)
                adapter = new DrawerAdapter(baseActivity);
            initHeader();
            initMenu();
        }
    }

    /**
     * The null checks here and in the Resume Play methods make these calls do nothing while the
     * drawer is in guest mode.
     */
    public void updateBadge(int totalCount) {
        if(adapter != null)
            adapter.updateBadge(totalCount);
    }

    private void guestMode(){
        View guestContainer = navView.findViewById(R.id.guestContainer);
        View navContainer = navView.findViewById(R.id.navContainer);
        View btnSignUp = navView.findViewById(R.id.btnSignUp);
        navContainer.setVisibility(View.GONE);
        guestContainer.setVisibility(View.VISIBLE);
        // Closes the drawer before starting sign-in.
        btnSignUp.setOnClickListener(v -> {
            baseActivity.closeDrawer();
            AuthenticationUtils.goLogin(baseActivity);
        });
    }
    private void loginMode(){
        View guestContainer = navView.findViewById(R.id.guestContainer);
        View navContainer = navView.findViewById(R.id.navContainer);
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        navContainer.setPadding(0,baseActivity.getStatusBarHeight(), 0, 0);
        navContainer.setVisibility(View.VISIBLE);
        guestContainer.setVisibility(View.GONE);
    }
    /**
     * Application context, used in this class for strings, the layout manager and API calls.
     */
    private Context getContext(){
        return navView.getContext().getApplicationContext();
    }

    private void intiBetaText(){
        TextView tvBeta = navView.findViewById(R.id.tvBeta);
        tvBeta.setText(getContext().getString(R.string.beta, getContext().getString(R.string.app_version_name)));

    }
    private void initMenu(){
        RecyclerView rvDrawer = navView.findViewById(R.id.rvDrawer);
        rvDrawer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDrawer.setAdapter(adapter);
    }


    /**
     * Looks up the header views again on every call, sets their click handlers, then starts the
     * account and stats requests, so each call sends both requests again.
     */
    private void initHeader() {
        //user profile header
        tvName = navView.findViewById(R.id.tvName);
        tvUsername = navView.findViewById(R.id.tvUsername);
        tvFollower = navView.findViewById(R.id.tvFollower);
        tvFollowing = navView.findViewById(R.id.tvFollowing);
        dot = navView.findViewById(R.id.dot);
        imgCover = navView.findViewById(R.id.imgCover);
        imgProfile = navView.findViewById(R.id.imgProfile);

        btnUserSetting = navView.findViewById(R.id.btnUserSetting);
        btnUserSetting.setOnClickListener(v -> baseActivity.startFragment(UserSettingFragment.newInstance()));
        imgCover.setOnClickListener(v -> baseActivity.startFragment(UserProfileFragment.newInstance(AuthenticationUtils.getLoggeInUserId(getContext()))));
        // INVISIBLE rather than GONE keeps the follower row's space in the layout when the follow
        // feature is off.
        if(CustomProject.withFollowFeature){
            tvFollower.setVisibility(View.VISIBLE);
            tvFollowing.setVisibility(View.VISIBLE);
            dot.setVisibility(View.VISIBLE);
        }else{
            tvFollower.setVisibility(View.INVISIBLE);
            tvFollowing.setVisibility(View.INVISIBLE);
            dot.setVisibility(View.INVISIBLE);
        }
        AuthenticationUtils.fetchAccount(getContext(), new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                // Fills the header only for a successful response with a body. For example, first
                // name A, last name B and username user show "A B" and "@user".
                if (response.isSuccessful() && response.body() != null && imgProfile != null) {
                    Account account = response.body();
                    tvName.setText(String.format("%s %s", account.getFirstName(), account.getLastName()));
                    tvUsername.setText(String.format("@%s", account.getUsername()));
                    String avatar = account.getImages().getImage150();
                    String cover = account.getWideCoverImageMedium();

                    // Images are loaded only for URLs that UrlUtil.verifyUrl accepts, so an
                    // invalid avatar or cover leaves the current image in place.
                    if (UrlUtil.verifyUrl(avatar)) {
                        Glide.with(imgProfile).load(avatar).into(imgProfile);
                    }
                    if (UrlUtil.verifyUrl(cover)) {
                        Glide.with(imgCover).load(cover).into(imgCover);
                    }
                }
            }

            // A failed request changes nothing, so the header keeps whatever it showed before.
            @Override
            public void onFailure(Call<Account> call, Throwable t) {

            }
        });
        AccountsService accountsService = ServiceGenerator.createServiceWithAuth(AccountsService.class, getContext());
        accountsService.getAccountStats(AuthenticationUtils.getLoggeInUserId(getContext())).enqueue(new BaseCallback<AccountStatsResponse>() {
            @Override
            public void onSuccess(Call<AccountStatsResponse> call, Response<AccountStatsResponse> response) {
                // Each label joins the localized word and the count; for example, a follower count
                // of 12 gives the followers string followed by a space and 12.
                if (response.isSuccessful()) {
                    AccountStats accountStats = response.body().getAccountStats();
                    tvFollower.setText(String.format("%s %s",getContext().getResources().getString(R.string.inter_followers), accountStats.getFollowers().toString()));
                    tvFollowing.setText(String.format("%s %s",getContext().getResources().getString(R.string.inter_followings), accountStats.getFollowings().toString()));
                }
            }
        });
    }
    public void updateHeader(){
        // Does nothing without a navigation view. Otherwise it reruns initHeader, which fetches
        // the account and the stats again.
        if(navView  == null)return;
        initHeader();
    }

    public void addResumePlay(){
        if(adapter!= null)
            adapter.addResumePlay();
    }

    public void removeResumePlay(){
        if(adapter!= null)
            adapter.removeResumePlay();
    }
}
