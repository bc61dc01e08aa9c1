/*
 * Gson response to a cover art upload, holding the "coverArt" string, which is null when the key
 * is absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadCoverArtResponse {

    @SerializedName("coverArt")
    @Expose
    private String mCoverArt;

    public String getCoverArt() {
        return mCoverArt;
    }
}
