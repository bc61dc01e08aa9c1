/*
 * Runs a custom overlay controller over an ExoPlayer PlayerView in place of the built-in one. A
 * click on the root view fades and slides the overlay in or out, the play/pause button flips
 * playWhenReady, and player state changes update the button icon and a buffering spinner. Shared
 * state is the isControllerShow flag plus one Handler holding the pending auto-hide. Showing the
 * overlay or starting playback schedules that hide, while pausing or a manual toggle cancels it.
 * setPlayer must run before initController so the play state can be read.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

class VideoPresenter {

    private View videoController;

    private ImageView btnPlayPause;
    private TextView textDuration;

    /**
     * Every auto-hide is posted here, and stopAutoHideController clears all pending messages on
     * it, so at most one hide waits at a time.
     */
    private Handler handlerController = new Handler();

    private Runnable runnableController = () -> hideController();

    /**
     * Starts true because the overlay is visible in the layout. hideController and showController
     * return early on this flag, so repeated calls neither restart animations nor notify the
     * listener twice.
     */
    private boolean isControllerShow = true;

    private PlayerView playerView;

    private ProgressBar loadingVideo;

    private View controllerBackground;

    private ImageView closeVideo;

    private ImageView btnFullscreen;

    private VideoFragment.VideoControllerListener videoControllerListener;

    VideoPresenter(View rootLayout, VideoFragment.VideoControllerListener controllerListener) {
        videoControllerListener = controllerListener;
        View root = rootLayout.findViewById(R.id.root);
        playerView = rootLayout.findViewById(R.id.player_view);
        // Turns off ExoPlayer's own controls so only the overlay views below take input.
        playerView.setUseController(false);
        videoController = rootLayout.findViewById(R.id.video_controller);
        btnPlayPause = rootLayout.findViewById(R.id.btnPlayPause);
        textDuration = rootLayout.findViewById(R.id.videoDuration);
        loadingVideo = rootLayout.findViewById(R.id.loading_video);
        closeVideo = rootLayout.findViewById(R.id.closeVideo);
        btnFullscreen = rootLayout.findViewById(R.id.btn_fullscreen);
        controllerBackground = rootLayout.findViewById(R.id.controllerBackground);

        root.setOnClickListener(v -> showHideController());
    }

    PlayerView getPlayerView() {
        return playerView;
    }

    void hideCloseView() {
        closeVideo.setVisibility(View.GONE);
    }

    void onCloseClick(View.OnClickListener onClickListener) {
        closeVideo.setOnClickListener(onClickListener);
    }

    void onFullScreenClick(View.OnClickListener onClickListener) {
        btnFullscreen.setOnClickListener(onClickListener);
    }

    void setButtonMinimize() {
        btnFullscreen.setImageResource(R.drawable.ic_minimize);
    }

    void setPlayer(SimpleExoPlayer player) {
        playerView.setPlayer(player);
    }

    void initController() {
        // The player is looked up when the button is clicked, not now, so a player set later is
        // still used.
        btnPlayPause.setOnClickListener(it -> playPause(playerView.getPlayer()));

        // Only when playback is already wanted does this arm the 3000 ms hide and sync the icon
        // and spinner. Otherwise the overlay stays as laid out.
        if (playerView.getPlayer() != null && playerView.getPlayer().getPlayWhenReady()) {
            startAutoHideController(3000);
            onStateChange(playerView.getPlayer().getPlayWhenReady(), playerView.getPlayer().getPlaybackState());
        }
    }

    void playPause(Player player) {
        if (player == null) return;

        if (player.getPlayWhenReady()) { //player is playing
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
            // Resuming seeks to the current window's default position (the live edge for a live
            // stream), so playback does not continue from the paused point.
            player.seekToDefaultPosition();
        }
    }

    private void showHideController() {
        // A hidden overlay is shown only if the listener agrees. A visible one is hidden whatever
        // the listener returns.
        if (!videoControllerListener.onRootClick() && !isControllerShow)
            return;

        // Cancels any pending auto-hide so it cannot undo this manual toggle.
        stopAutoHideController();
        if (isControllerShow) {
            hideController();
        } else {
            showController();
        }
    }

    private void hideController() {
        if (!isControllerShow) return;
        isControllerShow = false;
        if (videoControllerListener != null)
            videoControllerListener.onControllerStateChange(false);
        // Both views fade over 300 ms, and the controller also drops 10 px. It is set GONE only
        // when the animation ends, so the fade stays visible and the hidden overlay takes no
        // touches.
        controllerBackground.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                videoController.setVisibility(View.GONE);
            }
        });
        videoController.animate().alpha(0f).translationY(10f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                videoController.setVisibility(View.GONE);
            }
        });
    }

    private void showController() {
        showController(300, true);
    }

    void showController(boolean animate) {
        showController(300, animate);
    }

    /**
     * The duration drives both fades and the auto-hide delay: with 300 ms the hide fires after 300
     * + 1950 = 2250 ms.
     */
    private void showController(long duration, boolean autoHideDismiss) {

        Player player = playerView.getPlayer();
        // This runs before the isControllerShow check, so calling it while the overlay is already
        // visible still resets the hide timer.
        if (autoHideDismiss && player != null && player.getPlayWhenReady()) {
            startAutoHideController(duration + 1950);
        }

        if (isControllerShow) return;
        isControllerShow = true;
        if (videoControllerListener != null)
            videoControllerListener.onControllerStateChange(true);
        // The controller is made VISIBLE as the fade-in starts, so the animation can be seen.
        controllerBackground.animate().alpha(1f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);
                videoController.setVisibility(View.VISIBLE);
            }
        });
        videoController.animate().alpha(1f).translationY(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);
                videoController.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Pending hides are always cleared first. Nothing new is posted when there is no player or
     * playback is paused, so the overlay stays up.
     */
    public void startAutoHideController(long wait) {
        Player player = playerView.getPlayer();
        stopAutoHideController();
        if (player == null || !(player.getPlayWhenReady()))
            return;
        handlerController.postDelayed(runnableController, wait);
    }

    void stopAutoHideController() {
        handlerController.removeCallbacksAndMessages(null);
    }

    void setTextDuration(String duration) {
        textDuration.setText(duration);
    }

    /**
     * While playing, the pause icon is shown and the overlay hides after 3000 ms. When paused, the
     * hide is cancelled so the controls remain. The spinner shows only for STATE_BUFFERING and is
     * hidden for every other state.
     */
    void onStateChange(boolean playWhenReady, int playBackState) {
        if (playWhenReady) {
            btnPlayPause.setImageResource(R.drawable.ic_pause_circle);
            if (videoControllerListener != null) {
                videoControllerListener.onPlay();
            }
            startAutoHideController(3000);
        } else {
            stopAutoHideController();
            btnPlayPause.setImageResource(R.drawable.ic_play_circle);
            if (videoControllerListener != null)
                videoControllerListener.onPause();
        }
        if (playBackState == Player.STATE_BUFFERING)
            loadingVideo.setVisibility(View.VISIBLE);
        else
            loadingVideo.setVisibility(View.GONE);
    }
}
