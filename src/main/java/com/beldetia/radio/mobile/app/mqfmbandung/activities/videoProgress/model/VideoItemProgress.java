/*
 * Gson-mapped video entry with name, images, owner radio, creation time and stats. Each field
 * starts non-null, so missing keys leave empty defaults rather than nulls; createdAt stays the raw
 * JSON string, with no date parsing here.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;

public class VideoItemProgress {

    @Expose
    @SerializedName("name")
    String name = "";

    @Expose
    @SerializedName("images")
    Images images = new Images();

    @Expose
    @SerializedName("owner")
    Radio owner = new Radio();

    @Expose
    @SerializedName("createdAt")
    String createdAt = "";

    @Expose
    @SerializedName("stats")
    VideoItemStats stats = new VideoItemStats();

    public String getName() {
        return name;
    }

    public Images getImages() {
        return images;
    }

    public Radio getOwner() {
        return owner;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public VideoItemStats getStats() {
        return stats;
    }
}
