/*
 * Top-level Gson target for a checked feed; getChannel returns null when the parsed JSON has no
 * channel key.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.rss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RssModel {

    @SerializedName("channel")
    @Expose
    private ChannelModel mChannel;

    public ChannelModel getChannel() {
        return mChannel;
    }
}
