/*
 * Gson-mapped entry with type, code and duration; type has no getter, and a missing duration reads
 * as 0.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AirtimeData {

    @SerializedName("type")
    @Expose
    String type;
    @SerializedName("code")
    @Expose
    String code;
    @SerializedName("duration")
    @Expose
    int duration;

    public String getCode() {
        return code;
    }

    public int getDuration() {
        return duration;
    }
}
