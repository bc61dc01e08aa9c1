/*
 * Entity that Gson fills from JSON: @Expose and @SerializedName tie each field to a JSON key.
 * @Parcel lets Host$$Parcelable copy the fields straight through a Parcel. The string fields start
 * as "", so a key missing from the JSON leaves an empty string rather than null, because Gson
 * keeps the defaults set by the no-arg constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;

import org.parceler.Parcel;

@Parcel
public class Host extends BaseModel {
    /**
     * Fields are package-private because Host$$Parcelable, in the same package, reads and assigns
     * them directly. Making them private would break that class.
     */
    @Expose
    @SerializedName("name")
    String mName = "";

    @Expose
    @SerializedName("voice")
    String mVoice ="";

    @Expose
    @SerializedName("sex")
    String mSex ="";

    @Expose
    @SerializedName("penyiar_id")
    String mPenyiarId ="";

    @Expose
    @SerializedName("picture")
    String mPicture ="";

    @Expose
    @SerializedName("id")
    String mId ="";

    @Expose
    @SerializedName("radioId")
    String mRadioId ="";

    @Expose
    @SerializedName("accountId")
    String accountId ="";

    /**
     * Unlike the string fields, images defaults to null, so getImages can return null when the
     * JSON has no "images" key.
     */
    @Expose
    @SerializedName("images")
    Images images=null;

    public Images getImages(){
        return images;
    }

    public void setImages(Images param){
        this.images = param;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getVoice() {
        return mVoice;
    }

    public void setVoice(String voice) {
        mVoice = voice;
    }

    public String getSex() {
        return mSex;
    }

    public void setSex(String sex) {
        mSex = sex;
    }

    public String getPenyiarId() {
        return mPenyiarId;
    }

    public void setPenyiarId(String penyiarId) {
        mPenyiarId = penyiarId;
    }

    public String getPicture() {
        return mPicture;
    }

    public void setPicture(String picture) {
        mPicture = picture;
    }

    /**
     * Overrides BaseModel's id with the value mapped from the JSON key "id".
     */
    @Override
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getRadioId() {
        return mRadioId;
    }

    public void setRadioId(String radioId) {
        mRadioId = radioId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
