/*
 * Gson-mapped counters for a content item: likes, dislikes, comments and shares, each 0 when its
 * key is absent. Likes, dislikes and comments have setters so callers can adjust them locally,
 * while the share count is read-only.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stats {

    @SerializedName("likeCount")
    @Expose
    private int mLikeCount = 0;
    @SerializedName("dislikeCount")
    @Expose
    private int mDislikeCount = 0;
    @SerializedName("commentCount")
    @Expose
    private int mCommentCount = 0;
    /**
     * Has no setter, so it changes only when a new Stats is deserialized.
     */
    @SerializedName("shareCount")
    @Expose
    private int mShareCount = 0;

    public int getLikeCount() {
        return mLikeCount;
    }

    public void setLikeCount(int likeCount) {
        mLikeCount = likeCount;
    }

    public int getDislikeCount() {
        return mDislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        mDislikeCount = dislikeCount;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(int commentCount) {
        mCommentCount = commentCount;
    }

    public int getShareCount() {
        return mShareCount;
    }
}
