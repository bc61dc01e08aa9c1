/*
 * One row of the referral ranking as read by Gson: the Account, which is null when its key is
 * absent, and its ranking, which defaults to 0.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;

public class ReferralRank {

    @SerializedName("account")
    @Expose
    private Account mAccount;
    @SerializedName("ranking")
    @Expose
    private int mRanking = 0;

    public Account getAccount() {
        return mAccount;
    }

    public int getRanking() {
        return mRanking;
    }
}
