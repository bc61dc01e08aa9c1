/*
 * Response holding the account's "profilePicture" string, read through getProfilePicture and null
 * when absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfilePictureResponse {

    @SerializedName("profilePicture")
    @Expose
    private String mProfilePicture;

    public String getProfilePicture() {
        return mProfilePicture;
    }
}
