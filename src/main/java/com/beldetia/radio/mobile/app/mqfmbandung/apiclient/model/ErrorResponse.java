/*
 * Wrapper for a body whose "error" object is parsed into Error; the getter returns null when that
 * key is missing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("error")
    @Expose
    private Error mError;

    public Error getError() {
        return mError;
    }
}
