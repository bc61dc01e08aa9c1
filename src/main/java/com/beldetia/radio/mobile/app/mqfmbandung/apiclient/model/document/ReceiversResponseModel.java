/*
 * one receiver entry parsed from JSON: its own id plus the full Account object nested under the
 * account key, exposed through read-only getters
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;

public class ReceiversResponseModel {

    @SerializedName("id")
    @Expose
    private String mId;
    @SerializedName("account")
    @Expose
    private Account mAccount;

    public String getId() {
        return mId;
    }

    public Account getAccount() {
        return mAccount;
    }
}
