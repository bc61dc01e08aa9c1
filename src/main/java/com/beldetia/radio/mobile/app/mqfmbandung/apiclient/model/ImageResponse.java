/*
 * Response carrying one "image" string, read through getImage and null when the key is missing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageResponse {

    @SerializedName("image")
    @Expose
    private String mImage;

    public String getImage() {
        return mImage;
    }
}
