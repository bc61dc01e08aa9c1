/*
 * Request body for creating or saving a playlist, filled only through setters and serialized by
 * Gson with the keys named in the annotations.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class PlaylistRwquest {

    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("image")
    @Expose
    private String mImage;
    @SerializedName("kind")
    @Expose
    private String mKind;
    /**
     * Boxed Boolean, so it stays null until setPrivate runs; with Gson's default settings null
     * fields are left out of the JSON, as are the other fields here that were never set.
     */
    @SerializedName("private")
    @Expose
    private Boolean mPrivate;
    @SerializedName("caption")
    @Expose
    private String mCaption;
    @SerializedName("ttxIds")
    @Expose
    private List<String> mTtxIds;
    @SerializedName("radioId")
    @Expose
    private String mRadioId;

    public void setName(String name) {
        mName = name;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setKind(String kind) {
        mKind = kind;
    }

    public void setPrivate(boolean isPrivate) {
        mPrivate = isPrivate;
    }

    public void setCaption(String caption) {
        mCaption = caption;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in the serialized
     * body.
     */
    public void setTtxIds(List<String> ttxIds) {
        mTtxIds = ttxIds;
    }

    public void setRadioId(String radioId) {
        mRadioId = radioId;
    }

}
