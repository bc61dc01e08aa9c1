/*
 * Holds one album as Gson reads it from JSON and as Parceler carries it, and fills in the display
 * rows, the search content code and the click handling it overrides from ModelWithAction. getLines
 * takes the first three rows from the name, the comma-joined artist names and the genre. A tap
 * opens the album screen by id, and a long press hands the action dialog this object wrapped as a
 * Parcelable. getImages never returns null, so callers can read images without a check.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class Album extends ModelWithAction {

    @SerializedName("id")
    @Expose
    String mId = "";

    @SerializedName("name")
    @Expose
    String mName = "";

    @SerializedName("accountId")
    @Expose
    String mAccountId = "";

    @SerializedName("genre")
    @Expose
    String mGenre = "";

    @SerializedName("images")
    @Expose
    Images images = null;

    @SerializedName("artists")
    @Expose
    List<Artist> mArtists = new ArrayList<>();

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

    public String getAccountId() {
        return mAccountId;
    }

    public void setAccountId(String accountId) {
        mAccountId = accountId;
    }

    public String getGenre() {
        return mGenre;
    }

    public void setGenre(String genre) {
        mGenre = genre;
    }

    @Override
    public Images getImages() {
        // A missing images object yields a new empty Images on every call; it is not stored, so
        // changes made to the returned object are lost while images is null.
        return images == null ? new Images() : images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public List<Artist> getArtists() {
        return mArtists;
    }

    public void setArtists(List<Artist> artists) {
        mArtists = artists;
    }

    public String getArtistFormatted() {
        // Joins the artist names with ", ": artists A and B give "A, B", one artist gives just its
        // name, and an empty list gives "". mArtists must not be null here.
        StringBuilder s = new StringBuilder();
        for (Artist artist : mArtists) {
            if (s.length() > 0) s.append(", ");
            s.append(artist.getName());
        }
        return s.toString();
    }

    @Override
    public List<CharSequence> getLines() {
        // Only rows 0 to 2 are replaced, so the list from super must already hold at least three
        // entries, since List.set throws instead of adding.
        List<CharSequence> lines = super.getLines();
        lines.set(0, getName());
        lines.set(1, getArtistFormatted());
        lines.set(2, getGenre());
        return lines;
    }

    @Override
    public String getContentTypeString() {
        return ModelContract.getSearchString(3);
    }

    @Override
    public void onClick(BaseActivity activity) {
        activity.startFragment(AlbumFragment.newInstance(getId()));
    }

    @Override
    public void onLongClick(BaseActivity activity) {
        // Code 3 is the same value given to getSearchString above, and Parcels.wrap hands the
        // dialog this album as a Parcelable.
        ActionDialog.newInstance(3, Parcels.wrap(Album.class, this))
                .show(activity.getSupportFragmentManager(), "dialog");
    }
}
