/*
 * Drives a signed-in user from the drawer's activity list to a song's page and checks that like,
 * dislike and comment taps change both the page's counts and the store's stats and comments. A
 * second test plays the song and reopens its page from the full player's comment button.
 * openFromActivities and rowWith find views by their text, and every step waits inside
 * AppRun.await, since drawers, lists and pages fill in over time. current, text and texts come
 * from PodcastPageTest.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.music;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.ActivitiesFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastPageTest.current;
import static com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastPageTest.text;
import static com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastPageTest.texts;
import static org.junit.Assert.assertEquals;

/** A song's page, opened from the drawer's activity list: like, unlike, dislike, comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SongPageTest extends WithStandIn {
    @Test
    public void theActivityListsSongOpensItsPageWhereLikesAndCommentsReachTheStore() throws Exception {
        // This account uploaded the song, which is why its page shows the edit button.
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        openFromActivities(main);

        // The view is taken once, and likes and dislikes stay bound to it, so every later
        // assertion reads this same page.
        View view = current(main).getView();
        TextView likes = view.findViewById(R.id.tvLikeCount);
        TextView dislikes = view.findViewById(R.id.tvDisLikeCount);
        // the like buttons answer once the page knows the account's like
        AppRun.await(() -> text(view, R.id.tvUser).equals("Snada") && likes.getText().length() > 0
                && texts(view.findViewById(R.id.rvComment)).contains("Snada at their best")
                && view.findViewById(R.id.btnLike).hasOnClickListeners(), 10000);
        assertEquals("Jagalah Hati", text(view, R.id.tvName));
        // the account uploaded this song: its page offers edit and delete
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnEdit).getVisibility());
        // the seed: three likes, one dislike, two comments
        assertEquals("3", likes.getText().toString());
        // The seed gives one dislike and two comments before any tap.
        assertEquals("1", dislikes.getText().toString());
        assertEquals("2", text(view, R.id.tvCommentCount));

        // The first tap adds a like, 3 to 4, once the store has it.
        view.findViewById(R.id.btnLike).performClick();
        AppRun.await(() -> standIn.store.stats("Music", "mus-jagalah-hati").get("likeCount").getAsInt() == 4, 10000);
        // The page shows 4 only after the store's count changed.
        assertEquals("4", likes.getText().toString());
        // A second tap withdraws the like, 4 back to 3, so the button toggles.
        view.findViewById(R.id.btnLike).performClick();
        AppRun.await(() -> standIn.store.stats("Music", "mus-jagalah-hati").get("likeCount").getAsInt() == 3, 10000);
        assertEquals("3", likes.getText().toString());
        // The dislike goes 1 to 2 on its own, since the like was already withdrawn.
        view.findViewById(R.id.btnDisLike).performClick();
        AppRun.await(() -> standIn.store.stats("Music", "mus-jagalah-hati").get("dislikeCount").getAsInt() == 2, 10000);
        assertEquals("2", dislikes.getText().toString());

        ((EditText) view.findViewById(R.id.etComment)).setText("Still moves me");
        // Sends the text typed into etComment as a new comment.
        view.findViewById(R.id.btnSend).performClick();
        AppRun.await(() -> texts(view.findViewById(R.id.rvComment)).contains("Still moves me"), 10000);
        assertEquals("3", text(view, R.id.tvCommentCount));
        // Two seeded comments plus this one make 3 in the store.
        assertEquals(3, standIn.store.comments("Music", "mus-jagalah-hati").size());
    }

    @Test
    public void thePlayersCommentButtonWhileTheSongPlaysOpensItsPage() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        openFromActivities(main);
        View page = current(main).getView();
        AppRun.await(() -> text(page, R.id.tvUser).equals("Snada"), 10000);
        // The tap goes to the toClick view inside the play button, not to the button itself.
        page.findViewById(R.id.btnPlay).findViewById(R.id.toClick).performClick();
        View player = main.findViewById(R.id.main_player);
        // Up to 30 seconds, as the player shows the title only once playback is set up.
        AppRun.await(() -> player.findViewById(R.id.tvTitle) != null
                && "Jagalah Hati".equals(((TextView) player.findViewById(R.id.tvTitle)).getText().toString()), 30000);
        // Both pages are MusicFragment, so the page already open is kept to tell the new one apart
        // from it.
        Fragment opened = current(main);
        player.findViewById(R.id.btnComment).performClick();
        // Waits for a different MusicFragment with a view.
        AppRun.await(() -> current(main) instanceof MusicFragment && current(main) != opened && current(main).getView() != null, 10000);
        View view = current(main).getView();
        // The like count must be filled before it is read, or the assertion could see an empty
        // text.
        AppRun.await(() -> text(view, R.id.tvUser).equals("Snada") && ((TextView) view.findViewById(R.id.tvLikeCount)).getText().length() > 0, 10000);
        assertEquals("Jagalah Hati", text(view, R.id.tvName));
        assertEquals("3", text(view, R.id.tvLikeCount));
    }

    /** The drawer's Activities item, then the song's row. */
    private static void openFromActivities(MainActivity main) throws InterruptedException {
        // Opens the drawer first, since the Activities row lives in rvDrawer.
        AppRun.drawerButton(main).performClick();
        RecyclerView drawer = main.findViewById(R.id.rvDrawer);
        View[] row = new View[1];
        // The row is matched by the string resource's text, and the lookup is retried until the
        // drawer has laid it out.
        AppRun.await(() -> (row[0] = rowWith(drawer, main.getString(R.string.inter_activities))) != null, 10000);
        row[0].performClick();
        AppRun.await(() -> current(main) instanceof ActivitiesFragment && current(main).getView() != null, 10000);
        RecyclerView activities = current(main).getView().findViewById(R.id.rvContent);
        // The activity row reads the title and the artist joined by " - ".
        AppRun.await(() -> (row[0] = rowWith(activities, "Jagalah Hati - Snada")) != null, 10000);
        // The tap goes to clickArea inside the row, not to the row view.
        row[0].findViewById(R.id.clickArea).performClick();
        AppRun.await(() -> current(main) instanceof MusicFragment && current(main).getView() != null, 10000);

    }

    /**
     * Scans only laid-out children and returns the first whose texts include the string, or null,
     * which lets an await keep polling.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }
}
