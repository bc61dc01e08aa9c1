/*
 * Checks a radio episode's page reached from the Social timeline, reusing PodcastPageTest's
 * openFromFeed, text and texts, but opening PodcastRadioFragment and reading standIn.store under
 * "RadioContent" and "ep-syukur". The order is the reverse of the upload test: dislike first, then
 * like, so it checks that a like takes back this account's dislike. A sent comment must then
 * appear in the list and be stored as the signed-in account's third comment.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastPageTest.openFromFeed;
import static com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastPageTest.text;
import static com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastPageTest.texts;
import static org.junit.Assert.assertEquals;

/** A radio episode's page, opened from its post in the Social tab's timeline: dislike, like, comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class EpisodePageTest extends WithStandIn {
    @Test
    public void theFeedsEpisodePostOpensItsPageWhereLikesAndCommentsReachTheStore() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View view = openFromFeed(main, "Kajian on gratitude, worth a listen", PodcastRadioFragment.class).getView();
        TextView likes = view.findViewById(R.id.tvLikeCount);
        TextView dislikes = view.findViewById(R.id.tvDisLikeCount);
        // Waits for the radio's name, a like count and a seeded comment, so the counts asserted
        // below are loaded values, not placeholders.
        AppRun.await(() -> text(view, R.id.tvUser).equals("MQFM Bandung") && likes.getText().length() > 0
                && texts(view.findViewById(R.id.rvComment)).contains("Jazakallah khair, Aa"), 10000);
        assertEquals("Kajian Subuh: Syukur", text(view, R.id.tvName));
        assertEquals(Arrays.asList("Aa Gym on gratitude"), texts(view.findViewById(R.id.tvDescription)));
        // the seed: two likes, one dislike, two comments
        assertEquals("2", likes.getText().toString());
        assertEquals("1", dislikes.getText().toString());
        assertEquals("2", text(view, R.id.tvCommentCount));

        // Dislike alone takes the store's dislikeCount from 1 to 2, and the view follows.
        view.findViewById(R.id.btnDisLike).performClick();
        AppRun.await(() -> standIn.store.stats("RadioContent", "ep-syukur").get("dislikeCount").getAsInt() == 2, 10000);
        assertEquals("2", dislikes.getText().toString());
        // Like after the dislike: likeCount goes from 2 to 3 while dislikeCount falls back from 2
        // to 1 in both store and view, so one account keeps only one of the two.
        view.findViewById(R.id.btnLike).performClick();
        AppRun.await(() -> standIn.store.stats("RadioContent", "ep-syukur").get("likeCount").getAsInt() == 3, 10000);
        assertEquals(1, standIn.store.stats("RadioContent", "ep-syukur").get("dislikeCount").getAsInt());
        assertEquals("3", likes.getText().toString());
        assertEquals("1", dislikes.getText().toString());

        ((EditText) view.findViewById(R.id.etComment)).setText("Alhamdulillah for this kajian");
        // The comment is appended as the third stored entry (index 2), carrying the signed-in
        // account's id.
        view.findViewById(R.id.btnSend).performClick();
        AppRun.await(() -> texts(view.findViewById(R.id.rvComment)).contains("Alhamdulillah for this kajian"), 10000);
        assertEquals(3, standIn.store.comments("RadioContent", "ep-syukur").size());
        assertEquals("acc-listener", standIn.store.comments("RadioContent", "ep-syukur").get(2).get("accountId").getAsString());
    }
}
