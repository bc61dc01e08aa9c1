/*
 * Wraps one ExoPlayer instance around a queue of video models, playing the entry at a current
 * index and sending START and STOP playback reports through an event helper. Callers set the queue
 * or pick an entry with a play overload, and every overload ends in prepare. prepare plays a local
 * file when the offline utilities report one, otherwise the model's remote URL, and starts
 * playback at once. STOP reports go out when playback ends, when switching by index from a
 * non-idle player, and on stop. Only models that are Video instances produce reports.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Video;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.countly.EventHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.VideoModel;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.OfflineUtils;

import java.util.ArrayList;

public class VideoPlayerContent {
    private SimpleExoPlayer videoPlayer;

    /**
     * getCurrentVideo reads the queue at this index, so it must be within the queue's bounds
     * whenever prepare or a report runs.
     */
    private int currentPlaying = 0;
    private ArrayList<VideoModel> queue;
    private EventHelper eventHelper = new EventHelper();

    private Context context;


    public VideoPlayerContent(Context context) {
        this.context = context;
        queue = new ArrayList<>();
        createPlayer();
    }

    private void createPlayer(){
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        videoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        // On STATE_ENDED only a STOP report is sent; the listener does not advance to the next
        // queue entry.
        videoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if(playbackState == Player.STATE_ENDED && videoPlayer != null){
                    VideoModel model = getCurrentVideo();
                    eventHelper.init("STOP", videoPlayer.getCurrentPosition());
                    if(model instanceof Video) {
                        eventHelper.sendReport(context, (Video) model, videoPlayer.getDuration());
                    }
                }
            }
        });
    }

    /**
     * Replaces any existing queue with a one-item list and plays index 0.
     */
    public void play(VideoModel video){
        ArrayList<VideoModel> mVideo = new ArrayList<>();
        mVideo.add(video);
        play(mVideo,0);
    }

    public void play(ArrayList<VideoModel> videos, int currentPlaying){
        // The caller's list is stored by reference, so later changes the caller makes to it also
        // change this queue.
        this.queue = videos;
        this.currentPlaying = currentPlaying;
        prepare();
    }

    /**
     * Finds the first entry whose id equals the given one, which must be non-null because equals
     * is called on it; an unknown id leaves playback unchanged.
     */
    public void play(String id){
        int position = -1;
        for (int i = 0; i < queue.size(); i++) {
            if (id.equals(queue.get(i).getId())) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        play(position);
    }

    public void play(int index){
        // The STOP report runs before currentPlaying is reassigned, so it describes the outgoing
        // video; an idle player has nothing loaded to report.
        if(videoPlayer != null && videoPlayer.getPlaybackState() != Player.STATE_IDLE){
            sendStopReport();
        }

        currentPlaying = index;

        prepare();
    }

    private void prepare(){
        // Skips loading when the index is past the end, e.g. a two-item queue with index 2.
        if(queue != null && queue.size() <= currentPlaying){
            return;
        }

        // Drops the current source before a new one is prepared.
        videoPlayer.stop();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // A fresh bandwidth meter and data source factory are built on each prepare call.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Svara"), bandwidthMeter);
        // A downloaded copy takes priority over streaming the remote URL.
        if (OfflineUtils.isLocal(context, "video", getCurrentVideo().getId())){
            videoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(OfflineUtils.getLocalPath(context, "video", getCurrentVideo().getId()))));
        }else {
            videoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(getCurrentVideo().getVideoUrl())));
        }
        videoPlayer.setPlayWhenReady(true);
        if(videoPlayer != null){
            VideoModel model = getCurrentVideo();
            // Sent right after prepare is called, before loading finishes, so the duration passed
            // here may not be known yet.
            eventHelper.init("START", videoPlayer.getCurrentPosition());
            if(model instanceof Video) {
                eventHelper.sendReport(context, (Video) model, videoPlayer.getDuration());
            }
        }
    }

    public VideoModel getCurrentVideo(){
        return queue.get(currentPlaying);
    }

    public int getCurrentPlaying(){
        return currentPlaying;
    }

    public void stop(){
        stop(true);
    }

    /**
     * With true the player is stopped and released; with false it is only stopped, so it can be
     * prepared again.
     */
    public void stop(boolean stopSend){
        sendStopReport();

        if(videoPlayer != null){
            videoPlayer.stop(true);
            if(stopSend)
                videoPlayer.release();
        }
    }

    /**
     * Shared by play(int) and stop; it reads the entry at the current index.
     */
    private void sendStopReport(){
        if(videoPlayer == null){
            return;
        }

        VideoModel model = getCurrentVideo();
        eventHelper.init("STOP", videoPlayer.getCurrentPosition());
        if(model instanceof Video) {
            eventHelper.sendReport(context, (Video) model, videoPlayer.getDuration());
        }
    }

    public SimpleExoPlayer getVideoPlayer() {
        return videoPlayer;
    }
}
