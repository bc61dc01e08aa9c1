/*
 * Gson- and Parceler-mapped author of a comment, with an id, username, first and last name, a
 * profile picture string and images; AccountComment$$Parcelable moves it through Parcels.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images;

import org.parceler.Parcel;

@Parcel
public class AccountComment {

    @SerializedName("id")
    @Expose
    String id = "";

    @SerializedName("username")
    @Expose
    String username = "";

    @SerializedName("firstName")
    @Expose
    String firstName = "";

    @SerializedName("lastName")
    @Expose
    String lastName = "";

    @SerializedName("profilePicture")
    @Expose
    String profilePicture = "";

    @SerializedName("images")
    @Expose
    Images images = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Joins with one space and no trimming: "Ana" and "" give "Ana ", and two empty defaults give
     * " ".
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    /**
     * Returns a fresh empty Images when none was parsed or set, so callers need no null check, but
     * edits to that returned object are lost.
     */
    public Images getImages() {
        return images == null ? new Images() : images;
    }

    public void setImages(Images images) {
        this.images = images;
    }
}
