package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A home section's "more" shows all the section's items, a page at a time as the list is scrolled. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MoreFragmentNewTest extends WithStandIn {
    @Test
    public void moreShowsTheSectionsItemsAndLoadsTheNextPageAtTheEnd() throws Exception {
        JsonObject kajianType = new JsonObject();
        kajianType.addProperty("contentType", "RadioContent");
        // Taken as the whole list of this type. The final check compares the adapter's count
        // against its size.
        JsonArray all = standIn.store.contents(kajianType, 0, 0).getAsJsonArray("dataList");

        MainActivity main = AppRun.launch(MainActivity.class);
        View[] row = new View[1];
        // The row is stored in the array so the lambda can hand it out. Its "more" button must
        // also be visible before it is clicked.
        AppRun.await(() -> (row[0] = AppRun.row(main.findViewById(R.id.main_frame), "Kajian Episodes")) != null
                && row[0].findViewById(R.id.btnMore).getVisibility() == View.VISIBLE, 30000);
        row[0].findViewById(R.id.btnMore).performClick();

        // the first page: as many items as the app asks for (MoreCurationAdapter.ITEMS_PER_PAGE, 30)
        RecyclerView[] list = new RecyclerView[1];
        // The more fragment replaces main_frame. Waiting also needs the first item's title bound,
        // since the count can reach 30 before any text is set.
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof MoreFragmentNew
                && (list[0] = main.getSupportFragmentManager().findFragmentById(R.id.main_frame).getView()
                .findViewById(R.id.rv_content)).getAdapter().getItemCount() == 30 && name(list[0], 0) != null, 30000);
        assertEquals("KAJIAN EPISODES", ((TextView) main.findViewById(R.id.toolbar).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(name(all, 0), name(list[0], 0));
        assertEquals(name(all, 1), name(list[0], 1));
        // There must be more than one page of items, or no next page is ever asked for.
        assertTrue(all.size() > 30);

        // the user scrolls down to the end of the list: the next page comes in, up to the store's last item
        AppRun.await(() -> {
            // Each poll scrolls another 2000 px, and reaching the end loads the next page. Polling
            // goes on until every item is in and the last child on screen is the store's last
            // item.
            list[0].scrollBy(0, 2000);
            return list[0].getAdapter().getItemCount() == all.size()
                    && name(all, all.size() - 1).equals(name(list[0], list[0].getChildCount() - 1));
        }, 30000);
    }

    private static String name(JsonArray items, int index) {
        return items.get(index).getAsJsonObject().get("name").getAsString();
    }

    /** The name shown by the list's index-th item on screen. */
    private static String name(RecyclerView list, int index) {
        // The index counts children laid out on screen, not adapter positions. It gives null
        // outside them.
        if (index < 0 || index >= list.getChildCount()) return null;
        TextView title = list.getChildAt(index).findViewById(R.id.tv_title);
        // Empty text counts as not bound yet.
        return title == null || title.getText().length() == 0 ? null : title.getText().toString();
    }
}
