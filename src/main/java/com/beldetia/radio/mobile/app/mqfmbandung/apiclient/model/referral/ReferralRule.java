/*
 * Gson-mapped referral rule pairing an achievement gift, an empty ReferralGift by default, with
 * two integers read from "time" and "count" that each default to 0.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralRule {

    @SerializedName("achievement")
    @Expose
    private ReferralGift mAchievement = new ReferralGift();
    @SerializedName("time")
    @Expose
    private int mTime = 0;
    @SerializedName("count")
    @Expose
    private int mCount = 0;

    public ReferralGift getAchievement() {
        return mAchievement;
    }

    public int getTime() {
        return mTime;
    }

    public int getCount() {
        return mCount;
    }
}
