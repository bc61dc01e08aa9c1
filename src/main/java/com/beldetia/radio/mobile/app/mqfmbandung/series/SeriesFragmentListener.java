/*
 * Callbacks that a series screen offers its fragments: deleting the series, toggling like or
 * dislike, and reaching the pager adapter and hosting activity.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series;

import androidx.fragment.app.FragmentPagerAdapter;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;

public interface SeriesFragmentListener {
    void deleteSeries();

    void toggleLike();

    void toggleDislike();

    FragmentPagerAdapter getPagerAdapter();

    BaseActivity getBaseActivity();
}
