/*
 * One activity record naming a content type and id, the app and app id, a status, and two
 * timestamps (a long and a Date). It also holds the related content, parsed as ModelWithAction.
 * Because it extends BaseModel, each record carries that class's list and selection state too.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

import java.util.Date;

public class UserActivitiesData extends BaseModel {

    /**
     * Separate from BaseModel's getContentTypeString, which this class does not override and so
     * still returns an empty string.
     */
    @SerializedName("contentType")
    @Expose
    private String mContentType;
    @SerializedName("contentId")
    @Expose
    private String mContentId;
    @SerializedName("app")
    @Expose
    private String mApp;
    @SerializedName("appId")
    @Expose
    private String mAppId;
    /**
     * The long "tsl" and the Date "ts" are independent fields; setting one does not update the
     * other.
     */
    @SerializedName("tsl")
    @Expose
    private long mTsl;
    @SerializedName("status")
    @Expose
    private String mStatus;
    @SerializedName("ts")
    @Expose
    private Date mTs;
    @SerializedName("content")
    @Expose
    private ModelWithAction mContent;

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void setContentId(String contentId) {
        mContentId = contentId;
    }

    public void setApp(String app) {
        mApp = app;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setTsl(long tsl) {
        mTsl = tsl;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public Date getTs() {
        return mTs;
    }

    public void setTs(Date ts) {
        mTs = ts;
    }

    public ModelWithAction getContent() {
        return mContent;
    }

    public void setContent(ModelWithAction content) {
        mContent = content;
    }
}
