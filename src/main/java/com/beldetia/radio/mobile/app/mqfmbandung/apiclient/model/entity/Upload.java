/*
 * Represents an uploaded audio item as a playable model: Gson fills the exposed fields from JSON,
 * Parceler copies them through Upload$$Parcelable, and the player reads them through the
 * PlayableModel overrides. When the device is offline, the cover getters return a locally stored
 * image keyed by the id; otherwise they read from Images, and getImages substitutes a new empty
 * Images when none is set. Several methods dereference the owner, so they need mOwner to be
 * non-null. play refetches the upload by id before handing it to the activity's player.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.support.v4.media.MediaMetadataCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.NetworkUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.UploadService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Parcel
public class Upload extends PlayableModel {

    /**
     * The defaults are non-null, so an item built with the no-arg constructor starts with empty
     * strings, zero counts and an owner object.
     */
    @SerializedName("name")
    @Expose
    String mName = "";

    @SerializedName("isPrivate")
    @Expose
    Boolean mPrivate = false;

    @SerializedName("caption")
    @Expose
    String mCaption = "";

    @SerializedName("audio")
    @Expose
    String mAudio = "";

    @SerializedName("playCount")
    @Expose
    Integer mPlayCount = 0;

    @SerializedName("favoriteCount")
    @Expose
    Integer mFavoriteCount = 0;

    @SerializedName("id")
    @Expose
    String mId = "";

    @SerializedName("accountId")
    @Expose
    String mAccountId = "";

    /**
     * Both dates default to the moment of construction, not to a server value.
     */
    @SerializedName("createdAt")
    @Expose
    Date mCreatedAt = new Date();

    @SerializedName("updatedAt")
    @Expose
    Date mUpdatedAt = new Date();

    @SerializedName("coverArt")
    @Expose
    String mCoverArt = "";

    @SerializedName("owner")
    @Expose
    Owner mOwner = new Owner();

    @SerializedName("isExplicit")
    @Expose
    boolean isExplicit = false;

    @SerializedName("duration")
    @Expose
    float duration = 0;

    /**
     * images starts null, and getImages creates a new Images on each call without storing it.
     */
    @SerializedName("images")
    @Expose
    Images images = null;

    @SerializedName("ttxIds")
    @Expose
    List<String> ttxIds = new ArrayList<>();

    /**
     * audioCdn has no default, and useCookie returns false while it or its original value is null.
     */
    @SerializedName("audioCdn")
    @Expose
    AudioCdn audioCdn;


    /**
     * Marks every new Upload free and sets the stored content type to 6, the same value that
     * getContentTypeInt and getContentTypeString hard-code.
     */
    public Upload() {
        super();
        setFree(true);
        setContentTypeInt(6);
    }

    /**
     * Most references become null, but mCoverArt becomes empty, ttxIds a new empty list, duration
     * 0 and isExplicit false. images, audioCdn and the inherited fields keep their values.
     * Afterwards, getAlbumId, getArtistId, getLines and getMediaBuilder need setOwner first,
     * because they dereference the owner.
     */
    public void nullify() {
        mName = null;

        mPrivate = null;

        mCaption = null;

        mAudio = null;

        mPlayCount = null;

        mFavoriteCount = null;

        mId = null;

        mAccountId = null;

        mCreatedAt = null;

        mUpdatedAt = null;

        mOwner = null;

        mCoverArt = "";

        duration = 0;

        isExplicit = false;
        ttxIds = new ArrayList<>();


    }

    public String getCoverArt() {
        return mCoverArt;
    }

    public void setCoverArt(String mArt) {
        this.mCoverArt = mArt;
    }


    public String getName() {
        return mName;
    }

    public void setName(String mTitle) {
        this.mName = mTitle;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public Boolean getPrivate() {
        return mPrivate;
    }

    public void setPrivate(Boolean mPrivate) {
        this.mPrivate = mPrivate;
    }

    public String getCaption() {
        return mCaption;
    }

    public void setCaption(String mCaption) {
        this.mCaption = mCaption;
    }

    /**
     * Passes the stored value through UrlUtil.appendApiUrlAudio, so callers get what that helper
     * builds rather than the raw field that setAudio stores.
     */
    @Override
    public String getAudio() {
        return UrlUtil.appendApiUrlAudio(mAudio);
    }

    @Override
    public String getCoverImage() {
        return getCoverImageExtraLarge();
    }

    /**
     * Album and artist both resolve to the owner's id.
     */
    @Override
    public String getAlbumId() {
        return getOwner().getId();
    }

    @Override
    public String getArtistId() {
        return getOwner().getId();
    }

    public void setAudio(String mAudioId) {
        this.mAudio = mAudioId;
    }

    public Integer getPlayCount() {
        return mPlayCount;
    }

    public void setPlayCount(Integer mPlay) {
        this.mPlayCount = mPlay;
    }

    public Integer getFavoriteCount() {
        return mFavoriteCount;
    }

    public void setFavoriteCount(Integer mLove) {
        this.mFavoriteCount = mLove;
    }

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public void setAccountId(String mOwnerId) {
        this.mAccountId = mOwnerId;
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(Date mCreateDate) {
        this.mCreatedAt = mCreateDate;
    }

    public Date getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(Date mUpdateDate) {
        this.mUpdatedAt = mUpdateDate;
    }

    public Owner getOwner() {
        return mOwner;
    }

    public void setOwner(Owner mOwner) {
        this.mOwner = mOwner;
    }


    /**
     * Duration comes from the inherited getDurationMedia long, not from the float duration field.
     * The art URI uses the 640 image directly, without the offline fallback that the cover getters
     * apply. The custom key tags the metadata as an upload for code that reads it.
     */
    @Override
    public MediaMetadataCompat.Builder getMediaBuilder() {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                getId());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM,
                getCaption());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST,
                getOwner().getUsername());
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE,
                getName());
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                getDurationMedia());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI,
                getImages().getImage640());
        builder.putString("svara.playing.type", "svara.upload");
        return builder;
    }


    @Override
    public Images getImages() {
        return images == null ? new Images() : images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public boolean isExplicit() {
        return isExplicit;
    }

    public void setExplicit(boolean explicit) {
        isExplicit = explicit;
    }


    public List<String> getTtxIds() {
        return ttxIds;
    }

    public void setTtxIds(List<String> ttxIds) {
        this.ttxIds = ttxIds;
    }

    @Override
    public AudioCdn getAudioCdn() {
        return audioCdn;
    }

    public void setAudioCdn(AudioCdn audioCdn) {
        this.audioCdn = audioCdn;
    }

    @Override
    public boolean useCookie() {
        return audioCdn != null && audioCdn.getOriginal() != null;
    }

    @Override
    public String getOwnerId() {
        return mAccountId;
    }

    @Override
    public List<CharSequence> getLines() {
        List<CharSequence> l = super.getLines();
        l.set(0, getName());
        l.set(1, getOwner().getUsername());
        l.set(2, getCaption());

        return l;
    }

    /**
     * Offline, this returns ServiceGenerator.getLocalImage for the id instead of the remote image
     * from Images; each cover getter below repeats the same check.
     */
    @Override
    public String getCoverImageSmall() {
        if(!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getImage64();
    }

    @Override
    public String getCoverImageMedium() {
        if(!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getImage150();
    }

    @Override
    public String getCoverImageLarge() {
        if(!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getImage300();
    }

    @Override
    public String getCoverImageExtraLarge() {
        if(!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getImage640();
    }

    @Override
    public String getWideCoverImageSmall() {
        if(!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getCoverImages().coverImage300;
    }

    @Override
    public String getWideCoverImageMedium() {
        if(!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getCoverImages().coverImage640;
    }

    @Override
    public String getCoverImageWide() {
        if(!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getImagew640();
    }

    /**
     * Unlike the cover getters, the original and placeholder images ignore connectivity.
     */
    @Override
    public String getImageOri() {
        return getImages().getImageOri();
    }

    @Override
    public String getPlaceholder() {
        return getImages().getPlaceholder();
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String getRadioId() {
        return " ";
    }

    @Override
    public void onLongClick(BaseActivity context){
        // The dialog receives this item wrapped through Parceler, which serialises it with
        // Upload$$Parcelable.
        ActionDialog newFragment = ActionDialog.newInstance(6, Parcels.wrap(Upload.class, this));
        newFragment.show(context.getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onClick(BaseActivity context, List<PlayableModel> list, int pos, boolean isFromSearch) {
        // A click plays the whole list from the clicked position; isFromSearch is not used here.
        context.Play(list, pos);
    }

    /**
     * Calls replacePlay first, then fetches this upload by id through an authenticated service. An
     * HTTP success plays the fetched copy. An error status or a network failure stops playback
     * through the media controller. The callback runs later on the captured activity.
     */
    @Override
    public void play(BaseActivity context){
        context.replacePlay();
        Call<Upload> call = ServiceGenerator.createServiceWithAuth(UploadService.class, context)
                .getuploadById(getId());
        call.enqueue(new Callback<Upload>() {
            @Override
            public void onResponse(Call<Upload> call, Response<Upload> response) {
                if(response.isSuccessful())
                    context.Play(response.body());
                else
                    context.getMediaControllerCompat().getTransportControls().stop();
            }

            @Override
            public void onFailure(Call<Upload> call, Throwable t) {
                context.getMediaControllerCompat().getTransportControls().stop();
            }
        });
    }

    @Override
    public void onAddToPlaylist(BaseActivity activity) {
        // Guests are sent to login, and no dialog opens for them.
        if(AuthenticationUtils.isGuest(activity)){
            AuthenticationUtils.goLogin(activity);
            return;
        }
        ActionDialog newFragment = ActionDialog.newInstance(10, Parcels.wrap(Upload.class, this));
        newFragment.show(activity.getSupportFragmentManager(), "dialog");
    }

    @Override
    public String getContentTypeString(){
        return ModelContract.getSearchString(6);
    }

    /**
     * Always returns 6 regardless of the stored field, so setContentTypeInt on an Upload does not
     * change what this getter returns.
     */
    @Override public int getContentTypeInt(){
        return 6;
    }
}
