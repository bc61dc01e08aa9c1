/*
 * Reads from standIn.store the first content of type "Ttx", that tag's page sections and each
 * section's item names, then drives MainActivity: it opens the second tab, waits for the tag's
 * name in the "Genres" row and taps its cover. It then polls the TtxFragment until every expected
 * section shows a row with names in it. Both maps are keyed by section name, and each list keeps
 * the store's order, so the final assertEquals also compares the order of names within each
 * section.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A tag in a curation section opens the tag's page, with its sections of songs and albums. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class TtxFragmentTest extends WithStandIn {
    @Test
    public void aTagOnTheMusicPageOpensItsPageOfSongsAndAlbums() throws Exception {
        JsonObject tagType = new JsonObject();
        tagType.addProperty("contentType", "Ttx");
        // The tag is the first entry of the store's "dataList"; the name the screen shows sits in
        // its nested "t" object.
        JsonObject tag = standIn.store.contents(tagType, 0, 0).getAsJsonArray("dataList").get(0).getAsJsonObject();
        String tagName = tag.getAsJsonObject("t").get("name").getAsString();
        Map<String, List<String>> expected = new LinkedHashMap<>();
        // Each section carries its own query in dataFilter.dataProp, which is passed to contents
        // the same way as tagType above, here with 0 and 10 as its last arguments.
        for (JsonElement section : standIn.store.ttxPage(tag.get("id").getAsString()).getAsJsonArray()) {
            List<String> names = new ArrayList<>();
            for (JsonElement item : standIn.store.contents(section.getAsJsonObject().getAsJsonObject("dataFilter")
                    .getAsJsonObject("dataProp"), 0, 10).getAsJsonArray("dataList")) {
                names.add(item.getAsJsonObject().get("name").getAsString());
            }
            expected.put(section.getAsJsonObject().get("name").getAsString(), names);
        }

        MainActivity main = AppRun.launch(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.viewpagertab);
        // getTabAt(1) is only usable once there are at least two tabs, so the test waits for them
        // first.
        AppRun.await(() -> tabs.getTabCount() > 1, 30000);
        tabs.getTabAt(1).view.performClick();   // the music page (the seed's second menu)
        RecyclerView[] genres = new RecyclerView[1];
        AppRun.await(() -> {
            // AppRun.row gives null while the row isn't laid out yet; the lambda then returns
            // false and await polls again.
            View row = AppRun.row(main.findViewById(R.id.main_frame), "Genres");
            genres[0] = row == null ? null : row.findViewById(R.id.rv_content);
            return genres[0] != null && genres[0].getChildCount() > 1 && names(genres[0]).contains(tagName);
        }, 30000);
        // The position in names matches the child's position only when every child has a tvLine1,
        // because names skips the children that lack one.
        genres[0].getChildAt(names(genres[0]).indexOf(tagName)).findViewById(R.id.imgCover).performClick();

        Map<String, List<String>> shown = new LinkedHashMap<>();
        AppRun.await(() -> {
            Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
            if (!(page instanceof TtxFragment) || page.getView() == null) return false;
            // Cleared on each poll, so lists from an earlier, partial layout don't stay in the
            // map.
            shown.clear();
            for (String title : expected.keySet()) {
                View row = AppRun.row(page.getView(), title);
                if (row != null) shown.put(title, names(row.findViewById(R.id.rv_content)));
            }
            // Stops waiting once every title has a row and no row's list is empty; whether the
            // names are right is left to the assertEquals below, so a mismatch fails there instead
            // of timing out.
            return shown.size() == expected.size() && !shown.containsValue(new ArrayList<String>());
        }, 30000);
        assertEquals(tagName, ((TextView) main.findViewById(R.id.toolbar).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(expected, shown);
    }

    /** The names shown by a section's items. */
    private static List<String> names(RecyclerView items) {
        // Reads only the children that are laid out, so the list holds what is on screen rather
        // than the adapter's full count.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView name = items.getChildAt(i).findViewById(R.id.tvLine1);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }
}
