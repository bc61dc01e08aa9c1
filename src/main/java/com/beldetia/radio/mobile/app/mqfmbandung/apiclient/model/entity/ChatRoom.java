/*
 * Describes one chat room as Gson reads it: its id, the d timestamp, the last message, and the
 * other side's name and images. Every field starts with a non-null default, so a room whose JSON
 * leaves a key out still returns objects from its getters. Explicit JSON nulls can still replace
 * those defaults.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;

import java.util.Date;

public class ChatRoom extends BaseModel {

    @SerializedName("roomId")
    @Expose
    String roomId = "";

    @SerializedName("d")
    @Expose
    Date d = new Date();

    @SerializedName("lastMessage")
    @Expose
    MessageChatObject lastMessage = new MessageChatObject();

    // name and images of the other side of the room
    @SerializedName("dynamicName")
    @Expose
    DynamicName dynamicName = new DynamicName();

    @SerializedName("dynamicImages")
    @Expose
    Images dynamicImages = new Images();

    public String getRoomId() {
        return roomId;
    }

    public Date getD() {
        return d;
    }

    public MessageChatObject getLastMessage() {
        return lastMessage;
    }

    public DynamicName getDynamicName() {
        return dynamicName;
    }

    public Images getDynamicImages() {
        return dynamicImages;
    }

    /**
     * The name sits in its own class because the JSON gives dynamicName as an object with a name
     * key, not as a plain string.
     */
    public static class DynamicName {

        @SerializedName("name")
        @Expose
        String name = "";

        public String getName() {
            return name;
        }
    }
}
