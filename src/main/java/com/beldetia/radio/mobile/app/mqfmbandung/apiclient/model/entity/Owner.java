/*
 * Holds a user record mapped from JSON by Gson field names and made parcelable by Parceler, on top
 * of the shared BaseModel state. Every image accessor goes through getImages, so it reads from an
 * empty Images instead of failing when none was supplied.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;

import org.parceler.Parcel;

@Parcel
public class Owner extends BaseModel {


    /**
     * Left null when the JSON has no images; callers should use getImages rather than this field.
     */
    @SerializedName("images")
    @Expose
    Images images = null;

    /**
     * The string fields start as empty strings, so a key missing from the JSON leaves "" rather
     * than null.
     */
    @SerializedName("profilePicture")
    @Expose
    String mProfilePicture = "";

    @SerializedName("username")
    @Expose
    String mUsername = "";

    @SerializedName("firstName")
    @Expose
    String mFirstName = "";

    @SerializedName("lastName")
    @Expose
    String mLastName = "";

    @SerializedName("id")
    @Expose
    String mId = "";


    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    /**
     * Supplies BaseModel's id from the JSON id field.
     */
    @Override
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getProfilePicture() {
        return mProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.mProfilePicture = profilePicture;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public Images getImages() {
        // When images is null, a new Images is built on every call. Values set on that object are
        // not kept, so setImages must be used to store one.
        return images == null ? new Images() : images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public String getCoverImageSmall(){
        return getImages().getImage64();
    }

    public String getCoverImageMedium(){
        return getImages().getImage150();
    }

    public String getCoverImageLarge(){
        return getImages().getImage300();
    }

    public String getCoverImageExtraLarge(){
        return getImages().getImage640();
    }

    /**
     * The wide variants read public fields of the cover-image holder directly, whereas the square
     * variants go through Images getters.
     */
    public String getWideCoverImageSmall(){
        return getImages().getCoverImages().coverImage300;
    }

    public String getWideCoverImageMedium(){
        return getImages().getCoverImages().coverImage640;
    }

    public String getWideCoverImageLarge(){
        return getImages().getCoverImages().coverImage1280;
    }

    public String getCoverImageWide(){
        return getImages().getImagew640();
    }

    public String getImageOri(){
        return getImages().getImageOri();
    }

}
