package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Pause/play, next/previous, seek, repeat and shuffle from the full player, pause/play from the mini player, the notification's PlayPause action and a headset's media button, the mini player's and the notification's title; a free listener may not seek a song. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class PlayerControlsTest extends WithStandIn {
    @Test
    public void controlsOfTheFullAndMiniPlayersButtonsAndNotificationReachThePlayer() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        LiveRadioTest.tapItem(main, "Hikmah Pagi #1");
        // This opens the full player, whose buttons are tapped below.
        OnDemandAudioTest.playing(main, "Hikmah Pagi #1");

        // full player: pause and play, next and previous in the home's podcast list
        main.findViewById(R.id.btnPlayPause).performClick();
        awaitState(main, PlaybackStateCompat.STATE_PAUSED);
        main.findViewById(R.id.btnPlayPause).performClick();
        awaitState(main, PlaybackStateCompat.STATE_PLAYING);
        main.findViewById(R.id.btnNext).performClick();
        // Next follows the order of the home's podcast list: #1, then #2.
        OnDemandAudioTest.playing(main, "Hikmah Pagi #2");
        main.findViewById(R.id.btnPrev).performClick();
        OnDemandAudioTest.playing(main, "Hikmah Pagi #1");

        // seek by dragging the bar to 5:00; the position goes on from there
        SeekBar seekBar = main.findViewById(R.id.main_player).findViewById(R.id.seekBar);
        // The listener is driven directly, as a drag would: start, move, stop.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        // Progress is in milliseconds: 300 000 ms is 5:00.
        seekBar.setProgress(300_000);
        drag.onStopTrackingTouch(seekBar);
        // "05:0" allows for up to nine seconds of playback after the seek.
        AppRun.await(() -> ((TextView) main.findViewById(R.id.tvCurPos)).getText().toString().startsWith("05:0"), 20000);

        // repeat, as the podcast access allows (off -> all)
        main.findViewById(R.id.btnRepeat).performClick();
        // One tap from off must reach repeat all, which the session's extra gives as 2.
        AppRun.await(() -> main.getMediaControllerCompat().getPlaybackState().getExtras().getInt("svara.repeat") == 2, 10000);

        // shuffle, as the podcast access allows (unlockShuffle): off -> on
        main.findViewById(R.id.main_player).findViewById(R.id.btnShuffle).performClick();
        AppRun.await(() -> main.getMediaControllerCompat().getPlaybackState().getExtras().getBoolean("svara.shuffle"), 10000);

        // the notification shows what plays, as does the mini player
        Context app = RuntimeEnvironment.getApplication();
        // 100101 is the player notification's id, read again in playPause.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(100101);
        assertNotNull(notification);
        assertEquals("Hikmah Pagi #1", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Back closes the full player so the mini player's views are shown.
        main.onBackPressed();
        // The mini player shows "title - subtitle".
        assertEquals("Hikmah Pagi #1 - pendengar", ((TextView) main.findViewById(R.id.tvTitleMiniPlayer)).getText().toString());

        // the mini player's button pauses and plays again
        awaitState(main, PlaybackStateCompat.STATE_PLAYING);
        // The preceding wait makes sure playback has resumed, so this tap pauses rather than
        // plays.
        main.findViewById(R.id.btnPlayMiniPlayer).performClick();
        awaitState(main, PlaybackStateCompat.STATE_PAUSED);
        main.findViewById(R.id.btnPlayMiniPlayer).performClick();
        awaitState(main, PlaybackStateCompat.STATE_PLAYING);

        // the notification's PlayPause action reaches the session through the media button receiver, as does a headset's button
        playPause(app).actionIntent.send();
        awaitState(main, PlaybackStateCompat.STATE_PAUSED);
        // setPackage keeps the broadcast within the app. A single ACTION_DOWN event toggles play
        // and pause, as the notification's action did.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        awaitState(main, PlaybackStateCompat.STATE_PLAYING);

        // a free listener's song may not be seeked: the app's premium message
        ((TabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(1).view.performClick();
        LiveRadioTest.tapItem(main, "Jagalah Hati");
        OnDemandAudioTest.playing(main, null);
        SeekBar songBar = main.findViewById(R.id.main_player).findViewById(R.id.seekBar);
        // Starting a drag is enough to bring up the message; the progress is never changed.
        shadowOf(songBar).getOnSeekBarChangeListener().onStartTrackingTouch(songBar);
        AppRun.await(() -> LiveRadioTest.viewWithText(main.getWindow().getDecorView(), "This feature is for premium members") != null, 10000);
        // The message comes from the app's settings at naming.player.limitFeaturePlatinum, not
        // from a fixed string.
        assertEquals("This feature is for premium members", standIn.store.app("mqfm-bandung", "settings").getAsJsonObject()
                .getAsJsonObject("naming").getAsJsonObject("player").get("limitFeaturePlatinum").getAsString());
    }

    private static Notification.Action playPause(Context app) {
        // Returns null when no action is titled PlayPause; the caller's send then throws.
        for (Notification.Action action : shadowOf(app.getSystemService(NotificationManager.class)).getNotification(100101).actions) {
            if ("PlayPause".contentEquals(action.title)) return action;
        }
        return null;
    }

    private static void awaitState(MainActivity main, int state) throws InterruptedException {
        // 20 s, for playback to catch up after each tap.
        AppRun.await(() -> LiveRadioTest.playbackState(main) == state, 20000);
    }
}
