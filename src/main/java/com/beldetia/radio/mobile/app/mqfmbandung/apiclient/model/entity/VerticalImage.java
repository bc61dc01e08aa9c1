/*
 * Holds one string that Gson reads from the verticalImage720 JSON key and Parceler copies through
 * VerticalImage$$Parcelable; it defaults to an empty string.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VerticalImage {

    @SerializedName("verticalImage720")
    @Expose
    String verticalImage720 = "";

    public String getVerticalImage720() {
        return verticalImage720;
    }

    public void setVerticalImage720(String verticalImage720) {
        this.verticalImage720 = verticalImage720;
    }
}
