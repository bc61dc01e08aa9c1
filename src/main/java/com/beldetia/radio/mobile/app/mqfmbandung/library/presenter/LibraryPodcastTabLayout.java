/*
 * Presents the podcast section as two swipeable tabs, each a LibraryPodcastFragment, plus a
 * floating button that opens the upload screen. The pager adapter is created with the presenter
 * and builds both pages in its constructor, before any view exists. onCreateView inflates once,
 * binds the pager to the adapter and the tab strip to the pager, and afterwards returns the cached
 * view. The item add, item update and destroy calls do nothing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.library.fragment.LibraryPodcastFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadFragment;

import java.util.ArrayList;
import java.util.List;

public class LibraryPodcastTabLayout extends BaseLibraryDetailPresenter {

    private ViewPagerPodcastAdapter viewPagerPodcastAdapter;

    public LibraryPodcastTabLayout(String accountId,
                                   int type,
                                   LibraryFragmentListener libraryFragmentListener,
                                   FragmentManager fragmentManager) {
        super(accountId, type, libraryFragmentListener);
        // The page fragments are handled by the FragmentManager passed in, so it must be the one
        // that owns this screen's fragments.
        viewPagerPodcastAdapter = new ViewPagerPodcastAdapter(fragmentManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_library_podcast_tab_layout, container, false);
        TabLayout tabPodcast = view.findViewById(R.id.tabPodcast);
        ViewPager vpPodcast = view.findViewById(R.id.viewPagerPodcast);
        FloatingActionButton btnFab = view.findViewById(R.id.fab);

        vpPodcast.setAdapter(viewPagerPodcastAdapter);
        // setupWithViewPager creates tabs from the adapter's page titles, so it has to run after
        // setAdapter.
        tabPodcast.setupWithViewPager(vpPodcast);

        // The upload screen opens through the base activity each time the button is tapped.
        btnFab.setOnClickListener(v -> libraryFragmentListener.getBaseActivity().startFragment(UploadFragment.newInstance()));
        return view;
    }

    @Override
    public void addItem(ModelWithAction item) {

    }

    @Override
    public void updateItem(ModelWithAction item) {

    }

    @Override
    public void onDestroy() {

    }

    private class ViewPagerPodcastAdapter extends FragmentPagerAdapter {
        /**
         * fragmentList and titles are kept parallel: addPage appends to both, so index i gives a
         * page's fragment and its tab title.
         */
        List<BaseFragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        private ViewPagerPodcastAdapter(FragmentManager fm) {
            super(fm);
            // The argument matches the page position, 0 for the first tab and 1 for the second.
            addPage("User Podcast", LibraryPodcastFragment.newInstance(0));
            addPage("Radio Podcast", LibraryPodcastFragment.newInstance(1));
        }

        @Override
        public int getCount() {
            // The count comes from titles, which holds two entries after construction.
            return titles.size();
        }

        private void addPage(String title, BaseFragment fragment) {
            fragmentList.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt instance for position i; an index outside 0 to 1 throws.
            return fragmentList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
