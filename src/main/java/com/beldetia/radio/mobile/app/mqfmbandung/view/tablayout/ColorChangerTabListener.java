/*
 * Styles a TabLayout bound to a ViewPager. The constructor links the two, gives each tab a custom
 * title view filled from the adapter's page titles, registers itself as the selection listener and
 * paints the starting state. Selection callbacks recolour a tab's title from theme attributes, and
 * a selected tab also moves the pager to its page. The passed colour only tints the selection
 * indicator, and setColor repaints everything after changing it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view.tablayout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;

public class ColorChangerTabListener implements TabLayout.OnTabSelectedListener {
    private Context mContext;
    private int mColor;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    public ColorChangerTabListener(Context context, @ColorInt int color, ViewPager vpContent, TabLayout tlContent) {
        mContext = context;
        mColor = color;
        mViewPager = vpContent;
        mTabLayout = tlContent;
        // setupWithViewPager creates the tabs from the pager's adapter, so the custom-view loop
        // below must come after it.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(this);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab);
            TextView title =  (TextView) tab.getCustomView().findViewById(R.id.tv_title);
            title.setText(mViewPager.getAdapter().getPageTitle(i));
        }
        initColor();
    }

    /**
     * Both states use the same background attribute, so only the title text colour tells them
     * apart. This relies on the custom view installed in the constructor.
     */
    private void changeTabToSelected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        tabView.setBackgroundColor(ThemeHelper.getColorAttr(tabView.getContext(), R.attr.colorTabLayoutHome));
        ((TextView) tabView.findViewById(R.id.tv_title))
                .setTextColor(ThemeHelper.getColorAttr(tabView.getContext(), R.attr.colorIcon1));
        // Keeps the pager in step with the tab. When called from initColor, it re-selects the page
        // already shown.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    private void changeTabToUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        tabView.setBackgroundColor(ThemeHelper.getColorAttr(tabView.getContext(), R.attr.colorTabLayoutHome));
        ((TextView) tabView.findViewById(R.id.tv_title))
                .setTextColor(ThemeHelper.getColorAttr(tabView.getContext(), R.attr.colorIcon2));
    }

    public void setColor(@ColorInt int color) {
        mColor = color;
        initColor();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        changeTabToSelected(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        changeTabToUnselected(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Repaints each tab by its current selection state, so tabs match right away without waiting
     * for a selection event.
     */
    private void initColor() {

        mTabLayout.setSelectedTabIndicatorColor(mColor);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab.isSelected())
                changeTabToSelected(tab);
            else
                changeTabToUnselected(tab);
        }
    }
}
