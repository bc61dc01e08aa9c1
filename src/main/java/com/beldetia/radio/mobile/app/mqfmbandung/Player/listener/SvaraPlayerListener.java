/*
 * Callbacks for playback state, metadata, duration, progress, queue, title and cover changes, plus
 * a request to release video; implementations are registered through
 * PlayerFragmentRequest.addSvaraPlayerListener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.listener;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;

import java.util.List;

public interface SvaraPlayerListener {
    void onPlaybackStateChange(PlaybackStateCompat state);

    void onMetadataChange(MediaMetadataCompat metadata);

    void onDurationChange(long duration);

    void onProgress(long progress);

    void onQueueChange(List<PlayableModel> queue);

    void onTitleChange(String title);

    void onCoverChange(String cover);

    void releaseVideo();
}
