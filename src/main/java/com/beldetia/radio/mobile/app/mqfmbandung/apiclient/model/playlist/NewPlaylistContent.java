/*
 * Gson model carrying a list of content id strings under the "contents" key, on top of whatever
 * BaseModel provides.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class NewPlaylistContent extends BaseModel {

    /**
     * Null when the key is absent, and no copy is made in the getter or setter.
     */
    @SerializedName("contents")
    @Expose
    private List<String> mContents;

    public List<String> getContents() {
        return mContents;
    }

    public void setContents(List<String> contents) {
        mContents = contents;
    }

}
