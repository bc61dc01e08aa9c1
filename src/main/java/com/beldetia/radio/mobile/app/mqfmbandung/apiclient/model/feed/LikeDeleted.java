/*
 * Carries the count key from a like-deletion response.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class LikeDeleted {
    @SerializedName("count")
    @Expose
    private Integer mCount = 0;

    public Integer getCount() {
        return mCount;
    }

    public void setCount(Integer count) {
        mCount = count;
    }

}
