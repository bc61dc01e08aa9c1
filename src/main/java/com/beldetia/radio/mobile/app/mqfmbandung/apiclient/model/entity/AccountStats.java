/*
 * follower and following counts from JSON, held as boxed Integers that stay at 0 when the keys are
 * absent
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountStats {

    @SerializedName("followers")
    @Expose
    Integer followers = 0;

    @SerializedName("followings")
    @Expose
    Integer followings = 0;

    public Integer getFollowers() {
        return followers;
    }

    public Integer getFollowings() {
        return followings;
    }
}
