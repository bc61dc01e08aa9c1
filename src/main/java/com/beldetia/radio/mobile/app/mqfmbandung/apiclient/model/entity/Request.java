/*
 * Holds radioId, sender, content and image as JSON fields for Gson, each starting as an empty
 * string and filled through setters.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Request {

    @SerializedName("radioId")
    @Expose
    String radioId = "";

    @SerializedName("sender")
    @Expose
    String sender = "";

    @SerializedName("content")
    @Expose
    String content = "";

    @SerializedName("image")
    @Expose
    String image = "";

    /**
     * radioId has a setter but no getter in this class.
     */
    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
