/*
 * Holds one chat message for the player's chat, with labels shown beside the sender. The @Parcel
 * annotation pairs it with ChatModel$$Parcelable, which reads and writes these package-private
 * fields directly, so the no-argument constructor and the field names must stay. The longer
 * constructors chain into the four-argument one, and fields a constructor does not take keep their
 * defaults.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Model;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ChatModel {

    /**
     * Strings start empty rather than null, so getters return an empty string for anything a
     * constructor did not set.
     */
    String fullname = "";
    String username = "";
    String content = "";
    String img = "";
    String type = "";
    String date = "";
    String userId = "";
    String radioId = "";
    String messageId = "";
    long time = 0;
    /**
     * Stays null unless the twelve-argument constructor passes one; the parcel wrapper writes null
     * as -1.
     */
    EntityChatObject entity = null;
    String key = "";
    // 1 sending, 2 sent, 3 failed
    int mStatus = 0;
    /**
     * Starts as an empty list; setLabels may store null, which survives a parcel round trip as
     * null.
     */
    List<Label> labels = new ArrayList<>();

    public ChatModel() {
    }

    public ChatModel(String fullname, String content, String img, String type) {
        this.fullname = fullname;
        this.content = content;
        this.img = img;
        this.type = type;
    }

    public ChatModel(String fullname, String username, String content, String img, String type, String date,
                     String userId, String radioId, String messageId, long time, EntityChatObject entity, String key) {
        this(fullname, content, img, type);
        this.username = username;
        this.date = date;
        this.userId = userId;
        this.radioId = radioId;
        this.messageId = messageId;
        this.time = time;
        this.entity = entity;
        this.key = key;
    }

    public ChatModel(String fullname, String username, String content, String img, String type, String date,
                     String userId, String radioId, long time, String key, int mStatus) {
        // Passes an empty messageId and a null entity, then sets the status that the
        // twelve-argument form lacks.
        this(fullname, username, content, img, type, date, userId, radioId, "", time, null, key);
        this.mStatus = mStatus;
    }

    public String getFullname() {
        return fullname;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getUserId() {
        return userId;
    }

    public String getRadioId() {
        return radioId;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getTime() {
        return time;
    }

    public EntityChatObject getEntity() {
        return entity;
    }

    public String getKey() {
        return key;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    /**
     * A non-static inner class, so each Label keeps a reference to its ChatModel and must be built
     * through one.
     */
    public class Label {
        String name;
        String background;
        String color;

        public Label(String name, String background, String color) {
            this.name = name;
            this.background = background;
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public String getBackground() {
            return background;
        }

        public String getColor() {
            return color;
        }
    }
}
