/*
 * Request body with name and coverArtS, filled by setters and never read back; Gson's default
 * settings leave unset null fields out of the JSON.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlbumRequest {

    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("coverArtS")
    @Expose
    private String mCoverArtS;

    public void setName(String name) {
        mName = name;
    }

    public void setCoverArtS(String coverArtS) {
        mCoverArtS = coverArtS;
    }
}
