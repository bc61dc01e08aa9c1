/*
 * Shows a shared video player full screen in landscape, with a tap-to-toggle overlay holding
 * play/pause, close and minimize buttons plus the playing item's title, city and artwork. onCreate
 * attaches videoListener to the player, forces landscape and hides the system UI, and onDestroy
 * detaches the same listener. Each player state change passes through videoListener into
 * setVideoState, which updates the buffer spinner and play/pause icon and sends a "STOP" report
 * when playback ends. Player errors go to retry, which gives up and closes after five attempts
 * without reaching READY. The overlay fades out after a delay that a single Handler schedules and
 * cancels.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Video.VideoPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class VideoFullScreenFragment extends Fragment {

    PlayerView playerView;
    private ImageView btnPlayPause, imgCover, imgRadio;
    private TextView tvName, tvCity;
    private boolean isControllerShow = true;
    private View controller, dropColor, buffer, titleContainer;

    VideoPlayer videoPlayer;
    PlayerFragmentRequest playerRequest;
    VideoPlayer.VideoPlayerListener videoPlayerListener;

    public VideoFullScreenFragment() {}

    /**
     * Sets both collaborators directly on the new fragment; onCreate dereferences playerRequest
     * and hands videoPlayerListener to the player, so a fragment built with only the empty
     * constructor fails in onCreate.
     */
    public static VideoFullScreenFragment newInstance(PlayerFragmentRequest playerRequest, VideoPlayer.VideoPlayerListener videoPlayerListener) {
        VideoFullScreenFragment fragment = new VideoFullScreenFragment();
        fragment.playerRequest = playerRequest;
        fragment.videoPlayerListener = videoPlayerListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The player fetched here is the one videoListener is attached to and that onViewCreated
        // binds to playerView, and onDestroy must remove the listener from this same instance.
        videoPlayer = VideoPlayer.getInstance(getContext(), videoPlayerListener);
        videoPlayer.addPlayerListener(videoListener);
        playerRequest.requestBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        playerRequest.requestBaseActivity().hideSystemUI();
    }

    @Override
    public void onDestroy() {
        videoPlayer.removePlayerListener(videoListener);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_video_full, container, false);
        playerView = view.findViewById(R.id.playerView);
        btnPlayPause = view.findViewById(R.id.btnPlayPause);
        imgCover = view.findViewById(R.id.imgCover);
        imgRadio = view.findViewById(R.id.imgRadio);
        tvName = view.findViewById(R.id.tvName);
        tvCity = view.findViewById(R.id.tvCity);
        View btnClose = view.findViewById(R.id.btnClose);
        View btnFullScreen = view.findViewById(R.id.btnFullScreen);
        controller = view.findViewById(R.id.controller);
        dropColor = view.findViewById(R.id.dropColor);
        buffer = view.findViewById(R.id.buffer);
        titleContainer = view.findViewById(R.id.titleContainer);

        // The built-in PlayerView controls are turned off so that only the custom overlay shows,
        // and taps on the dropColor layer toggle it.
        playerView.setUseController(false);
        btnPlayPause.setOnClickListener(onPlayPauseClick);
        dropColor.setOnClickListener(v -> showHideController());
        btnClose.setOnClickListener(v -> stop());
        btnFullScreen.setOnClickListener(v -> minimize());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView.setPlayer(videoPlayer.getPlayer());
        // Applies the player's current state once, because videoListener only reports changes made
        // after it was added.
        setVideoState(videoPlayer.isPlaying(), videoPlayer.getPlaybackState());

        // Waits 2250 ms before hiding, and schedules nothing if the player is not playing.
        startAutoHideController(2250);
        // Expects getLines to hold at least two entries: index 0 goes to the name and index 1 to
        // the city.
        tvName.setText(playerRequest.getPlaying().getLines().get(0));
        tvCity.setText(playerRequest.getPlaying().getLines().get(1));
        Glide.with(imgCover).load(playerRequest.getPlaying().getImages().getImage300()).into(imgCover);
        Glide.with(imgRadio).load(playerRequest.getPlaying().getImages().getImage150()).into(imgRadio);
    }

    private void setVideoState(boolean isPlaying, int playbackState) {
        // Reaching READY restores the full budget of 5 retries, shows the video surface and, while
        // playing, hides the overlay after 1500 ms.
        if (playbackState == Player.STATE_READY) {
            retryCount = 5;
            playerView.setVisibility(View.VISIBLE);
            startAutoHideController(1500);
        }

        // BUFFER ANIMATION
        buffer.setVisibility(
                playbackState == Player.STATE_BUFFERING
                        ? View.VISIBLE
                        : View.GONE);

        // PLAY PAUSE BUTTON
        if (isPlaying) {
            // When called from videoListener, isPlaying holds playWhenReady, so the pause icon
            // also shows while playback is requested but still buffering.
            btnPlayPause.setImageResource(R.drawable.ic_pause_player);
        } else {
            btnPlayPause.setImageResource(R.drawable.ic_play_player);
        }

        // REPORT
        if (playbackState == Player.STATE_ENDED && videoPlayer.getPlayer() != null) {
            // The report sends the position and duration at the moment of STATE_ENDED; any
            // exception is printed and dropped so it does not escape the player callback.
            try {
                videoPlayer.sendReport(getContext(), "STOP", videoPlayer.getPlayer().getCurrentPosition(), playerRequest.getPlaying(), videoPlayer.getPlayer().getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * PLAY PAUSE
     */
    private View.OnClickListener onPlayPauseClick = view -> {
        if (videoPlayer.isPlaying()) videoPlayer.pause();
        else videoPlayer.play();
    };

    /**
     * Show Hide Controller
     */
    private void showHideController() {
        // Cancels a pending auto-hide first so the timer cannot undo a manual toggle;
        // showController schedules it again while playing.
        stopAutoHideController();
        if (isControllerShow) hideController();
        else showController();
    }

    /**
     * Only runnableController is posted on this handler, so clearing every message on it cancels
     * exactly the pending hide.
     */
    private Handler handlerController = new Handler();
    private Runnable runnableController = () -> hideController();

    private void hideController() {
        // The flag makes repeated calls no-ops, and a null dropColor means the views are not
        // inflated yet. All views fade over 300 ms, the controller slides 10 px down and the title
        // 30 px up, and both become GONE only when their animation ends.
        if (isControllerShow && dropColor != null) {
            isControllerShow = false;
            dropColor.animate().alpha(0f).setDuration(300);
            controller.animate().alpha(0f).translationY(10).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    controller.setVisibility(View.GONE);
                }
            });
            titleContainer.animate().alpha(0f).translationY(-30).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    titleContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showController() {
        showController(300, true);
    }

    void showController(boolean delay) {
        showController(300, delay);
    }

    /**
     * With delay true and the player playing, a hide is scheduled after 2250 ms even if the
     * overlay is already visible, which restarts the countdown.
     */
    private void showController(long duration, boolean delay) {
        if (delay && videoPlayer.isPlaying()) startAutoHideController(2250);
        if (!isControllerShow && dropColor != null) {
            isControllerShow = true;
            // Views are made visible before they fade in, since hideController left them GONE, and
            // their offsets are animated back to 0.
            controller.setVisibility(View.VISIBLE);
            titleContainer.setVisibility(View.VISIBLE);
            dropColor.animate().alpha(1f).setDuration(300);
            controller.animate().alpha(1f).translationY(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    controller.setVisibility(View.VISIBLE);
                }
            });
            titleContainer.animate().alpha(1f).translationY(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    titleContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Clears any queued hide so at most one is pending; when paused nothing is queued and the
     * overlay stays up.
     */
    public void startAutoHideController(long timout) {
        stopAutoHideController();
        if (videoPlayer.isPlaying())
            handlerController.postDelayed(runnableController, timout);
    }

    void stopAutoHideController() {
        handlerController.removeCallbacksAndMessages(null);
    }

    private void minimize() {
        videoPlayerListener.minimize();
    }

    private void stop() {
        videoPlayerListener.onStop();
    }


    /**
     * Number of player retries left before the fragment closes; setVideoState resets it to 5 on
     * READY.
     */
    int retryCount = 5;

    private void retry() {
        // Example: starting at 5, five errors each decrement the count and call the player's
        // retry, leaving 0; a sixth error before any READY state calls stop.
        if (retryCount <= 0) {
            stop();
            return;
        }
        retryCount--;
        videoPlayer.getPlayer().retry();
    }

    /**
     * Forwards playWhenReady as the isPlaying argument of setVideoState, and every playback error
     * to retry.
     */
    Player.EventListener videoListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            setVideoState(playWhenReady, playbackState);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            retry();
        }
    };

}
