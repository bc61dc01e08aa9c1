/*
 * Entity filled by Gson from a JSON record of profile fields; @SerializedName maps each private
 * field to its key. Every field starts non-null: strings as "", mImages and mUserParam as new
 * instances, and mEmailVerified as false. A missing JSON key therefore leaves a usable default.
 * The class has no @Parcel annotation, so Host$$Parcelable has no counterpart here.
 * getProfilePicture is the only getter that changes the stored value before returning it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;

public class Like extends BaseModel {

    /**
     * Defaults to a new Images, so getmImages returns a non-null object unless a setter or the
     * JSON supplies null.
     */
    @Expose
    @SerializedName("images")
    private Images mImages = new Images();

    @Expose
    @SerializedName("gender")
    private String mGender = "";

    @Expose
    @SerializedName("birthday")
    private String mBirthday  ="";

    @Expose
    @SerializedName("profilePicture")
    private String mProfilePicture="";

    @Expose
    @SerializedName("coverImage")
    private String mCoverImage="";

    @Expose
    @SerializedName("about")
    private String mAbout ="";

    @Expose
    @SerializedName("firstName")
    private String mFirstName ="";

    @Expose
    @SerializedName("lastName")
    private String mLastName = "";

    /**
     * Also defaults to a fresh instance, so getUserParam is non-null by default.
     */
    @Expose
    @SerializedName("userParam")
    private UserParam mUserParam = new UserParam();

    @Expose
    @SerializedName("username")
    private String mUsername = "";

    @Expose
    @SerializedName("email")
    private String mEmail ="";

    /**
     * Boxed Boolean. If setEmailVerified(null) is called, the getter returns null, and a caller
     * that unboxes it to boolean gets a NullPointerException.
     */
    @Expose
    @SerializedName("emailVerified")
    private Boolean mEmailVerified = false;


    @Expose
    @SerializedName("id")
    private String mId ="";

    public Images getmImages() {
        return mImages;
    }

    public void setmImages(Images mImages) {
        this.mImages = mImages;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public void setBirthday(String mBirthday) {
        this.mBirthday = mBirthday;
    }

    /**
     * Runs the stored value through UrlUtil.appendApiUrl on every call. What it returns can
     * therefore differ from what setProfilePicture stored, and passing it back to the setter could
     * apply the step twice.
     */
    public String getProfilePicture() {
        return UrlUtil.appendApiUrl(mProfilePicture);
    }

    public void setProfilePicture(String mProfilePicture) {
        this.mProfilePicture = mProfilePicture;
    }

    /**
     * Returned exactly as stored, without the appendApiUrl step used for the profile picture.
     */
    public String getCoverImage() {
        return mCoverImage;
    }

    public void setCoverImage(String mCoverImage) {
        this.mCoverImage = mCoverImage;
    }

    public String getAbout() {
        return mAbout;
    }

    public void setAbout(String mAbout) {
        this.mAbout = mAbout;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public UserParam getUserParam() {
        return mUserParam;
    }

    public void setUserParam(UserParam mUserParam) {
        this.mUserParam = mUserParam;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public Boolean getEmailVerified() {
        return mEmailVerified;
    }

    public void setEmailVerified(Boolean mEmailVerified) {
        this.mEmailVerified = mEmailVerified;
    }

    /**
     * Overrides BaseModel's id with the value mapped from the JSON key "id".
     */
    @Override
    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }
}
