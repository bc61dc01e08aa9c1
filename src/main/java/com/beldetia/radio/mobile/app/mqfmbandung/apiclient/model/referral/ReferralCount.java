/*
 * Gson response with a single referral count that stays 0 when the "count" key is absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralCount {

    @SerializedName("count")
    @Expose
    private int mCount = 0;

    public int getCount() {
        return mCount;
    }
}
