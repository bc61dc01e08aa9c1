/*
 * Drives a full-screen player view. It inflates the layout, wires the buttons and seek bar to the
 * media controller obtained through the PlayerFragmentRequest, and repaints the views when the
 * base presenter's callbacks report new metadata, playback state, progress, duration, title or
 * cover. User actions go out either through the controller's transport controls or through the
 * base activity, which handles sharing, the comment screen, the queue fragment and the back press.
 * Playback-state extras decide how next, previous, shuffle and repeat are tinted and whether they
 * respond to clicks. Most callbacks write into view fields that only onCreateView assigns, so that
 * method has to run first.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.QueueFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.ContentCommentFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import java.util.List;

import javax.annotation.Nullable;

public class PlayerContentProminent extends BasePlayerPresenter {
    private ImageView imgCover;
    private TextView tvTitle, tvSubtitle, tvSubtitle2;

    private ImageView btnPlayPause, btnNext, btnPrev, btnShuffle, btnRepeat, btnShare;

    private SeekBar seekBar;
    private TextView tvCurPos, tvDuration;

    /**
     * Progress view that replaces the play/pause button while playback is buffering.
     */
    private View buffer;

    public PlayerContentProminent(Context context, PlayerFragmentRequest playerRequest) {
        super(context, playerRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated with attachToRoot false because the root is returned to the caller, which
        // attaches it itself.
        View root = inflater.inflate(R.layout.layout_player, container, false);

        imgCover = root.findViewById(R.id.imgCover);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvSubtitle = root.findViewById(R.id.tvSubtitle);
        tvSubtitle2 = root.findViewById(R.id.tvSubtitle2);

        // These views stay local because only their click listeners are set and nothing updates
        // them later.
        View btnOption = root.findViewById(R.id.btnOption);
        btnPlayPause = root.findViewById(R.id.btnPlayPause);
        btnRepeat = root.findViewById(R.id.btnRepeat);
        buffer = root.findViewById(R.id.buffer);
        btnPrev = root.findViewById(R.id.btnPrev);
        btnNext = root.findViewById(R.id.btnNext);
        btnShuffle = root.findViewById(R.id.btnShuffle);

        seekBar = root.findViewById(R.id.seekBar);
        tvCurPos = root.findViewById(R.id.text_time_current);
        tvDuration = root.findViewById(R.id.text_time_full);

        View btnComment = root.findViewById(R.id.btnComment);
        View btnQueue = root.findViewById(R.id.btnQueue);
        View btnMinimize = root.findViewById(R.id.btn_minimize);
        btnShare = root.findViewById(R.id.btn_share);

        // btnNext, btnPrev, btnShuffle and btnRepeat get no listener here. onPlaybackStateChange
        // attaches or clears their listeners based on the lock extras.
        btnShare.setOnClickListener(onShareClick);
        btnPlayPause.setOnClickListener(onPlayPauseClick);
        btnOption.setOnClickListener(onMenuClick);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        btnComment.setOnClickListener(onCommentClick);
        setBtnFavorite();

        // Placed after every field is assigned, since any state this request delivers back lands
        // in those views.
        playerRequest.requestPlayerState();
        btnQueue.setOnClickListener(v -> showQueue());
        btnMinimize.setOnClickListener(v -> playerRequest.requestBaseActivity().onBackPressed());

        return root;
    }

    @Override
    void setBtnFavorite() {

    }

    /**
     * Toggles by reading the current state: STATE_PLAYING leads to pause, and every other state,
     * such as paused, buffering or stopped, leads to play.
     */
    private View.OnClickListener onPlayPauseClick = v -> {
        // Every transport listener returns early when no controller is connected, so taps before
        // connection do nothing.
        if (playerRequest.getController() == null) return;

        if (playerRequest.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING)
            playerRequest.getController().getTransportControls().pause();
        else
            playerRequest.getController().getTransportControls().play();
    };
    private View.OnClickListener onNextClick = v -> {
        if (playerRequest.getController() == null) return;
        playerRequest.getController().getTransportControls().skipToNext();
    };
    private View.OnClickListener onPreviousClick = v -> {
        if (playerRequest.getController() == null) return;
        playerRequest.getController().getTransportControls().skipToPrevious();
    };
    private View.OnClickListener onShuffleClick = v -> {
        if (playerRequest.getController() == null) return;
        playerRequest.getController().getTransportControls().setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_NONE);
    };
    private View.OnClickListener onRepeatClick = v -> {
        if (playerRequest.getController() == null) return;
        playerRequest.getController().getTransportControls().setRepeatMode(android.support.v4.media.session.PlaybackStateCompat.REPEAT_MODE_NONE);
    };
    /**
     * Hands the current item's long-click action to the base activity. Nothing happens when no
     * item is playing.
     */
    private View.OnClickListener onMenuClick = v -> {
        if (playerRequest.getPlaying() == null) return;
        playerRequest.getPlaying().onLongClick(playerRequest.requestBaseActivity());
    };

    /**
     * Hides the player before pushing the comment screen for the playing item's id and content
     * type.
     */
    private View.OnClickListener onCommentClick = v -> {
        playerRequest.requestBaseActivity().forceHidePlayer();
        playerRequest.requestBaseActivity().startFragment(ContentCommentFragment.newInstance(playerRequest.getPlayingId(), playerRequest.getPlaying().getContentTypeString()));
    };

    /**
     * The shared text is reason prefix + title + newline + link + "?" + app source. The link is
     * the base share URL + content type + "/" + media id, so type "radio" and id "42" give base +
     * "radio/42".
     */
    private View.OnClickListener onShareClick = view -> {
        if (playerRequest.getPlaying() == null) return;
        MediaControllerCompat mediaControllerCompat = playerRequest.getController();
        MediaMetadataCompat metadata = mediaControllerCompat.getMetadata();
        String contentTypeString = playerRequest.getPlaying().getContentTypeString();
        String title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
        String link = AuthenticationUtils.getBaseShareUrl() + contentTypeString + "/" + metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, Util.getShareReason(contentTypeString) + title + "\n" + link + "?" + Share.getAppSource(context));
        sendIntent.setType("text/plain");
        playerRequest.requestBaseActivity().startActivity(sendIntent);
    };

    /**
     * Progress values are milliseconds: the max comes from the duration, and every label formats
     * the value with millisToString.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags refresh the label here. Programmatic updates from onProgress already set
            // the label themselves.
            if (fromUser) {
                tvCurPos.setText(Strings.millisToString(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // When seeking is not allowed, a snackbar shows the limit text from the app settings.
            // The thumb still moves, but onStopTrackingTouch sends no position.
            if (!playerRequest.canSeek())
                playerRequest.requestBaseActivity().showSnackBar(SettingUtil.getAppSettings().getNaming().getPlayer().getLimitFeaturePlatinum());
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The position is sent once, on release, so a drag does not trigger a seek at every
            // step.
            if (playerRequest.canSeek())
                playerRequest.requestPosition(seekBar.getProgress());
        }
    };

    @Override
    public void onQueueChange(List<PlayableModel> list) {
    }

    @Override
    public void onMetadataChange(MediaMetadataCompat metadata) {
        // A null tvTitle means the views do not exist yet, so the whole update is skipped.
        if (tvTitle == null) return;
        tvTitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        tvSubtitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        onDurationChange(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        loadCover(metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));
        onDurationChange(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        checkFavorite(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
    }

    @Override
    public void onPlaybackStateChange(PlaybackStateCompat state) {
        if (context == null) return;

        // A stopped state hides the player and skips all button updates.
        if (state.getState() == PlaybackStateCompat.STATE_STOPPED) {
            playerRequest.requestBaseActivity().forceHidePlayer();
            return;
        }

        // While buffering, the play/pause button is hidden and the buffer view shown. Any other
        // state reverses that, and the icon shows pause only for STATE_PLAYING.
        if (state.getState() == PlaybackStateCompat.STATE_BUFFERING) {
            btnPlayPause.setVisibility(View.GONE);
            buffer.setVisibility(View.VISIBLE);
        } else {
            buffer.setVisibility(View.GONE);
            btnPlayPause.setVisibility(View.VISIBLE);
            if (state.getState() == PlaybackStateCompat.STATE_PLAYING)
                btnPlayPause.setImageResource(R.drawable.ic_pause_player);
            else btnPlayPause.setImageResource(R.drawable.ic_play_player);
        }

        Bundle extras = state.getExtras();
        // Without extras, next, previous, shuffle and repeat keep their previous tint and
        // listeners.
        if (extras == null) return;

        // Missing keys default to false, which means enabled. The repeat default of 0 is
        // REPEAT_MODE_NONE.
        setNextButton(extras.getBoolean(SvaraMediaPlayer.NEXT_LOCK, false));
        setPrevButton(extras.getBoolean(SvaraMediaPlayer.PREV_LOCK, false));
        setShuffleButton(extras.getBoolean(SvaraMediaPlayer.SHUFFLE, false),
                extras.getBoolean(SvaraMediaPlayer.SHUFFLE_LOCK, false));
        setRepeatButton(extras.getInt(SvaraMediaPlayer.REPEAT, 0),
                extras.getBoolean(SvaraMediaPlayer.REPEAT_LOCK, false));
    }

    @Override
    public void releaseVideo() {

    }

    @Override
    public void onProgress(long progress) {
        // Ticks are ignored while the user holds the seek bar, so they do not pull the thumb away
        // from the finger.
        if (seekBar.isPressed()) return;
        int position = (int) progress;
        seekBar.setProgress(position);
        tvCurPos.setText(Strings.millisToString(position));
        // When the position passes the max, the duration label shows the position instead. For
        // example, with max 0 and progress 65000 both labels show the same time rather than the
        // total reading less than the elapsed time.
        if (seekBar.getMax() < position)
            tvDuration.setText(Strings.millisToString(position));
    }

    @Override
    public void onTitleChange(String title) {
        if (tvTitle == null) return;

        // A null title restores the title and artist from the controller's metadata. A non-null
        // title replaces the title and clears the subtitle.
        if (title == null) {
            MediaControllerCompat mediaControllerCompat = playerRequest.getController();
            MediaMetadataCompat metadata = mediaControllerCompat.getMetadata();
            tvTitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            tvSubtitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        } else {
            tvTitle.setText(title);
            tvSubtitle.setText("");
        }
    }

    @Override
    public void onCoverChange(String coverUrl) {
        loadCover(coverUrl);
    }

    @Override
    public void onDurationChange(long duration) {
        // The long milliseconds value is cast to int, because SeekBar and millisToString both take
        // int.
        seekBar.setMax((int) duration);
        tvDuration.setText(Strings.millisToString((int) duration));
    }

    @Override
    public void onTimer(long time) {

    }

    /**
     * Falls back to the 640 image of the playing item when no art URI is given.
     */
    private void loadCover(String uri) {
        if (imgCover == null) return;
        if (uri == null)
            uri = playerRequest.getPlaying().getImages().getImage640();
        // Glide.with(imgCover) ties the request to the view, so the image goes into the same view
        // the load is scoped to.
        Glide.with(imgCover).load(uri).into(imgCover);
    }

    /**
     * Disabled means the colorIcon2 tint and no listener, so taps do nothing. Enabled means the
     * colorIcon1 tint and onNextClick. setPrevButton follows the same pattern.
     */
    private void setNextButton(boolean disabled) {
        if (disabled) {
            btnNext.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon2), PorterDuff.Mode.SRC_IN);
            btnNext.setOnClickListener(null);
        } else {
            btnNext.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon1), PorterDuff.Mode.SRC_IN);
            btnNext.setOnClickListener(onNextClick);
        }
    }

    private void setPrevButton(boolean disabled) {
        if (disabled) {
            btnPrev.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon2), PorterDuff.Mode.SRC_IN);
            btnPrev.setOnClickListener(null);
        } else {
            btnPrev.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon1), PorterDuff.Mode.SRC_IN);
            btnPrev.setOnClickListener(onPreviousClick);
        }
    }

    /**
     * The tint reflects the shuffle mode, and whether the button takes clicks depends only on the
     * lock flag. So an active shuffle can still be locked.
     */
    private void setShuffleButton(boolean shuffle, boolean disabled) {
        if (shuffle) {
            btnShuffle.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon1), PorterDuff.Mode.SRC_IN);
        } else {
            btnShuffle.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon2), PorterDuff.Mode.SRC_IN);
        }

        if (disabled) {
            btnShuffle.setOnClickListener(null);
        } else {
            btnShuffle.setOnClickListener(onShuffleClick);
        }
    }

    /**
     * The icon and tint follow the repeat mode: none is dimmed with colorIcon2, while all and one
     * use their own icons with colorIcon1. Any other value leaves the previous icon and tint in
     * place.
     */
    private void setRepeatButton(int value, boolean disabled) {
        if (value == PlaybackStateCompat.REPEAT_MODE_NONE) {
            btnRepeat.setImageResource(R.drawable.ic_repeat_player);
            btnRepeat.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon2), PorterDuff.Mode.SRC_IN);
        } else if (value == PlaybackStateCompat.REPEAT_MODE_ALL) {
            btnRepeat.setImageResource(R.drawable.ic_repeat_all_player);
            btnRepeat.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon1), PorterDuff.Mode.SRC_IN);
        } else if (value == PlaybackStateCompat.REPEAT_MODE_ONE) {
            btnRepeat.setImageResource(R.drawable.ic_repeat_one_player);
            btnRepeat.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon1), PorterDuff.Mode.SRC_IN);
        }

        if (disabled) {
            btnRepeat.setOnClickListener(null);
        } else {
            btnRepeat.setOnClickListener(onRepeatClick);
        }
    }

    @Override
    public void showQueue() {
        if (context == null) return;

        // Sets the base presenter's isQueueShowing flag, then adds a new QueueFragment into
        // queueContainer with the slide-in animation.
        isQueueShowing = true;
        playerRequest.requestBaseActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.player_queue_in, R.anim.fragment_nothing)
                .add(R.id.queueContainer, new QueueFragment())
                .commit();
    }

    @Override
    public void hideQueue() {
        // The flag is cleared before the lookup, so it reads false even when no queue fragment is
        // found.
        isQueueShowing = false;
        Fragment fragment = playerRequest.requestBaseActivity()
                .getSupportFragmentManager().findFragmentById(R.id.queueContainer);
        // Nothing to remove when the container holds no fragment, for example when the queue was
        // never shown.
        if (fragment == null) return;
        playerRequest.requestBaseActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_nothing, R.anim.player_queue_out)
                .remove(fragment)
                .commit();
    }

}
