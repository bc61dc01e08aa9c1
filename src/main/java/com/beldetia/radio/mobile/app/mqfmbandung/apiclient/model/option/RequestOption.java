/*
 * Builds a JSON string that carries the app's version name under the key "v".
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.option;

import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;

public class RequestOption {

    /**
     * The version is read at construction, so each new instance picks up the current value.
     */
    private String v = SvaraApplication.getVersionName();

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    /**
     * Serializes a fresh instance, so setV on other instances never affects this output.
     */
    public static String getString() {
        return new Gson().toJson(new RequestOption());
    }

}
