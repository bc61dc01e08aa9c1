/*
 * Models a music track that Gson fills from JSON fields marked with Expose and SerializedName, and
 * that Parceler can wrap so it can be handed to dialogs; it extends PlayableModel so lists and the
 * player can treat it like other playable items. Most cover-image getters read from the album,
 * switch to a locally stored image for the album id when the device is offline, and return an
 * empty string when there is no album. Audio and offline status are resolved from local storage
 * first: getAudio prefers a downloaded file, and onOffline looks the id up in Realm. play
 * refetches the track by id with authentication and passes the fresh copy to the activity,
 * stopping playback if the request fails.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.NetworkUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.OfflineData;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.MusicService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.OfflineUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Parcel
public class Music extends PlayableModel {

    @Expose
    @SerializedName("images")
    Images images = null;

    /**
     * New tracks start as not free and with content type 1, the same value that getContentTypeInt
     * and getContentTypeString use.
     */
    public Music() {
        setFree(false);
        setContentTypeInt(1);
    }

    public int getmTrackNo() {
        return mTrackNo;
    }

    public void setmTrackNo(int mTrackNo) {
        this.mTrackNo = mTrackNo;
    }

    @Expose
    @SerializedName("trackNo")
    int mTrackNo;

    @Expose
    @SerializedName("name")
    String mName = "";

    public String getName() {
        return mName;

    }

    public void setName(String mName) {
        this.mName = mName;
    }

    /**
     * Builds media-session metadata from the track, its album and the album's images, so the album
     * and its Images must be non-null. The custom "svara.playing.type" key marks the item as music
     * for whoever reads the metadata.
     */
    @Override
    public MediaMetadataCompat.Builder getMediaBuilder() {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, getId())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, getAlbum().getName())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, getName())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, getDurationMedia())
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI
                        , getImages().getImage640())
                .putString("svara.playing.type", "svara.music");

        // Joins artist names with ", ", adding the separator only once the text is longer than one
        // character; for names "Ann" and "Bo" the result is "Ann, Bo". An empty artist list gives
        // an empty string.
        StringBuilder string = new StringBuilder();
        for (Artist artist : getArtists()) {
            if (string.length() > 1) {
                string.append(", ");
            }
            string.append(artist.getName());
        }

        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, string.toString());
        return builder;
    }



    @Expose
    @SerializedName("audio")
    String mAudio = "";

    @Override
    public String getAudio() {
        // Prefer the downloaded file when this track is stored offline
        if (OfflineUtils.isLocal(SvaraApplication.getAppContext(), "music", getId())) {
            return OfflineUtils.getLocalPath(SvaraApplication.getAppContext(), "music", getId());
        }
        // When no downloaded copy exists, the stored audio value is passed through
        // UrlUtil.appendApiUrlAudio to form the address that is streamed.
        return UrlUtil.appendApiUrlAudio(mAudio);
    }

    @Expose
    @SerializedName("audioCdn")
    AudioCdn audioCdn;

    @Override
    public AudioCdn getAudioCdn() {
        return audioCdn;
    }

    public void setAudioCdn(AudioCdn audioCdn) {
        this.audioCdn = audioCdn;
    }

    /**
     * True only when a CDN entry was received and it has a non-null original value; no CDN object
     * means false.
     */
    @Override
    public boolean useCookie() {
        return audioCdn != null && audioCdn.getOriginal() != null;
    }

    /**
     * Uses the extra-large variant, so it also gets that getter's offline fallback to the local
     * album image.
     */
    @Override
    public String getCoverImage() {
        return getCoverImageExtraLarge();
    }

    @Override
    public String getAlbumId() {
        // Reads the album id directly, so a null album throws here rather than falling back as the
        // image getters do.
        return getAlbum().getId();
    }

    /**
     * Needs at least one artist; on an empty list, get(0) throws IndexOutOfBoundsException.
     */
    @Override
    public String getArtistId() {
        return getArtists().get(0).getId();
    }

    public void setAudio(String mAudio) {
        this.mAudio = mAudio;
    }

    @Expose
    @SerializedName("genre")
    String mGenre = "";

    public String getGenre() {
        return mGenre;
    }

    public void setGenre(String mGenre) {
        this.mGenre = mGenre;
    }

    @Expose
    @SerializedName("album")
    Album mAlbum = new Album();

    public Album getAlbum() {
        return mAlbum;
    }

    public void setAlbum(Album mAlbum) {
        this.mAlbum = mAlbum;
    }

    @Expose
    @SerializedName("lyrics")
    String mLyric = "";

    public String getLyric() {
        return mLyric;
    }

    public void setLyric(String mLyric) {
        this.mLyric = mLyric;
    }

    /**
     * Boxed so JSON can leave it null; the int getter unboxes it, which is why the field starts at
     * 0.
     */
    @Expose
    @SerializedName("playCount")
    Integer mPlayCount = 0;

    public int getPlayCount() {
        return mPlayCount;
    }

    public void setPlayCount(int mPlayCount) {
        this.mPlayCount = mPlayCount;
    }

    @Expose
    @SerializedName("favoriteCount")
    Integer mFavoriteCount = 0;

    public int getFavoriteCount() {
        return mFavoriteCount;
    }

    public void setFavoriteCount(int mFavoriteCount) {
        this.mFavoriteCount = mFavoriteCount;
    }

    @Expose
    @SerializedName("source")
    String mSource = "";

    public String getSource() {
        return mSource;
    }

    public void setSource(String mSource) {
        this.mSource = mSource;
    }

    @Expose
    @SerializedName("id")
    String mId = "";

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    @Expose
    @SerializedName("createdAt")
    String mCreatedAt = "";

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String mCreatedAt) {
        this.mCreatedAt = mCreatedAt;
    }

    @Expose
    @SerializedName("updatedAt")
    String mUpdatedAt = "";

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(String mUpdatedAt) {
        this.mUpdatedAt = mUpdatedAt;
    }

    @Expose
    @SerializedName("accountId")
    String mAccountId = "";

    public String getAccountId() {
        return mAccountId;
    }

    public void setAccountId(String mAccountId) {
        this.mAccountId = mAccountId;
    }

    @Expose
    @SerializedName("artist")
    String mArtist = "";

    public String getArtist() {
        return mArtist;
    }

    public void setArtist(String mArtist) {
        this.mArtist = mArtist;
    }

    @Expose
    @SerializedName("duration")
    float duration = 0;

    @Expose
    @SerializedName("artists")
    List<Artist> mArtists = new ArrayList<>();

    @Expose
    @SerializedName("isPrivate")
    Boolean mPrivate = false;

    public boolean isPrivate() {
        return mPrivate;
    }

    public void setPrivate(boolean mPrivate) {
        this.mPrivate = mPrivate;
    }

    public List<Artist> getArtists() {
        return mArtists;
    }

    public void setArtists(List<Artist> artists) {
        this.mArtists = artists;
    }

    /**
     * Returns the album's images, not the images field set by setImages, so artwork always follows
     * the album.
     */
    @Override
    public Images getImages() {
        return getAlbum().getImages();
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * Offline, the album id is resolved through ServiceGenerator.getLocalImage instead of using
     * the remote URL; online, the album's small cover is returned. Without an album the result is
     * "".
     */
    @Override
    public String getCoverImageSmall() {
        if (mAlbum != null) {
            if (!NetworkUtil.isOnline()) {
                return ServiceGenerator.getLocalImage(getAlbum().getId());
            }
            return mAlbum.getCoverImageSmall();
        }
        return "";
    }

    /**
     * Unlike the small and extra-large getters, the medium and large variants do not check
     * connectivity and always ask the album.
     */
    @Override
    public String getCoverImageMedium() {
        if (mAlbum != null) {
            return mAlbum.getCoverImageMedium();
        }
        return "";
    }

    @Override
    public String getCoverImageLarge() {
        if (mAlbum != null) {
            return mAlbum.getCoverImageLarge();
        }
        return "";
    }

    @Override
    public String getCoverImageExtraLarge() {
        if (mAlbum != null) {
            if (!NetworkUtil.isOnline()) {
                return ServiceGenerator.getLocalImage(getAlbum().getId());
            }
            return mAlbum.getCoverImageExtraLarge();
        }
        return "";
    }

    @Override
    public String getWideCoverImageSmall() {
        if (mAlbum != null) {
            if (!NetworkUtil.isOnline()) {
                return ServiceGenerator.getLocalImage(getAlbum().getId());
            }
            return mAlbum.getWideCoverImageSmall();
        }
        return "";
    }

    @Override
    public String getWideCoverImageMedium() {
        if (mAlbum != null) {
            if (!NetworkUtil.isOnline()) {
                return ServiceGenerator.getLocalImage(getAlbum().getId());
            }
            return mAlbum.getWideCoverImageMedium();
        }
        return "";
    }

    @Override
    public String getWideCoverImageLarge() {
        if (mAlbum != null) {
            if (!NetworkUtil.isOnline()) {
                return ServiceGenerator.getLocalImage(getAlbum().getId());
            }
            return mAlbum.getWideCoverImageLarge();
        }
        return "";
    }

    /**
     * Online, this returns the album's large square cover rather than one of the wide variants.
     */
    @Override
    public String getCoverImageWide() {
        if (mAlbum != null) {
            if (!NetworkUtil.isOnline()) {
                return ServiceGenerator.getLocalImage(getAlbum().getId());
            }
            return mAlbum.getCoverImageLarge();
        }
        return "";
    }

    @Override
    public String getImageOri() {
        if (mAlbum != null) {
            if (!NetworkUtil.isOnline()) {
                return ServiceGenerator.getLocalImage(getAlbum().getId());
            }
            return mAlbum.getImageOri();
        }
        return "";
    }

    /**
     * Has no null check on the album, unlike the image getters above, so it needs an album to be
     * set.
     */
    @Override
    public String getPlaceholder() {
        return mAlbum.getPlaceholder();
    }


    /**
     * Starts from the parent's list and overwrites the first three slots with title, artists and
     * album name, so the parent must return a mutable list of at least three entries. A null name
     * or album leaves the parent's value in that slot.
     */
    @Override
    public List<CharSequence> getLines() {
        List<CharSequence> lines = super.getLines();
        if (getName() != null) {
            lines.set(0, getName());
        }
        lines.set(1, getArtistFormatted());
        if (getAlbum() != null) {
            lines.set(2, getAlbum().getName());
        }
        return lines;
    }

    /**
     * Joins the artists with ", " using each Artist's string form; for two artists A and B the
     * text is A, then ", ", then B. An empty list gives "".
     */
    public String getArtistFormatted() {
        StringBuilder s = new StringBuilder("");
        if (mArtists.size() > 0) {
            s.append(mArtists.get(0));
            for (int i = 1; i < mArtists.size(); i++) {
                s.append(", ");
                s.append(mArtists.get(i));
            }
        }
        return s.toString();
    }



    @Override
    public void onLongClick(BaseActivity activity) {
        // Action 1 opens the general track dialog with this track wrapped as a Parcelable, under
        // the tag "dialog".
        ActionDialog.newInstance(1, Parcels.wrap(Music.class, this))
                .show(activity.getSupportFragmentManager(), "dialog");

    }

    @Override
    public String getAuthor() {
        return getArtistFormatted();
    }

    /**
     * Two tracks are equal when their ids match, whatever their other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Music) {
            return ((Music) obj).getId().equals(getId());
        }
        return false;
    }

    @Override
    public String getContentTypeString() {
        return ModelContract.getSearchString(1);
    }


    @Override
    public void onClick(BaseActivity activity, List<PlayableModel> sources, int position, boolean isMusic) {

    }

    @Override
    public void onClick(BaseActivity activity) {
        Log.e("here", "here 1");
    }




    /**
     * Switches the activity into playback mode first, then loads the full track by id so playback
     * uses the server's current data rather than this copy.
     */
    @Override
    public void play(final BaseActivity baseActivity) {
        baseActivity.replacePlay();
        MusicService musicService = ServiceGenerator.createServiceWithAuth(MusicService.class, baseActivity);
        Call<Music> call = musicService.getMusicById(getId());
        call.enqueue(new Callback<Music>() {
            @Override
            public void onResponse(Call<Music> call, Response<Music> response) {
                // On success the response body is handed to the activity's Play; an HTTP error
                // response stops the media session, as a network failure does below.
                if (response.isSuccessful()) {
                    baseActivity.Play(response.body());
                    return;
                } else {
                    baseActivity.getMediaControllerCompat().getTransportControls().stop();

                }
            }

            @Override
            public void onFailure(Call<Music> call, Throwable t) {
                baseActivity.getMediaControllerCompat().getTransportControls().stop();


            }
        });
    }

    /**
     * Guests are sent to login; signed-in users get the dialog with action 10, which is kept apart
     * from the long-press action 1.
     */
    @Override
    public void onAddToPlaylist(BaseActivity activity) {
        if (AuthenticationUtils.isGuest(activity)) {
            AuthenticationUtils.goLogin(activity);
        } else {
            ActionDialog.newInstance(10, Parcels.wrap(Music.class, this))
                    .show(activity.getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public boolean onOffline() {
        // Opens the default Realm for this call only; the finally block closes it on every path,
        // including when the query throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            final RealmResults<OfflineData> offlineData = realm.where(OfflineData.class).equalTo("id", mId).findAll();
            Log.e("isOffline", "on music: "+offlineData.size());
            // The count is read and compared before the finally block closes Realm, which matters
            // because the results cannot be read once the instance is closed.
            return offlineData.size() >0;
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the fixed music type rather than the value stored by the constructor's
     * setContentTypeInt call.
     */
    @Override
    public int getContentTypeInt() {
        return 1;
    }

    /**
     * Every track returns the same single-space string here.
     */
    @Override
    public String getRadioId() {
        return " ";
    }



    @Override
    public boolean isVideo() {
        return false;
    }

}
