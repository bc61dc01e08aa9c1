/*
 * Pairs a tab title with the fragment shown under it, both fixed at construction.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;

public class UserTabItem {

    private String title;
    private BaseFragment baseFragment;

    public UserTabItem(String title, BaseFragment baseFragment) {
        this.title = title;
        this.baseFragment = baseFragment;
    }

    public String getTitle() {
        return title;
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }
}
