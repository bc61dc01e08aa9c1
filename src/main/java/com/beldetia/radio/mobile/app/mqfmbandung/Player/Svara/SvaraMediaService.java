/*
 * Runs the player as a media browser service. onCreate builds a MediaSessionCompat and wires a
 * notification manager, a queue manager, the player and a sleep timer, with the two listener
 * fields receiving the player's and the queue's callbacks. Commands from the session callback go
 * to the player. The player and queue report back through the listeners, and the service turns
 * those reports into session playback state, metadata, custom session events and the foreground
 * notification. All state updates share mStateBuilder: each one sets its state or extras on the
 * builder and publishes a fresh build. Browsing exposes one root with an empty child list.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import java.util.ArrayList;
import java.util.List;

public class SvaraMediaService extends MediaBrowserServiceCompat {

    /**
     * Names of session events sent with sendSessionEvent; their bundle keys are "message" for
     * info, "progress", "duration", "title" with "useDefault" for ICY, and "title" with "banner"
     * for ads, while the queue-change bundle is empty.
     */
    public static final String ACTION_QUEUE_CHANGE = "action.svara.queue.change";
    public static final String ACTION_INFO = "action.svara.info";
    public static final String ACTION_PROGRESS = "action.svara.progress";
    public static final String ACTION_DURATION = "action.svara.duration";
    public static final String ACTION_ICY_METADATA = "action.svara.icy.metadata";
    public static final String ACTION_ADS_METADATA = "action.svara.ads.metadata";

    /**
     * Replace-play is accepted as a custom action in onCustomAction; show-player is sent out as a
     * session event with an empty bundle.
     */
    public static final String ACTION_REPLACE_PLAY = "action.svara.replace.play";
    public static final String ACTION_SHOW_PLAYER = "action.svara.show.player";

    /**
     * Custom actions for the sleep timer; start reads the length in milliseconds from the "time"
     * extra.
     */
    public static final String ACTION_START_TIMER = "action.svara.start.timer";
    public static final String ACTION_STOP_TIMER = "action.svara.stop.timer";

    /**
     * Set true in startNotification and cleared in removeNotification, so stopForeground(true)
     * runs only once per start.
     */
    private boolean isServiceActive = false;

    //Player
    private SvaraMediaPlayer svaraMediaPlayer;

    //MediaSession
    private MediaSessionCompat mMediaSession;
    /**
     * Shared by every state update; setState always resets position to 0 at speed 1, and extras
     * carry the player's action state for clients.
     */
    private PlaybackStateCompat.Builder mStateBuilder;

    //QueueManager
    private SvaraQueueManager svaraQueueManager;

    //Notification
    private SvaraNotificationManager svaraNotificationManager;

    //Sleep timer
    private SleepTimer sleepTimer;

    /**
     * Create session when service created
     * Setup Notification manager
     * Setup Queue
     * Setup Media Player
     * Setup Sleep timer
     */
    public void onCreate() {
        super.onCreate();

        // Passing the media button receiver lets hardware and headset buttons reach this session.
        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);

        mMediaSession = new MediaSessionCompat(this, "svara_player", mediaButtonReceiver, null);

        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Only stop, play/pause, next and previous are advertised to controllers.
        mStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PLAY_PAUSE |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);

        mMediaSession.setPlaybackState(mStateBuilder.build());
        mMediaSession.setCallback(new SvaraMediaSession());

        // Browser clients build their controller from this token, so it is set during onCreate
        // before any client connects.
        setSessionToken(mMediaSession.getSessionToken());

        svaraNotificationManager = new SvaraNotificationManager(this);
        // The queue manager is created first because the player constructor takes it; both
        // listener fields are already set, since field initializers run before onCreate.
        svaraQueueManager = new SvaraQueueManager(svaraQueueListener);
        svaraMediaPlayer = new SvaraMediaPlayer(this, svaraQueueManager, svaraPlayerListener);

        sleepTimer = new SleepTimer(getApplicationContext(), svaraMediaPlayer);
    }

    public void onDestroy() {
        super.onDestroy();

        // Foreground status is dropped before the player and session are released, and the sleep
        // timer is cancelled last.
        removeNotification();
        svaraMediaPlayer.releasePlayer();
        mMediaSession.release();

        sleepTimer.cancel();
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        // Every caller gets the same root, whatever its package or uid.
        return new BrowserRoot("SvaraRoot", rootHints);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Nothing is browsable; every parent returns an empty list.
        result.sendResult(new ArrayList<>());
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // Media button intents are routed into the session callback; other intents, such as the
        // plain start intent from startNotification, pass through without effect.
        MediaButtonReceiver.handleIntent(mMediaSession, startIntent);
        return super.onStartCommand(startIntent, flags, startId);
    }

    private SvaraMediaPlayer.SvaraPlayerListener svaraPlayerListener = new SvaraMediaPlayer.SvaraPlayerListener() {
        @Override
        public void onStart() {
            mMediaSession.setActive(true);
            mMediaSession.setMetadata(svaraQueueManager.getMetadataCompact(svaraMediaPlayer.getCurrentPlaying()));
            // Start is reported as CONNECTING, not PLAYING; a later onStateChange publishes the
            // real state.
            mStateBuilder.setState(PlaybackStateCompat.STATE_CONNECTING, 0, 1f);
            mStateBuilder.setExtras(svaraMediaPlayer.getActionState());
            mMediaSession.setPlaybackState(mStateBuilder.build());
            startNotification();
        }

        @Override
        public void onStop() {
            mStateBuilder.setState(PlaybackStateCompat.STATE_STOPPED, 0, 1f);
            // Placeholder metadata with empty strings, zero duration and type "svara.music"
            // replaces the last item so clients clear their display.
            MediaMetadataCompat.Builder emptyBuilder = new MediaMetadataCompat.Builder();
            {
                emptyBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "");
                emptyBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "");
                emptyBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "");
                emptyBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, "");
                emptyBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0);
                emptyBuilder.putString("svara.playing.type", "svara.music");
            }
            mMediaSession.setMetadata(emptyBuilder.build());
            // Stopped state carries the player's lock action state as extras instead of the normal
            // action state.
            mStateBuilder.setExtras(svaraMediaPlayer.getLockActionState());
            mMediaSession.setPlaybackState(mStateBuilder.build());
            if (mMediaSession.isActive()) {
                mMediaSession.setActive(false);
            }
            removeNotification();
        }

        @Override
        public void onStateChange(int state) {
            Log.e("SvaraMediaService", "onStateChange");
            // State 0 equals PlaybackStateCompat.STATE_NONE; it is published as PAUSED and the
            // notification is removed. For any other state, e.g. 3 (PLAYING), the state is
            // published and updateNotification(false) keeps the service in the foreground; with 2
            // (PAUSED), updateNotification(true) drops foreground status but keeps the
            // notification.
            if (state == 0) {
                mStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, 0, 1f);
                mStateBuilder.setExtras(svaraMediaPlayer.getActionState());
                mMediaSession.setPlaybackState(mStateBuilder.build());
                removeNotification();
                return;
            }

            mStateBuilder.setState(state, 0, 1f);
            mStateBuilder.setExtras(svaraMediaPlayer.getActionState());
            mMediaSession.setPlaybackState(mStateBuilder.build());
            updateNotification(state == PlaybackStateCompat.STATE_PAUSED);
        }

        @Override
        public void onStateChange() {
            // Refreshes only the extras, keeping whatever state the builder last held.
            mStateBuilder.setExtras(svaraMediaPlayer.getActionState());
            mMediaSession.setPlaybackState(mStateBuilder.build());
        }

        @Override
        public void onPlay() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onProgress(long progress) {
            Bundle bundle = new Bundle();
            bundle.putLong("progress", progress);
            mMediaSession.sendSessionEvent(ACTION_PROGRESS, bundle);
        }

        @Override
        public void onSaveLoaded(long time) {
            // A restored item is shown paused; the saved time goes out as a progress event,
            // because the playback state position stays 0.
            mMediaSession.setMetadata(svaraQueueManager.getMetadataCompact(svaraMediaPlayer.getCurrentPlaying()));
            mStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, 0, 1f);
            mStateBuilder.setExtras(svaraMediaPlayer.getActionState());
            mMediaSession.setPlaybackState(mStateBuilder.build());
            onProgress(time);
        }

        @Override
        public void sendInfo(String message) {
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            mMediaSession.sendSessionEvent(ACTION_INFO, bundle);
        }

        @Override
        public void sendMetaDataToUI() {
            mMediaSession.setMetadata(svaraQueueManager.getMetadataCompact(svaraMediaPlayer.getCurrentPlaying()));
        }

        @Override
        public void onIcyMetadataChange(String title) {
            Bundle bundle = new Bundle();
            // A null or empty ICY title sends useDefault true with no "title" key, so clients fall
            // back to their own title.
            if (title == null || title.isEmpty()) {
                bundle.putBoolean("useDefault", true);
            } else {
                bundle.putString("title", title);
                bundle.putBoolean("useDefault", false);
            }
            mMediaSession.sendSessionEvent(ACTION_ICY_METADATA, bundle);
        }

        @Override
        public void onAdsPlaying(String title, String banner) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("banner", banner);
            mMediaSession.sendSessionEvent(ACTION_ADS_METADATA, bundle);
        }

        @Override
        public void requestReplacePlay() {
            // The player asks the service to reset the session for new playback; see replacePlay.
            replacePlay();
        }

        @Override
        public void requestShowPlayer() {
            Bundle bundle = new Bundle();
            mMediaSession.sendSessionEvent(ACTION_SHOW_PLAYER, bundle);
        }

        @Override
        public boolean sleepTimerOn() {
            // Lets the player query the timer without holding a reference to it.
            return sleepTimer.isCounting();
        }
    };

    /**
     * Listen when queue status changed
     */
    public SvaraQueueManager.SvaraQueueListener svaraQueueListener = new SvaraQueueManager.SvaraQueueListener() {
        @Override
        public void onDurationChange(long duration) {
            Bundle bundle = new Bundle();
            bundle.putLong("duration", duration);
            mMediaSession.sendSessionEvent(ACTION_DURATION, bundle);
        }

        @Override
        public void onDataChange() {
            // The session queue is always set empty; clients learn of changes only through the
            // queue-change event.
            mMediaSession.setQueue(new ArrayList<>());
            Bundle bundle = new Bundle();
            mMediaSession.sendSessionEvent(ACTION_QUEUE_CHANGE, bundle);
        }

        @Override
        public void onCoverLoaded() {
            // Metadata is published again so clients pick up the loaded cover.
            mMediaSession.setMetadata(svaraQueueManager.getMetadataCompact(svaraMediaPlayer.getCurrentPlaying()));
        }
    };

    /**
     * Listen when control button clicked
     * Listen custom actions for the sleep timer and replace play
     */
    private class SvaraMediaSession extends MediaSessionCompat.Callback {
        /**
         * Maps session transport controls and custom actions onto player calls.
         */
        @Override
        public void onPlay() {
            // The extras are only set on the builder here; they are published with the next
            // setPlaybackState.
            mStateBuilder.setExtras(svaraMediaPlayer.getActionState());
            svaraMediaPlayer.play();
            mMediaSession.setActive(true);
        }

        @Override
        public void onPause() {
            mStateBuilder.setExtras(svaraMediaPlayer.getActionState());
            svaraMediaPlayer.pause();
        }

        @Override
        public void onStop() {
            svaraMediaPlayer.stop();
        }

        @Override
        public void onSkipToNext() {
            svaraMediaPlayer.next(true);
        }

        @Override
        public void onSkipToPrevious() {
            svaraMediaPlayer.prev();
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            svaraMediaPlayer.play(mediaId);
        }

        /**
         * The requested mode value is not passed to the player.
         */
        @Override
        public void onSetShuffleMode(int shuffleMode) {
            svaraMediaPlayer.shuffle();
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            svaraMediaPlayer.repeat();
        }

        @Override
        public void onCustomAction(@NonNull String action, Bundle extras) {
            switch (action) {
                case ACTION_START_TIMER:
                    // With no "time" extra the timer runs 3,600,000 ms, i.e. 60 minutes.
                    long timeLength = extras.getLong("time", 3_600_000);
                    sleepTimer.start(timeLength);
                    break;
                case ACTION_STOP_TIMER:
                    sleepTimer.cancel();
                    break;
                case ACTION_REPLACE_PLAY:
                    replacePlay();
                    break;
            }
        }
    }

    /**
     * Tears down the current player and shows an empty CONNECTING session. Unlike onStop, it keeps
     * the session active and starts the notification, so the service stays foreground while new
     * playback is prepared.
     */
    public void replacePlay() {
        svaraMediaPlayer.sendEventForceStop();
        svaraMediaPlayer.releasePlayer();
        MediaMetadataCompat.Builder emptyBuilder = new MediaMetadataCompat.Builder();
        {
            emptyBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "");
            emptyBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "");
            emptyBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "");
            emptyBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, "");
            emptyBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0);
            emptyBuilder.putString("svara.playing.type", "svara.music");
        }
        mMediaSession.setMetadata(emptyBuilder.build());
        mStateBuilder.setState(PlaybackStateCompat.STATE_CONNECTING, 0, 1f);
        mStateBuilder.setExtras(svaraMediaPlayer.getLockActionState());
        mMediaSession.setPlaybackState(mStateBuilder.build());
        mMediaSession.setActive(true);
        startNotification();
    }

    void startNotification() {
        // Built from the controller's current metadata and a fresh state build before the service
        // is started.
        Notification notification = svaraNotificationManager.getNotification(mMediaSession.getController().getMetadata(), mStateBuilder.build(), getSessionToken(), mMediaSession);
        // From Android O a service started with startForegroundService must call startForeground
        // soon after, which happens just below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(new Intent(this, SvaraMediaService.class));
        } else {
            ContextCompat.startForegroundService(SvaraMediaService.this, new Intent(this, SvaraMediaService.class));
        }
        stopForeground(false);
        // Uses id 100101, the same id updateNotification posts to, so later updates replace this
        // notification.
        startForeground(100101, notification);
        isServiceActive = true;
    }

    void updateNotification(boolean needRemoveForegroundStatus) {
        try {
            // Any exception while fetching metadata or building the notification is printed and
            // swallowed, so a state change is never interrupted by it.
            MediaMetadataCompat metadata = svaraQueueManager.getMetadataCompact(svaraMediaPlayer.getCurrentPlaying());
            updateNotification(needRemoveForegroundStatus, metadata);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateNotification(boolean needRemoveForegroundStatus, MediaMetadataCompat metadataCompact) {
        mMediaSession.setPlaybackState(mStateBuilder.build());
        Notification notification = svaraNotificationManager.getNotification(metadataCompact, mStateBuilder.build(), getSessionToken(), mMediaSession);
        // When paused, the service leaves the foreground but the notification is re-posted and
        // stays visible; otherwise startForeground refreshes it and keeps foreground status.
        if (needRemoveForegroundStatus) {
            stopForeground(false);
            svaraNotificationManager.getNotificationManager().notify(100101, notification);
        } else {
            startForeground(100101, notification);
        }
    }

    void removeNotification() {
        // Only runs after startNotification, and stopForeground(true) also removes the
        // notification.
        if (isServiceActive) {
            isServiceActive = false;
            stopForeground(true);
        }
    }

    /**
     * Both answers come from the player's index checks.
     */
    public boolean hasNext() {
        return !svaraMediaPlayer.isLastIndex();
    }

    public boolean hasPrev() {
        return !svaraMediaPlayer.isFirstIndex();
    }

}
