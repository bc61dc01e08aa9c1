/*
 * One startup popup entry read by Gson: id, type, title, message, images, three flags and an
 * optional action name and action string. Fields with initializers keep those values when their
 * keys are absent, while id, title, message and actionName stay null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.startupPopup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images;

public class StartupPopupItem {

    @SerializedName("id")
    @Expose
    private String mId;
    @SerializedName("type")
    @Expose
    private String mType = "";
    @SerializedName("title")
    @Expose
    private String mTitle;
    @SerializedName("message")
    @Expose
    private String mMessage;
    @SerializedName("images")
    @Expose
    private Images mImages = new Images();
    /**
     * Defaults to true, so an entry without "skippable" counts as skippable, while oneTime and
     * hasAction default to false.
     */
    @SerializedName("skippable")
    @Expose
    private boolean mSkippable = true;
    @SerializedName("oneTime")
    @Expose
    private boolean mOneTime = false;
    @SerializedName("hasAction")
    @Expose
    private boolean mHasAction = false;
    @SerializedName("actionName")
    @Expose
    private String mActionName;
    /**
     * Empty rather than null when absent, as is the type, so string comparisons on them need no
     * null check.
     */
    @SerializedName("action")
    @Expose
    private String mAction = "";

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    public Images getImages() {
        return mImages;
    }

    public boolean isSkippable() {
        return mSkippable;
    }

    public boolean isOneTime() {
        return mOneTime;
    }

    public boolean isHasAction() {
        return mHasAction;
    }

    public String getActionName() {
        return mActionName;
    }

    public String getAction() {
        return mAction;
    }
}
