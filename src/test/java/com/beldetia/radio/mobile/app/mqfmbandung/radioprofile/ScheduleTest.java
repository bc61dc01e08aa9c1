/*
 * Robolectric tests that walk from the home screen's "Live Radio" row into a radio's profile. One
 * test checks that a show row opens a DialogProgramRadio with that show's data, and that the
 * dialog is still there after the activity is rebuilt. The other checks that the first info row
 * loads the radio's website in the in-app WebView. Both tests go through openRadioProfile, which
 * polls the home list until a cover is bound, taps it and returns the profile's view. The helper
 * current reads whichever fragment sits in main_frame.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.WebviewFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogProgramRadio;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The radio profile's shows list opens a show's details. The profile's info rows open the radio's site. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h6000dp")
public class ScheduleTest extends WithStandIn {
    /** Taps the radio of the home's "Live Radio" row, as a user does, and waits for its profile. */
    public static View openRadioProfile(MainActivity main) throws Exception {
        RecyclerView page = main.findViewById(R.id.rv_content);
        // A one-element array, because the lambda passed to await can only assign through an
        // effectively final local.
        View[] cover = new View[1];
        AppRun.await(() -> {
            // The rows are scanned again on every await tick because they appear only as the
            // looper runs. When several rows match, the last one wins.
            for (int i = 0; i < page.getChildCount(); i++) {
                TextView title = page.getChildAt(i).findViewById(R.id.tv_row_title);
                RecyclerView items = page.getChildAt(i).findViewById(R.id.rv_content);
                // Requiring a bound child in the nested list ensures there is a cover to click,
                // not just a header.
                if (title != null && title.getText().toString().equals("Live Radio") && items != null && items.getChildCount() > 0) {
                    cover[0] = items.getChildAt(0).findViewById(R.id.imgCover);
                }
            }
            return cover[0] != null;
        }, 30000);
        // cover[0] cannot be null here, because await returns only once it is set and otherwise
        // throws after 30 seconds.
        cover[0].performClick();
        // The fragment's view stays null until it is created, so the wait checks both the type and
        // the view.
        AppRun.await(() -> current(main) instanceof RadioProfileFragment && current(main).getView() != null, 10000);
        return current(main).getView();
    }

    public static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    @Test
    public void aShowOfTheScheduleOpensItsDetails() throws Exception {
        // The second show is read from the store, so the list on screen must keep the store's
        // order for row 1 to match.
        JsonObject show = standIn.store.radioShows("mqfm").get(1).getAsJsonObject();
        MainActivity main = AppRun.launch(MainActivity.class);
        RecyclerView shows = openRadioProfile(main).findViewById(R.id.rv_shows);
        // Waiting for the full count ensures that row 1 exists. RecyclerView only makes children
        // for rows that fit, which is why the class sets a 6000dp-tall screen.
        AppRun.await(() -> shows.getChildCount() == standIn.store.radioShows("mqfm").size(), 10000);
        View row = shows.getChildAt(1);
        assertEquals(show.get("name").getAsString(), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.findViewById(R.id.layout).performClick();
        // The dialog is found by its "dialog" tag and counts only once its view exists.
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof DialogProgramRadio
                && main.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null, 10000);
        View dialog = main.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        assertEquals("Nasyid Pagi", ((TextView) dialog.findViewById(R.id.name_program)).getText().toString());
        // The schedule text puts the days and the hours on two lines, joined by "\n".
        assertEquals("Senin-Sabtu\n06:00-09:00", ((TextView) dialog.findViewById(R.id.txt1)).getText().toString());
        assertEquals(show.get("description").getAsString(), ((TextView) dialog.findViewById(R.id.txt2)).getText().toString());

        // rebuilt by the system, the screen shows the same show's details
        MainActivity restored = AppRun.restore(main);
        // restore saves the activity's state into a Bundle and builds a new activity from it. The
        // dialog must be recreated by the new fragment manager, so the test waits again.
        AppRun.await(() -> restored.getSupportFragmentManager().findFragmentByTag("dialog") instanceof DialogProgramRadio
                && restored.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null, 10000);
        View again = restored.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        assertEquals("Nasyid Pagi", ((TextView) again.findViewById(R.id.name_program)).getText().toString());
    }

    @Test
    public void theWebsiteRowOpensTheRadiosSiteInTheAppsWebView() throws Exception {
        String website = standIn.store.find("Radio", "mqfm").get("website").getAsString();
        MainActivity main = AppRun.launch(MainActivity.class);
        RecyclerView info = openRadioProfile(main).findViewById(R.id.rv_info);
        AppRun.await(() -> info.getChildCount() > 0, 10000);
        // The first info row shows the radio's website URL as its name.
        assertEquals(website, ((TextView) info.getChildAt(0).findViewById(R.id.name)).getText().toString());

        info.getChildAt(0).performClick();
        AppRun.await(() -> current(main) instanceof WebviewFragment && current(main).getView() != null, 10000);
        WebView page = current(main).getView().findViewById(R.id.webview);
        // Equality means the WebView loaded the URL exactly as the row showed it.
        assertEquals(website, shadowOf(page).getLastLoadedUrl());
    }
}
