/*
 * Represents one radio content item that Gson fills from JSON and Parceler can wrap, and lets the
 * player use it by overriding the PlayableModel hooks. Getters turn the parsed fields into
 * media-session metadata, display lines, an audio URL and cover image URLs. Each sized image
 * getter returns a locally stored image keyed by id when NetworkUtil reports the device offline.
 * play() fetches the item again by id with an authenticated Retrofit call and plays the returned
 * copy, stopping transport on any failure. Long-press and add-to-playlist open an ActionDialog
 * with this object wrapped by Parcels.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.support.v4.media.MediaMetadataCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.NetworkUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioContentService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Parcel
public class RadioContent extends PlayableModel {

    /**
     * Marks the item free and sets content type code 8, the same code that getContentTypeInt,
     * getContentTypeString and the long-press dialog hard-code.
     */
    public RadioContent() {
        super();
        this.setFree(true);
        this.setContentTypeInt(8);
    }

    public String getInfo() {
        return mInfo;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public MediaMetadataCompat.Builder getMediaBuilder(){
        // Builds media-session metadata. The album is the category, the artist is the owning
        // radio's name, and the title is the content name.
        MediaMetadataCompat.Builder LMediaBuilder =  new MediaMetadataCompat.Builder();
        LMediaBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, this.getId());
        LMediaBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM,this.getCategory());
        LMediaBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, this.getRadio().getName());
        LMediaBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, this.getName());
        LMediaBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, this.getDurationMedia());
        // getImages returns an empty Images when none was parsed, so reading the art URI does not
        // dereference a null images field.
        LMediaBuilder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI,this.getImages().getImage640());
        // A custom extra key, so readers of the metadata can tell this item's type from that value
        // alone.
        LMediaBuilder.putString("svara.playing.type", "svara.radio.content");

        return LMediaBuilder;
    }

    @Override
    public String getAudio() {
        // setAudio stores the raw JSON value, and the full URL is built from it on every read.
        return UrlUtil.appendApiUrlAudio(mAudio);
    }

    /*
    * adalah string cover image, bisa diisi, getCoverImageSmall, getCoverImageLarge,
    * atau menyesuikan implementasi masing-masing
     */
    @Override
    public String getCoverImage() {
        // Delegates to the extra-large getter, so the offline fallback to the local image applies
        // here too.
        return getCoverImageExtraLarge();
    }

    @Override
    public String getAlbumId() {
        // The album id is the content's own id, while getArtistId returns the id of the nested
        // radio object.
        return this.getId();
    }

    @Override
    public String getArtistId() {
        return this.getRadio().getId();
    }

    @Override
    public String getContentTypeString() {
        return ModelContract.getSearchString(8);
    }

    @Override
    public int getContentTypeInt() {
        // Always returns 8, whatever the superclass setter stored, so the type cannot be changed
        // through setContentTypeInt.
        return 8;
    }

    public float getDuration() {
        return this.duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setAudio(String audio) {
        mAudio = audio;
    }

    @Override
    public String getOwnerId() {
        // The owner comes from the flat radioId field, not from mRadio, and the two are filled
        // from separate JSON keys.
        return this.mRadioId;
    }

    @Override
    public String getRadioId() {
        return mRadioId;
    }

    public void setRadioId(String radioId) {
        mRadioId = radioId;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public Radio getRadio() {
        return mRadio;
    }

    public void setRadio(Radio radio) {
        mRadio = radio;
    }

    @Override
    public Images getImages() {
        // A fresh Images is returned when none was parsed, so values set on that returned object
        // are not kept on this item.
        if (null == this.images)
            return new Images();
        return this.images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    @Override
    public AudioCdn getAudioCdn() {
        return audioCdn;
    }

    public void setAudioCdn(AudioCdn audioCdn) {
        this.audioCdn = audioCdn;
    }

    @Override
    public boolean useCookie() {
        // A cookie is requested only when a CDN block exists and carries an original entry. If
        // either is missing, the result is false.
        return this.audioCdn != null && this.audioCdn.getOriginal() != null;
    }

    @Override
    public List<CharSequence> getLines() {
        List<CharSequence> lines;
        // Overwrites the first three entries of the superclass list by index, so that list must
        // already hold at least three elements.
        lines = super.getLines();
        lines.set(0, getName());
        lines.set(1, getRadio().getName());
        // Info shorter than three characters is blanked. For example "ok" shows "", while "News"
        // shows "News", and null also shows "".
        if(this.getInfo() == null || this.getInfo().length()<3)
            lines.set(2,"");
        else
            lines.set(2, this.getInfo());
        return lines;
    }

    @Override
    public String getCoverImageSmall() {
        // Offline, the locally stored image for this id is used in place of the 64px URL. The same
        // pattern repeats for every sized getter below.
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getImage64();
    }

    @Override
    public String getCoverImageMedium() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getImage150();
    }

    @Override
    public String getCoverImageLarge() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getImage300();
    }

    @Override
    public String getCoverImageExtraLarge() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getImage640();
    }

    @Override
    public String getWideCoverImageSmall() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        // Wide variants read the nested cover image set, unlike the square sizes read directly
        // from Images.
        return getImages().getCoverImages().coverImage300;
    }

    @Override
    public String getWideCoverImageMedium() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getCoverImages().coverImage640;
    }

    @Override
    public String getWideCoverImageLarge() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getCoverImages().coverImage1280;
    }

    @Override
    public String getCoverImageWide() {
        if (!NetworkUtil.isOnline())
            return ServiceGenerator.getLocalImage(getId());
        return getImages().getImagew640();
    }

    @Override
    public String getImageOri() {
        // Unlike the sized getters, the original image and placeholder have no offline fallback.
        return getImages().getImageOri();
    }

    @Override
    public String getPlaceholder() {
        return getImages().getPlaceholder();
    }

    /*
    * Jangan menambahkan kode apapun pada fungsi ini
     */
    @Override
    public void onClick(BaseActivity activity) {
        System.out.println("here");
    }

    @Override
    public void play(BaseActivity activity) {
        // The player UI is switched before the network request, and the object actually played is
        // the server's response, not this instance.
        activity.replacePlay();

        RadioContentService lService = ServiceGenerator.createServiceWithAuth(RadioContentService.class, activity);
        lService.getRadioContentById(this.getId()).enqueue(new Callback<RadioContent>() {
            @Override
            public void onResponse(Call<RadioContent> call, Response<RadioContent> response) {
                if(response.isSuccessful()){
                    // Plays the freshly fetched copy, so fields on this instance that differ from
                    // the server's are not what plays.
                    activity.Play(response.body());
                }else {
                    // A non-successful HTTP response stops playback through the media controller's
                    // transport controls, the same as a network failure.
                    activity.getMediaControllerCompat().getTransportControls().stop();
                }
            }

            @Override
            public void onFailure(Call<RadioContent> call, Throwable t) {
                activity.getMediaControllerCompat().getTransportControls().stop();
            }
        });
    }

    @Override
    public void onClick(BaseActivity activity, List<PlayableModel> items, int pos, boolean byPassSearch) {
        System.out.println("here 2");
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public void onLongClick(BaseActivity activity)
    {
        RadioContent lRadioContent = this;
        // Wraps this item with its explicit class and opens the dialog with action code 8 under
        // the tag "dialog".
        ActionDialog lDialog = ActionDialog.newInstance(8, Parcels.wrap(RadioContent.class, lRadioContent));
        lDialog.show(activity.getSupportFragmentManager(), "dialog");
    }

    //untuk add to playlist
    @Override
    public void onAddToPlaylist(BaseActivity activity)
    {
        // Guests are sent to login and no dialog is shown. Only signed-in users reach the code-10
        // dialog below.
        if(AuthenticationUtils.isGuest(activity)) {
            AuthenticationUtils.goLogin(activity);
            return;
        }
        RadioContent lRadioContent = this;
        ActionDialog lDialog = ActionDialog.newInstance(10, Parcels.wrap(RadioContent.class, lRadioContent));
        lDialog.show(activity.getSupportFragmentManager(), "dialog");
    }

    @Expose
    @SerializedName("images")
    Images images = null;

    @Expose
    @SerializedName("name")
    String mName = "";

    @Expose
    @SerializedName("audio")
    String mAudio = "";

    @Expose
    @SerializedName("radioId")
    String mRadioId = "";

    @Expose
    @SerializedName("id")
    String mId = "";

    @Expose
    @SerializedName("radio")
    Radio mRadio = new Radio();

    @Expose
    @SerializedName("duration")
    float duration;

    @Expose
    @SerializedName("source")
    String mSource = "";

    @Expose
    @SerializedName("category")
    String mCategory = "";

    @Expose
    @SerializedName("createdAt")
    Date mCreatedAt;

    @Expose
    @SerializedName("updatedAt")
    Date mUpdatedAt;

    @Expose
    @SerializedName("info")
    String mInfo = "";

    @Expose
    @SerializedName("accountId")
    String mAccountId = "";

    @Expose
    @SerializedName("audioCdn")
    AudioCdn audioCdn;

    @Expose
    @SerializedName("playCount")
    long mPlayCount;

    @Expose
    @SerializedName("favoriteCount")
    long mFavoriteCount;
}
