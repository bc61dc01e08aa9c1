/*
 * Checks under Robolectric that the home page lists the curation sections the store defines, each
 * with the item names its data filter returns. It also checks that a first load with no active
 * network shows the no-connection view and an empty list. The expected map is built from the store
 * before launch. The shown map is rebuilt inside AppRun.await until it matches in size, because
 * sections and their items fill in over time.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.PrepareActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home curation page shows the server's sections, each with the items its data filter selects. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CurationPageTest extends WithStandIn {
    @Test
    public void homePageShowsTheSectionsAndItemsOfTheServersCurationPage() throws Exception {
        Map<String, List<String>> expected = new LinkedHashMap<>();
        // One entry per section of the store's "home" curation page.
        for (JsonElement section : standIn.store.curationPage("home").getAsJsonArray()) {
            JsonObject filter = section.getAsJsonObject().getAsJsonObject("dataFilter");
            List<String> names = new ArrayList<>();
            // Asks the store for the filter's dataProp with its limit, the same values the
            // section's own filter carries.
            for (JsonElement item : standIn.store.contents(filter.getAsJsonObject("dataProp"), 0, filter.get("limit").getAsInt())
                    .getAsJsonArray("dataList")) {
                names.add(item.getAsJsonObject().get("name").getAsString());
            }
            // Keyed by section name, so two sections with the same name would leave only the later
            // one in the map.
            expected.put(section.getAsJsonObject().get("name").getAsString(), names);
        }

        MainActivity main = AppRun.launch(MainActivity.class);
        RecyclerView page = main.findViewById(R.id.rv_content);
        Map<String, List<String>> shown = new LinkedHashMap<>();
        AppRun.await(() -> {
            // Each retry of the await rebuilds the map from nothing, so partial reads from earlier
            // attempts don't linger.
            shown.clear();
            // Reads only the rows currently laid out as children; rows outside them are never
            // seen.
            for (int i = 0; i < page.getChildCount(); i++) {
                View row = page.getChildAt(i);
                TextView title = row.findViewById(R.id.tv_row_title);
                RecyclerView items = row.findViewById(R.id.rv_content);
                // Rows without both a title and an inner list are skipped.
                if (title == null || items == null) continue;
                List<String> names = new ArrayList<>();
                // Stops after 20 swipes, so a row needing more leaves its later items unread.
                for (int swipe = 0; swipe < 20; swipe++) {   // the row's items, read as a user swipes along it
                    for (int j = 0; j < items.getChildCount(); j++) {
                        // a video item shows its name as a title, the others as their first line
                        TextView name = items.getChildAt(j).findViewById(R.id.tvLine1);
                        if (name == null) name = items.getChildAt(j).findViewById(R.id.tvTitle);
                        // The contains check drops names already read on an earlier swipe, which
                        // also merges two items that share a name.
                        if (name != null && !names.contains(name.getText().toString())) names.add(name.getText().toString());
                    }
                    if (!items.canScrollHorizontally(1)) break;
                    // One swipe moves the row by its own width, a screenful of items.
                    items.scrollBy(items.getWidth(), 0);
                }
                // Scrolls the row back to its start, so the next retry reads it from the first
                // item again.
                items.scrollBy(-items.computeHorizontalScrollOffset(), 0);
                shown.put(title.getText().toString(), names);
            }
            // Done once the section count matches and no section came back empty.
            return shown.size() == expected.size() && !shown.containsValue(new ArrayList<String>());
        }, 30000);
        // Map equality ignores section order, but each section's list must match item for item in
        // order.
        assertEquals(expected, shown);
    }

    /** The harmless mistake: no network as the home page first loads. It shows "no connection", not its loading row. */
    @Test
    public void homePageLoadedWithoutNetworkSaysSo() throws Exception {
        // The network is cut only after PrepareActivity is up, so the home page's first load is
        // the one that finds no network.
        AppRun.launch(PrepareActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent[] next = new Intent[1];
        // The next started activity is captured as it appears; PrepareActivity moves on to the
        // main screen by itself.
        AppRun.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000);
        MainActivity main = AppRun.follow(next[0], MainActivity.class);
        View noContent = main.findViewById(R.id.view_no_content);
        AppRun.await(() -> noContent.getVisibility() == View.VISIBLE, 10000);
        assertEquals(main.getString(R.string.inter_no_connection), ((TextView) main.findViewById(R.id.text_empty)).getText().toString());
        // No loading row is left in the list, so its adapter holds zero items.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }
}
