/*
 * Sign-up request body built through setters and serialized with the JSON keys shown. It has no
 * getters, so it is write-only from the app's side. It nests a UserParam that carries the app id.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpRequest {

    @SerializedName("firstName")
    @Expose
    private String mFirstName;
    @SerializedName("lastName")
    @Expose
    private String mLastName;
    @SerializedName("gender")
    @Expose
    private String mGender;
    @SerializedName("birthday")
    @Expose
    private String mBirthday;
    @SerializedName("email")
    @Expose
    private String mEmail;
    @SerializedName("username")
    @Expose
    private String mUsername;
    @SerializedName("password")
    @Expose
    private String mPassword;
    @SerializedName("userParam")
    @Expose
    private UserParam mUserParam;

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setUserParam(UserParam userParam) {
        mUserParam = userParam;
    }

    /**
     * UserParam is a non-static inner class, so it needs an enclosing SignUpRequest, and this
     * factory supplies one. It returns a new object on each call but does not attach it; call
     * setUserParam for that.
     */
    public UserParam newUserParam() {
        return new UserParam();
    }

    /**
     * Serialized as the "userParam" object with a single "appId" key.
     */
    public class UserParam {

        @SerializedName("appId")
        @Expose
        private String mAppId;

        public void setAppId(String appId) {
            mAppId = appId;
        }
    }
}
