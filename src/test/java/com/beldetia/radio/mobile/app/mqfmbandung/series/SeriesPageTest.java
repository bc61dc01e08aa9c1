/*
 * Opens a seeded user-series playlist from the second menu tab and checks its page against
 * standIn.store: owner, name, episodes, comment count and like count. As the signed-in listener it
 * then likes and dislikes, checking the counters and the store's likes map after each. It adds a
 * comment and deletes the series through the confirmation dialog. Each step is checked both on
 * screen and in the store.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A playlist of kind user-series opens the series page: episodes, comments, stats; like, dislike, comment, the owner's delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SeriesPageTest extends WithStandIn {
    @Test
    public void aSeriesShowsItsEpisodesAndCommentsAndTakesLikesCommentsAndItsOwnersDelete() throws Exception {
        JsonObject series = standIn.store.playlist("ser-hikmah-pagi");
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        // Tab index 1 is opened before the series is tapped in its Playlists section.
        Screen.menuTab(main, 1);
        Screen.tapInSection(main, "Playlists", series.get("name").getAsString());

        View page = Screen.page(main, SeriesFragment.class).getView();
        Screen.awaitShown(page.findViewById(R.id.tvUser), "@" + series.getAsJsonObject("owner").get("username").getAsString());
        assertEquals(series.get("name").getAsString(), Screen.text(page, R.id.tvName));
        // Each entry of the series' contents is awaited in the view pager by its upload's name.
        for (JsonElement entry : standIn.store.playlistContents("ser-hikmah-pagi", 0, 0)) {
            Screen.awaitShown(page.findViewById(R.id.viewPager), entry.getAsJsonObject().getAsJsonObject("upload").get("name").getAsString());
        }
        // The seed gives the series two comments and no likes.
        Screen.awaitShown(page.findViewById(R.id.tvCommentCount), "2");
        Screen.awaitShown(page.findViewById(R.id.tvLikeCount), "0");

        page.findViewById(R.id.btnLike).performClick();
        Screen.awaitShown(page.findViewById(R.id.tvLikeCount), "1");
        // After the like, the store's likes map holds false under acc-listener.
        AppRun.await(() -> Boolean.FALSE.equals(standIn.store.likes("Playlist", "ser-hikmah-pagi").get("acc-listener")), 5000);
        page.findViewById(R.id.btnDisLike).performClick();
        Screen.awaitShown(page.findViewById(R.id.tvDisLikeCount), "1");
        // The dislike also takes back the like, so the like count returns to 0.
        assertEquals("0", Screen.text(page, R.id.tvLikeCount));
        // After the dislike, the map holds true under acc-listener and no false value is left
        // anywhere in it.
        AppRun.await(() -> Boolean.TRUE.equals(standIn.store.likes("Playlist", "ser-hikmah-pagi").get("acc-listener"))
                && !standIn.store.likes("Playlist", "ser-hikmah-pagi").containsValue(false), 5000);

        // the comments page: the seed's comments, then a new one
        page.findViewById(R.id.btnComment).performClick();
        RecyclerView comments = page.findViewById(R.id.rvComment);
        // Every seeded comment must appear in the list by its message.
        for (JsonObject comment : standIn.store.comments("Playlist", "ser-hikmah-pagi")) Screen.item(comments, comment.get("message").getAsString());
        ((EditText) page.findViewById(R.id.etComment)).setText("Jazakallah khair");
        page.findViewById(R.id.btnSend).performClick();
        Screen.awaitShown(page.findViewById(R.id.tvCommentCount), "3");
        Screen.item(comments, "Jazakallah khair");
        // The new comment is the third in the store and belongs to the signed-in account.
        assertEquals("acc-listener", standIn.store.comments("Playlist", "ser-hikmah-pagi").get(2).get("accountId").getAsString());

        // the owner's delete, confirmed in the dialog
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnDelete).getVisibility());
        page.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete is done when the record is gone from the store and main_frame no longer shows
        // the series page.
        AppRun.await(() -> standIn.store.find("Playlist", "ser-hikmah-pagi") == null
                && !(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof SeriesFragment), 10000);
        assertNull(standIn.store.playlist("ser-hikmah-pagi"));
    }
}
