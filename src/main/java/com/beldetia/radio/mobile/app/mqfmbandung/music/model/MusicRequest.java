/*
 * Request body for a song, serialized by Gson under the keys name, lyrics and genre. It has
 * setters only, and any field left unset stays null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.music.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MusicRequest {

    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("lyrics")
    @Expose
    private String mLyrics;
    @SerializedName("genre")
    @Expose
    private String mGenre;

    public void setName(String name) {
        mName = name;
    }

    public void setLyrics(String lyrics) {
        mLyrics = lyrics;
    }

    public void setGenre(String genre) {
        mGenre = genre;
    }
}
