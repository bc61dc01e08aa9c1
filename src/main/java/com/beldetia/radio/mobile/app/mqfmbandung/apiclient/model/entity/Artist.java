/*
 * Holds one artist as read from JSON by Gson, with Artist$$Parcelable reading and writing these
 * package-private fields directly for Parcel transport. It supplies the display rows, search
 * content code and click handling from ModelWithAction. A tap opens the artist screen by id, and a
 * long press opens the action dialog with this artist wrapped. getImages falls back to an empty
 * Images when none was given.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class Artist extends ModelWithAction {

    /**
     * The "" defaults keep the getters off null for an object built with new Artist(). A JSON null
     * for the key can still set the field to null.
     */
    @SerializedName("id")
    @Expose
    String mId = "";

    @SerializedName("name")
    @Expose
    String mName = "";

    @SerializedName("genre")
    @Expose
    String mGenre = "";

    @SerializedName("accountId")
    @Expose
    String mAccountId = "";

    @SerializedName("description")
    @Expose
    String mDescription = "";

    @SerializedName("source")
    @Expose
    String mSource = "";

    @SerializedName("images")
    @Expose
    Images images = null;

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getGenre() {
        return mGenre;
    }

    public void setGenre(String genre) {
        mGenre = genre;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public void setAccountId(String accountId) {
        mAccountId = accountId;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }

    @Override
    public Images getImages() {
        // Returns a fresh empty Images when none is set, without storing it.
        return images == null ? new Images() : images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    // Music.getArtistFormatted() appends the artists themselves
    @Override
    public String toString() {
        return getName();
    }

    @Override
    public List<CharSequence> getLines() {
        // Only rows 0 and 1 are replaced, so row 2 keeps whatever the base list holds. The base
        // list needs at least two entries for set to succeed.
        List<CharSequence> lines = super.getLines();
        lines.set(0, getName());
        lines.set(1, getGenre());
        return lines;
    }

    @Override
    public String getContentTypeString() {
        return ModelContract.getSearchString(2);
    }

    @Override
    public void onClick(BaseActivity activity) {
        activity.startFragment(ArtistFragment.newInstance(getId()));
    }

    @Override
    public void onLongClick(BaseActivity activity) {
        // Code 2 is the same value passed to getSearchString above. Parcels.wrap turns the artist
        // into a Parcelable through Artist$$Parcelable.
        ActionDialog.newInstance(2, Parcels.wrap(Artist.class, this))
                .show(activity.getSupportFragmentManager(), "dialog");
    }
}
