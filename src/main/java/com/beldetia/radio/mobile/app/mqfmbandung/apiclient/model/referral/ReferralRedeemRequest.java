/*
 * Request body for redeeming a referral code: the device id and account id are fixed at
 * construction and serialized by Gson as "deviceId" and "accountId".
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralRedeemRequest {

    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;
    @SerializedName("accountId")
    @Expose
    private String mAccountId;

    public ReferralRedeemRequest(String deviceId, String accountId) {
        mDeviceId = deviceId;
        mAccountId = accountId;
    }
}
