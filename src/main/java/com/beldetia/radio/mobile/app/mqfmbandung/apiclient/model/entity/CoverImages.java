/*
 * Holds cover image strings at three sizes plus a placeholder, read from JSON by Gson and sent
 * through Parcels by CoverImages$$Parcelable. All four default to "", so the getters give an empty
 * string rather than null unless the JSON sets a key to null. placeholder has no setter, so only
 * Gson or the Parcel reader fill it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CoverImages {

    @SerializedName("coverImage300")
    @Expose
    String coverImage300 = "";

    @SerializedName("coverImage640")
    @Expose
    String coverImage640 = "";

    @SerializedName("coverImage1280")
    @Expose
    String coverImage1280 = "";

    @SerializedName("placeholder")
    @Expose
    String placeholder = "";

    public String getCoverImage300() {
        return coverImage300;
    }

    public void setCoverImage300(String coverImage300) {
        this.coverImage300 = coverImage300;
    }

    public String getCoverImage640() {
        return coverImage640;
    }

    public void setCoverImage640(String coverImage640) {
        this.coverImage640 = coverImage640;
    }

    public String getCoverImage1280() {
        return coverImage1280;
    }

    public void setCoverImage1280(String coverImage1280) {
        this.coverImage1280 = coverImage1280;
    }

    public String getPlaceholder() {
        return placeholder;
    }
}
