/*
 * Gson target for an RSS channel's title and description; these fields map from a JSON object
 * keyed by the channel's element names.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.rss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelModel {

    @SerializedName("title")
    @Expose
    private String mTitle;
    @SerializedName("description")
    @Expose
    private String mDescription;

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }
}
