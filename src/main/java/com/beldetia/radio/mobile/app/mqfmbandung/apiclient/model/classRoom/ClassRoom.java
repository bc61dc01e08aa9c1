/*
 * class room record read by Gson from the keys id, name, isEvent, startDate, endDate and
 * packageId. It has getters only, so nothing in the app changes these values after parsing
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.classRoom;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassRoom {

    @SerializedName("id")
    @Expose
    private String mId;
    @SerializedName("name")
    @Expose
    private String mName;
    /**
     * stays false when the JSON has no isEvent key. The start and end dates are kept as raw
     * strings and are not parsed here
     */
    @SerializedName("isEvent")
    @Expose
    private boolean mIsEvent = false;
    @SerializedName("startDate")
    @Expose
    private String mStartDate;
    @SerializedName("endDate")
    @Expose
    private String mEndDate;
    @SerializedName("packageId")
    @Expose
    private String mPackageId;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public boolean isEvent() {
        return mIsEvent;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public String getPackageId() {
        return mPackageId;
    }
}
