package com.beldetia.radio.mobile.app.mqfmbandung.main;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.home.adapter.HomeViewPagerAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The launcher signs the app in, loads its settings and goes on to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends WithStandIn {
    @Test
    public void launchReachesMainWithTheHomeTabsOfTheServersMenu() throws Exception {
        MainActivity main = AppRun.launch(MainActivity.class);

        JsonArray menu = standIn.store.app("mqfm-bandung", "settings").getAsJsonObject().getAsJsonArray("menu");
        TabLayout tabs = main.findViewById(R.id.viewpagertab);
        HomeViewPagerAdapter pages = (HomeViewPagerAdapter) ((ViewPager2) main.findViewById(R.id.view_pager)).getAdapter();
        // The counts are compared first, so a tab row that is too short or too long fails here
        // rather than on an index inside the loop.
        assertEquals(menu.size(), tabs.getTabCount());
        for (int i = 0; i < menu.size(); i++) {
            assertEquals(menu.get(i).getAsJsonObject().get("displayName").getAsString(), pages.getPageTitle(i));
        }
        // On arrival the title view holds page 0's title.
        assertEquals(pages.getPageTitle(0), ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }
}
