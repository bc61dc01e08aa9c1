/*
 * Exercises the search page reached from the toolbar, comparing it with what standIn.store.search
 * returns for the same query. The first test builds the expected results from the store. It then
 * polls the app's result list until the rows, grouped under their section headers, match, and
 * follows the Music header to the full single-category list. The other tests cover the search
 * history kept in Realm, a query with no match, and a server setting that hides the search icon.
 * The private helpers find the search page, its child results fragment and rows by their text.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.search;

import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.SearchHistory;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.search.fragment.SearchHistoryFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.search.singlecategory.SingleCategorySearchResultFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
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

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The toolbar's search icon, all-category and single-category results, the search history. */
@RunWith(RobolectricTestRunner.class)
// a tall screen: every result row is laid out at once
@Config(qualifiers = "w411dp-h6000dp")
public class SearchTest extends WithStandIn {
    @Test
    public void queryShowsEachCategorysResultsAndMoreShowsAllOfOne() throws Exception {
        MainActivity main = AppRun.launch(MainActivity.class);
        // The map is keyed by contentType, and each value is at most the first five names of that
        // category: eight matching songs would give a list of their first five names.
        Map<String, List<String>> expected = new LinkedHashMap<>();
        // A null category with 0, 0 is the call used here for every category at once; each element
        // is one category object with contentType and dataList.
        for (JsonElement category : standIn.store.search("hati", null, 0, 0)) {
            List<String> names = names(category.getAsJsonObject());
            expected.put(category.getAsJsonObject().get("contentType").getAsString(), names.subList(0, Math.min(5, names.size())));
        }
        // This checks the seed, because the later "more" step needs a Music section with this song
        // in it.
        assertTrue(expected.get("Music").contains("Jagalah Hati"));

        search(openSearch(main), "hati");
        Map<String, List<String>> shown = new LinkedHashMap<>();
        // The one-element array lets the lambda hand the list it found to the code after the wait.
        RecyclerView[] results = new RecyclerView[1];
        AppRun.await(() -> {
            results[0] = resultList(main);
            // shown is rebuilt on every poll, so rows laid out between polls leave no stale
            // entries.
            shown.clear();
            String section = null;
            for (int i = 0; results[0] != null && i < results[0].getChildCount(); i++) {
                View row = results[0].getChildAt(i);
                // A row whose title layout is visible starts a new section. The rows after it, up
                // to the next such row, are added under that section's name. Rows before the first
                // header are skipped because section is still null.
                if (row.findViewById(R.id.layout_title).getVisibility() == View.VISIBLE) {
                    section = text(row, R.id.tv_section_title);
                    shown.put(section, new ArrayList<>());
                }
                if (section != null) shown.get(section).add(text(row, R.id.tv_title));
            }
            // Map.equals compares each section's names in list order, whatever order the sections
            // were put in.
            return shown.equals(expected);
        }, 30000);

        // more than five songs match: the songs' section offers "more", which lists all of them
        View musicTitle = null;
        // This finds the Music header row and requires its "more" view to be visible; its
        // layout_title is the view tapped next.
        for (int i = 0; i < results[0].getChildCount(); i++) {
            View row = results[0].getChildAt(i);
            if (row.findViewById(R.id.layout_title).getVisibility() == View.VISIBLE && text(row, R.id.tv_section_title).equals("Music")) {
                assertEquals(View.VISIBLE, row.findViewById(R.id.title_more).getVisibility());
                musicTitle = row.findViewById(R.id.layout_title);
            }
        }
        musicTitle.performClick();
        // The single-category query for "music" with 0, 20 is the reference list, and it must hold
        // more than five songs so that it goes beyond what the section showed.
        List<String> songs = names(standIn.store.search("hati", "music", 0, 20).get(0).getAsJsonObject());
        assertTrue(songs.size() > 5);
        List<String> all = new ArrayList<>();
        AppRun.await(() -> {
            // The single-category page replaces the search page in main_frame; its rows are read
            // only once its view exists.
            Fragment shownFragment = main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
            if (!(shownFragment instanceof SingleCategorySearchResultFragment) || shownFragment.getView() == null) return false;
            RecyclerView list = shownFragment.getView().findViewById(R.id.rv_content);
            all.clear();
            for (int i = 0; i < list.getChildCount(); i++) all.add(text(list.getChildAt(i), R.id.tv_title));
            return all.equals(songs);
        }, 30000);
        // The toolbar title must switch to the Music category's string.
        assertEquals(main.getString(R.string.fragment_single_category_search_result_music), text(main.findViewById(R.id.toolbar), R.id.tv_title));
    }

