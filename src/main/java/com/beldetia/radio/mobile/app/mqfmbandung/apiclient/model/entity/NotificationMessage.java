/*
 * Holds a notification's title, username and a nested Data with a room id and type, each
 * defaulting to an empty string or an empty Data when its JSON key is absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationMessage {

    @SerializedName("title")
    @Expose
    String title = "";

    @SerializedName("username")
    @Expose
    String username = "";

    /**
     * Non-null by default, so getData().getRoomId() gives an empty string rather than failing when
     * no data key arrives.
     */
    @SerializedName("data")
    @Expose
    Data data = new Data();

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public Data getData() {
        return data;
    }

    // the chat room a mention or direct message was sent in
    public static class Data {

        @SerializedName("roomId")
        @Expose
        String roomId = "";

        @SerializedName("roomType")
        @Expose
        String roomType = "";

        public String getRoomId() {
            return roomId;
        }

        public String getRoomType() {
            return roomType;
        }
    }
}
