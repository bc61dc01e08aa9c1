/*
 * Holds the day's RadioProgram list and the activeIndex given by the JSON.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CurrentDayPrograms {

    @SerializedName("activeIndex")
    @Expose
    int activeIndex = -1;

    @SerializedName("programs")
    @Expose
    List<RadioProgram> programs = new ArrayList<>();

    public int getActiveIndex() {
        return activeIndex;
    }

    public List<RadioProgram> getPrograms() {
        return programs;
    }
}
