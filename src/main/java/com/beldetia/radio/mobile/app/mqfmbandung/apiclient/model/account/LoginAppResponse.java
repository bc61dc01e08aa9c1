/*
 * Login response whose token is read from the "id" key, not from a key named for a token. It also
 * carries the "userId" of the signed-in account.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginAppResponse {

    @SerializedName("id")
    @Expose
    private String mAccessToken;
    @SerializedName("userId")
    @Expose
    private String mUserId;

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
