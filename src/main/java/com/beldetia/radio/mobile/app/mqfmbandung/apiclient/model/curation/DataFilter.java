/*
 * filter attached to a curation section. dataProp is kept as a raw Gson JsonObject, while limit
 * and offset are strings that only setters change and no method here reads back
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataFilter {

    @SerializedName("dataProp")
    @Expose
    private JsonObject mDataProp;
    @SerializedName("limit")
    @Expose
    private String mLimit;
    @SerializedName("offset")
    @Expose
    private String mOffset;

    public JsonObject getDataProp() {
        return mDataProp;
    }

    public void setLimit(String limit) {
        mLimit = limit;
    }

    public void setOffset(String offset) {
        mOffset = offset;
    }
}
