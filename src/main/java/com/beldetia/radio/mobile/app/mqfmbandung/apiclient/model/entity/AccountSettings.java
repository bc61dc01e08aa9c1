/*
 * Holds one account's settings as decoded from JSON by Gson. Each @SerializedName key is mapped
 * onto an m-prefixed field, and plain getters and setters expose those fields with no checks. The
 * nine booleans are switches for notifications and ads, while the id, owner and timestamp fields
 * are kept as raw strings.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;

public class AccountSettings extends BaseModel {

    /**
     * Account this settings record belongs to. It is kept apart from mId, which identifies the
     * settings record itself.
     */
    @Expose
    @SerializedName("accountId")
    private String mAccountId;

    /**
     * Kept as the JSON string exactly as received. Nothing here parses or checks its format, so
     * any date handling is left to the caller.
     */
    @Expose
    @SerializedName("createdAt")
    private String mCreatedAt;

    @Expose
    @SerializedName("id")
    private String mId;

    /**
     * Boolean switch read from the "modisLarisAds" key. If the key is absent from the JSON, the
     * field keeps the Java default of false.
     */
    @Expose
    @SerializedName("modisLarisAds")
    private boolean mModisLarisAds;

    /**
     * The notification switches start here; each maps one JSON key to one flag. As with every
     * primitive boolean here, a missing or null key leaves the flag false rather than failing.
     */
    @Expose
    @SerializedName("notificationDirectShare")
    private boolean mNotificationDirectShare;

    @Expose
    @SerializedName("notificationFavorited")
    private boolean mNotificationFavorited;

    @Expose
    @SerializedName("notificationFollowed")
    private boolean mNotificationFollowed;

    @Expose
    @SerializedName("notificationMixUpdated")
    private boolean mNotificationMixUpdated;

    @Expose
    @SerializedName("notificationNews")
    private boolean mNotificationNews;

    @Expose
    @SerializedName("notificationPlaylistUpdated")
    private boolean mNotificationPlaylistUpdated;

    @Expose
    @SerializedName("notificationRadioContentUpdated")
    private boolean mNotificationRadioContentUpdated;

    @Expose
    @SerializedName("notificationUploadUpdated")
    private boolean mNotificationUploadUpdated;

    /**
     * Raw string, like mCreatedAt; no ordering between the two timestamps is enforced.
     */
    @Expose
    @SerializedName("updatedAt")
    private String mUpdatedAt;

    /**
     * These setters only assign the field in memory. A changed flag takes effect elsewhere only
     * once the caller sends or stores this object again.
     */
    public boolean isNotificationDirectShare() {
        return mNotificationDirectShare;
    }

    public void setNotificationDirectShare(boolean notificationDirectShare) {
        mNotificationDirectShare = notificationDirectShare;
    }

    public boolean isNotificationFollowed() {
        return mNotificationFollowed;
    }

    public void setNotificationFollowed(boolean notificationFollowed) {
        mNotificationFollowed = notificationFollowed;
    }

    public boolean isNotificationFavorited() {
        return mNotificationFavorited;
    }

    public void setNotificationFavorited(boolean notificationFavorited) {
        mNotificationFavorited = notificationFavorited;
    }

    public boolean isNotificationUploadUpdated() {
        return mNotificationUploadUpdated;
    }

    public void setNotificationUploadUpdated(boolean notificationUploadUpdated) {
        mNotificationUploadUpdated = notificationUploadUpdated;
    }

    public boolean isNotificationPlaylistUpdated() {
        return mNotificationPlaylistUpdated;
    }

    public void setNotificationPlaylistUpdated(boolean notificationPlaylistUpdated) {
        mNotificationPlaylistUpdated = notificationPlaylistUpdated;
    }

    public boolean isNotificationMixUpdated() {
        return mNotificationMixUpdated;
    }

    public void setNotificationMixUpdated(boolean notificationMixUpdated) {
        mNotificationMixUpdated = notificationMixUpdated;
    }

    public boolean isNotificationRadioContentUpdated() {
        return mNotificationRadioContentUpdated;
    }

    public void setNotificationRadioContentUpdated(boolean notificationRadioContentUpdated) {
        mNotificationRadioContentUpdated = notificationRadioContentUpdated;
    }

    public boolean isNotificationNews() {
        return mNotificationNews;
    }

    public void setNotificationNews(boolean notificationNews) {
        mNotificationNews = notificationNews;
    }

    public boolean isModisLarisAds() {
        return mModisLarisAds;
    }

    public void setModisLarisAds(boolean modisLarisAds) {
        mModisLarisAds = modisLarisAds;
    }

    /**
     * Overrides BaseModel's id accessor, so this object's identity comes from the "id" key, not
     * from mAccountId.
     */
    @Override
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
}
