/*
 * Lists what a player screen asks of the component hosting playback: the activity, the media
 * controller and player, the current item with its id, type and queue, whether seeking is
 * possible, play and position requests by queue index or id, and registration of
 * SvaraPlayerListener callbacks.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.listener;

import android.support.v4.media.session.MediaControllerCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;

import java.util.List;

public interface PlayerFragmentRequest {
    BaseActivity requestBaseActivity();

    MediaControllerCompat getController();

    SvaraMediaPlayer getSvaraMediaPlayer();

    PlayableModel getPlaying();

    String getPlayingId();

    int getPlayingType();

    List<PlayableModel> getQueue();

    boolean canSeek();

    void requestPosition(int position);

    void requestPlay(int position);

    void requestPlay(String id);

    void requestPlayerState();

    void addSvaraPlayerListener(SvaraPlayerListener listener);

    void removeSvaraPlayerListener(SvaraPlayerListener listener);
}
