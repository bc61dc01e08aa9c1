package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player's sleep timer counts down on the service's clock and stops the playback at its end; stopped, it does nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SleepTimerTest extends WithStandIn {
    @Test
    public void aStoppedTimerLetsItPlayAndAChosenOneStopsThePlaybackAtItsEnd() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        String episode = standIn.store.find("RadioContent", "ep-ikhlas").get("name").getAsString();
        PlayerTaps.tapCover(main.findViewById(R.id.main_frame), episode);
        View player = PlayerTaps.playerShowing(main, episode);
        // The timer is chosen only once the playback has really started.
        AppRun.await(() -> state(main) == PlaybackStateCompat.STATE_PLAYING, 30000);
        TextView tvTimer = player.findViewById(R.id.tvTimer);

        // 15 minutes, then stopped after one: nothing happens at the 15 minutes' end
        choose(main, player, "15 minutes");
        minutes(1);
        String left = tvTimer.getText().toString();
        assertTrue(left, left.equals("14:00") || left.equals("13:59")); // a minute gone, to the clock's millisecond
        // The popup's cancel button stops the timer; its countdown text is hidden at once.
        timerPopup(main, player).findViewById(R.id.btnCancelTimer).performClick();
        assertEquals(View.GONE, tvTimer.getVisibility());
        // Running past the first timer's 15-minute end shows that a stopped timer does nothing.
        minutes(15);
        assertTrue(playing(main));
        // The text staying unchanged shows the countdown stopped with the timer.
        assertEquals(left, tvTimer.getText().toString());

        // 15 minutes: the player counts down and the playback stops at the end
        choose(main, player, "15 minutes");
        // With 14 of the 15 minutes gone, 01:00 is left, or 00:59 when the clock runs a
        // millisecond over.
        minutes(14);
        assertTrue(tvTimer.isShown());
        assertTrue(tvTimer.getText().toString().equals("01:00") || tvTimer.getText().toString().equals("00:59"));
        assertTrue(playing(main));
        // the timer ends with the full player open: the app hides it, and the mini player too
        minutes(1);
        // When the timer ends, the full player's fragment is removed as the playback stops.
        AppRun.await(() -> state(main) == PlaybackStateCompat.STATE_STOPPED
                && main.getSupportFragmentManager().findFragmentById(R.id.main_player) == null, 10000);
        assertEquals(View.GONE, main.findViewById(R.id.miniPlayer).getVisibility());
    }

    /** The timer button, then the popup's choice of this name. */
    private static void choose(MainActivity main, View player, String choice) throws InterruptedException {
        // Every item whose text holds the choice is clicked, so the choice should match only one
        // item.
        ListView list = timerPopup(main, player).findViewById(R.id.listTimer);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (PlayerTaps.text(item, choice) != null) list.performItemClick(item, i, list.getAdapter().getItemId(i));
        }
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentByTag("timer") == null, 10000);
    }

    private static View timerPopup(MainActivity main, View player) throws InterruptedException {
        player.findViewById(R.id.btnTimer).performClick();
        // A one-slot array lets the lambda store the fragment it found, because a lambda can
        // capture only effectively final locals.
        Fragment[] popup = new Fragment[1];
        AppRun.await(() -> (popup[0] = main.getSupportFragmentManager().findFragmentByTag("timer")) != null && popup[0].getView() != null, 10000);
        return popup[0].getView();
    }

    /** Runs the main looper's clock on by whole seconds, as the minutes pass on a device. */
    private static void minutes(int minutes) {
        // For example, 15 minutes means 900 steps of one second; each step runs whatever the main
        // looper has due by then.
        for (int second = 0; second < minutes * 60; second++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Playing, or buffering on the way (the stand-in's audio comes at the network's pace, the clock jumps). */
    private static boolean playing(MainActivity main) {
        return state(main) == PlaybackStateCompat.STATE_PLAYING || state(main) == PlaybackStateCompat.STATE_BUFFERING;
    }

    private static int state(MainActivity main) {
        PlaybackStateCompat state = main.getMediaControllerCompat().getPlaybackState();
        return state == null ? -1 : state.getState();
    }
}
