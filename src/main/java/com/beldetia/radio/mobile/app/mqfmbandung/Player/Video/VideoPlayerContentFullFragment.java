/*
 * Shows the player's video full screen in landscape with a fading control overlay: a play/pause
 * button, a seek bar, time labels and a buffering indicator. It reaches the player only through
 * the host activity's video content, so every access re-checks for null. Player events arrive
 * through videoListener into setVideoState, which syncs the overlay and starts or stops both the
 * auto-hide timer and the progress ticker. A single-thread scheduler posts a position refresh to
 * the main thread every 100 ms. onDestroy must cancel that ticker, shut the scheduler down and
 * unregister the listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.VideoModel;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentVideoPlayerContentFullscreenBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class VideoPlayerContentFullFragment extends BaseFragment {

    private FragmentVideoPlayerContentFullscreenBinding playerBinding;

    /**
     * Starts true because the overlay is visible when inflated; show and hide use it as a guard so
     * repeated calls do not replay the animations.
     */
    private boolean isControllerShow = true;
    /**
     * Handle to the current 100 ms ticker; null until the first startProgress, and only cancelled
     * afterwards, never cleared.
     */
    private ScheduledFuture<?> scheduleFutureProgress;

    /**
     * Registered in initializePlayer and removed in onDestroy; player errors are ignored here.
     */
    Player.EventListener videoListener = new Player.EventListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Every state change re-syncs the whole overlay rather than only the part that
            // changed.
            setVideoState(playWhenReady, playbackState);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }

    };

    public static VideoPlayerContentFullFragment newInstance() {
        return new VideoPlayerContentFullFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view exists, so the activity is already landscape with system bars
        // hidden when the layout inflates.
        getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getBaseActivity().hideSystemUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding is kept for the fragment's life because the timers and listeners below
        // dereference it later.
        playerBinding = FragmentVideoPlayerContentFullscreenBinding.inflate(inflater, container, false);
        playerBinding.seekBar.setPadding(0, 0, 0, 0);

        // If no player exists yet, the view gets none and the listener is not added; nothing later
        // retries.
        initializePlayer();

        playerBinding.dropColor.setOnClickListener(v -> showHideController());
        FontHelper.Bold(getContext(), playerBinding.tvTitle);

        return playerBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 1500 + 750 gives a first hide after 2250 ms, but it is only posted if the player is
        // already playing.
        startAutoHideController(1500 + 750L);

        playerBinding.btnPlayPause.setOnClickListener(onPlayPauseClick);

        // Unlike minimize, exit releases the video content and hides the player entirely.
        playerBinding.btnExit.setOnClickListener(v -> {
            if (getBaseActivity() == null) {
                return;
            }
            getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getBaseActivity().showSystemUI();
            getBaseActivity().releaseVideoContent();
            getBaseActivity().forceHidePlayer();
        });

        playerBinding.btnFullScreen.setOnClickListener(v -> minimize());

        // The listener fires only on changes, so the current state is applied once here to start
        // in sync.
        if (getPlayer() != null) {
            setVideoState(getPlayer().getPlayWhenReady(), getPlayer().getPlaybackState());
        }

        bindData();

        playerBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // onProgress calls setProgress itself, which re-enters this callback with fromUser
                // false; returning here avoids a loop.
                if (!fromUser) {
                    return;
                }
                // While dragging, only the thumb and time label move; the actual seek waits for
                // release.
                onProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The timer and the ticker are stopped so the overlay stays up and periodic
                // updates do not pull the thumb away from the finger.
                if (isControllerShow)
                    stopAutoHideController();
                stopProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                startAutoHideController(5000);
                if (getPlayer() == null) {
                    return;
                }
                // Progress is in milliseconds, because setVideoState sets the bar's max to the
                // duration.
                getPlayer().seekTo(seekBar.getProgress());
                // The ticker resumes only if playback is on; when paused, the bar keeps the
                // dropped position.
                if (getPlayer().getPlayWhenReady()) {
                    startProgress();
                }
            }
        });
    }

    private void bindData() {
        if (getVideoContent() == null) {
            return;
        }
        VideoModel item = getVideoContent().getCurrentVideo();
        if (item == null) {
            return;
        }

        // Expects the model to hold at least two lines: the first for the title, the second for
        // the subtitle.
        playerBinding.tvTitle.setText(item.getLines().get(0));
        playerBinding.tvSubTitle.setText(item.getLines().get(1));
    }

    private void initializePlayer() {
        if (getPlayer() == null)
            return;

        playerBinding.playerView.setPlayer(getPlayer());
        getPlayer().addListener(videoListener);
    }

    /**
     * Only flips playWhenReady; the resulting state change reaches setVideoState, which swaps the
     * icon and timers.
     */
    private View.OnClickListener onPlayPauseClick = v -> {
        if (getPlayer() == null) {
            return;
        }
        if (getPlayer().getPlayWhenReady()) {
            getPlayer().setPlayWhenReady(false);
        } else {
            getPlayer().setPlayWhenReady(true);
        }
    };

    public void minimize() {
        if (getBaseActivity() == null) {
            return;
        }
        getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getBaseActivity().showSystemUI();
        // Returns to portrait and hands display back to the activity without releasing the video
        // content.
        getBaseActivity().showVideoPlayer(null, false);
    }

    private void setVideoState(boolean playWhenReady, int playbackState) {
        if (getPlayer() == null)
            return;

        // The duration is truncated to int milliseconds; a 90-second clip gives a max of 90000 and
        // a total label of " / " plus its formatted text.
        int duration = (int) getPlayer().getDuration();
        playerBinding.seekBar.setMax(duration);
        playerBinding.seekBar.setProgress((int) getPlayer().getCurrentPosition());
        playerBinding.tvTotalTime.setText(String.format(" / %s", Strings.millisToString(duration)));

        if (playbackState == Player.STATE_BUFFERING)
            playerBinding.buffer.setVisibility(View.VISIBLE);
        else
            playerBinding.buffer.setVisibility(View.GONE);

        // On end, the current item is passed back to the content's play and playWhenReady is
        // cleared, so playback does not continue on its own.
        if (playbackState == Player.STATE_ENDED) {
            getVideoContent().play(getVideoContent().getCurrentPlaying());
            getPlayer().setPlayWhenReady(false);
            stopProgress();
        }

        if (playWhenReady) {
            // start the controller counting backward
            startAutoHideController(5000);
            showPauseButton();
            startProgress();
        } else {
            // When paused, the overlay is forced visible with no auto-hide, so the controls stay
            // up until playback resumes.
            stopAutoHideController();
            showController(false);
            showPlayButton();
            stopProgress();
        }
    }

    void showPlayButton() {
        Glide.with(playerBinding.btnPlayPause)
                .load(R.drawable.ic_play_player)
                .into(playerBinding.btnPlayPause);
    }

    void showPauseButton() {
        Glide.with(playerBinding.btnPlayPause)
                .load(R.drawable.ic_pause_player)
                .into(playerBinding.btnPlayPause);
    }

    /**
     * Yields null when the fragment is detached or the activity has no video content; every player
     * access below goes through this check.
     */
    VideoPlayerContent getVideoContent() {
        return getBaseActivity() != null && getBaseActivity().getVideoPlayerContent() != null
                ? getBaseActivity().getVideoPlayerContent() : null;
    }

    Player getPlayer() {
        if (getVideoContent() == null)
            return null;

        return getVideoContent().getVideoPlayer();
    }

    private void showHideController() {
        stopAutoHideController();
        if (getPlayer() == null) {
            return;
        }
        // A tap hides the overlay only when it is shown and playing; while paused, every tap shows
        // it.
        if (isControllerShow && getPlayer().getPlayWhenReady())
            hideController();
        else
            showController();
    }

    private void showController() {
        showController(300, true);
    }

    void showController(boolean autoHide) {
        showController(300, autoHide);
    }

    private void showController(long duration, boolean autoHide) {
        if (getPlayer() == null)
            return;

        // The timer is re-armed before the visibility guard, so showing an already visible overlay
        // still restarts its countdown.
        if (autoHide && getPlayer().getPlayWhenReady())
            startAutoHideController(5000);

        if (isControllerShow)
            return;

        isControllerShow = true;

        // Made visible before the fade-in so the animation can be seen.
        playerBinding.controller.setVisibility(View.VISIBLE);

        playerBinding.dropColor.animate().alpha(1).setDuration(300);
        playerBinding.controller.animate().alpha(1).translationY(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playerBinding.controller.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it carries only
     * runnableController.
     */
    private Handler handlerController = new Handler();
    private Runnable runnableController = () -> hideController();
    private void hideController() {
        if (!isControllerShow)
            return;
        isControllerShow = false;

        playerBinding.dropColor.animate().alpha(0).setDuration(300);
        // Slides down 10 px while fading; GONE at the end keeps the hidden controls from taking
        // touches.
        playerBinding.controller.animate().alpha(0).translationY(10).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playerBinding.controller.setVisibility(View.GONE);
            }
        });
    }

    public void startAutoHideController(long miliseconds) {
        // Clearing first keeps at most one pending hide; a new one is posted only while playing.
        stopAutoHideController();

        if (getPlayer() == null) {
            return;
        }

        if (getPlayer().getPlayWhenReady()) {
            handlerController.postDelayed(runnableController, miliseconds);
        }
    }

    void stopAutoHideController() {
        // A null token removes every pending callback on this handler, which here is only the hide
        // runnable.
        handlerController.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // Order matters: stop the ticker, then shut down the scheduler, then unregister so the
        // player cannot call into this destroyed fragment.
        stopProgress();
        executorServiceProgress.shutdown();
        if (getPlayer() != null) {
            getPlayer().removeListener(videoListener);
        }
        if (getBaseActivity() == null) {
            super.onDestroy();
            return;
        }
        if (getBaseActivity().getResources().getConfiguration().orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Restores the system bars hidden in onCreate, whichever way the fragment leaves.
        getBaseActivity().showSystemUI();
        super.onDestroy();
    }

    private void onProgress(int progress) {
        playerBinding.seekBar.setProgress(progress);
        // Updates the elapsed-time label alongside the thumb; used both by the ticker and by user
        // drags.
        playerBinding.tvTime.setText(Strings.millisToString(progress));
    }

    /**
     * The background thread only schedules; all view work is posted to the main thread through
     * handler.
     */
    private final ScheduledExecutorService executorServiceProgress = Executors.newSingleThreadScheduledExecutor();

    private Handler handler = new Handler();
    /**
     * Reads the position on the main thread, as posted by the scheduler every 100 ms.
     */
    private Runnable runnable = () -> {
        if (getPlayer() == null) {
            return;
        }
        onProgress((int) getPlayer().getCurrentPosition());
    };

    private void startProgress() {
        stopProgress();
        // After onDestroy shuts the executor down, scheduling would be rejected, so no ticker is
        // started then.
        if (executorServiceProgress.isShutdown() == false) {
            scheduleFutureProgress = executorServiceProgress.scheduleAtFixedRate(() -> {
                handler.post(runnable);
            }, 100, 100, TimeUnit.MILLISECONDS);
        }
    }

    private void stopProgress() {
        // cancel(false) lets an in-flight tick finish, so one last post may still arrive and
        // harmlessly refresh the bar.
        if (scheduleFutureProgress != null) {
            // false value indicate that do not interrupt currently running tasks
            scheduleFutureProgress.cancel(false);
        }
    }

    /**
     * Empty overrides of BaseFragment callbacks; this fragment has no list to finish or delete
     * from.
     */
    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int position) {

    }
}
