/*
 * Abstract presenter for the user profile screen that keeps the fragment's listener and the
 * profile's user id. It reaches the Context and BaseActivity only through that listener.
 * Subclasses build the view, then fill it as account data, stats and follow state arrive through
 * the abstract callbacks. The base supplies defaults: no toolbar, no pager adapter, and a status
 * bar color taken from the theme.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.AccountStats;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

public abstract class BaseUserProfilePresenter {
    /**
     * Every Context and BaseActivity lookup goes through this listener, so the constructor must be
     * given a non-null one before any of those helpers run.
     */
    UserProfileFragment.UserProfileListener userProfileListener;
    protected String userId;

    BaseUserProfilePresenter(UserProfileFragment.UserProfileListener listener, String userId) {
        this.userProfileListener = listener;
        this.userId = userId;
    }

    protected Context getContext() {
        return userProfileListener.getContext();
    }

    protected BaseActivity getBaseActivity() {
        return userProfileListener.getBaseActivity();
    }

    public boolean isToolbarRequired() {
        return false;
    }

    /**
     * Does nothing by default; a subclass that shows pages overrides it to build its adapter
     * before its view is created.
     */
    public void createPagerAdapter(Fragment fragment) {

    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void onViewCreated(View view, Bundle savedInstanceState);

    public abstract void onAccountLoaded(Account account);

    public abstract void onStatsLoaded(AccountStats accountStats);

    public abstract void onFollowStateLoaded(boolean isFollow);

    public int getStatusBarColor() {
        // Black is the fallback when the listener has no Context; otherwise the color comes from
        // the theme attribute colorStatusBarBackground.
        return getContext() == null ? Color.BLACK : ThemeHelper.getColorAttr(getContext(), R.attr.colorStatusBarBackground);
    }

}
