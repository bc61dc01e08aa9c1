/*
 * Gson response for the user's own reward: the gift, an empty ReferralGift when the key is
 * missing, and a claim URL that stays null if absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralMyReward {

    @SerializedName("gift")
    @Expose
    private ReferralGift mGift = new ReferralGift();
    @SerializedName("claimUrl")
    @Expose
    private String mClaimUrl;

    public ReferralGift getGift() {
        return mGift;
    }

    public String getClaimUrl() {
        return mClaimUrl;
    }
}
