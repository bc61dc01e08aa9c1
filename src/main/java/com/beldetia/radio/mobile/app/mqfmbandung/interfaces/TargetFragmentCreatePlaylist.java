/*
 * Callbacks that tell a target fragment a Playlist was created or updated.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.interfaces;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;

public interface TargetFragmentCreatePlaylist {
    void onPlaylistCreated(Playlist playlist);

    void onPlaylistUpdate(Playlist playlist);
}
