/*
 * Pager adapter for an artist screen with three fixed pages: top tracks, albums and similar
 * artists. All three are built in the constructor from the same artist id, and getItem hands back
 * those instances instead of creating new ones. Tab titles come from each fragment with the stored
 * context. playTracks forwards to the top-tracks page so the hosting screen can start playback
 * without holding that fragment itself.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.AlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.SimilarArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.TopTracksFragment;

public class ArtistPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array size fixes the page count at three, and the array index order is the tab order.
     */
    private BaseFragment[] mFragments = new BaseFragment[3];
    private Context mContext;

    public ArtistPagerAdapter(FragmentManager fm, Context context, String id) {
        super(fm);
        mFragments[0] = TopTracksFragment.newInstance(id);
        mFragments[1] = AlbumFragment.newInstance(id);
        mFragments[2] = SimilarArtistFragment.newInstance(id);
        mContext=context;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments[i];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments[position].getFragmentTitle(mContext);
    }

    public void playTracks(){
        // The type check guards the cast in case the first slot ever holds a different fragment.
        if (mFragments.length>0&&mFragments[0] instanceof TopTracksFragment) {
            ((TopTracksFragment) mFragments[0]).playTracks();
        }
    }
}
