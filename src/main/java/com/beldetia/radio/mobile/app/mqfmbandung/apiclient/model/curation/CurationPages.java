/*
 * Holds three string values that Gson maps to and from the JSON keys hitsPage, radioPage and
 * discoverPage. The getters and setters only store and return them, with no checks, so each one
 * stays null when its key is absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;

public class CurationPages extends BaseModel {

    @SerializedName("hitsPage")
    @Expose
    private String mHitsPage;
    @SerializedName("radioPage")
    @Expose
    private String mRadioPage;
    @SerializedName("discoverPage")
    @Expose
    private String mDiscoverPage;

    public String getHitsPage() {
        return mHitsPage;
    }

    public void setHitsPage(String hitsPage) {
        this.mHitsPage = hitsPage;
    }

    public String getRadioPage() {
        return mRadioPage;
    }

    public void setRadioPage(String radioPage) {
        this.mRadioPage = radioPage;
    }

    public String getDiscoverPage() {
        return mDiscoverPage;
    }

    public void setDiscoverPage(String discoverPage) {
        this.mDiscoverPage = discoverPage;
    }
}
