/*
 * Response carrying a single cover-art string under the "coverArtS" key, which stays null if the
 * key is absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageMusicResponse {

    @SerializedName("coverArtS")
    @Expose
    private String mCoverArtS;

    public String getCoverArtS() {
        return mCoverArtS;
    }
}
