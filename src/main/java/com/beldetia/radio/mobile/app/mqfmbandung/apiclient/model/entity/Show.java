/*
 * Holds one show's schedule and display data, filled from JSON by Gson through the @SerializedName
 * keys and made parcelable through Parceler's @Parcel annotation. Fields are package-private so
 * the parcel wrapper in this package can read and assign them directly, while inherited BaseModel
 * state goes through a helper there. Every string starts empty and images starts as a new Images,
 * so a freshly built Show has no null fields until a setter or the parser stores one.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;

import org.parceler.Parcel;

@Parcel
public class Show extends BaseModel {

    @SerializedName("name")
    @Expose
    String mName = "";

    @SerializedName("description")
    @Expose
    String mDescription = "";

    /**
     * Dates and times stay as the raw strings from the JSON; nothing here parses or checks their
     * format.
     */
    @SerializedName("from_date")
    @Expose
    String mFromDate = "";

    @SerializedName("to_date")
    @Expose
    String mToDate = "";

    @SerializedName("start_time")
    @Expose
    String mStartTime = "";

    @SerializedName("finish_time")
    @Expose
    String mFinishTime = "";

    @SerializedName("acara_id")
    @Expose
    String mAcaraId = "";

    @SerializedName("week_id")
    @Expose
    String mWeekId = "";

    @SerializedName("days")
    @Expose
    String mDays = "";

    @SerializedName("cover_art")
    @Expose
    String mCoverArt = "";

    @SerializedName("cover")
    @Expose
    String mCover = "";

    @SerializedName("id")
    @Expose
    String mId = "";

    /**
     * The JSON key must be exactly radioId, unlike the snake_case keys of the other fields.
     */
    @SerializedName("radioId")
    @Expose
    String mRadioId = "";

    /**
     * Defaults to an empty Images, so getImages returns non-null unless null was set or parsed.
     */
    @SerializedName("images")
    @Expose
    Images mImages = new Images();

    public Images getImages() { return mImages; }

    /**
     * Accepts null without checks; the parcel wrapper then passes that null on to the Images
     * writer.
     */
    public void setImages(Images mImages) { this.mImages = mImages;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getFromDate() {
        return mFromDate;
    }

    public void setFromDate(String mFromDate) {
        this.mFromDate = mFromDate;
    }

    public String getToDate() {
        return mToDate;
    }

    public void setToDate(String mToDate) {
        this.mToDate = mToDate;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getFinishTime() {
        return mFinishTime;
    }

    public void setFinishTime(String mFinishTime) {
        this.mFinishTime = mFinishTime;
    }

    public String getAcaraId() {
        return mAcaraId;
    }

    public void setAcaraId(String mAcaraId) {
        this.mAcaraId = mAcaraId;
    }

    public String getWeekId() {
        return mWeekId;
    }

    public void setWeekId(String mWeekId) {
        this.mWeekId = mWeekId;
    }

    public String getDays() {
        return mDays;
    }

    public void setDays(String mDays) {
        this.mDays = mDays;
    }

    public String getCoverArt() {
        return mCoverArt;
    }

    public void setCoverArt(String mCoverArt) {
        this.mCoverArt = mCoverArt;
    }

    public String getCover() {
        return mCover;
    }

    public void setCover(String mCover) {
        this.mCover = mCover;
    }

    /**
     * Overrides the BaseModel method to return this show's own id, taken from the JSON id key.
     */
    @Override
    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getRadioId() {
        return mRadioId;
    }

    public void setRadioId(String mRadioId) {
        this.mRadioId = mRadioId;
    }
}
