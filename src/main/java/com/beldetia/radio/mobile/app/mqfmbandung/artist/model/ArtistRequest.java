/*
 * Request body for an artist, serialized by Gson under the key named on each field, so coverArtS
 * goes out as "coverArtS". It has setters only: the caller puts values in and nothing here reads
 * them back, and any field left unset stays null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArtistRequest {

    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("country")
    @Expose
    private String mCountry;
    @SerializedName("description")
    @Expose
    private String mDescription;
    @SerializedName("genre")
    @Expose
    private String mGenre;
    @SerializedName("coverArtS")
    @Expose
    private String mCoverArtS;

    public void setName(String name) {
        mName = name;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setGenre(String genre) {
        mGenre = genre;
    }

    public void setCoverArtS(String coverArtS) {
        mCoverArtS = coverArtS;
    }
}
