/*
 * Gson model of an error body's "message" string; getMessage returns null when the key is absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Error {

    @SerializedName("message")
    @Expose
    private String mMessage;

    public String getMessage() {
        return mMessage;
    }
}
