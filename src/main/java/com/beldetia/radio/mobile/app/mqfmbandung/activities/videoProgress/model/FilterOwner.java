/*
 * Request body that Gson writes as an object with a single ownerId field, set once through the
 * constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterOwner {

    @Expose
    @SerializedName("ownerId")
    String ownerId;

    public FilterOwner(String ownerId) {
        this.ownerId = ownerId;
    }
}
