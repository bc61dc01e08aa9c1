package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A radio episode, a podcast, a song (through the free listener's mix) and a playlist's track play in the full player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class OnDemandAudioTest extends WithStandIn {
    @Test
    public void episodePodcastSongAndPlaylistTrackPlayInTheFullPlayer() throws Exception {
        // Signed in as the listener account acc-listener, whose access decides how the songs below
        // play.
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");

        LiveRadioTest.tapItem(main, "Kajian Subuh: Ikhlas");
        playing(main, "Kajian Subuh: Ikhlas");
        // An episode's subtitle is the radio's name.
        assertEquals("MQFM Bandung", subtitle(main));
        // Back leaves the full player before the next tap.
        main.onBackPressed();

        LiveRadioTest.tapItem(main, "Kajian Subuh #03"); // the seed gives it no audio: the media stand-in's
        playing(main, "Kajian Subuh #03");
        assertTrue(standIn.calls.contains("GET /audio/ep-k03.mp3"));
        main.onBackPressed();

        LiveRadioTest.tapItem(main, "Hikmah Pagi #1");
        playing(main, "Hikmah Pagi #1");
        assertEquals("pendengar", subtitle(main));
        main.onBackPressed();

        // acc-listener has no on-demand music: a song's tap plays its mix, shuffled, after the account's audio ads
        Map<String, String> mix = new HashMap<>();
        // Song title to first artist for every mix track: the shuffle makes the first track
        // unknown, so any mix title is accepted and its artist checked.
        for (JsonElement entry : standIn.store.mixContents("mus-jagalah-hati")) {
            JsonObject music = entry.getAsJsonObject().getAsJsonObject("music");
            mix.put(music.get("name").getAsString(), music.getAsJsonArray("artists").get(0).getAsJsonObject().get("name").getAsString());
        }
        TabLayout tabs = main.findViewById(R.id.viewpagertab);
        // Tab 1 holds the music items.
        tabs.getTabAt(1).view.performClick();
        LiveRadioTest.tapItem(main, "Jagalah Hati");
        // Null title: wait for any title that is not an ad's, since the mix is shuffled.
        String song = playing(main, null);
        assertTrue(song, mix.containsKey(song));
        assertEquals(mix.get(song), subtitle(main));
        assertTrue(standIn.calls.contains("GET /api/musics/mus-jagalah-hati/mix/contents"));
        assertTrue(standIn.calls.contains("GET /audio/ad-umroh.mp3"));
        main.onBackPressed();

        // a playlist's track, tapped on the playlist's page: the playlist plays (shuffled, as for any free listener's music)
        LiveRadioTest.tapItem(main, "Nasyid Favorit");
        View[] track = new View[1];
        // The track list shows only after the playlist page has loaded.
        AppRun.await(() -> (track[0] = LiveRadioTest.viewWithText(main.findViewById(R.id.main_frame), "Neo Shalawat")) != null, 20000);
        while (!track[0].hasOnClickListeners()) track[0] = (View) track[0].getParent();
        // The loop above climbed from the title to the row that takes the tap.
        track[0].performClick();
        String shown = playing(main, null);
        java.util.List<String> playlist = new java.util.ArrayList<>();
        for (JsonElement entry : standIn.store.playlistContents("pl-nasyid-favorit", 0, 0)) {
            playlist.add(entry.getAsJsonObject().getAsJsonObject("music").get("name").getAsString());
        }
        assertTrue(shown, playlist.contains(shown));
        // The artist is looked up in the mix map, so the playing track must also be one of the
        // mix's tracks.
        assertEquals(mix.get(shown), subtitle(main));
    }

    /** Waits until the full player plays a song (the given title, or any but an ad's) and returns the title it shows. */
    static String playing(MainActivity main, String title) throws InterruptedException {
        View player = main.findViewById(R.id.main_player);
        TextView[] shown = new TextView[1];
        // With no title given, ads are excluded by isPlayingAds, not by their title.
        AppRun.await(() -> (shown[0] = player.findViewById(R.id.tvTitle)) != null
                && (title == null ? !shown[0].getText().toString().isEmpty() && !main.getSvaraMediaPlayer().isPlayingAds()
                : title.equals(shown[0].getText().toString()))
                && LiveRadioTest.playbackState(main) == PlaybackStateCompat.STATE_PLAYING, 30000);
        return shown[0].getText().toString();
    }

    static String subtitle(MainActivity main) {
        return ((TextView) main.findViewById(R.id.main_player).findViewById(R.id.tvSubtitle)).getText().toString();
    }
}
