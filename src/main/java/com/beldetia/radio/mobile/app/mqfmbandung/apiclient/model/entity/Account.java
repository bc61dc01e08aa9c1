/*
 * Holds one user account as Gson reads and writes it through the SerializedName and Expose fields,
 * and lets it travel between screens as a Parcelable and into chat text as a Mentionable. Most
 * string fields start as empty strings, so a fresh object's getters give "" rather than null,
 * while mPassword and mPhone start null. As a ModelWithAction it fills in the shared list lines,
 * the search type string and the tap behaviour: a click opens the profile by id, and a long-click
 * opens an action dialog that carries this object wrapped by Parcels.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;
import com.linkedin.android.spyglass.mentions.Mentionable;

import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class Account extends ModelWithAction implements Mentionable {

    // the chat box mentions accounts (MentionsEditText.insertMention) and keeps them as Parcelable
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(android.os.Parcel parcel) {
            // Each read gets a new IdentityCollection, so references shared inside this parcel are
            // matched only against what this one read has seen.
            return Account$$Parcelable.read(parcel, new IdentityCollection());
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    @SerializedName("id")
    @Expose
    String mId = "";

    @SerializedName("username")
    @Expose
    String mUsername = "";

    @SerializedName("firstName")
    @Expose
    String mFirstName = "";

    @SerializedName("lastName")
    @Expose
    String mLastName = "";

    @SerializedName("email")
    @Expose
    String mEmail = "";

    @SerializedName("password")
    @Expose
    String mPassword;

    @SerializedName("about")
    @Expose
    String mAbout = "";

    @SerializedName("gender")
    @Expose
    String mGender = "";

    @SerializedName("birthday")
    @Expose
    String mBirthday = "";

    /**
     * Unlike most fields, this has no "" default, so getPhone can return null even on a fresh
     * object.
     */
    @SerializedName("phone")
    @Expose
    String mPhone;

    @SerializedName("profilePicture")
    @Expose
    String mProfilePicture = "";

    @SerializedName("headerImage")
    @Expose
    String mHeaderImage = "";

    @SerializedName("images")
    @Expose
    Images images = null;

    @SerializedName("isFollowed")
    @Expose
    boolean isFollowed = false;

    // the curation grid shows the follow box of this account
    transient boolean isOver = false;

    // keeps only the fields set afterwards, for a partial update
    public void nullify() {
        // isFollowed and isOver keep their values, since a primitive boolean cannot be null.
        mId = null;
        mUsername = null;
        mFirstName = null;
        mLastName = null;
        mEmail = null;
        mPassword = null;
        mAbout = null;
        mGender = null;
        mBirthday = null;
        mPhone = null;
        mProfilePicture = null;
        mHeaderImage = null;
        images = null;
    }

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getFullName() {
        // Plain concatenation with a space: first "x" and last "" give "x ", and after nullify it
        // gives "null null".
        return mFirstName + " " + mLastName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getAbout() {
        return mAbout;
    }

    public void setAbout(String about) {
        mAbout = about;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getProfilePicture() {
        return mProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        mProfilePicture = profilePicture;
    }

    public String getHeaderImage() {
        return mHeaderImage;
    }

    public void setHeaderImage(String headerImage) {
        mHeaderImage = headerImage;
    }

    @Override
    public Images getImages() {
        // A missing value yields a new empty Images on every call, so changes made to it are not
        // kept on this account.
        return images == null ? new Images() : images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    @Override
    public List<CharSequence> getLines() {
        // Overwrites the first three entries of the base class's list, so that list must have at
        // least three elements and must allow set, or this throws.
        List<CharSequence> lines = super.getLines();
        lines.set(0, getFullName());
        lines.set(1, getUsername());
        lines.set(2, getAbout());
        return lines;
    }

    @Override
    public String getContentTypeString() {
        // Uses the same code, 5, that onLongClick passes to the action dialog.
        return ModelContract.getSearchString(5);
    }

    @Override
    public void onClick(BaseActivity activity) {
        activity.startFragment(UserProfileFragment.newInstance(getId()));
    }

    @Override
    public void onLongClick(BaseActivity activity) {
        // Tests locate this dialog by the "dialog" tag, so changing the tag changes how it is
        // found.
        ActionDialog.newInstance(5, Parcels.wrap(Account.class, this))
                .show(activity.getSupportFragmentManager(), "dialog");
    }

    @Override
    public String getTextForDisplayMode(MentionDisplayMode mode) {
        // NONE gives an empty string and every other mode gives "@" plus the username, so the
        // username "ana" shows as "@ana".
        return mode == MentionDisplayMode.NONE ? "" : "@" + getUsername();
    }

    @Override
    public MentionDeleteStyle getDeleteStyle() {
        // A backspace into the mention removes it whole, not one character at a time.
        return MentionDeleteStyle.FULL_DELETE;
    }

    @Override
    public int getSuggestibleId() {
        // Throws on a null id, as after nullify, and two different ids can hash to the same
        // suggestible id.
        return getId().hashCode();
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return getUsername();
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        Account$$Parcelable.write(this, parcel, flags, new IdentityCollection());
    }
}
