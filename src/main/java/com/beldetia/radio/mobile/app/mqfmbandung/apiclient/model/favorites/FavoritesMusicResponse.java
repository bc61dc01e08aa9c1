/*
 * Gson model for one favorites entry holding a track: the JSON keys named in each @SerializedName
 * fill the m-prefixed fields, and the plain getters and setters expose them unchanged.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.favorites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;

@SuppressWarnings("WeakerAccess")
public class FavoritesMusicResponse {
    @SerializedName("accountId")
    @Expose
    private String mAccountId;
    @SerializedName("contentId")
    @Expose
    private String mContentId;
    /**
     * The createdAt and updatedAt timestamps stay as raw strings; nothing here parses or checks
     * their format.
     */
    @SerializedName("createdAt")
    @Expose
    private String mCreatedAt;
    @SerializedName("id")
    @Expose
    private String mId;
    /**
     * Gson builds the nested Music object from the "music" key; the field stays null when the key
     * is absent.
     */
    @SerializedName("music")
    @Expose
    private Music mMusic;
    @SerializedName("type")
    @Expose
    private String mType;
    @SerializedName("updatedAt")
    @Expose
    private String mUpdatedAt;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public void setAccountId(String accountId) {
        mAccountId = accountId;
    }

    public String getContentId() {
        return mContentId;
    }

    public void setContentId(String contentId) {
        mContentId = contentId;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        mUpdatedAt = updatedAt;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public Music getMusic() {
        return mMusic;
    }

    public void setMusic(Music music) {
        mMusic = music;
    }
}
