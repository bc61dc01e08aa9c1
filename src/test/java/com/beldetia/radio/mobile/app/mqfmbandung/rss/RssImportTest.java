/*
 * Drives the signed-in user's RSS form twice, with the standIn serving both URLs. First a URL that
 * points at a picture must be refused with a field error, and the form must stay at its check
 * step. Then a feed URL must show the channel's title and description, and is submitted with a
 * category. After the submit, the test reads the Playlist collection in standIn.store to check the
 * series the import made and its episodes, counts the POSTs to /rss/, and finds the series on the
 * profile's Series tab.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.rss;

import android.view.View;
import android.widget.EditText;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.chooseCategory;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.last;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.openFromProfileFab;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.tab;
import static org.junit.Assert.assertEquals;

/** The own profile's "RSS" checks a URL with RssCheckHelper (a picture is refused, a feed shows its channel) and imports the feed as a series. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class RssImportTest extends WithStandIn {
    @Test
    public void aPictureIsNoFeedAndAFeedIsImportedAsASeries() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View form = openFromProfileFab(main, R.id.fabRSS, RSSFragment.class);
        ((EditText) form.findViewById(R.id.tiUrl)).setText(standIn.url() + "files/ttx-kajian.png");
        form.findViewById(R.id.btnCheck).performClick();
        TextInputLayout url = form.findViewById(R.id.ilUrl);
        // The wait ends only when calls holds the request for the picture and the field error is
        // set, so the assertions below read the outcome of the check and not the form as it was
        // before it.
        AppRun.await(() -> standIn.calls.contains("GET /files/ttx-kajian.png") && url.getError() != null, 10000);
        assertEquals("RSS url is invalid.", url.getError().toString());
        // A refused URL leaves the channel description hidden and the Check button shown, so the
        // form has not moved on to its submit step.
        assertEquals(View.GONE, form.findViewById(R.id.description).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnCheck).getVisibility());
        main.onBackPressed();

        // Backing out and reopening from the FAB means the feed is checked on a newly opened form,
        // not on the one that carries the error.
        View again = openFromProfileFab(main, R.id.fabRSS, RSSFragment.class);
        ((EditText) again.findViewById(R.id.tiUrl)).setText(standIn.url() + "feeds/kajian-subuh");
        again.findViewById(R.id.btnCheck).performClick();
        // The channel title from the feed is awaited before the description is compared.
        Screen.awaitShown(again.findViewById(R.id.rssTitle), "Kajian Subuh Bandung");
        assertEquals("Dawn studies from the mosques of Bandung", Screen.text(again, R.id.rssDescription));
        // The category is chosen before the submit, and its id shows up below as the series'
        // ttxIds.
        chooseCategory(main, again, "Kajian");
        again.findViewById(R.id.btnSubmit).performClick();

        View profile = Screen.page(main, UserProfileFragment.class).getView();
        assertEquals("Kajian Subuh Bandung processing", ShadowToast.getTextOfLatestToast());
        // last of the Playlist collection is the series record that these checks read.
        JsonObject series = last(standIn.store.collection("Playlist"));
        assertEquals("Kajian Subuh Bandung", series.get("name").getAsString());
        assertEquals("user-series", series.get("kind").getAsString());
        assertEquals("acc-listener", series.get("accountId").getAsString());
        assertEquals(standIn.url() + "feeds/kajian-subuh", series.get("rss").getAsString());
        // ttxIds holds the chosen category's id. contents lists the feed's two items, in order, by
        // their Upload ids, and the first one's Upload record carries the episode title.
        assertEquals("[\"ttx-kajian\"]", series.get("ttxIds").toString());
        assertEquals("[\"rss-subuh-1\",\"rss-subuh-2\"]", series.get("contents").toString());
        assertEquals("Kajian Subuh: Adab", standIn.store.find("Upload", "rss-subuh-1").get("name").getAsString());
        // Exactly one import request: a repeated POST to /rss/ would make the count 2 and fail.
        assertEquals(1, standIn.calls.stream().filter(call -> call.startsWith("POST /rss/")).count());
        Screen.item(tab(profile, "Series").findViewById(R.id.rv_content), "Kajian Subuh Bandung");
    }
}
