/*
 * Request body for posting a comment; Gson serializes the single message, set through setMessage,
 * under the key "message".
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class CommentRequest {
    @SerializedName("message")
    @Expose
    private String mMessage;

    public void setMessage(String message) {
        mMessage = message;
    }

}
