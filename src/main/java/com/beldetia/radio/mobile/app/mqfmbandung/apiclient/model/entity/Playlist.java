/*
 * Holds one playlist as received from the API: Gson fills the @Expose/@SerializedName fields from
 * JSON, and Parceler copies the object between screens, using ListTtxConverter for the ttx list.
 * Through the ModelWithAction overrides it supplies list and search text, cover image URLs (a
 * local image when the device is offline), click routing to a series or playlist screen, and
 * playback. play() fetches the playlist's contents asynchronously, keeps the entries that resolve
 * to playable tracks, and passes them to the activity's player. All UI work goes through the
 * BaseActivity passed in.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.content.Context;
import android.text.Html;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.NetworkUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.parcelConverter.ListTtxConverter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.PlaylistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Parcel
public class Playlist extends ModelWithAction {

    /**
     * Null until the JSON supplies it; getImages() stands in a new Images object so the
     * cover-image getters never dereference null.
     */
    @Expose
    @SerializedName("images")
    Images images = null;
    /**
     * No default value; both onClick overloads compare it with "user-series" to choose between the
     * series and the playlist screen.
     */
    @Expose
    @SerializedName("kind")
    String mKind;
    @Expose
    @SerializedName("name")
    String mName = "";
    @Expose
    @SerializedName("caption")
    String mCaption = "";
    @Expose
    @SerializedName("isPrivate")
    Boolean mPrivate = false;
    @Expose
    @SerializedName("playCount")
    Integer mPlayCount = 0;
    @Expose
    @SerializedName("favoriteCount")
    Integer mFavoriteCount = 0;
    @Expose
    @SerializedName("contentCount")
    Integer mContentCount = 0;
    @Expose
    @SerializedName("id")
    String mId = "";
    @Expose
    @SerializedName("createdAt")
    Date mCreatedAt = new Date();
    @Expose
    @SerializedName("updatedAt")
    Date mUpdatedAt = new Date();
    @Expose
    @SerializedName("accountId")
    String mAccountId = "";
    @Expose
    @SerializedName("image")
    String mImage = "";
    @Expose
    @SerializedName("owner")
    Owner mOwner = new Owner();
    /**
     * When this is non-empty, getLines() shows the attached radio's name instead of the owner's
     * username.
     */
    @Expose
    @SerializedName("radioId")
    String radioId;
    @Expose
    @SerializedName("radio")
    Radio radio;

    /**
     * Parceler cannot handle this list by default, so ListTtxConverter serialises it when the
     * playlist is wrapped with Parcels.
     */
    @Expose
    @SerializedName("ttx")
    @ParcelPropertyConverter(ListTtxConverter.class)
    List<TtxModel> ttx = new ArrayList<>();

    public Playlist() {

    }

    /**
     * Resets text, date, id and owner fields to null and the counters to zero or false, and gives
     * ttx a fresh empty list. mKind, images, radioId and radio keep their values. Name, caption
     * and owner getters return null afterwards.
     */
    public void nullify() {
        mName = null;
        mCaption = null;
        mPrivate = false;
        mPlayCount = 0;
        mFavoriteCount = 0;
        mContentCount = 0;
        mId = null;
        mCreatedAt = null;
        mUpdatedAt = null;
        mAccountId = null;
        mImage = null;
        mOwner = null;
        ttx = new ArrayList<>();
    }

    public String getKind() {
        return mKind;
    }

    public void setKind(String mKind) {
        this.mKind = mKind;
    }

    public Owner getOwner() {
        return mOwner;
    }

    public void setOwner(Owner mOwner) {
        this.mOwner = mOwner;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getCaption() {
        return mCaption;
    }

    public void setCaption(String mCaption) {
        this.mCaption = mCaption;
    }

    public Boolean getPrivate() {
        return mPrivate;
    }

    public void setPrivate(Boolean mPrivate) {
        this.mPrivate = mPrivate;
    }

    public Integer getPlayCount() {
        return mPlayCount;
    }

    public void setPlayCount(Integer mPlayCount) {
        this.mPlayCount = mPlayCount;
    }

    public Integer getFavoriteCount() {
        return mFavoriteCount;
    }

    public void setFavoriteCount(Integer mFavoriteCount) {
        this.mFavoriteCount = mFavoriteCount;
    }

    public Integer getContentCount() {
        return mContentCount;
    }

    public void setContentCount(Integer mContentCount) {
        this.mContentCount = mContentCount;
    }

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(Date mCreatedAt) {
        this.mCreatedAt = mCreatedAt;
    }

    public Date getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(Date mUpdatedAt) {
        this.mUpdatedAt = mUpdatedAt;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public void setAccountId(String mAccountId) {
        this.mAccountId = mAccountId;
    }

    /**
     * A fresh Images is built on every call while the field is unset. Changes made to the returned
     * object are therefore lost unless setImages() is called.
     */
    @Override
    public Images getImages() {
        if (images == null) return new Images();
        else return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    /**
     * The stored value is kept raw and only run through UrlUtil.appendApiUrl on read. Pass the
     * unprefixed value to setImage() or the API prefix may be applied twice.
     */
    public String getImage() {
        return UrlUtil.appendApiUrl(mImage);
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public String getRadioId() {
        return radioId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public Radio getRadio() {
        return radio;
    }

    public void setRadio(Radio radio) {
        this.radio = radio;
    }

    /**
     * Ownership is keyed on the account id field, not on anything read from mOwner.
     */
    @Override
    public String getOwnerId() {
        return mAccountId;
    }

    /**
     * Overwrites the first three slots of the base list with set(), so the base class must return
     * a list of at least three entries. For example, radioId "r1" puts the radio's name on line
     * two. A null or empty radioId instead gives "by " followed by the owner's username, colored
     * via Html.fromHtml.
     */
    @Override
    public List<CharSequence> getLines() {
        List<CharSequence> lines = super.getLines();
        lines.set(0, getName());
        if (getRadioId() != null && !getRadioId().isEmpty())
            lines.set(1, getRadio().getName());
        else
            lines.set(1, Html.fromHtml("by " + "<font color='#41ABDE'>" + getOwner().getUsername() + "</font>"));
        lines.set(2, getCaption());
        return lines;
    }

    /**
     * Every cover getter below follows this pattern. When NetworkUtil reports no connection, the
     * image is looked up locally by playlist id, whatever size was asked for. Otherwise the sized
     * variant comes from Images, here the 64 one.
     */
    @Override
    public String getCoverImageSmall() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        else
            return getImages().getImage64();
    }

    @Override
    public String getCoverImageMedium() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        else
            return getImages().getImage150();
    }

    @Override
    public String getCoverImageLarge() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        else
            return getImages().getImage300();
    }

    @Override
    public String getCoverImageExtraLarge() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        else
            return getImages().getImage640();
    }

    /**
     * The wide variants read fields of the nested cover-images object directly: 300, 640 and 1280
     * for small, medium and large.
     */
    @Override
    public String getWideCoverImageSmall() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        else
            return getImages().getCoverImages().coverImage300;
    }

    @Override
    public String getWideCoverImageMedium() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        else
            return getImages().getCoverImages().coverImage640;
    }

    @Override
    public String getWideCoverImageLarge() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        else
            return getImages().getCoverImages().coverImage1280;
    }

    @Override
    public String getCoverImageWide() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        else
            return getImages().getImagew640();
    }

    /**
     * Unlike the cover getters, this and getPlaceholder() have no offline branch and always read
     * from Images.
     */
    @Override
    public String getImageOri() {
        return getImages().getImageOri();
    }

    @Override
    public String getPlaceholder() {
        return getImages().getPlaceholder();
    }

    /**
     * Line two and line three come from format strings, filled with the owner's username and the
     * content count.
     */
    @Override
    public List<CharSequence> getSearchLines(Context context) {
        List<CharSequence> lines = super.getSearchLines(context);

        lines.set(0, getName());
        lines.set(1, context.getString(R.string.model_playlist_created_by, getOwner().getUsername()));
        lines.set(2, context.getString(R.string.model_playlist_tracks_number, getContentCount()));

        return lines;
    }

    /**
     * Stores the position and also hands it to PlaylistFragment. Series entries get the name
     * instead of the position.
     */
    @Override
    public void onClick(BaseActivity activity, int position) {
        setPosition(position);
        if (getKind().equals("user-series")) {
            activity.startFragment(SeriesFragment.newInstance(getId(), getName()));
        } else {
            activity.startFragment(PlaylistFragment.newInstance(getId(), position));
        }
    }

    /**
     * Position is reset to 0. The current fragment is set as target with request code 5, so the
     * opened PlaylistFragment can address the screen it came from.
     */
    @Override
    public void onClick(BaseActivity activity) {
        setPosition(0);
        if (getKind().equals("user-series")) {
            activity.startFragment(SeriesFragment.newInstance(getId(), getName()));
        } else {
            PlaylistFragment playlistFragment = PlaylistFragment.newInstance(getId());
            playlistFragment.setTargetFragment(activity.getFragment(), 5);
            activity.startFragment(playlistFragment);
        }
    }

    /**
     * replacePlay() runs before the network call, so the player UI changes immediately. Each
     * failure path below calls stop() to undo it.
     */
    @Override
    public void play(BaseActivity activity) {
        activity.replacePlay();
        PlaylistService playlistService = ServiceGenerator.createServiceWithAuth(PlaylistService.class, activity);
        // The request carries the playlist id with the arguments 0 and 50. The callback runs later
        // and uses the same activity reference.
        playlistService.getPlaylistContents(getId(), 0, 50).enqueue(new Callback<List<PlaylistsContentsResponse>>() {
            @Override
            public void onResponse(Call<List<PlaylistsContentsResponse>> call, Response<List<PlaylistsContentsResponse>> response) {
                // A successful response with an empty body is treated like an error: stop and show
                // the snackbar.
                if (response.isSuccessful() && response.body().size() > 0) {
                    List<PlaylistsContentsResponse> playlistsContentsResponses = response.body();
                    List<PlayableModel> playableModels = new ArrayList<>();
                    for (int i = 0; i < playlistsContentsResponses.size(); i++) {
                        PlayableModel track = null;
                        // 1 = music, 6 = upload, 8 = radio content
                        switch (ModelContract.getCategoryInt(playlistsContentsResponses.get(i).getContentType())) {
                            case 1:
                                track = playlistsContentsResponses.get(i).getMusic();
                                break;
                            case 6:
                                track = playlistsContentsResponses.get(i).getUpload();
                                break;
                            case 8:
                                track = playlistsContentsResponses.get(i).getRadioContent();
                                break;
                        }
                        if (track == null)
                            continue;
                        // Each track is tagged with this playlist as its source before it is
                        // queued.
                        track.setSourceContentType("Playlist");
                        track.setSourceContentId(Playlist.this.getId());
                        Log.e("adadadasdasdadad", new Gson().toJson(track));
                        playableModels.add(track);
                    }
                    // Playback starts at index 0 of the filtered list. If every entry was skipped,
                    // the outcome matches an empty response.
                    if (playableModels.size() > 0)
                        activity.Play(playableModels, 0);
                    else {
                        activity.stop();
                        activity.showSnackBar("No Content to Play");
                    }
                } else {
                    activity.stop();
                    activity.showSnackBar("No Content to Play");
                }
            }

            // A network or parsing failure ends the same way as an empty result.
            @Override
            public void onFailure(Call<List<PlaylistsContentsResponse>> call, Throwable t) {
                Log.e("error", String.valueOf(t.getMessage()));
                activity.stop();
                activity.showSnackBar("No Content to Play");
            }
        });

    }

    @Override
    public void onLongClick(BaseActivity activity) {
        // Wraps this playlist with Parcels so the dialog can rebuild it. The code 7 is the same
        // one getContentTypeString() passes to ModelContract.
        ActionDialog.newInstance(7, Parcels.wrap(Playlist.class, Playlist.this)).show(activity.getSupportFragmentManager(), "dialog");
    }

    @Override
    public String getAuthor() {
        // Joins the owner's first and last names with a single space.
        return getOwner().getFirstName() + " " + getOwner().getLastName();
    }

    @Override
    public String getContentTypeString() {
        return ModelContract.getSearchString(7);
    }


    /**
     * Returns the stored list itself, not a copy, so changes made by callers alter this playlist.
     */
    public List<TtxModel> getTtx() {
        return ttx;
    }

    public void setTtx(List<TtxModel> ttx) {
        this.ttx = ttx;
    }
}
