/*
 * Gson body of the answer to a video creation; contentUpload is kept as a raw JsonObject for the
 * caller to read.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateVideoResponse {

    @SerializedName("contentUpload")
    @Expose
    private JsonObject mContentUpload;

    public JsonObject getContentUpload() {
        return mContentUpload;
    }
}
