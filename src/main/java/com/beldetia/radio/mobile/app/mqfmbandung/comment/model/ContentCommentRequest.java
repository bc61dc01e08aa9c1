/*
 * Request body holding one comment text, which Gson writes under the JSON key "message".
 */
package com.beldetia.radio.mobile.app.mqfmbandung.comment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentCommentRequest {

    @SerializedName("message")
    @Expose
    private String mMessage;

    public void setMessage(String message) {
        mMessage = message;
    }
}
