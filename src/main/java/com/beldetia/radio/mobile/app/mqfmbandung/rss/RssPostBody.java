/*
 * Request body carrying a feed URL and an optional list of ttxIds; mTtxIds stays null until
 * setTtxIds is called, and Gson leaves null fields out by default.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.rss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RssPostBody {

    @SerializedName("url")
    @Expose
    private String mUrl;
    @SerializedName("ttxIds")
    @Expose
    private List<String> mTtxIds;

    public RssPostBody(String url) {
        mUrl = url;
    }

    public void setTtxIds(List<String> ttxIds) {
        mTtxIds = ttxIds;
    }
}
