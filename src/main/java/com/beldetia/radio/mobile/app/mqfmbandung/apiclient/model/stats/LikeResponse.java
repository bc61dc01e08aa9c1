/*
 * Result of a like request carrying one flag from "dislike", false when the key is absent;
 * setDislike lets callers change it locally.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeResponse {

    @SerializedName("dislike")
    @Expose
    private boolean mDislike = false;

    public boolean isDislike() {
        return mDislike;
    }

    public void setDislike(boolean dislike) {
        mDislike = dislike;
    }
}
