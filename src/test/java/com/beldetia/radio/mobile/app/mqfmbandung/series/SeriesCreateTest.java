/*
 * Builds a series through the app as the signed-in user. The flow goes through the FAB form and
 * the picker of the user's uploads, adds a cover image, title, description and category, then
 * saves from the toolbar. The Playlist record that the save writes to standIn.store is checked
 * field by field, and the stored image300 bytes must equal the picked cover. The series is then
 * opened from the profile's Series tab and its page is checked. The owner then edits it with a new
 * title and one episode removed, after which the same record must keep its images.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesBrowsePodcastFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesCreateFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.chooseCategory;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.last;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.openFromProfileFab;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.pick;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.png;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.read;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.tab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A series is made from the profile's FAB with two of the user's uploads, shown on its page, and edited from there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SeriesCreateTest extends WithStandIn {
    @Test
    public void aSeriesOfTwoUploadsIsMadeShownAndEdited() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View form = openFromProfileFab(main, R.id.fabSeries, SeriesCreateFragment.class);
        form.findViewById(R.id.btnAddPodcast).performClick();
        // The browse page's view is itself the list of the user's uploads; tapping two rows
        // selects them, #3 before #1.
        RecyclerView mine = (RecyclerView) Screen.page(main, SeriesBrowsePodcastFragment.class).getView();
        Screen.item(mine, "Hikmah Pagi #3").performClick();
        Screen.item(mine, "Hikmah Pagi #1").performClick();
        // Back returns to the form with the two picks, and its count and list are awaited before
        // going on.
        main.onBackPressed();
        View back = Screen.page(main, SeriesCreateFragment.class).getView();
        Screen.awaitShown(back.findViewById(R.id.tvTrackCount), "2 Podcasts");
        Screen.awaitShown(back.findViewById(R.id.rvContent), "Hikmah Pagi #3");
        // The generated PNG bytes are kept so they can be compared with what the series stores.
        byte[] cover = png(0x2e7d32);
        back.findViewById(R.id.btnChangeImage).performClick();
        // pick hands the bytes to the image picker that the change-image button opened.
        pick(main, cover, "series.png");
        ((EditText) back.findViewById(R.id.etTitle)).setText("Seri Hikmah Pilihan");
        ((EditText) back.findViewById(R.id.etDescription)).setText("The best of the morning reflections");
        chooseCategory(main, back, "Kajian");

        // clickMenuItem fires the save action the way a toolbar tap does.
        shadowOf(main).clickMenuItem(R.id.action_save);
        View profile = Screen.page(main, UserProfileFragment.class).getView();
        // The newest Playlist record is polled until it reports two items, so the fields below are
        // read after the save has added both uploads.
        AppRun.await(() -> last(standIn.store.collection("Playlist")).get("contentCount").getAsInt() == 2, 10000);
        JsonObject series = last(standIn.store.collection("Playlist"));
        assertEquals("Seri Hikmah Pilihan", series.get("name").getAsString());
        assertEquals("user-series", series.get("kind").getAsString());
        assertEquals("acc-listener", series.get("accountId").getAsString());
        assertEquals("[\"pod-hikmah-1\",\"pod-hikmah-3\"]", series.get("contents").toString()); // the form puts the newest first
        assertEquals("[\"ttx-kajian\"]", series.get("ttxIds").toString());
        // read fetches the stored image300 back, and a byte-for-byte match shows the cover reached
        // the record unchanged.
        assertArrayEquals(cover, read(series.getAsJsonObject("images").get("image300").getAsString()));

        // the profile's series tab lists it; its page shows the episodes and takes the owner's edit
        Screen.item(tab(profile, "Series").findViewById(R.id.rv_content), "Seri Hikmah Pilihan").performClick();
        View page = Screen.page(main, SeriesFragment.class).getView();
        Screen.awaitShown(page.findViewById(R.id.tvName), "Seri Hikmah Pilihan");
        Screen.awaitShown(page.findViewById(R.id.viewPager), "Hikmah Pagi #3");
        Screen.awaitShown(page.findViewById(R.id.viewPager), "Hikmah Pagi #1");
        // btnEdit must become visible for this signed-in owner before it is tapped.
        AppRun.await(() -> page.findViewById(R.id.btnEdit).getVisibility() == View.VISIBLE, 10000);
        page.findViewById(R.id.btnEdit).performClick();
        View edit = Screen.page(main, SeriesCreateFragment.class).getView();
        // The edit form is filled from the saved series: count, category and title.
        Screen.awaitShown(edit.findViewById(R.id.tvTrackCount), "2 Podcasts");
        Screen.awaitShown(edit.findViewById(R.id.rvCategory), "Kajian");
        assertEquals("Seri Hikmah Pilihan", Screen.text(edit, R.id.etTitle));
        ((EditText) edit.findViewById(R.id.etTitle)).setText("Seri Hikmah Pagi Pilihan");
        // Removing #1 drops the count to the singular "1 Podcast".
        Screen.item(edit.findViewById(R.id.rvContent), "Hikmah Pagi #1").findViewById(R.id.btnDelete).performClick();
        Screen.awaitShown(edit.findViewById(R.id.tvTrackCount), "1 Podcast");
        shadowOf(main).clickMenuItem(R.id.action_save);

        View again = Screen.page(main, SeriesFragment.class).getView();
        // The edit is checked on the record with the first save's id, which is polled until its
        // count is 1.
        AppRun.await(() -> standIn.store.find("Playlist", series.get("id").getAsString()).get("contentCount").getAsInt() == 1, 10000);
        JsonObject edited = standIn.store.find("Playlist", series.get("id").getAsString());
        assertEquals("Seri Hikmah Pagi Pilihan", edited.get("name").getAsString());
        assertEquals("[\"pod-hikmah-3\"]", edited.get("contents").toString());
        // images are equal to the first save's because the edit chose no new cover.
        assertEquals(series.get("images"), edited.get("images"));
        Screen.awaitShown(again.findViewById(R.id.tvName), "Seri Hikmah Pagi Pilihan");
    }
}
