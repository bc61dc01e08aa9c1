/*
 * Represents an account that sent a notification; as a ModelWithAction, clicking it opens that
 * account's profile, and a follow flag can be read and changed.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

public class NotificationFrom extends ModelWithAction {

    @SerializedName("id")
    @Expose
    String mId = "";

    @SerializedName("firstName")
    @Expose
    String mFirstName = "";

    @SerializedName("lastName")
    @Expose
    String mLastName = "";

    @SerializedName("images")
    @Expose
    Images images = null;

    @SerializedName("isFollowed")
    @Expose
    boolean isFollowed = false;

    @Override
    public String getId() {
        return mId;
    }

    public String getFullName() {
        // Joins the names with one space and no trimming, so first name "X" with an empty last
        // name gives "X " with a trailing space.
        return mFirstName + " " + mLastName;
    }

    @Override
    public Images getImages() {
        return images == null ? new Images() : images;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    @Override
    public void onClick(BaseActivity activity) {
        // Opens UserProfileFragment for this account's id, which is empty when the JSON had no id.
        activity.startFragment(UserProfileFragment.newInstance(getId()));
    }
}
