/*
 * Request body serialized with a single "message" key, whose value is fixed when the object is
 * constructed.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.Radio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendRequest {

    @SerializedName("message")
    @Expose
    private String mMessage;

    public SendRequest(String message) {
        mMessage = message;
    }
}
