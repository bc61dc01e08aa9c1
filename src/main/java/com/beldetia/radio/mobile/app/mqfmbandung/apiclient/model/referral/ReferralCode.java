/*
 * Gson response holding one referral code string from the "code" key; it stays null when the key
 * is absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralCode {

    @SerializedName("code")
    @Expose
    private String mCode;

    public String getCode() {
        return mCode;
    }
}
