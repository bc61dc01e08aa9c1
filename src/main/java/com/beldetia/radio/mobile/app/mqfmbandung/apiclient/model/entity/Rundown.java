/*
 * Holds one rundown entry of timestamp, type and content strings as Gson maps them from JSON; the
 * timestamp stays a raw string and is not parsed here.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rundown {

    @SerializedName("timestamp")
    @Expose
    String timestamp = "";

    @SerializedName("type")
    @Expose
    String type = "";

    @SerializedName("content")
    @Expose
    String content = "";

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
