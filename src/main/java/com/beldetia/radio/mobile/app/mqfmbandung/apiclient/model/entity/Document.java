/*
 * Holds one document entry from JSON, with its file details, owner and creation time, and fits it
 * to the ModelWithAction display and click contract. getLines shows the name, the owner's full
 * name and the caption, and a tap opens the document screen by its id. Unlike Album and Artist it
 * has no @Parcel annotation and does not override onLongClick, so the inherited behaviour applies.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.document.FragmentDocument;

import java.util.Date;
import java.util.List;

public class Document extends ModelWithAction {

    @SerializedName("id")
    @Expose
    String mId = "";

    @SerializedName("name")
    @Expose
    String mName = "";

    @SerializedName("caption")
    @Expose
    String mCaption = "";

    @SerializedName("content")
    @Expose
    String mContent = "";

    @SerializedName("container")
    @Expose
    String mContainer = "";

    @SerializedName("mimeType")
    @Expose
    String mMimeType = "";

    @SerializedName("fileSize")
    @Expose
    long mFileSize;

    @SerializedName("keyId")
    @Expose
    String mKeyId = "";

    @SerializedName("provider")
    @Expose
    String mProvider = "";

    @SerializedName("image")
    @Expose
    String mImage = "";

    @SerializedName("images")
    @Expose
    Images images = null;

    @SerializedName("private")
    @Expose
    boolean mPrivate = false;

    @SerializedName("accountId")
    @Expose
    String mAccountId = "";

    @SerializedName("owner")
    @Expose
    Account mOwner = new Account();

    @SerializedName("createdAt")
    @Expose
    Date mCreatedAt = new Date();

    @Override
    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getCaption() {
        return mCaption;
    }

    public String getContent() {
        return mContent;
    }

    public String getContainer() {
        return mContainer;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public String getKeyId() {
        return mKeyId;
    }

    public String getProvider() {
        return mProvider;
    }

    public String getImage() {
        return mImage;
    }

    @Override
    public Images getImages() {
        // A missing images object gives a new empty Images each time, and it is not kept.
        return images == null ? new Images() : images;
    }

    public boolean getPrivate() {
        return mPrivate;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public Account getOwner() {
        return mOwner;
    }

    public Date getCreateAt() {
        return mCreatedAt;
    }

    @Override
    public String getOwnerId() {
        // Ownership comes from accountId, not from the owner object, so the two can differ if the
        // JSON disagrees.
        return mAccountId;
    }

    @Override
    public List<CharSequence> getLines() {
        // The base list must already hold at least three entries, since set only replaces.
        List<CharSequence> lines = super.getLines();
        lines.set(0, getName());
        lines.set(1, getOwner().getFullName());
        lines.set(2, getCaption());
        return lines;
    }

    @Override
    public String getContentTypeString() {
        return ModelContract.getSearchString(25);
    }

    @Override
    public void onClick(BaseActivity activity) {
        activity.startFragment(FragmentDocument.newInstance(getId()));
    }
}
