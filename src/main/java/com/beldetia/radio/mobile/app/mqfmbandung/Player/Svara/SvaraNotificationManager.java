/*
 * Builds the media-style notification for the player service: play/pause, stop and, when
 * available, previous and next buttons, each sending a media-button intent back to the service.
 * getNotification reads the playback state and metadata description, and buildNotification
 * assembles the notification, first making sure the notification channel exists on Android O and
 * later. Tapping the notification opens MainActivity with ACTION_SHOW_PLAYER. Swiping it away or
 * pressing its cancel button sends a stop command.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;

public class SvaraNotificationManager {

    public static final int NOTIFICATION_ID = 100101;
    public static final String ACTION_SHOW_PLAYER = "action.show.player";

    private static final String TAG = SvaraNotificationManager.class.getSimpleName();
    private static final String CHANNEL_ID = "com.svara.app";
    private static final int REQUEST_CODE = 100102;

    SvaraMediaService mService;
    private final NotificationManager mNotificationManager;

    public SvaraNotificationManager(SvaraMediaService service) {
        mService = service;
        mNotificationManager = (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public NotificationManager getNotificationManager() {
        return mNotificationManager;
    }

    public Notification getNotification(MediaMetadataCompat metadata, PlaybackStateCompat state,
                                        MediaSessionCompat.Token token, MediaSessionCompat test) {
        // Only STATE_PLAYING shows the pause icon; buffering, paused and every other state show
        // the play icon.
        boolean isPlaying = state.getState() == PlaybackStateCompat.STATE_PLAYING;
        MediaDescriptionCompat description = metadata.getDescription();

        NotificationCompat.Builder builder = buildNotification(state, token, isPlaying, description, test);
        return builder.build();
    }

    private NotificationCompat.Builder buildNotification(PlaybackStateCompat state, MediaSessionCompat.Token token,
                                                         boolean isPlaying, MediaDescriptionCompat description, MediaSessionCompat session) {
        // On Android O and later a notification posted to a channel that does not exist is not
        // shown, so the channel is checked before the builder is created.
        if (isAndroidOOrHigher()) {
            createChannel();
        }

        // Play or pause button, depending on the current state.
        NotificationCompat.Action action = new NotificationCompat.Action(
                isPlaying ? R.drawable.ic_pause_36 : R.drawable.ic_play, "PlayPause",
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PLAY_PAUSE));

        // Each action wraps a PendingIntent that MediaButtonReceiver delivers to the service as a
        // media key event for the given PlaybackStateCompat action.
        NotificationCompat.Action stop = new NotificationCompat.Action(
                R.drawable.ic_close_white, "Stop",
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_STOP));

        NotificationCompat.Action prevAction = new NotificationCompat.Action(
                R.drawable.ic_rewind, "Prev",
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));

        NotificationCompat.Action nextAction = new NotificationCompat.Action(
                R.drawable.ic_fast_forward, "Next",
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));

        // The cancel button and its intent only take effect on older platform versions. Both it
        // and the delete intent below send ACTION_STOP, so dismissing the notification stops
        // playback.
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mService.getSessionToken())
                .setShowCancelButton(true)
                .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_STOP));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mService, CHANNEL_ID);
        // When the metadata has no bitmap yet, for example while a cover is still downloading, the
        // app logo is shown instead.
        Bitmap artwork = description.getIconBitmap();
        if (artwork == null) {
            artwork = BitmapFactory.decodeResource(mService.getResources(), R.drawable.img_logoflat);
        }

        // setLargeIcon is called twice in this chain. The later call with artwork replaces the
        // earlier value, so the fallback logo applies.
        builder
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setSubText(description.getDescription())
                .setLargeIcon(description.getIconBitmap())
                .setContentIntent(createContentIntent())
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.notif_icon)
                .setLargeIcon(artwork)
                .setColor(ContextCompat.getColor(mService, R.color.colorPrimaryDark));

        // Compact-view indices refer to the order in which actions were added. With both
        // neighbours present, 0=prev, 1=play/pause, 2=next and 3=stop. With only next,
        // 0=play/pause, 1=next and 2=stop. The index lists must change whenever the order of
        // addAction calls changes.
        if (mService.hasNext() && mService.hasPrev()) {
            builder.addAction(prevAction);
            builder.addAction(action);
            builder.addAction(nextAction);
            builder.addAction(stop);
            mediaStyle.setShowActionsInCompactView(0, 1, 2, 3);
        } else if (mService.hasNext() && !mService.hasPrev()) {
            builder.addAction(action);
            builder.addAction(nextAction);
            builder.addAction(stop);
            mediaStyle.setShowActionsInCompactView(0, 1, 2);
        } else if (!mService.hasNext() && mService.hasPrev()) {
            builder.addAction(prevAction);
            builder.addAction(action);
            builder.addAction(stop);
            mediaStyle.setShowActionsInCompactView(0, 1, 2);
        } else {
            builder.addAction(action);
            builder.addAction(stop);
            mediaStyle.setShowActionsInCompactView(0, 1);
        }

        builder.setStyle(mediaStyle);

        return builder;
    }

    /**
     * Creates the channel only the first time. After the platform has a channel with this id, its
     * importance, light and vibration settings stay as first created, so editing these values has
     * no effect on devices that already have it.
     */
    private void createChannel() {
        if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            // The user-visible name of the channel.
            CharSequence name = "Svara";
            // The user-visible description of the channel.
            String description = "Svara Media Player";

            // IMPORTANCE_LOW shows the notification without a sound.
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);

            mChannel.setDescription(description);
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);

            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            mNotificationManager.createNotificationChannel(mChannel);

            Log.d(TAG, "createChannel: New channel created");
        } else {
            Log.d(TAG, "createChannel: Existing channel reused");
        }
    }

    private boolean isAndroidOOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * SINGLE_TOP reuses a MainActivity already on top of its task instead of stacking a new one.
     * The action string lets the activity tell this launch apart from a normal start.
     * FLAG_CANCEL_CURRENT discards any earlier PendingIntent with the same request code before
     * creating the new one.
     */
    private PendingIntent createContentIntent() {
        Intent openUI = new Intent(mService, MainActivity.class);
        openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        openUI.setAction(ACTION_SHOW_PLAYER);
        return PendingIntent.getActivity(mService, REQUEST_CODE, openUI,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
