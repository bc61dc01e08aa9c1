/*
 * Holds one radio app's id from JSON, empty when absent; marked @Parcel for RadioApps$$Parcelable.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RadioApps {

    @SerializedName("id")
    @Expose
    String id = "";

    public String getId() {
        return id;
    }
}
