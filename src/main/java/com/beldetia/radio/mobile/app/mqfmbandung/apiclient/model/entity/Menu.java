package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// a home tab of the app settings; a curationPage tab is handed to CurationPageFragment as this JSON
public class Menu {

    @SerializedName("id")
    @Expose
    String mId;

    @SerializedName("type")
    @Expose
    String mType = "";

    @SerializedName("displayName")
    @Expose
    String mDisplayName = "";

    @SerializedName("icon")
    @Expose
    String mIcon;

    @SerializedName("isDynamic")
    @Expose
    boolean isDynamic = false;

    public String getmId() {
        return mId;
    }

    public String getmType() {
        return mType;
    }

    public String getmDisplayName() {
        return mDisplayName;
    }

    public String getmIcon() {
        return mIcon;
    }

    public boolean isDynamic() {
        return isDynamic;
    }
}
