/*
 * Gson response for a redeemed code, holding only the "codeId" value, which is null when the key
 * is absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralRedeem {

    @SerializedName("codeId")
    @Expose
    private String mCodeId;

    public String getCodeId() {
        return mCodeId;
    }
}
