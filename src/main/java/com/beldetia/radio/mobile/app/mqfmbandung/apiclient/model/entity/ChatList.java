/*
 * Wraps the dataList array of a chat response as MessageChatObject items for Gson.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;

import java.util.ArrayList;
import java.util.List;

public class ChatList {

    @SerializedName("dataList")
    @Expose
    List<MessageChatObject> dataList = new ArrayList<>();

    public List<MessageChatObject> getDataList() {
        return dataList;
    }
}
