/*
 * A Gson- and Parceler-mapped video item that fills the VideoModel and ModelWithAction hooks. Its
 * play URL comes from the Playable raw value passed through UrlUtil.appendApiUrl, and its display
 * lines come from its name, its owner's first line and its caption. A click opens the video
 * player, and a long click opens an ActionDialog with the Video wrapped for Parceler.
 * Video$$Parcelable copies these fields one by one, so a field added here also needs handling
 * there.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class Video extends VideoModel {

    @SerializedName("id")
    @Expose
    String mId = "";

    @SerializedName("name")
    @Expose
    String mName = "";

    @SerializedName("caption")
    @Expose
    String mCaption = "";

    @SerializedName("duration")
    @Expose
    float mDuration = 0;

    @SerializedName("ownerType")
    @Expose
    String mOwnerType = "";

    @SerializedName("ownerId")
    @Expose
    String mOwnerId = "";

    @SerializedName("uploaderId")
    @Expose
    String mUploaderId = "";

    @SerializedName("createdAt")
    @Expose
    Date mCreatedAt = new Date();

    @SerializedName("images")
    @Expose
    Images mImages = new Images();

    /**
     * Starts as an empty Playable whose raw is null; getPlayable still guards against a null
     * field.
     */
    @SerializedName("playable")
    @Expose
    Playable mPlayable = new Playable();

    // a Radio or an Account, set by VideoDeserializer from ownerType
    @SerializedName("owner")
    @Expose
    ModelWithAction mOwner;

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public String getCaption() {
        return mCaption;
    }

    public float getDuration() {
        return mDuration;
    }

    public String getOwnerType() {
        return mOwnerType;
    }

    @Override
    public String getOwnerId() {
        return mOwnerId;
    }

    public String getUploaderId() {
        return mUploaderId;
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    @Override
    public Images getImages() {
        return mImages == null ? new Images() : mImages;
    }

    public Playable getPlayable() {
        return mPlayable == null ? new Playable() : mPlayable;
    }

    public ModelWithAction getOwner() {
        return mOwner;
    }

    public void setOwner(ModelWithAction owner) {
        mOwner = owner;
    }

    @Override
    public String getVideoUrl() {
        // Reads raw through getPlayable, so a null mPlayable does not throw here; raw itself stays
        // null unless the JSON supplied it.
        return UrlUtil.appendApiUrl(getPlayable().getRaw());
    }

    @Override
    public List<CharSequence> getLines() {
        // Overwrites slots 0 to 2 of the base list, so that list must have at least three entries
        // and accept set. Slot 1 takes the owner's own first line, or an empty string when mOwner
        // is null.
        List<CharSequence> l = super.getLines();
        l.set(0, getName());
        l.set(1, mOwner == null ? "" : mOwner.getLines().get(0));
        l.set(2, getCaption());
        return l;
    }

    @Override
    public String getContentTypeString() {
        // Uses 23, the same number onLongClick passes to ActionDialog.
        return ModelContract.getSearchString(23);
    }

    @Override
    public void onClick(BaseActivity activity) {
        activity.showVideoPlayer(this, false);
    }

    @Override
    public void onLongClick(BaseActivity activity) {
        // Wraps with Video.class stated explicitly, so Video$$Parcelable carries the dialog's
        // argument; the dialog is shown under the tag "dialog".
        ActionDialog.newInstance(23, Parcels.wrap(Video.class, this))
                .show(activity.getSupportFragmentManager(), "dialog");
    }

    /**
     * Static nested, so Video$$Parcelable can create it with new Video.Playable() and set raw
     * directly from the same package.
     */
    public static class Playable {

        @SerializedName("raw")
        @Expose
        String raw;

        public String getRaw() {
            return raw;
        }
    }
}
