/*
 * Realm record linking a music id and an album id to a stored MusicData; it has no primary key, so
 * identical pairs can be stored more than once.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import io.realm.RealmObject;

public class MusicAlbum extends RealmObject {

    String musicId;
    String albumId;
    MusicData musicData;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public MusicData getMusicData() {
        return musicData;
    }

    public void setMusicData(MusicData musicData) {
        this.musicData = musicData;
    }
}
