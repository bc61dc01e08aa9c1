/*
 * Supplies a two-page pager for one series, with the content page at position 0 and the comment
 * page at position 1, both created up front with the series id. The array is updated with the
 * fragments the pager actually attaches, so description updates and destruction reach the pages
 * that are live.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.BaseCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesFragmentComment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesFragmentContent;

public class SeriesViewPagerAdapter extends FragmentPagerAdapter {
    private BaseFragment[] fragments;

    public SeriesViewPagerAdapter(String seriesId, FragmentManager fragmentManager,
                                  BaseCommentAdapter.CommentFragmentListener listener) {
        super(fragmentManager);

        fragments = new BaseFragment[2];
        fragments[0] = SeriesFragmentContent.newInstance(seriesId);
        fragments[1] = SeriesFragmentComment.newInstance(seriesId, listener);
    }

    public void setDescription(String description) {
        // The instanceof check matters because slot 0 can be overwritten in instantiateItem by
        // whatever fragment the manager returns.
        if (fragments[0] instanceof SeriesFragmentContent) {
            ((SeriesFragmentContent) fragments[0]).setDescription(description);
        }
    }

    @Override
    public Fragment getItem(int i) {
        return fragments[i];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // FragmentPagerAdapter may return a fragment restored by the FragmentManager instead of
        // the one from getItem; storing it here keeps setDescription aimed at the displayed page.
        fragments[position] = (BaseFragment) fragment;
        return fragment;
    }

    /**
     * Calls onDestroy on both held fragments, in page order.
     */
    public void onDestroy(){
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].onDestroy();
        }
    }

}
