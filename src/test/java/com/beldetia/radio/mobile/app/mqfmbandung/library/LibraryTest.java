package com.beldetia.radio.mobile.app.mqfmbandung.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/** J41 the library's chips and lists; J42 add / remove favourites; J43 radio subscription. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class LibraryTest {
    private ApiStandIn standIn;

    @Before
    public void startServer() throws IOException {
        standIn = ApiStandIn.start();
    }

    @After
    public void stopServer() {
        standIn.stop();
    }

    @Test
    public void eachChipOpensItsListFromTheStandIn() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "premium.mqfm", "premium-mqfm");
        Screen.menuTab(main, 3);
        String[][] chips = {{"Music", "Music"}, {"Artist", "Artist"}, {"Album", "Album"}, {"Playlist", "Playlist"},
                {"Series", "Playlist"}, {"Podcast", "Upload"}, {"Private Doc", "Document"}};
        for (String[] chip : chips) {
            View page = openChip(main, chip[0]);
            String kept = chip[0].equals("Series") ? "Series" : chip[1];
            for (JsonElement id : standIn.store.favoriteIds("acc-premium", kept)) {
                Screen.awaitShown(page, standIn.store.find(chip[1], id.getAsString()).get("name").getAsString());
            }
        }
        View page = openChip(main, "Podcast");
        ((TabLayout) page.findViewById(R.id.tabPodcast)).getTabAt(1).view.performClick();
        for (JsonElement id : standIn.store.favoriteIds("acc-premium", "RadioContent")) {
            Screen.awaitShown(page, standIn.store.find("RadioContent", id.getAsString()).get("name").getAsString());
        }
        page = openChip(main, "Radio");
        for (JsonElement id : standIn.store.favoriteIds("acc-premium", "Radio")) {
            Screen.awaitShown(page, standIn.store.find("Radio", id.getAsString()).get("name").getAsString());
        }
    }

    /** Taps the library's chip of this name; the page of the library's tabs that it selects, once shown. */
    static View openChip(MainActivity main, String name) throws InterruptedException {
        AppRun.await(() -> main.findViewById(R.id.rvLibrary) != null, 20000);
        RecyclerView rvLibrary = main.findViewById(R.id.rvLibrary);
        Screen.item(rvLibrary, name).performClick();
        View root = (View) rvLibrary.getParent();
        ViewPager2 pager = root.findViewById(R.id.view_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View[] page = new View[1];
        AppRun.await(() -> {
            RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
            page[0] = holder == null ? null : holder.itemView;
            return page[0] != null && ((android.view.ViewGroup) page[0]).getChildCount() > 0;
        }, 20000);
        return page[0];
    }
}
