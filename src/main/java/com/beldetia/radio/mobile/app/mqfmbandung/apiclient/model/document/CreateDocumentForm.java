/*
 * holds the fields of a document to create, mapped to JSON keys through Gson annotations. Callers
 * fill it through setters, and only the name and the receiver list can be read back
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreateDocumentForm {

    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("caption")
    @Expose
    private String mCaption;
    /**
     * the JSON key private is a Java keyword and cannot be a field name, so it is mapped to
     * mPrivate
     */
    @SerializedName("private")
    @Expose
    private boolean mPrivate;
    @SerializedName("postToTimeline")
    @Expose
    private boolean mPostToTimeline;
    @SerializedName("image")
    @Expose
    private String mImage;
    @SerializedName("container")
    @Expose
    private String mContainer;
    @SerializedName("key")
    @Expose
    private String mKey;
    @SerializedName("keyId")
    @Expose
    private String mKeyId;
    /**
     * the primitive size and flags default to 0 and false, so they appear in the JSON even when
     * never set
     */
    @SerializedName("fileSize")
    @Expose
    private long mFileSize;
    @SerializedName("provider")
    @Expose
    private String mProvider;
    /**
     * stays null until setTtxIds is called. Under default settings, Gson leaves null fields out of
     * its output
     */
    @SerializedName("ttxIds")
    @Expose
    private List<String> mTtxIds;
    /**
     * starts as an empty list. getRaporUser returns this same list, so items added through it
     * become part of the form
     */
    @SerializedName("raporUser")
    @Expose
    private List<DocumentReceiver> mRaporUser = new ArrayList<>();

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setCaption(String caption) {
        mCaption = caption;
    }

    public void setPrivate(boolean isPrivate) {
        mPrivate = isPrivate;
    }

    public void setPostToTimeline(boolean postToTimeline) {
        mPostToTimeline = postToTimeline;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setContainer(String container) {
        mContainer = container;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setKeyId(String keyId) {
        mKeyId = keyId;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public void setProvider(String provider) {
        mProvider = provider;
    }

    public void setTtxIds(List<String> ttxIds) {
        mTtxIds = ttxIds;
    }

    public List<DocumentReceiver> getRaporUser() {
        return mRaporUser;
    }

    public void setRaporUser(List<DocumentReceiver> raporUser) {
        mRaporUser = raporUser;
    }
}
