/*
 * Plays an HLS stream in an ExoPlayer and hands its view and controls to a VideoPresenter, while
 * counting played time for display. onCreate reads the url argument. onCreateView then builds the
 * presenter and the player, and the player listener forwards each state change to the presenter
 * and starts or stops a 500 ms ticker. Each tick runs on the Handler's thread and adds 500 ms to
 * playedDuration, which other screens can read or set. The most recently constructed instance is
 * kept in a static field, so another screen can borrow the player through swapVideoView and give
 * it back through useDefaultVideoView.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Video;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class VideoFragment extends Fragment {
    /**
     * Set by the constructor, so it refers to the last VideoFragment constructed, including
     * instances the framework recreates through the no-argument constructor.
     */
    private static VideoFragment videoFragment;
    private VideoPresenter videoPresenter;
    private SimpleExoPlayer player;
    private String url = "";
    /**
     * Assigned only by newInstance and not stored in the arguments Bundle, so it is null on an
     * instance built any other way; releaseVideo checks for that.
     */
    VideoControllerListener videoControllerListener;
    private Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            videoPresenter.onStateChange(playWhenReady, playbackState);
            // The ticker runs only while the player is both ready and set to play; buffering,
            // pausing, ending or idling cancels it, so playedDuration stops growing.
            if (playbackState == Player.STATE_READY && playWhenReady) {
                startProgress();
            } else {
                stopProgress();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // After the toast the player is released, and nothing in this class builds a new one.
            Toast.makeText(getContext(), "Can't connect with server", Toast.LENGTH_SHORT).show();
            releaseVideo();
        }

    };


    public VideoFragment() {
        videoFragment = this;
    }

    /**
     * The url goes into the Bundle so it survives recreation; the listener is a plain field and
     * does not.
     */
    public static VideoFragment newInstance(String url, VideoControllerListener videoControllerListener) {
        Bundle args = new Bundle();
        args.putString("url", url);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        fragment.videoControllerListener = videoControllerListener;
        return fragment;
    }

    public static VideoFragment getInstance() {
        return videoFragment;
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave url empty, and preparePlayer still parses that into a Uri.
        if (getArguments() == null) {
            url = "";
        } else {
            url = getArguments().getString("url", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow stops any pending tick, and startProgress checks isShutdown, so a state
        // change that arrives later cannot schedule on the dead executor.
        releaseVideo();
        mExecutorServiceProgresse.shutdownNow();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_player, container, false);

        // The presenter must exist before initializePlayer, because that method hands it the
        // player and initialises its controller.
        videoPresenter = new VideoPresenter(view, videoControllerListener);
        initializePlayer();
        videoPresenter.onCloseClick(view1 -> {
            releaseVideo();
        });
        videoPresenter.onFullScreenClick(view1 -> {
        });
        return view;
    }

    /**
     * Stops auto-hide first, then, if a player was built, stops and releases it and notifies the
     * listener. The player field keeps its reference after release.
     */
    public void releaseVideo() {
        videoPresenter.stopAutoHideController();
        if (player != null) {
            player.stop();
            player.release();
            if (videoControllerListener != null)
                videoControllerListener.onVideoRelease();
        }
    }

    private void initializePlayer() {
        Log.d("TAG", "initializePlayer: asdasdasd");
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);

        videoPresenter.setPlayer(player);
        // The source is prepared before the listener is added and playWhenReady is set to true, so
        // playback starts by itself once the stream is ready, and the listener's STATE_READY
        // branch then starts the ticker.
        player.prepare(preparePlayer());
        player.addListener(playerListener);
        player.setPlayWhenReady(true);
        videoPresenter.initController();
    }

    private HlsMediaSource preparePlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Throws if the fragment is not attached to a context.
        Context context = Objects.requireNonNull(getContext());
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(context, Util.getUserAgent(getContext(), "Svara"), bandwidthMeter);
        return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
    }

    private ScheduledFuture<?> mScheduleFutureProgress;
    private long playedDuration = 0;

    private void startProgress() {
        // Cancelling any earlier schedule first keeps at most one ticker running; the first tick
        // comes after 100 ms, then one every 500 ms. The executor thread only posts mRunnable, so
        // presenter calls happen on the Handler's thread.
        stopProgress();
        if (!mExecutorServiceProgresse.isShutdown())
            mScheduleFutureProgress = mExecutorServiceProgresse.scheduleAtFixedRate(() -> {
                mHandler.post(mRunnable);
            }, 100, 500, TimeUnit.MILLISECONDS);
    }

    private void stopProgress() {
        if (mScheduleFutureProgress != null) {
            // cancel(false) lets a tick already in progress finish, so one more post of mRunnable
            // can still arrive after this.
            mScheduleFutureProgress.cancel(false);
        }
    }

    private final ScheduledExecutorService mExecutorServiceProgresse = Executors.newSingleThreadScheduledExecutor();


    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            // Time is counted by ticks, not read from the player position: six ticks while playing
            // add 3000 ms. Paused or buffering time is not counted, because the ticker is
            // cancelled then.
            playedDuration += 500;
            videoPresenter.setTextDuration(Strings.millisToString((int)playedDuration));
        }
    };

    public void useDefaultVideoView() {
        videoPresenter.setPlayer(player);
    }

    /**
     * The player is detached from the presenter's view before it is attached to playerView, so
     * only one view renders it; useDefaultVideoView reverses this.
     */
    public void swapVideoView(PlayerView playerView) {
        videoPresenter.setPlayer(null);
        playerView.setPlayer(player);
    }

    public void playPause() {
        videoPresenter.playPause(player);
    }

    public void showController(boolean show) {
        videoPresenter.showController(show);
    }

    public void stopAutoHideController() {
        videoPresenter.stopAutoHideController();
    }

    public void startAutoHideController(long duration) {
        videoPresenter.startAutoHideController(duration);
    }

    public long getPlayedDuration() {
        return playedDuration;
    }
    /**
     * Lets another screen overwrite the tick count that the runnable keeps adding to.
     */
    public void setPlayedDuration(long duration){
        this.playedDuration = duration;
    }


    /**
     * Callbacks through which the presenter and this fragment report controller visibility, play
     * and pause, root taps and release; onRootClick returns a boolean to its caller.
     */
    public interface VideoControllerListener {
        void onControllerStateChange(boolean visible);
        void onPause();
        void onPlay();
        boolean onRootClick();
        void onVideoRelease();
    }
}
