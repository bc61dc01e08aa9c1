/*
 * Gives a ViewPager2 one library page per fixed content category, each with a localized tab title.
 * The constructor fills two parallel lists in the same order, so index i in both describes the
 * same tab. createFragment builds a LibraryDetailFragment from the consumer id and that position's
 * category, and getTabTitle returns the matching title.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.library.fragment.LibraryDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class TabLibraryAdapter extends FragmentStateAdapter {

    private Context context;

    private List<String> titleList;
    private List<Integer> categoryList;
    private String consumerId;


    public TabLibraryAdapter(Fragment fa, Context context, String consumerId) {
        super(fa);

        this.context = context;
        this.consumerId = consumerId;

        titleList = new ArrayList<>();
        categoryList = new ArrayList<>();

        // Call order sets tab order: playlist comes first, so createFragment(0) passes category 5.
        addFragmentItem(consumerId, R.string.fragment_library_playlist, 5);
        addFragmentItem(consumerId, R.string.fragment_library_music, 0);
        addFragmentItem(consumerId, R.string.fragment_library_artist, 1);
        addFragmentItem(consumerId, R.string.fragment_library_album, 2);
        addFragmentItem(consumerId, R.string.fragment_library_radio, 3);
        addFragmentItem(consumerId, R.string.fragment_library_podcast, 4);
        addFragmentItem(consumerId, R.string.fragment_library_series, 6);
        addFragmentItem(consumerId, R.string.fragment_library_private_doc, 9);
    }

    /**
     * Both lists must grow together; otherwise titles and pages fall out of step.
     */
    private void addFragmentItem(String consumerId, int stringId, int contentCategory) {
        // Needs context already assigned, which the constructor does before any call.
        titleList.add(context.getString(stringId));
        categoryList.add(contentCategory);
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return LibraryDetailFragment.newInstance(consumerId, categoryList.get(position));
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Valid positions run from 0 to getItemCount() - 1; others throw IndexOutOfBoundsException.
     */
    public String getTabTitle(int position) {
        return titleList.get(position);
    }
}