    @Test
    public void queryIsKeptInTheHistoryShownOnTheNextOpenAndCanBeRemoved() throws Exception {
        MainActivity main = AppRun.launch(MainActivity.class);
        View page = openSearch(main);
        search(page, "raihan");
        // Back is pressed twice: the first press hides frameSearch and closes the results, and the
        // second leaves the search page.
        AppRun.await(() -> resultList(main) != null && resultList(main).getChildCount() > 0, 30000);
        page.findViewById(R.id.btnBack).performClick(); // closes the results
        AppRun.await(() -> page.findViewById(R.id.frameSearch).getVisibility() == View.GONE, 10000);
        page.findViewById(R.id.btnBack).performClick(); // leaves the search
        AppRun.await(() -> !(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof SearchHistoryFragment), 10000);

        // Reopening search shows the history list, and the row is polled for rather than read at
        // once.
        RecyclerView history = openSearch(main).findViewById(R.id.rvHistory);
        View[] row = new View[1];
        AppRun.await(() -> (row[0] = historyRow(history, "raihan")) != null, 10000);
        // Exactly one SearchHistory record holds the query.
        assertEquals(1, savedQueries("raihan"));

        row[0].findViewById(R.id.btnDelete).performClick();
        // Deleting must remove both the row from the list and the Realm record.
        AppRun.await(() -> historyRow(history, "raihan") == null && savedQueries("raihan") == 0, 10000);
    }

    @Test
    public void queryThatMatchesNothingShowsNotFound() throws Exception {
        MainActivity main = AppRun.launch(MainActivity.class);
        // The store has no match for this query, so the only expected outcome is the not-found
        // state.
        assertEquals(0, standIn.store.search("zzqx", null, 0, 0).size());

        search(openSearch(main), "zzqx");
        AppRun.await(() -> {
            Fragment results = resultFragment(main);
            return results != null && results.getView() != null
                    && text(results.getView(), R.id.text_empty).equals(main.getString(R.string.inter_not_found));
        }, 30000);
        View results = resultFragment(main).getView();
        assertEquals(View.VISIBLE, results.findViewById(R.id.view_no_content).getVisibility());
        // The not-found view is shown and the list's adapter holds no items.
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    @Test
    public void serverSettingDisableSearchHidesTheSearchIcon() throws Exception {
        // The features setting is changed in the store before the app is launched.
        standIn.store.app("mqfm-bandung", "settings").getAsJsonObject().getAsJsonObject("features").addProperty("disableSearch", true);

        MainActivity main = AppRun.launch(MainActivity.class);
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // The menu must first hold the item; the item exists but is not visible, and no view with
        // its id is in the layout.
        AppRun.await(() -> menu.findItem(R.id.action_search) != null, 10000);
        assertFalse(menu.findItem(R.id.action_search).isVisible());
        assertNull(main.findViewById(R.id.action_search));
    }

    /** Taps the toolbar's search icon; returns the search page. */
    private static View openSearch(MainActivity main) throws InterruptedException {
        AppRun.await(() -> main.findViewById(R.id.action_search) != null, 10000);
        main.findViewById(R.id.action_search).performClick();
        Fragment[] page = new Fragment[1];
        // The fragment in main_frame must be a SearchHistoryFragment whose view exists; the array
        // carries it out of the lambda.
        AppRun.await(() -> (page[0] = main.getSupportFragmentManager().findFragmentById(R.id.main_frame)) instanceof SearchHistoryFragment
                && page[0].getView() != null, 10000);
        return page[0].getView();
    }

    /** Types the query into the search field and presses the keyboard's search key. */
    private static void search(View page, String query) {
        EditText field = page.findViewById(R.id.etSearch);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Results live in a child fragment inside the search page's frameSearch. This returns null
     * when main_frame holds some other page.
     */
    private static Fragment resultFragment(MainActivity main) {
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        return page instanceof SearchHistoryFragment ? page.getChildFragmentManager().findFragmentById(R.id.frameSearch) : null;
    }

    /**
     * This returns null until the results fragment and its view exist, so callers can poll on it.
     */
    private static RecyclerView resultList(MainActivity main) {
        Fragment results = resultFragment(main);
        return results == null || results.getView() == null ? null : results.getView().findViewById(R.id.rv_content);
    }

    /**
     * Only rows currently laid out as children are searched; it returns null when none of them
     * shows the query.
     */
    private static View historyRow(RecyclerView history, String query) {
        for (int i = 0; i < history.getChildCount(); i++) {
            if (text(history.getChildAt(i), R.id.tv_history).equals(query)) return history.getChildAt(i);
        }
        return null;
    }

    /**
     * Counts the SearchHistory records in the default Realm whose history field equals the query.
     */
    private static long savedQueries(String query) {
        return Realm.getDefaultInstance().where(SearchHistory.class).equalTo("history", query).count();
    }

    /** The names a category's items show: a name, or an account's full name. */
    private static List<String> names(JsonObject category) {
        List<String> names = new ArrayList<>();
        for (JsonElement item : category.getAsJsonArray("dataList")) {
            JsonObject o = item.getAsJsonObject();
            names.add(o.has("name") ? o.get("name").getAsString() : o.get("firstName").getAsString() + " " + o.get("lastName").getAsString());
        }
        return names;
    }

    /**
     * Casts the view with that id to TextView, so a missing id or a view of another type throws.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
