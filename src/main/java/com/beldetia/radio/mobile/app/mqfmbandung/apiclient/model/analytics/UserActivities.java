/*
 * Page of user activity records with a count, a has-next flag, a total count, and start and end
 * dates around the records. Most fields are set through setters; only the has-next flag and the
 * records list can be read back.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserActivities {

    @SerializedName("count")
    @Expose
    private int mCount;
    @SerializedName("hasNext")
    @Expose
    private boolean mHasNext;
    @SerializedName("totalCount")
    @Expose
    private int mTotalCount;
    /**
     * Both dates are written using whatever date format the Gson instance is configured with.
     */
    @SerializedName("startDate")
    @Expose
    private Date mStartDate;
    @SerializedName("endDate")
    @Expose
    private Date mEndDate;
    /**
     * Starts empty. addData appends to the same list getData returns, so items added by either
     * path show up in both.
     */
    @SerializedName("data")
    @Expose
    private List<UserActivitiesData> mData = new ArrayList<>();

    public void setCount(int count) {
        mCount = count;
    }

    public boolean isHasNext() {
        return mHasNext;
    }

    public void setHasNext(boolean hasNext) {
        mHasNext = hasNext;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
    }

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
    }

    public void setEndDate(Date endDate) {
        mEndDate = endDate;
    }

    public List<UserActivitiesData> getData() {
        return mData;
    }

    public void addData(UserActivitiesData data) {
        mData.add(data);
    }
}
