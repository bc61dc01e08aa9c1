/*
 * Wrapper whose "accountStats" object is parsed into AccountStats; getAccountStats returns null if
 * the response lacks that key.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.AccountStats;

public class AccountStatsResponse {

    @SerializedName("accountStats")
    @Expose
    private AccountStats mAccountStats;

    public AccountStats getAccountStats() {
        return mAccountStats;
    }
}
