/*
 * Gson response carrying two cover art strings for a video, a regular one and a wide one, each
 * null when its key is absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoverResponseVideo {

    @SerializedName("coverArt")
    @Expose
    private String mCoverArt;
    @SerializedName("coverArtWide")
    @Expose
    private String mCoverArtWide;

    public String getCoverArt() {
        return mCoverArt;
    }

    public String getCoverArtWide() {
        return mCoverArtWide;
    }
}
