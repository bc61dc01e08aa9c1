/*
 * Response holding the account's "coverPicture" string, read through getCoverPicture and null when
 * absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoverPictureResponse {

    @SerializedName("coverPicture")
    @Expose
    private String mCoverPicture;

    public String getCoverPicture() {
        return mCoverPicture;
    }
}
