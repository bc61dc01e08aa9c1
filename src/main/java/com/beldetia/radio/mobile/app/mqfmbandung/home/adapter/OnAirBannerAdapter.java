/*
 * Drives a view pager of on-air banner pages: the integer list's size sets the page count, and
 * every page is a new OnAirBannerFragment that never receives the value at its position.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.OnAirBannerFragment;

import java.util.ArrayList;
import java.util.List;

public class OnAirBannerAdapter extends FragmentStatePagerAdapter {
    List<Integer> mItems;

    public OnAirBannerAdapter(FragmentManager fm) {
        super(fm);
        mItems = new ArrayList<>();
    }

    public OnAirBannerAdapter(FragmentManager fm, List<Integer> items) {
        super(fm);
        // Keeps the caller's list itself, so add also appends to that list.
        mItems = items;
    }

    public void add(Integer item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return OnAirBannerFragment.newInstance();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }
}
