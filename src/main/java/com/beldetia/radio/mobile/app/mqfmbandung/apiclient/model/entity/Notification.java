/*
 * Holds one notification as Gson maps it from JSON, as a BaseModel whose getId returns the JSON
 * id. Senders arrive as a list of NotificationFrom and the text as a NotificationMessage.
 * getImages and getFullName fall back to an empty Images or an empty string rather than null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Notification extends BaseModel {

    @SerializedName("id")
    @Expose
    String mId = "";

    @SerializedName("eventType")
    @Expose
    String mEventType = "";

    @SerializedName("contentType")
    @Expose
    String mContentType = "";

    @SerializedName("contentId")
    @Expose
    String mContentId = "";

    @SerializedName("read")
    @Expose
    boolean mRead = false;

    @SerializedName("created")
    @Expose
    Date mCreated = new Date();

    @SerializedName("from")
    @Expose
    List<NotificationFrom> mFrom = new ArrayList<>();

    @SerializedName("message")
    @Expose
    NotificationMessage mMessage = new NotificationMessage();

    /**
     * Null by default, unlike the other fields, so read it through getImages.
     */
    @SerializedName("images")
    @Expose
    Images images = null;

    @Override
    public String getId() {
        return mId;
    }

    public String getEventType() {
        return mEventType;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getContentId() {
        return mContentId;
    }

    public boolean isRead() {
        return mRead;
    }

    public void setRead(boolean read) {
        mRead = read;
    }

    public Date getCreated() {
        return mCreated;
    }

    public List<NotificationFrom> getmFrom() {
        return mFrom;
    }

    public NotificationMessage getmMessage() {
        return mMessage;
    }

    public Images getImages() {
        return images == null ? new Images() : images;
    }

    // name of the account the notification comes from
    public String getFullName() {
        // Only the first sender counts: senders "X Y" and "Z W" give "X Y", and an empty list
        // gives an empty string.
        return mFrom.isEmpty() ? "" : mFrom.get(0).getFullName();
    }
}
