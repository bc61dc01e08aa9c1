/*
 * Profile update body filled through setters and sent as JSON; it has no getters. Fields never set
 * stay null. Gson by default omits null fields when serializing, so only the values a caller sets
 * appear in the request.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateRequest {

    @SerializedName("firstName")
    @Expose
    private String mFirstName;
    @SerializedName("lastName")
    @Expose
    private String mLastName;
    @SerializedName("email")
    @Expose
    private String mEmail;
    @SerializedName("username")
    @Expose
    private String mUsername;
    @SerializedName("birthday")
    @Expose
    private String mBirthday;
    @SerializedName("gender")
    @Expose
    private String mGender;
    /**
     * If left unset, the picture key is dropped from the body under Gson's default null handling,
     * the same as every other field here.
     */
    @SerializedName("profilePicture")
    @Expose
    private String mProfilePicture;

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setProfilePicture(String profilePicture) {
        mProfilePicture = profilePicture;
    }
}
