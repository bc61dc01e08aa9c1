/*
 * Checks that the last playback is saved and resumed across launches, and that the steps must run
 * in this order because each launch builds on the state the previous one left. An episode is
 * played from the home page and then paused from the mini player. The Realm record
 * `SVARA.LAST.PLAY` must then hold a position past 2000 and data naming `ep-sabar`. A relaunch
 * resets the static first-open flag while Realm and the settings persist, so the drawer's first
 * item offers resume and, when tapped, plays on from the saved place. After the auto play switch
 * is turned on, a third launch starts playing by itself and drops the resume item.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.LastPlayData;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What played last is saved; the next launch offers "Resume play" in the drawer, or plays it by itself with auto play on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ResumePlayTest extends WithStandIn {
    @Test
    public void theLastPlayResumesFromTheDrawerAtItsPlaceAndWithAutoPlayOnByItself() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        String episode = standIn.store.find("RadioContent", "ep-sabar").get("name").getAsString();

        // listened to for a while, then paused: saved with its place
        PlayerTaps.tapCover(main.findViewById(R.id.main_frame), episode);
        PlayerTaps.playerShowing(main, episode).findViewById(R.id.btnBack).performClick();
        SeekBar progress = main.findViewById(R.id.seekBarMiniPlayer);
        // The mini player's bar must pass 2000 before pausing, so the saved position is not zero
        // and the later resume check proves that playback did not restart from the beginning.
        AppRun.await(() -> progress.getProgress() > 2000, 30000);
        main.findViewById(R.id.btnPlayMiniPlayer).performClick();
        // `saved()` is re-queried on each poll and null-checked first, because the record may only
        // appear once the pause has been handled.
        AppRun.await(() -> state(main) == PlaybackStateCompat.STATE_PAUSED && saved() != null && saved().getPosition() > 2000, 10000);
        long place = saved().getPosition();
        assertTrue(saved().getDataMusic().contains("ep-sabar"));

        // the next launch: nothing plays, the drawer offers "Resume play", which plays it on from its place
        MainActivity next = relaunch();
        PlayerTaps.openDrawer(next);
        String resume = next.getString(R.string.inter_resume_play);
        AppRun.await(() -> PlayerTaps.drawerItems(next).indexOf(resume) == 0, 10000);
        assertEquals(View.GONE, next.findViewById(R.id.miniPlayer).getVisibility());
        // The request list is snapshotted so that only requests made after the resume tap count;
        // the audio fetched during the first launch cannot satisfy the later check.
        int calls = standIn.calls.size();
        PlayerTaps.row(next.findViewById(R.id.rvDrawer), resume).performClick();
        SeekBar resumed = next.findViewById(R.id.seekBarMiniPlayer);
        // The progress must reach at least the saved place, in the same units as the position,
        // showing that playback resumed at its place rather than at zero.
        AppRun.await(() -> state(next) == PlaybackStateCompat.STATE_PLAYING && resumed.getProgress() >= place, 30000);
        assertTrue(((TextView) next.findViewById(R.id.tvTitleMiniPlayer)).getText().toString().startsWith(episode));
        assertTrue(standIn.calls.subList(calls, standIn.calls.size()).toString().contains("GET /audio/ep-sabar"));

        // the settings' auto play switch, then a launch: it plays by itself
        PlayerTaps.openDrawer(next);
        PlayerTaps.row(next.findViewById(R.id.rvDrawer), next.getString(R.string.inter_settings)).performClick();
        AppRun.await(() -> next.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof SettingFragment
                && next.findViewById(R.id.switch_auto_play) != null, 10000);
        next.findViewById(R.id.switch_auto_play).performClick();
        assertTrue(SettingUtil.getAutoPlayOpen(next));
        // Pausing here means the third launch's playing state can only come from auto play, not
        // from playback carried over.
        next.findViewById(R.id.btnPlayMiniPlayer).performClick();
        AppRun.await(() -> state(next) == PlaybackStateCompat.STATE_PAUSED, 10000);

        MainActivity third = relaunch();
        AppRun.await(() -> state(third) == PlaybackStateCompat.STATE_PLAYING
                && ((TextView) third.findViewById(R.id.tvTitleMiniPlayer)).getText().toString().startsWith(episode), 30000);
        assertEquals(View.VISIBLE, third.findViewById(R.id.miniPlayer).getVisibility());
        // With auto play on, the app plays by itself and the drawer no longer offers the resume
        // item.
        assertFalse(PlayerTaps.drawerItems(third).contains(resume));
    }

    /** The app opened again as after its process ended: its first-open flag is new, its stores (Realm, settings) stay. */
    private static MainActivity relaunch() throws Exception {
        // A static field survives between launches in the same test process, so it is set back by
        // reflection to make `MainActivity` behave as on a first open.
        ReflectionHelpers.setStaticField(BaseActivity.class, "isFirstAppOpen", true);
        return AppRun.launch(MainActivity.class);
    }

    private static LastPlayData saved() {
        // Only the single record under this fixed id is looked up; it is null until something has
        // been saved.
        return Realm.getDefaultInstance().where(LastPlayData.class).equalTo("id", "SVARA.LAST.PLAY").findFirst();
    }

    private static int state(MainActivity main) {
        // The controller may be null until the activity has connected to the media session, and
        // the playback state may also be null; -1 then matches none of the `PlaybackStateCompat`
        // states.
        PlaybackStateCompat state = main.getMediaControllerCompat() == null ? null : main.getMediaControllerCompat().getPlaybackState();
        return state == null ? -1 : state.getState();
    }
}
