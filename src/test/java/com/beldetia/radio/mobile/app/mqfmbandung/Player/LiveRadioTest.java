package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live radio plays its stream; the mini player shows it, the radio player the show on air (ICY). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class LiveRadioTest extends WithStandIn {
    @Test
    public void homeLiveRadioThenProfilePlayButtonPlaysTheStream() throws Exception {
        // A guest, not signed in: the guest's access is the one with audio ads.
        MainActivity main = AppRun.launch(MainActivity.class);
        tapItem(main, "MQFM Bandung");
        AppRun.await(() -> main.findViewById(R.id.btn_play) != null && main.findViewById(R.id.btn_play).hasOnClickListeners(), 20000);
        main.findViewById(R.id.btn_play).performClick();

        // the guest's accessibility has audio ads: the stand-in's two short ads play first, then the stream,
        // whose ICY metadata names the show on air in the mini player
        TextView mini = main.findViewById(R.id.tvTitleMiniPlayer);
        AppRun.await(() -> playbackState(main) == PlaybackStateCompat.STATE_PLAYING
                && mini.getText().toString().equals("Kajian Subuh bersama Aa Gym"), 30000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.miniPlayer).getVisibility());
        // The player asked the server for the radio's stream.
        assertTrue(standIn.calls.contains("GET /streams/mqfm"));
        // The ads are reported in the order they played.
        assertEquals(Arrays.asList("ad-umroh", "ad-zakat"), standIn.store.adsReports());

        main.findViewById(R.id.miniPlayer).performClick();
        TextView[] onAir = new TextView[1];
        AppRun.await(() -> (onAir[0] = main.findViewById(R.id.tvOnAir)) != null
                && onAir[0].getText().toString().equals("Kajian Subuh bersama Aa Gym"), 20000);
        // The radio player shows the radio's name in tvName and the show in tvOnAir.
        assertEquals("MQFM Bandung", ((TextView) main.findViewById(R.id.tvName)).getText().toString());

        // the next show goes on air: the stream's metadata and the player follow
        standIn.store.setOnAir("mqfm", "Nasyid Pagi");
        // Only the stream's metadata changes; the assert below requires playback to stay PLAYING
        // through the change.
        AppRun.await(() -> onAir[0].getText().toString().equals("Nasyid Pagi"), 20000);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, playbackState(main));
    }

    /**
     * Shared by the other player tests; -1 while there is no media controller or playback state
     * yet.
     */
    static int playbackState(MainActivity main) {
        return main.getMediaControllerCompat() == null || main.getMediaControllerCompat().getPlaybackState() == null ? -1
                : main.getMediaControllerCompat().getPlaybackState().getState();
    }

    /** Taps the cover of the curation item with the given name, as a user does. */
    static void tapItem(MainActivity main, String name) throws InterruptedException {
        View[] item = new View[1];
        // Searches all of main_frame, so an item on any page is found.
        AppRun.await(() -> (item[0] = viewWithText(main.findViewById(R.id.main_frame), name)) != null, 30000);
        // The card is the nearest ancestor holding an imgCover; with no such ancestor the climb
        // below throws NullPointerException.
        View card = item[0];
        while (card.findViewById(R.id.imgCover) == null) card = (View) card.getParent();
        card.findViewById(R.id.imgCover).performClick();
    }

    static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
