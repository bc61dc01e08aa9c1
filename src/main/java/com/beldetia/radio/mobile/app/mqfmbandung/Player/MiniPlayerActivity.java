/*
 * Keeps a persistent mini player bar, its seek bar and a small video view in step with the media
 * session, and moves between a full audio player, a video player and a picture-in-picture video
 * container. setContentView has to run first, because it binds the views and listeners that every
 * later callback uses. Playback callbacks set the bar's visibility, title, button icon and seek
 * position. showPlayer and showVideoPlayer put a fragment into main_player and set the inherited
 * isPlayerShowing flag; hidePlayer and forceHidePlayer back out of it and decide whether video
 * continues in the PIP container. videoPlayerContent is owned here, while svaraMediaPlayer,
 * mediaBrowser and fragment are inherited.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.content.res.Resources;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Video.VideoPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Video.VideoPlayerContent;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Video.VideoPlayerContentFullFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Video.VideoPlayerFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Video.VideoPlayerPipFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.PlayerFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.SvaraPlayerListener;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.VideoModel;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.navigationDrawer.DrawerMenuPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MiniPlayerActivity extends BaseActivity {

    /**
     * Current video content. showVideoPlayer creates it lazily and releaseVideoContent drops it.
     * While it is non-null, onPlaybackStateChange keeps the mini bar visible whatever the audio
     * state.
     */
    private VideoPlayerContent videoPlayerContent;
    TextView tvTitleMiniPlayer;
    View btnMoreMiniPlayer;
    ImageView btnPlayMiniPlayer;
    ProgressBar loadingMiniPlayer;
    SeekBar seekBarMiniPlayer;
    protected View miniPlayer;
    protected DrawerMenuPresenter drawerMenuPresenter;
    /**
     * True while the user drags the seek bar, so that onProgress does not move the thumb out from
     * under the finger.
     */
    protected boolean isSeekBarTouched = false;

    View videoViewMini;
    PlayerView videoMini;
    View videoOverly;
    ViewGroup parentPipVideoPlayer;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        miniPlayer = findViewById(R.id.miniPlayer);
        btnPlayMiniPlayer = findViewById(R.id.btnPlayMiniPlayer);
        tvTitleMiniPlayer = findViewById(R.id.tvTitleMiniPlayer);
        FontHelper.Bold(getContext(), tvTitleMiniPlayer);
        loadingMiniPlayer = findViewById(R.id.loadingMiniPlayer);
        btnMoreMiniPlayer = findViewById(R.id.btnMoreMiniPlayer);
        seekBarMiniPlayer = findViewById(R.id.seekBarMiniPlayer);

        videoViewMini = findViewById(R.id.videoViewMini);
        videoMini = findViewById(R.id.playerViewMini);
        videoOverly = findViewById(R.id.videoOverly);
        parentPipVideoPlayer = findViewById(R.id.parentPipVideoPlayer);

        miniPlayer.setOnClickListener(v -> showPlayer());
        videoOverly.setOnClickListener(v -> showPlayer());

        btnPlayMiniPlayer.setOnClickListener(onPlayPauseClick);

        btnMoreMiniPlayer.setOnClickListener(onMenuClick);

        seekBarMiniPlayer.setPadding(0, 0, 0, 0);
        seekBarMiniPlayer.setOnSeekBarChangeListener(seekBarListener);

        // Hides the bar when there is no player or an empty queue. Otherwise it keeps its layout
        // visibility until the first playback state arrives.
        if(svaraMediaPlayer == null) miniPlayer.setVisibility(View.GONE);
        else if(svaraMediaPlayer.getQueue().isEmpty()) miniPlayer.setVisibility(View.GONE);
    }

    @Override
    public void onMetadataChange(MediaMetadataCompat metadata) {
        // The text is built as "title - artist". A missing key comes back as null and prints as
        // "null", for example "Song - null".
        tvTitleMiniPlayer.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) + " - " + metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        // Reuses onDurationChange so that the seek bar's max matches the new item before any
        // onProgress values arrive.
        onDurationChange(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
    }

    @Override
    public void onPlaybackStateChange(PlaybackStateCompat state) {
        svaraMediaPlayer.saveCurrentState();

        // A shown player fragment that reports isShowMiniPlayer() as false hides the bar and
        // returns early, which also skips the icon updates below.
        if (fragment != null && !fragment.isShowMiniPlayer()){
            miniPlayer.setVisibility(View.GONE);
            return;
        }

        if (!svaraMediaPlayer.hasMedia()){
            miniPlayer.setVisibility(View.GONE);
        }else if(state.getState() == PlaybackStateCompat.STATE_PLAYING || state.getState() == PlaybackStateCompat.STATE_BUFFERING || videoPlayerContent != null) {
            miniPlayer.setVisibility(View.VISIBLE);
            if (drawerMenuPresenter != null) drawerMenuPresenter.removeResumePlay();
        } else if (state.getState() == PlaybackStateCompat.STATE_PAUSED && miniPlayer.getVisibility() != View.GONE) {
            miniPlayer.setVisibility(View.VISIBLE);
            if (drawerMenuPresenter != null) drawerMenuPresenter.removeResumePlay();
        } else {
            miniPlayer.setVisibility(View.GONE);
            if (drawerMenuPresenter != null) drawerMenuPresenter.addResumePlay();
        }

        // player loading state.
        if (state.getState() == PlaybackStateCompat.STATE_BUFFERING){
            btnPlayMiniPlayer.setVisibility(View.GONE);
            loadingMiniPlayer.setVisibility(View.VISIBLE);
        } else {
            loadingMiniPlayer.setVisibility(View.GONE);
            btnPlayMiniPlayer.setVisibility(View.VISIBLE);

            // player state.
            if (svaraMediaPlayer.getCurrentPlayable() != null && svaraMediaPlayer.getCurrentPlayable().getContentTypeInt() == 4) {
                if (state.getState() == PlaybackStateCompat.STATE_PLAYING){
                    Glide.with(getBaseContext()).load(R.drawable.ic_stop_player).into(btnPlayMiniPlayer);
                } else {
                    Glide.with(getBaseContext()).load(R.drawable.ic_play_player).into(btnPlayMiniPlayer);
                }
            } else {
                if (state.getState() == PlaybackStateCompat.STATE_PLAYING){
                    Glide.with(getBaseContext()).load(R.drawable.ic_pause_player).into(btnPlayMiniPlayer);
                } else {
                    Glide.with(getBaseContext()).load(R.drawable.ic_play_player).into(btnPlayMiniPlayer);
                }
            }
        }
    }

    @Override
    protected void showHideMiniPlayerFirstOpen(){
        // On first open the bar appears only when the auto-play setting is on and the player has
        // media. Otherwise the drawer offers resume.
        if (SettingUtil.getAutoPlayOpen(getContext()) && svaraMediaPlayer.hasMedia()) {
            miniPlayer.setVisibility(View.VISIBLE);
            if (drawerMenuPresenter != null) drawerMenuPresenter.removeResumePlay();
        } else {
            miniPlayer.setVisibility(View.GONE);
            if (drawerMenuPresenter != null) drawerMenuPresenter.addResumePlay();
        }
    }

    @Override
    public void onProgress(long percent) {
        if (isSeekBarTouched) return;
        // Narrowed to int, so values above Integer.MAX_VALUE would wrap.
        seekBarMiniPlayer.setProgress((int) percent);
    }

    @Override
    public void onDurationChange(long fullDuration) {
        // The max is the item's duration narrowed to int, so onProgress values are measured
        // against this same scale.
        seekBarMiniPlayer.setMax((int) fullDuration);
    }

    @Override
    public void showPlayer() {
        // Opens the player at position 0 with an empty id.
        showPlayer(0, "");
    }

    @Override
    public void showPlayer(int position, String id){
        // Guards against stacking a second player fragment. The flag is cleared only by hidePlayer
        // or forceHidePlayer.
        if (isPlayerShowing) return;
        isPlayerShowing = true;

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.player_in, R.anim.fragment_nothing)
                .replace(R.id.main_player, PlayerFragment.newInstance(position, id))
                .commit();

        changeStatusBarColor(0);

        // Detaches the mini video surface while the full player covers it; setupMiniVideo
        // reattaches it in forceHidePlayer.
        videoMini.setPlayer(null);
        videoViewMini.setVisibility(View.GONE);
    }

    @Override
    public void showVideoPlayer(VideoModel video, boolean fullscreen){
        // A null video with existing content reopens the current video without restarting it. A
        // null video with no content has nothing to show.
        if (video == null && videoPlayerContent == null) return;

        // Audio playback is stopped and the audio bar hidden before video takes over the screen.
        stop();
        miniPlayer.setVisibility(View.GONE);

        isPlayerShowing = true;

        if (video != null) {
            if (videoPlayerContent == null) {
                videoPlayerContent = new VideoPlayerContent(getContext());
            } else {
                // An existing content instance is reused: it is stopped with false before the new
                // video plays in it.
                videoPlayerContent.stop(false);
            }
            videoPlayerContent.play(video);
        }

        //If player opened close pip player
        closeVideoPlayerPIP();

        // Fullscreen swaps in the full fragment with no animation; otherwise the inline video
        // fragment slides in.
        if (fullscreen) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_nothing, R.anim.fragment_nothing)
                    .replace(R.id.main_player, VideoPlayerContentFullFragment.newInstance())
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.player_in, R.anim.fragment_nothing)
                    .replace(R.id.main_player, VideoPlayerFragment.newInstance())
                    .commit();
        }

        changeStatusBarColor(0);
    }

    @Override
    public void releaseVideoContent() {
        // Content is released only when it has an inner video player; content without one keeps
        // its reference.
        if (videoPlayerContent != null && videoPlayerContent.getVideoPlayer() != null) {
            videoPlayerContent.stop();
            videoPlayerContent = null;
        }
    }

    @Override
    public void resetMarginPIP() {
        // The default PIP position is an 8 dp bottom margin.
        addMarginPIP(8);
    }

    @Override
    public void addMarginPIP(int bottom) {
        // The PIP parent's layout params must be ConstraintLayout params. The right margin is
        // fixed at 8 dp and the bottom margin is the given dp, both converted to pixels with the
        // display metrics.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) parentPipVideoPlayer.getLayoutParams();
        Resources r = getContext().getResources();
        params.setMargins(
                0,
                0,
                (int) PixelHelper.dpToPixel(8, r.getDisplayMetrics()),
                (int) PixelHelper.dpToPixel(bottom, r.getDisplayMetrics())
        );
        parentPipVideoPlayer.setLayoutParams(params);
    }

    @Override
    public void showVideoPlayerPIP() {
        // Without video content there is nothing to show in the PIP container.
        if (videoPlayerContent == null){
            return;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.player_in, R.anim.fragment_nothing)
                .replace(R.id.parentPipVideoPlayer, new VideoPlayerPipFragment())
                .commit();
    }

    @Override
    public void closeVideoPlayerPIP() {
        Fragment pipVideoPlayer = getSupportFragmentManager().findFragmentById(R.id.parentPipVideoPlayer);

        // Returns quietly when no PIP fragment exists, so callers can invoke this whenever they
        // like.
        if (pipVideoPlayer == null) return;

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_nothing, R.anim.player_out)
                .remove(pipVideoPlayer)
                .commit();
    }

    @Override
    public void hidePlayer() {
        // Back handling works in steps. An empty container only clears the flag. An open queue is
        // closed first. Full-screen video is minimized, not removed. Only after that is the player
        // removed outright.
        Fragment playerShowing = getSupportFragmentManager().findFragmentById(R.id.main_player);

        if (playerShowing == null) {
            isPlayerShowing = false;
            return;
        }

        if (playerShowing instanceof PlayerFragment){
            PlayerFragment fragment = (PlayerFragment) playerShowing;

            if (fragment.isQueueShowing()) {
                fragment.hideQueue();
                return;
            }
        }

        if (playerShowing instanceof VideoPlayerContentFullFragment){
            ((VideoPlayerContentFullFragment) playerShowing).minimize();
            return;
        }

        forceHidePlayer();
    }

    @Override
    public void forceHidePlayer() {
        // The flag makes repeat calls no-ops. It is cleared before the fragment lookup, so it ends
        // false even when the container is empty.
        if (!isPlayerShowing) return;
        isPlayerShowing = false;

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_player);
        if (fragment == null) return;

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_nothing, R.anim.player_out)
                .remove(fragment)
                .commit();

        // Once the fragment is gone, fragment state is synced and the mini video view is
        // reattached to the shared player.
        syncFragmentState();

        setupMiniVideo();

        // Video that is still set to play continues in the PIP container; paused video is
        // released.
        if (videoPlayerContent != null && videoPlayerContent.getVideoPlayer() != null) {
            if (videoPlayerContent.getVideoPlayer().getPlayWhenReady()) {
                showVideoPlayerPIP();
            } else {
                releaseVideoContent();
            }
        }
    }

    @Override
    public void onTitleChange(String title) {
        // A null title falls back to the session's current metadata, in the same "title - artist"
        // form as onMetadataChange.
        if (title == null){
            MediaMetadataCompat metadata = getMediaControllerCompat().getMetadata();
            tvTitleMiniPlayer.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) + " - " + metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        } else {
            tvTitleMiniPlayer.setText(title);
        }
    }

    @Override
    protected void autoPlay() {
        if (isFirstAppOpen && svaraMediaPlayer != null){
            svaraMediaPlayer.getCurrentPlayable();
        }
    }

    @Override
    public MediaControllerCompat getController() {
        return getMediaControllerCompat();
    }

    @Override
    public SvaraMediaPlayer getSvaraMediaPlayer() {
        return svaraMediaPlayer;
    }

    @Override
    public int getPlayingType() {
        // -1 means nothing is playing. Otherwise the playable's content type string is mapped to a
        // category number.
        if (svaraMediaPlayer != null && svaraMediaPlayer.getCurrentPlayable() != null) {
            return ModelContract.getCategoryInt(svaraMediaPlayer.getCurrentPlayable().getContentTypeString());
        } else {
            return -1;
        }
    }

    @Override
    public String getPlayingId() {
        // Returns an empty string, never null, when there is no playable or it has no id.
        if (svaraMediaPlayer != null && svaraMediaPlayer.getCurrentPlayable() != null && svaraMediaPlayer.getCurrentPlayable().getId() != null) {
            return svaraMediaPlayer.getCurrentPlayable().getId();
        } else {
            return "";
        }
    }

    @Override
    public boolean canSeek() {
        // Seeking is refused when the browser is disconnected or there is no metadata. Only the
        // "svara.music" type is gated by the account's music access; every other type is allowed.
        if (!mediaBrowser.isConnected()) return false;

        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(getActivity());
        if (mediaController.getMetadata() == null) return false;

        String playingType = mediaController.getMetadata().getString("svara.playing.type");
        boolean allow = true;
        if (playingType.equals("svara.music")) {
            allow = AuthenticationUtils.getAccessibility(getBaseContext()).getMusicAccess().isCanSeek();
        }
        return allow;
    }

    @Override
    public void requestPosition(int position) {
        if (svaraMediaPlayer != null) svaraMediaPlayer.seekTo(position);
    }

    @Override
    public void requestPlay(int position) {
        if (svaraMediaPlayer != null) svaraMediaPlayer.play(position);
    }

    @Override
    public void requestPlay(String id) {
        if (svaraMediaPlayer != null) svaraMediaPlayer.play(id);
    }

    @Override
    public void requestPlayerState() {
        // After asking the player to publish its state, pushes the session's current state to
        // every registered listener, so views receive it immediately.
        if (svaraMediaPlayer == null) return;
        svaraMediaPlayer.requestPlayerState();

        for (SvaraPlayerListener listener : svaraPlayerListener){
            listener.onPlaybackStateChange(getMediaControllerCompat().getPlaybackState());
        }
    }

    @Override
    public void onQueueChange(List<PlayableModel> playables) {

    }

    @Override
    public List<PlayableModel> getQueue() {
        // Returns an empty list, not null, when there is no player.
        if (svaraMediaPlayer == null) return new ArrayList<>();
        return svaraMediaPlayer.getQueue();
    }

    @Override
    public void addSvaraPlayerListener(SvaraPlayerListener listener) {
        // Adding is skipped if the listener list is null.
        if (svaraPlayerListener != null) svaraPlayerListener.add(listener);
    }

    @Override
    public void onCoverChange(String cover) {

    }

    @Override
    public void removeSvaraPlayerListener(SvaraPlayerListener listener) {
        svaraPlayerListener.remove(listener);
    }

    @Override
    public void checkIsFavorite() {

    }

    @Override
    public PlayableModel getPlaying() {
        if (svaraMediaPlayer == null) return null;
        return svaraMediaPlayer.getCurrentPlayable();
    }

    @Override
    public BaseActivity requestBaseActivity() {
        return this;
    }

    @Override
    public void releaseVideo() {
        // Acts only when the shared VideoPlayer exists. It stops that player and also hides the
        // mini video view.
        if (VideoPlayer.isVideoAvailable()) {
            VideoPlayer.getInstance(null, null).stop();
            videoMini.setPlayer(null);
            videoViewMini.setVisibility(View.GONE);
        }
    }

    @Override
    public VideoPlayerContent getVideoPlayerContent() {
        return videoPlayerContent;
    }

    /**
     * Does nothing until the media browser is connected. While playing, content type 4 is stopped
     * and anything else is paused; any other state sends play.
     */
    protected View.OnClickListener onPlayPauseClick = view -> {
        if (!mediaBrowser.isConnected()) return;
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        if (controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            if (svaraMediaPlayer.getCurrentPlayable().getContentTypeInt() == 4)
                controller.getTransportControls().stop();
            else controller.getTransportControls().pause();
        } else {
            controller.getTransportControls().play();
        }
    };

    protected View.OnClickListener onMenuClick = view -> {
        // Opens the current playable's long-click menu, or does nothing when there is no playable.
        if (svaraMediaPlayer == null || svaraMediaPlayer.getCurrentPlayable() == null) return;
        svaraMediaPlayer.getCurrentPlayable().onLongClick(getBaseActivity());
    };

    protected SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarTouched = true;
            // When seeking is not allowed a snack bar explains the limit. The flag still stays
            // set, so progress updates pause until the finger lifts.
            if (!canSeek()) {
                showSnackBar(SettingUtil.getAppSettings().getNaming().getPlayer().getLimitFeaturePlatinum());
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek happens only on release, to the bar's final progress, and only if allowed.
            // The flag is cleared in every case.
            if (svaraMediaPlayer != null) {
                if (canSeek()) {
                    svaraMediaPlayer.seekTo(seekBar.getProgress());
                }
            }
            isSeekBarTouched = false;
        }
    };

    public void setupMiniVideo(){
        // Without a shared VideoPlayer the mini view is detached and hidden. Otherwise it is bound
        // to that player's ExoPlayer and shown.
        if (!VideoPlayer.isVideoAvailable()) {
            videoMini.setPlayer(null);
            videoViewMini.setVisibility(View.GONE);
            return;
        }

        videoMini.setPlayer(VideoPlayer.getInstance(null, null).getPlayer());
        videoViewMini.setVisibility(View.VISIBLE);
    }
}
