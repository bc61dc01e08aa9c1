package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The full player's queue; a song's "Add to next"; a queue entry's tap plays it where the account's access allows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class QueueTest extends WithStandIn {
    @Test
    public void aSongAddedToNextIsNextInTheQueueAnEpisodeThereIsPlayedAndAFreeListenersSongIsNot() throws Exception {
        // The "pendengar" account has access that keeps music off demand; the song's tap further
        // down relies on that.
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        String first = name("RadioContent", "ep-ikhlas"), second = name("RadioContent", "ep-sabar"), third = name("RadioContent", "ep-k03");
        String song = name("Music", "mus-jagalah-hati");

        // the home page's episodes: the first one plays, the section's others follow it in the queue
        PlayerTaps.tapCover(main.findViewById(R.id.main_frame), first);
        View player = PlayerTaps.playerShowing(main, first);
        // Closing the full player keeps the playback going under the mini player, so the home
        // page's tabs can be reached.
        player.findViewById(R.id.btnBack).performClick();

        // the music page's song, long-pressed: "Add to next"
        ((TabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(1).view.performClick();
        // Tab index 1 is the music page. "Add to next" should put the song straight after the
        // playing episode, ahead of the section's other episodes.
        PlayerTaps.longPressAction(main, main.findViewById(R.id.main_frame), song, main.getString(R.string.inter_dialog_add_to_next));

        // the mini player opens the full player, its queue button the queue
        main.findViewById(R.id.miniPlayer).performClick();
        PlayerTaps.player(main).findViewById(R.id.btnQueue).performClick();
        RecyclerView queue = queue(main);
        // The queue fills in after its rows bind; waiting for exactly three rows keeps the order
        // check from reading a half-filled list.
        AppRun.await(() -> titles(queue).size() == 3, 10000);
        // The first episode is playing, so it sits above the queue and is not one of its rows.
        assertEquals(Arrays.asList(song, second, third), titles(queue));
        assertTrue(PlayerTaps.texts(main.findViewById(R.id.queueContainer)).contains(first)); // now playing, above the queue

        // a free listener's music is not on demand: the song's tap shows the app's message and plays nothing
        queue.getChildAt(0).performClick();
        // The expected message is read from the app's settings in the store, so the check follows
        // the seed and not a fixed text.
        String limit = standIn.store.app("mqfm-bandung", "settings").getAsJsonObject().getAsJsonObject("naming")
                .getAsJsonObject("player").get("limitFeaturePlatinum").getAsString();
        AppRun.await(() -> PlayerTaps.text(main.getWindow().getDecorView(), limit) != null, 10000);
        // No request for the song's audio proves the tap played nothing.
        assertFalse(standIn.calls.toString().contains("/audio/mus-jagalah-hati"));

        // an episode is on demand: its tap plays it, and the queue goes on after it
        queue.getChildAt(1).performClick();
        // It waits up to 30 seconds because the audio arrives at the network's pace. The played
        // episode leaves the rows and moves above them, leaving only the third.
        AppRun.await(() -> standIn.calls.toString().contains("GET /audio/ep-sabar") && titles(queue).equals(Arrays.asList(third))
                && PlayerTaps.texts(main.findViewById(R.id.queueContainer)).contains(second), 30000);
        assertTrue(((TextView) main.findViewById(R.id.tvTitleMiniPlayer)).getText().toString().startsWith(second));
    }

    private String name(String type, String id) {
        return standIn.store.find(type, id).get("name").getAsString();
    }

    /**
     * The queue's list appears only after the queue button's tap has shown it.
     */
    private static RecyclerView queue(MainActivity main) throws InterruptedException {
        AppRun.await(() -> main.findViewById(R.id.rvQueue) != null, 10000);
        return main.findViewById(R.id.rvQueue);
    }

    /**
     * Only rows the RecyclerView has laid out are read; the tall screen qualifier keeps every
     * queue row on screen.
     */
    private static List<String> titles(RecyclerView queue) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < queue.getChildCount(); i++) {
            titles.add(((TextView) queue.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }
}
