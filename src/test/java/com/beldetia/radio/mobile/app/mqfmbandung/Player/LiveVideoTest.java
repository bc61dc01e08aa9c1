/*
 * Plays the radio from its profile, opens the radio player, taps the live-visual button, and
 * checks that a VideoFragment in the queue container plays the radio's livevideo url with
 * ExoPlayer. Robolectric has no real codecs, so startServer registers a shadow MP3 decoder that
 * copies each input buffer to its output, which is enough for the player to reach STATE_READY.
 * stopServer clears those codecs and resets the codec list, so later tests start without them.
 * Progress is seen in standIn.calls: a request for segment 0 and then for segment 1 shows the
 * player kept fetching.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.VideoFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.ScheduleTest;
import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The radio player's live-visual button opens the video and plays the radio's live HLS stream. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class LiveVideoTest {
    /**
     * A name shared by the codec list entry and the decoder, which tie the two together.
     */
    private static final String MP3_DECODER = "device.mp3.decoder";
    private ApiStandIn standIn;

    @Before
    public void startServer() throws IOException {
        standIn = ApiStandIn.start();
        // the device's MP3 decoder, which Robolectric lacks: the stream's segments are packed MPEG audio
        MediaFormat mp3 = new MediaFormat();
        mp3.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG);
        // The codec list entry advertises audio/mpeg, so a decoder lookup by that mime type finds
        // this name.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(MP3_DECODER)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(mp3).build()).build());
        // Input and output buffers are 64 * 1024 = 65536 bytes each. The callback passes the bytes
        // through unchanged.
        ShadowMediaCodec.addDecoder(MP3_DECODER, new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
    }

    @After
    public void stopServer() {
        // Both shadow registries are static, so they are cleared here or later tests would still
        // see this decoder.
        ShadowMediaCodec.clearCodecs();
        ShadowMediaCodecList.reset();
        standIn.stop();
    }

    @Test
    public void theLiveVisualButtonPlaysTheRadiosLiveVideo() throws Exception {
        // The url the video must play is read from the radio's livevideo field in the store.
        String liveVideo = standIn.store.find("Radio", "mqfm").get("livevideo").getAsString();
        MainActivity main = AppRun.launch(MainActivity.class);
        View profile = ScheduleTest.openRadioProfile(main);
        View play = profile.findViewById(R.id.btn_play);
        AppRun.await(play::hasOnClickListeners, 20000);
        play.performClick();
        AppRun.await(() -> playbackState(main) == PlaybackStateCompat.STATE_PLAYING, 30000);

        main.findViewById(R.id.miniPlayer).performClick();
        View[] liveVisual = new View[1];
        AppRun.await(() -> (liveVisual[0] = main.findViewById(R.id.btnLiveVisual)) != null
                && liveVisual[0].getVisibility() == View.VISIBLE && liveVisual[0].hasOnClickListeners(), 20000);
        liveVisual[0].performClick();

        Fragment[] video = new Fragment[1];
        // The fragment currently in queueContainer must be a VideoFragment with an inflated view
        // before its PlayerView can be read.
        AppRun.await(() -> (video[0] = main.getSupportFragmentManager().findFragmentById(R.id.queueContainer)) instanceof VideoFragment
                && video[0].getView() != null, 10000);
        Player player = ((PlayerView) video[0].getView().findViewById(R.id.playerView)).getPlayer();
        // The media item's uri must equal the store's livevideo string exactly.
        assertEquals(liveVideo, player.getCurrentMediaItem().playbackProperties.uri.toString());
        AppRun.await(() -> player.getPlaybackState() == Player.STATE_READY, 20000);
        // Ready with playWhenReady set means the video is actually playing, not just paused after
        // buffering.
        assertTrue(player.getPlayWhenReady());
        assertTrue(standIn.calls.contains("GET /live/mqfm/0.mp3"));
        // the stream goes on past its first segment
        AppRun.await(() -> standIn.calls.contains("GET /live/mqfm/1.mp3"), 10000);
        // the radio's audio was stopped for the video
        assertNotEquals(PlaybackStateCompat.STATE_PLAYING, playbackState(main));
    }

    /**
     * Returns -1 when there is no controller or no state yet, so the final check sees any missing
     * state as not playing.
     */
    private static int playbackState(MainActivity main) {
        return main.getMediaControllerCompat() == null || main.getMediaControllerCompat().getPlaybackState() == null ? -1
                : main.getMediaControllerCompat().getPlaybackState().getState();
    }
}
