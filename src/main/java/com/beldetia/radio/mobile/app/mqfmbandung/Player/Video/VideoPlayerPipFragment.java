/*
 * Shows a small picture-in-picture view of the video player held by the base activity, with
 * play/pause, full-screen and exit buttons. The fragment binds that player to its view and listens
 * for state changes; when playback ends or fails, it releases the content and closes the PIP. A
 * tap on the overlay toggles the controller, which fades out after a delay while playing.
 * Controller visibility is tracked in isControllerShow, and every hide timer goes through one
 * handler, so starting a timer first cancels any pending one.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.LayoutVideoPipBinding;

public class VideoPlayerPipFragment extends BaseFragment {

    private LayoutVideoPipBinding playerBinding;

    /**
     * Starts true, so the first showController call returns before animating; only hideController
     * sets it to false.
     */
    private boolean isControllerShow = true;

    /**
     * Stays attached to the player from initializePlayer until onDestroy.
     */
    Player.EventListener videoListener = new Player.EventListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // After releasing and closing, setVideoState still runs with the final state.
            if (playbackState == Player.STATE_ENDED) {
                getBaseActivity().releaseVideoContent();
                getBaseActivity().closeVideoPlayerPIP();
            }

            setVideoState(playWhenReady, playbackState);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            getBaseActivity().releaseVideoContent();
            getBaseActivity().closeVideoPlayerPIP();
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        playerBinding = LayoutVideoPipBinding.inflate(inflater, container, false);

        // Must follow inflation, because initializePlayer writes to playerBinding.playerView.
        initializePlayer();

        playerBinding.dropColor.setOnClickListener(v -> showHideController());

        return playerBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first auto-hide waits 2250 ms, longer than the 1500 ms used when playback resumes,
        // and is posted only if the player is playing.
        startAutoHideController(1500 + 750L);

        playerBinding.btnPlayPause.setOnClickListener(onPlayPauseClick);

        // Syncs the buffer indicator and button icon with the current state, since the listener
        // only reports later changes.
        setVideoState(getPlayer().getPlayWhenReady(), getPlayer().getPlaybackState());

        playerBinding.btnFullScreen.setOnClickListener(v -> getBaseActivity().showVideoPlayer(null, false));

        playerBinding.btnExit.setOnClickListener(v -> {
            getBaseActivity().releaseVideoContent();
            getBaseActivity().closeVideoPlayerPIP();
        });
    }

    private void initializePlayer() {
        // Without an activity or content, the view stays unbound and no listener is added.
        if (getBaseActivity() == null || getBaseActivity().getVideoPlayerContent() == null)
            return;

        playerBinding.playerView.setPlayer(getPlayer());
        getPlayer().addListener(videoListener);
    }

    private View.OnClickListener onPlayPauseClick = v -> {
        if (getPlayer().getPlayWhenReady()) {
            getPlayer().setPlayWhenReady(false);
        } else {
            getPlayer().setPlayWhenReady(true);
        }
    };

    /**
     * Playing starts a hide countdown, while paused cancels it and shows the controller without
     * auto-hide, so it stays visible until playback resumes.
     */
    private void setVideoState(boolean playWhenReady, int playbackState) {

        if (playbackState == Player.STATE_BUFFERING)
            playerBinding.buffer.setVisibility(View.VISIBLE);
        else
            playerBinding.buffer.setVisibility(View.GONE);

        if (playWhenReady) {
            // start the controller counting backward
            startAutoHideController(1500);
            showPauseButton();
        } else {
            stopAutoHideController();
            showController(false);
            showPlayButton();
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

    VideoPlayerContent getVideoContent() {
        // Falls back to a new VideoPlayerContent when the activity has none, so getPlayer reads
        // from that new object.
        return getBaseActivity() != null && getBaseActivity().getVideoPlayerContent() != null
                ? getBaseActivity().getVideoPlayerContent() : new VideoPlayerContent(getContext());
    }

    Player getPlayer() {
        return getVideoContent().getVideoPlayer();
    }

    private void showHideController() {
        stopAutoHideController();

        // Hides only if the controller is shown and the player is playing; while paused, a tap
        // always leads to showController.
        if (isControllerShow && getPlayer().getPlayWhenReady()) {
            hideController();
        } else {
            showController();
        }
    }

    private void showController() {
        showController(300, true);
    }

    void showController(boolean autoHide) {
        showController(300, autoHide);
    }

    private void showController(long duration, boolean autoHide) {

        // The timer restarts even when the controller is already shown, so each tap extends its
        // visible time.
        if (autoHide && getPlayer().getPlayWhenReady())
            startAutoHideController(1500 + 750L);

        if (isControllerShow)
            return;

        isControllerShow = true;

        playerBinding.controller.setVisibility(View.VISIBLE);

        playerBinding.dropColor.animate().alpha(1).setDuration(300);
        // On animation end the controller is set visible again.
        playerBinding.controller.animate().alpha(1).translationY(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playerBinding.controller.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * One handler holds every pending hide, so removing its messages cancels them all.
     */
    private Handler handlerController = new Handler();
    private Runnable runnableController = () -> hideController();

    private void hideController() {
        if (!isControllerShow)
            return;
        isControllerShow = false;

        playerBinding.dropColor.animate().alpha(0).setDuration(300);
        // Once faded out, the controller is set to GONE, so it no longer takes up layout or
        // receives taps.
        playerBinding.controller.animate().alpha(0).translationY(10).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playerBinding.controller.setVisibility(View.GONE);
            }
        });
    }

    public void startAutoHideController(long ms) {
        // Cancels any pending hide first, so at most one is queued.
        stopAutoHideController();

        if (getPlayer().getPlayWhenReady()) {
            handlerController.postDelayed(runnableController, ms);
        }
    }

    void stopAutoHideController() {
        // A null token removes every callback and message on this handler.
        handlerController.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // Detaches the listener so the player no longer calls into this fragment after it is
        // destroyed.
        getPlayer().removeListener(videoListener);
        super.onDestroy();
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int position) {

    }
}
