/*
 * Request body for creating a video, filled through setters and serialized by Gson; the setters
 * store the given references, so a ttxIds list changed afterwards changes the body too.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateVideo {

    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("caption")
    @Expose
    private String mCaption;
    @SerializedName("coverArt")
    @Expose
    private String mCoverArt;
    @SerializedName("coverArtWide")
    @Expose
    private String mCoverArtWide;
    /**
     * A long here while Video keeps its duration as a float, so passing a Video's duration needs a
     * cast that drops any fraction, for example 12.7 becomes 12.
     */
    @SerializedName("duration")
    @Expose
    private long mDuration;
    /**
     * Owner type and owner id are sent as plain strings under the same keys that Video reads back.
     */
    @SerializedName("ownerType")
    @Expose
    private String mOwnerType;
    @SerializedName("ownerId")
    @Expose
    private String mOwnerId;
    @SerializedName("ttxIds")
    @Expose
    private List<String> mTtxIds;

    public void setName(String name) {
        mName = name;
    }

    public void setCaption(String caption) {
        mCaption = caption;
    }

    public void setCoverArt(String coverArt) {
        mCoverArt = coverArt;
    }

    public void setCoverArtWide(String coverArtWide) {
        mCoverArtWide = coverArtWide;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setOwnerType(String ownerType) {
        mOwnerType = ownerType;
    }

    public void setOwnerId(String ownerId) {
        mOwnerId = ownerId;
    }

    public void setTtxIds(List<String> ttxIds) {
        mTtxIds = ttxIds;
    }
}
