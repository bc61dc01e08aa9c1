/*
 * Builds the full-screen player view and connects its controls to a MediaControllerCompat obtained
 * through playerRequest. Clicks go out as transport-control commands. Playback changes come back
 * through the override callbacks (metadata, playback state, progress, duration, timer), which
 * write into the views. onCreateView assigns every view field, so it must run before those
 * callbacks and before onDestroy. Below the cover, popupContainer shows either a FreeNotifFragment
 * or, once that closes or is skipped, a banner ad in adView. isFavored, isQueueShowing, context
 * and sleepTimerPopupListener are inherited from BasePlayerPresenter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Gui.FreeNotifFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.PopupQuality;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.QueueFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmCoverImage;
import com.beldetia.radio.mobile.app.mqfmbandung.admob.AdmobHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.ContentCommentFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.SleepTimerPopup;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.music.MusicFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio.PodcastRadioFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import java.util.List;

import javax.annotation.Nullable;

public class PlayerContent extends BasePlayerPresenter {

    private ImageView imgCover;
    /**
     * tvCurPos, tvDuration and tvTimer all show values formatted by Strings.millisToString.
     * btnQuality is a TextView used as a button.
     */
    private TextView tvTitle, tvSubtitle, tvCurPos, tvDuration, tvTimer, btnQuality;

    private ImageView btnPlayPause, btnRepeat, btnPrev, btnNext, btnShuffle, btnLike;
    /**
     * buffer takes the play/pause button's place while buffering. btnCloseAd becomes visible only
     * after an ad has loaded. coverContainer's ConstraintLayout params are rewritten by
     * resizeCover.
     */
    private View buffer, btnCloseAd, coverContainer;
    /**
     * Its id is the container id for both the replace in setupPopupFree and the lookup in
     * closePopupFree.
     */
    private ViewGroup popupContainer;
    private AdView adView;
    private SeekBar seekBar;

    public PlayerContent(Context context, PlayerFragmentRequest playerRequest) {
        super(context, playerRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is assigned only in onCreateView, so the view must have been created before the
        // presenter is destroyed.
        adView.destroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the caller adds the returned view to its parent.
        View view = inflater.inflate(R.layout.layout_player_content, parent, false);
        imgCover = view.findViewById(R.id.imgCover);
        tvTitle = view.findViewById(R.id.tvTitle);
        FontHelper.Bold(view.getContext(), tvTitle);
        tvSubtitle = view.findViewById(R.id.tvSubtitle);
        //Info
        View btnInfo = view.findViewById(R.id.btnOption);
        //Controller
        btnPlayPause = view.findViewById(R.id.btnPlayPause);
        btnRepeat = view.findViewById(R.id.btnRepeat);
        buffer = view.findViewById(R.id.buffer);
        btnPrev = view.findViewById(R.id.btnPrev);
        btnNext = view.findViewById(R.id.btnNext);
        btnShuffle = view.findViewById(R.id.btnShuffle);
        seekBar = view.findViewById(R.id.seekBar);
        btnLike = view.findViewById(R.id.btnLike);
        tvCurPos = view.findViewById(R.id.tvCurPos);
        tvDuration = view.findViewById(R.id.tvDuration);
        adView = view.findViewById(R.id.adView);
        btnQuality = view.findViewById(R.id.btnQuality);
        popupContainer = view.findViewById(R.id.popupContainer);

        View btnComment = view.findViewById(R.id.btnComment);
        View btnQueue = view.findViewById(R.id.btnQueue);
        View btnBack = view.findViewById(R.id.btnBack);
        btnCloseAd = view.findViewById(R.id.closeAd);
        tvTimer = view.findViewById(R.id.tvTimer);
        View btnTimer = view.findViewById(R.id.btnTimer);
        coverContainer = view.findViewById(R.id.cardView);

        btnPlayPause.setOnClickListener(onPlayPauseClick);
        btnInfo.setOnClickListener(onMenuClick);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // The like button toggles on the inherited isFavored flag; setBtnFavorite repaints it to
        // match.
        btnLike.setOnClickListener(v ->
        {
            if (isFavored)
                removeFromFavorite();
            else
                addToFavorite();
        });
        btnComment.setOnClickListener(onCommentClick);

        // Both run after all views and listeners are bound, so state delivered in response finds
        // the fields already set.
        setBtnFavorite();
        playerRequest.requestPlayerState();
        btnQueue.setOnClickListener(v -> showQueue());
        btnBack.setOnClickListener(v -> playerRequest.requestBaseActivity().onBackPressed());

        // The close button is shown and wired only once an ad has actually loaded. Pressing it
        // hides the ad and itself for this view and does not request another ad.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                btnCloseAd.setVisibility(View.VISIBLE);
                btnCloseAd.setOnClickListener(v ->
                {
                    adView.setVisibility(View.GONE);
                    btnCloseAd.setVisibility(View.GONE);
                });
            }
        });

        // Decides whether popupContainer shows the free-notification popup or the banner ad is
        // requested.
        setupPopupFree();

        // The quality picker appears only when compressed audio is enabled. After a quality change
        // the media player is reloaded so the new choice applies to the current item.
        if (SettingUtil.isUseCompressAudio()) {
            btnQuality.setVisibility(View.VISIBLE);
            btnQuality.setOnClickListener(v -> new PopupQuality(context, v, new PopupQuality.PopupQualityCallback() {
                @Override
                public void onQualityChange() {
                    playerRequest.getSvaraMediaPlayer().reload();
                }
            }).show());
        } else
            btnQuality.setVisibility(View.GONE);

        // The popup is shown on the activity's fragment manager under the tag "timer" and reports
        // through the inherited sleepTimerPopupListener.
        btnTimer.setOnClickListener(v ->
                SleepTimerPopup
                        .newInstance(sleepTimerPopupListener)
                        .show(playerRequest.requestBaseActivity().getSupportFragmentManager(), "timer"));
        return view;
    }

    /**
     * The checks run in order. If an ad is playing, nothing is loaded. A content type other than 1
     * gets the banner, as do on-demand music access and a disabled player-notification setting.
     * Only type 1 without on-demand access and with the setting on reaches the popup. In that case
     * the banner is not requested until closePopupFree runs.
     */
    private void setupPopupFree() {
        if (playerRequest.getSvaraMediaPlayer().isPlayingAds()) {
            return;
        }

        if (playerRequest.getPlaying().getContentTypeInt() != 1) {
            AdmobHelper.getAds(adView);
            return;
        }

        if (AuthenticationUtils.getAccessibility(context).getMusicAccess().isOnDemand()) {
            AdmobHelper.getAds(adView);
            return;
        }

        if (!SettingUtil.getNotifPlayer(context)) {
            AdmobHelper.getAds(adView);
            return;
        }

        // replace leaves at most one fragment in popupContainer however often this runs. The
        // callback lets the popup close itself through closePopupFree.
        FragmentTransaction transaction = playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(popupContainer.getId(), FreeNotifFragment.newInstance(playerRequest.getPlaying().getSourceContentType(), () -> closePopupFree()));
        transaction.commit();

    }

    /**
     * Swaps the popup for the banner ad. It is called both from the popup's callback and from
     * onMetadataChange when an ad starts playing.
     */
    private void closePopupFree() {
        FragmentManager manager = playerRequest.requestBaseActivity().getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(popupContainer.getId());
        // With no popup present this returns before requesting an ad, so the banner is not
        // requested twice through this path.
        if (fragment == null) {
            return;
        }

        manager.beginTransaction().remove(fragment).commit();
        AdmobHelper.getAds(adView);
    }

    @Override
    void setBtnFavorite() {
        // btnLike is null until onCreateView, which makes this a no-op for state changes that
        // arrive earlier.
        if (btnLike == null) {
            return;
        }
        // colorIcon1 marks the active state and colorIcon2 the inactive one, the same pairing the
        // lock and mode buttons use.
        if (isFavored)
            btnLike.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon1), PorterDuff.Mode.SRC_IN);
        else
            btnLike.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon2), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void showQueue() {
        // With no context the flag stays unchanged and no transaction is made.
        if (context == null) {
            return;
        }
        // add is used, not replace, so each call puts another QueueFragment in queueContainer.
        // hideQueue removes whichever one findFragmentById returns.
        isQueueShowing = true;
        playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.player_queue_in, R.anim.fragment_nothing)
                .add(R.id.queueContainer, new QueueFragment())
                .commit();
    }

    @Override
    public void hideQueue() {
        isQueueShowing = false;
        Fragment queue = playerRequest.requestBaseActivity().getSupportFragmentManager().findFragmentById(R.id.queueContainer);
        if (queue == null) {
            return;
        }
        playerRequest.requestBaseActivity()
                .getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_nothing, R.anim.player_queue_out)
                .remove(queue).commit();
    }

    /**
     * Only STATE_PLAYING sends pause. Paused, buffering, stopped and any other state send play.
     */
    private View.OnClickListener onPlayPauseClick = v ->
    {
        if (playerRequest.getController() == null)
            return;
        if (playerRequest.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING)
            playerRequest.getController().getTransportControls().pause();
        else
            playerRequest.getController().getTransportControls().play();
    };
    /**
     * Like the play/pause listener, each transport listener returns early while no controller is
     * connected.
     */
    private View.OnClickListener onNextClick = v ->
    {
        if (playerRequest.getController() == null)
            return;
        playerRequest.getController().getTransportControls().skipToNext();
    };
    private View.OnClickListener onPreviousClick = v ->
    {
        if (playerRequest.getController() == null)
            return;
        playerRequest.getController().getTransportControls().skipToPrevious();
    };
    private View.OnClickListener onShuffleClick = v ->
    {
        if (playerRequest.getController() == null)
            return;
        playerRequest.getController().getTransportControls().setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_NONE);
    };
    private View.OnClickListener onRepeatClick = v ->
    {
        if (playerRequest.getController() == null)
            return;
        playerRequest.getController().getTransportControls().setRepeatMode(PlaybackStateCompat.REPEAT_MODE_NONE);
    };
    /**
     * Delegates to the playing item's own long-click action, passing the activity as the host.
     */
    private View.OnClickListener onMenuClick = v ->
    {
        if (playerRequest.getPlaying() == null)
            return;
        playerRequest.getPlaying().onLongClick(playerRequest.requestBaseActivity());
    };
    /**
     * The player is hidden first, then the detail fragment is opened through the activity. The
     * playing item must be non-null, and for types 1, 6 and 8 its line list must be non-empty.
     */
    private View.OnClickListener onCommentClick = v ->
    {
        playerRequest.requestBaseActivity().forceHidePlayer();
        BaseFragment fragment;

        // content types: 1 = music, 6 = podcast, 8 = podcast radio
        switch (playerRequest.getPlaying().getContentTypeInt()) {
            case 1:
                // For the dedicated pages, the first entry of the item's lines is passed as a
                // string along with the playing id.
                fragment = MusicFragment.newInstance(playerRequest.getPlayingId(), playerRequest.getPlaying().getLines().get(0).toString());
                break;
            case 6:
                fragment = PodcastFragment.newInstance(playerRequest.getPlayingId(), playerRequest.getPlaying().getLines().get(0).toString());
                break;
            case 8:
                fragment = PodcastRadioFragment.newInstance(playerRequest.getPlayingId(), playerRequest.getPlaying().getLines().get(0).toString());
                break;
            default:
                fragment = ContentCommentFragment.newInstance(playerRequest.getPlayingId(), playerRequest.getPlaying().getContentTypeString());
        }
        playerRequest.requestBaseActivity().startFragment(fragment);

    };

    /**
     * While the user drags, onProgress skips updates because the bar is pressed, so only tvCurPos
     * follows the thumb. The seek is requested on release.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags update the label; programmatic progress is labelled in onProgress.
            if (fromUser)
                tvCurPos.setText(Strings.millisToString(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Seeking is refused at touch start with a snackbar, but the thumb can still move. The
            // next onProgress after release puts it back.
            if (!playerRequest.canSeek())
                playerRequest.requestBaseActivity().showSnackBar(SettingUtil.getAppSettings().getNaming().getPlayer().getLimitFeaturePlatinum());
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The final thumb position is used as the new playback position in milliseconds.
            if (playerRequest.canSeek())
                playerRequest.requestPosition(seekBar.getProgress());
        }
    };

    @Override
    public void onTimer(long time) {
        // The remaining sleep time uses the same formatter as positions.
        tvTimer.setText(Strings.millisToString(time));
    }

    @Override
    public void onQueueChange(List<PlayableModel> queues) {

    }

    /**
     * Returns while the views are not yet inflated.
     */
    @Override
    public void onMetadataChange(MediaMetadataCompat metadata) {
        if (tvTitle == null)
            return;

        // The ratio comes from the current ad even when no ad is playing, so getCurrentAds and its
        // image properties must be non-null. For an ad with ratio "16:9" the cover becomes "w,
        // 16:9", non-square, at 30% with FIT_CENTER. An ad with "1:1" gives 40% with CENTER_CROP.
        String sRatio = playerRequest.getSvaraMediaPlayer().getCurrentAds().getImageProperties().getRatio();
        boolean isAds = playerRequest.getSvaraMediaPlayer().isPlayingAds();
        boolean square = sRatio.equals("1:1");
        resizeCover(isAds ? "w, " + sRatio : "w, 1:1", square);
        if (isAds) {
            closePopupFree();
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        }
        // Title and artist fill the two text lines; the art URI may be null, and loadCover then
        // falls back to the item's 640 image.
        tvTitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        tvSubtitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        onDurationChange(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        // The cover is loaded after the ad check above, so loadCover sees the same ad state when
        // wiring the click-through.
        loadCover(metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));
        onDurationChange(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        checkFavorite(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
    }

    @Override
    public void releaseVideo() {

    }

    @Override
    public void onPlaybackStateChange(PlaybackStateCompat playbackState) {
        // With no context, the update is dropped.
        if(context == null){
            return;
        }
        // Stopped playback hides the player, and the buttons are not updated.
        if (playbackState.getState() == PlaybackStateCompat.STATE_STOPPED) {
            playerRequest.requestBaseActivity().forceHidePlayer();
            return;
        }
        // INVISIBLE keeps the button's space so the layout does not shift while the spinner shows.
        if (playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING) {
            btnPlayPause.setVisibility(View.INVISIBLE);
            buffer.setVisibility(View.VISIBLE);
        } else {
            buffer.setVisibility(View.GONE);
            btnPlayPause.setVisibility(View.VISIBLE);
            if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING)
                btnPlayPause.setImageResource(R.drawable.ic_pause_player);
            else
                btnPlayPause.setImageResource(R.drawable.ic_play_player);
        }

        // Without extras, the next, prev, shuffle, repeat and timer views keep their previous
        // state.
        Bundle extra = playbackState.getExtras();
        if (extra == null) {
            return;
        }
        // A missing key reads as false or 0, which unlocks that button, turns shuffle off and sets
        // repeat to none.
        setNextButton(extra.getBoolean(SvaraMediaPlayer.NEXT_LOCK, false));
        setPrevButton(extra.getBoolean(SvaraMediaPlayer.PREV_LOCK, false));
        setShuffleButton(extra.getBoolean(SvaraMediaPlayer.SHUFFLE, false), extra.getBoolean(SvaraMediaPlayer.SHUFFLE_LOCK, false));
        setRepeatButton(extra.getInt(SvaraMediaPlayer.REPEAT, 0), extra.getBoolean(SvaraMediaPlayer.REPEAT_LOCK, false));
        setupTimerView(extra.getBoolean(SvaraMediaPlayer.SLEEP_TIMER_ON, false));
    }

    @Override
    public void onProgress(long progress) {
        // While the thumb is held, playback progress must not overwrite the user's drag.
        if (seekBar.isPressed()) {
            return;
        }

        seekBar.setProgress((int) progress);
        tvCurPos.setText(Strings.millisToString((int) progress));
        // When progress passes the bar's maximum, the duration label follows the elapsed time
        // instead. For example, with a max of 0 and progress 65000, both labels show the same
        // formatted 65000 ms, and the bar stays clamped at its end.
        if (seekBar.getMax() < (int) progress) {
            tvDuration.setText(Strings.millisToString((int) progress));
        }
    }

    @Override
    public void onTitleChange(String title) {
        if (tvTitle == null) {
            return;
        }
        // A null title restores title and artist from the controller's metadata, so the controller
        // and its metadata must both be non-null here.
        if (title == null) {
            MediaControllerCompat controller = playerRequest.getController();
            MediaMetadataCompat metadata = controller.getMetadata();
            tvTitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            tvSubtitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
            return;
        }
        // A supplied title replaces the title line and clears the artist line.
        tvTitle.setText(title);
        tvSubtitle.setText("");
    }

    @Override
    public void onCoverChange(String cover) {
        loadCover(cover);
    }

    @Override
    public void onDurationChange(long duration) {
        // The duration is truncated to int; the max set here is the bound onProgress compares
        // against.
        seekBar.setMax((int) duration);
        tvDuration.setText(Strings.millisToString((int) duration));
    }

    /**
     * Returns while the views are not yet inflated.
     */
    private void loadCover(String cover) {
        if (imgCover == null) return;

        // A bitmap cached for the album wins over any URL. That path returns early, so imgCover
        // keeps whatever click listener it had before.
        Bitmap bitmapCover = RealmCoverImage.getImage(playerRequest.getPlaying().getAlbumId());
        if (bitmapCover != null) {
            Glide.with(imgCover).load(bitmapCover).into(imgCover);
            return;
        }
        // Without a cover URL, the playing item's 640 image is used.
        String url = cover;
        if (cover == null) {
            url = playerRequest.getPlaying().getImages().getImage640();
        }

        Glide.with(imgCover).load(url).into(imgCover);

        // During an ad, the player is told the banner is showing, and the cover becomes a
        // click-through if the ad has a usable link.
        if (playerRequest.getSvaraMediaPlayer().isPlayingAds()) {
            playerRequest.getSvaraMediaPlayer().adsBannerShowing();
            String link = playerRequest.getSvaraMediaPlayer().getCurrentAds().getLink();

            // A null link or one of three characters or fewer removes the click-through.
            if (link == null || link.length() <= 3) {
                imgCover.setOnClickListener(null);
                return;
            }

            // The link is read again at click time, so a click opens whatever ad is current then,
            // in a viewer for ACTION_VIEW.
            imgCover.setOnClickListener(view -> {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(playerRequest.getSvaraMediaPlayer().getCurrentAds().getLink()));
                playerRequest.requestBaseActivity().startActivity(i);
            });
            return;
        }

        imgCover.setOnClickListener(null);
    }

    /**
     * A locked button is greyed and loses its listener. Unlocking recolors it and wires it back to
     * the controller. setPrevButton follows the same pattern.
     */
    private void setNextButton(boolean lock) {
        if (lock) {
            btnNext.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon2), PorterDuff.Mode.SRC_IN);
            btnNext.setOnClickListener(null);
        } else {
            btnNext.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon1), PorterDuff.Mode.SRC_IN);
            btnNext.setOnClickListener(onNextClick);
        }
    }

    private void setPrevButton(boolean lock) {
        if (lock) {
            btnPrev.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon2), PorterDuff.Mode.SRC_IN);
            btnPrev.setOnClickListener(null);
        } else {
            btnPrev.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon1), PorterDuff.Mode.SRC_IN);
            btnPrev.setOnClickListener(onPreviousClick);
        }
    }

    /**
     * The color shows the shuffle mode and the lock only controls the listener, so a locked button
     * can still appear active.
     */
    private void setShuffleButton(boolean shuffle, boolean lock) {
        if (shuffle) {
            btnShuffle.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon1), PorterDuff.Mode.SRC_IN);
        } else {
            btnShuffle.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon2), PorterDuff.Mode.SRC_IN);
        }
        if (lock) {
            btnShuffle.setOnClickListener(null);
        } else {
            btnShuffle.setOnClickListener(onShuffleClick);
        }

    }

    /**
     * A repeat value other than none, all or one leaves the icon and color as they were.
     */
    private void setRepeatButton(int repeat, boolean lock) {
        if (repeat == PlaybackStateCompat.REPEAT_MODE_NONE) {
            btnRepeat.setImageResource(R.drawable.ic_repeat_player);
            btnRepeat.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon2), PorterDuff.Mode.SRC_IN);
        } else if (repeat == PlaybackStateCompat.REPEAT_MODE_ALL) {
            btnRepeat.setImageResource(R.drawable.ic_repeat_all_player);
            btnRepeat.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon1), PorterDuff.Mode.SRC_IN);
        } else if (repeat == PlaybackStateCompat.REPEAT_MODE_ONE) {
            btnRepeat.setImageResource(R.drawable.ic_repeat_one_player);
            btnRepeat.setColorFilter(ThemeHelper.getColorAttr(context, R.attr.colorIcon1), PorterDuff.Mode.SRC_IN);
        }
        // As with shuffle, the lock affects only clickability, not the shown mode.
        if (lock) {
            btnRepeat.setOnClickListener(null);
        } else {
            btnRepeat.setOnClickListener(onRepeatClick);
        }
    }

    /**
     * The timer label is visible only while the sleep timer is on.
     */
    @Override
    void setupTimerView(boolean state) {
        tvTimer.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns while the views are not yet inflated.
     */
    private void resizeCover(String ratio, boolean isSquare) {
        if (coverContainer == null) {
            return;
        }
        // The ratio string uses ConstraintLayout's "w, W:H" form, which has the width follow the
        // height by that ratio.
        ConstraintLayout.LayoutParams coverParam = (ConstraintLayout.LayoutParams) coverContainer.getLayoutParams();
        coverParam.dimensionRatio = ratio;

        // Non-square covers take 30% of the parent and square ones 40%, applied to both height and
        // width percents.
        float matchPercent = 0.3f;

        if (isSquare) {
            matchPercent = 0.4f;
        }

        coverParam.matchConstraintPercentHeight = matchPercent;
        coverParam.matchConstraintPercentWidth = matchPercent;

        imgCover.setScaleType(isSquare ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        // The params are mutated in place, so setting them again is what triggers a new layout
        // pass.
        coverContainer.setLayoutParams(coverParam);
    }
}
