/*
 * Wraps a single ExoPlayer that streams HLS video, kept as a static singleton. The constructor
 * builds a player with adaptive track selection. preparePlayer then loads an HLS source for a URL,
 * and play and pause only toggle play-when-ready. stop releases the player and clears both the
 * player and the static instance, so isVideoAvailable turns false and the next getInstance builds
 * a new player.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Video;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.countly.EventHelper;

public class VideoPlayer {
    private EventHelper eventHelper;
    private ExoPlayer player;
    private static VideoPlayer instance;
    public VideoPlayerListener videoPlayerListener;

    private VideoPlayer(Context context, VideoPlayerListener videoPlayerListener) {
        this.videoPlayerListener = videoPlayerListener;
        eventHelper = new EventHelper();
        initializePlayer(context);
        // getInstance does not store the new object itself, so this assignment is what makes later
        // calls reuse it.
        instance = this;
    }

    /**
     * When an instance already exists, the given context and listener are ignored and the first
     * caller's listener stays in place.
     */
    public static VideoPlayer getInstance(Context context, VideoPlayerListener videoPlayerListener) {
        if (instance == null) {
            return new VideoPlayer(context, videoPlayerListener);
        } else return instance;
    }

    private void initializePlayer(Context context) {
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        // Because this is set before any source is loaded, playback starts as soon as
        // preparePlayer runs, with no call to play.
        player.setPlayWhenReady(true);
    }

    /**
     * Each call creates a fresh bandwidth meter and data source factory, and the user agent comes
     * from Util.getUserAgent with "Exo2".
     */
    private HlsMediaSource prepare(Context context, String url) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Exo2"), bandwidthMeter);
        return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
    }

    /**
     * The player must not have been stopped, because stop sets it to null and this call does not
     * check for that.
     */
    public void preparePlayer(Context context, String url) {
        player.prepare(prepare(context, url));
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public void addPlayerListener(Player.EventListener playerListener) {
        player.addListener(playerListener);
    }

    public void removePlayerListener(Player.EventListener playerListener) {
        if (player != null)
            player.removeListener(playerListener);
    }

    public void play() {
        player.setPlayWhenReady(true);
    }

    public void pause() {
        player.setPlayWhenReady(false);
    }

    /**
     * The player is stopped before it is released. Clearing instance lets getInstance build a new
     * player afterwards.
     */
    public void stop() {
        if (player == null) return;
        player.stop();
        player.release();
        player = null;
        instance = null;
    }

    /**
     * This returns play-when-ready, so a player that is buffering but set to play counts as
     * playing.
     */
    public boolean isPlaying() {
        if (player == null) return false;
        return player.getPlayWhenReady();
    }

    public static boolean isVideoAvailable() {
        return instance != null;
    }

    public interface VideoPlayerListener {
        void showFullScreen();

        void minimize();

        void onStop();
    }

    /**
     * The helper is created again if it is missing. init runs with the ad id and duration before
     * every report, which is tagged "video".
     */
    public void sendReport(Context context, String adsId, long duration, PlayableModel model, long val) {
        if (eventHelper == null)
            eventHelper = new EventHelper();
        eventHelper.init(adsId, duration);
        eventHelper.sendReport(context, model, val, "video");
    }
}
