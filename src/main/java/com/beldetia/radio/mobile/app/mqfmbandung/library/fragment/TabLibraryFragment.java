/*
 * Hosts the library tabs in a ViewPager2 linked to a TabLayout, with pages supplied by
 * TabLibraryAdapter for the account id. The type from the arguments is turned into a tab position
 * by selectTabIndex, both when the view is created and when changeTab is called later.
 * TabLayoutMediator takes each tab's title from the adapter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.home.adapter.TabLibraryAdapter;

import java.util.Objects;

public class TabLibraryFragment extends BaseFragment {

    private TabLibraryAdapter pagerAdapter;
    TabLayout tabLayout;
    ViewPager2 viewPager;

    int type;
    String accountId;

    private static final String EXTRA_ACCOUNT_ID = "accountId";
    private static final String EXTRA_TYPE = "type";

    /**
     * Sets the fields directly and through the bundle, and onCreate re-reads the bundle so the
     * values survive recreation.
     */
    public static TabLibraryFragment newInstance(@NonNull String accountId, int type) {

        TabLibraryFragment homeTabFragment = new TabLibraryFragment();
        homeTabFragment.type = type;
        homeTabFragment.accountId = accountId;
        Bundle args = new Bundle();
        args.putString(EXTRA_ACCOUNT_ID, accountId);
        args.putInt(EXTRA_TYPE, type);
        homeTabFragment.setArguments(args);

        return homeTabFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            accountId = getArguments().getString(EXTRA_ACCOUNT_ID);
            type = getArguments().getInt(EXTRA_TYPE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_library_fragment, container, false);

        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager2) view.findViewById(R.id.view_pager);
        // requireNonNull throws if the fragment has no context, which holds only while it is
        // attached.
        pagerAdapter = new TabLibraryAdapter(this, Objects.requireNonNull(this.getContext()), accountId);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setNestedScrollingEnabled(true);
        // attach must follow setAdapter, because the mediator builds one tab per adapter item and
        // titles it through getTabTitle.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(pagerAdapter.getTabTitle(position));
        }).attach();

        // Both the pager and the tab strip are set to the index derived from type.
        viewPager.setCurrentItem(selectTabIndex());
        tabLayout.selectTab(tabLayout.getTabAt(selectTabIndex()));

        return view;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_library_title);
    }

    /**
     * Maps a library type to a tab position. For example, type 0 gives 1, type 4 gives 5, type 5
     * gives 0 and type 9 gives 7. Types 7 and 8, and any other unlisted value, fall back to 0, the
     * same tab as type 5.
     */
    private int selectTabIndex() {
        switch (type) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 0;
            case 6:
                return 6;
            case 9:
                return 7;
            default:
                return 0;
        }
    }


    public static String getTitle(Context context) {
        return context.getString(R.string.fragment_library_title);
    }

    @Override
    public boolean useToolbarShadow() {
        return false;
    }

    /**
     * The argument is a type value, not a tab index, so changeTab(9) opens tab 7. Before the view
     * exists the call does nothing and type is left unchanged.
     */
    public void changeTab(int position) {
        if (viewPager != null && tabLayout != null) {
            this.type = position;
            viewPager.setCurrentItem(selectTabIndex());
            tabLayout.selectTab(tabLayout.getTabAt(selectTabIndex()));
        }
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int resId) {

    }
}
