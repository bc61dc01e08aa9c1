/*
 * Filter body listing app ids. addAppId appends to a list that starts empty, keeping duplicates
 * and insertion order.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsFilter {

    @SerializedName("appIds")
    @Expose
    private List<String> mAppIds = new ArrayList<>();

    public void addAppId(String appId) {
        mAppIds.add(appId);
    }
}
