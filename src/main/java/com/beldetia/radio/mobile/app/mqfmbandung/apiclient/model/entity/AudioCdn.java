/*
 * Holds the provider and one string per level named in the JSON for a single audio source. With no
 * setters, values come only from Gson or from AudioCdn$$Parcelable, which writes the
 * package-private fields directly.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AudioCdn {

    @SerializedName("provider")
    @Expose
    String provider;

    @SerializedName("original")
    @Expose
    String original;

    @SerializedName("excellent")
    @Expose
    String excellent;

    @SerializedName("best")
    @Expose
    String best;

    @SerializedName("normal")
    @Expose
    String normal;

    @SerializedName("low")
    @Expose
    String low;

    @SerializedName("extraLow")
    @Expose
    String extraLow;

    public String getProvider() {
        return provider;
    }

    public String getOriginal() {
        return original;
    }

    public String getExcellent() {
        return excellent;
    }

    public String getBest() {
        return best;
    }

    public String getNormal() {
        return normal;
    }

    public String getLow() {
        return low;
    }

    public String getExtraLow() {
        return extraLow;
    }
}
