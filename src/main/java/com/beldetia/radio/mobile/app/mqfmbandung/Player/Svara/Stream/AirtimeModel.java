/*
 * Gson wrapper around the data array of AirtimeData; without a data key the list stays empty
 * rather than null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AirtimeModel {

    @SerializedName("data")
    @Expose
    private List<AirtimeData> data = new ArrayList<>();

    public List<AirtimeData> getData() {
        return data;
    }
}
