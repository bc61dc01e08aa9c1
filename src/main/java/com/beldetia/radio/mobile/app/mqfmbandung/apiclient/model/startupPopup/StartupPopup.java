/*
 * Gson response wrapping the startup popup entries; getDataList returns an empty list, not null,
 * when "dataList" is missing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.startupPopup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StartupPopup {

    @SerializedName("dataList")
    @Expose
    private List<StartupPopupItem> mDataList = new ArrayList<>();

    public List<StartupPopupItem> getDataList() {
        return mDataList;
    }
}
