/*
 * Gson-mapped list of preference entries with a content type and the user's current preference
 * values; @Expose marks the fields that Gson reads and writes when it is set to require that
 * annotation.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListPreferenceModel {

    /**
     * These initial values remain when the JSON lacks a key, because Gson builds the object
     * through the implicit no-argument constructor; an explicit null in the JSON still sets the
     * field to null.
     */
    @Expose
    @SerializedName("contentType")
    String contentType = "";
    @Expose
    @SerializedName("dataList")
    List<BasePreferenceModel> dataList = new ArrayList<>();
    @Expose
    @SerializedName("currentPreferences")
    List<CurrentPreferences> currentPreferences = new ArrayList<>();

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public List<BasePreferenceModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<BasePreferenceModel> dataList) {
        this.dataList = dataList;
    }

    public void setCurrentPreferences(List<CurrentPreferences> currentPreferences) {
        this.currentPreferences = currentPreferences;
    }

    public static class CurrentPreferences {
        @Expose
        @SerializedName("value")
        String value;
    }
}
