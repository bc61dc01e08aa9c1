/*
 * Radio is a station entity that Gson fills from JSON, using the @SerializedName keys and the
 * @Expose marks. Parceler can wrap it as a Parcelable, and the player reaches it through the
 * PlayableModel overrides. getAudio picks between the authenticated stream, with a JWT query
 * appended, and the first plain stream. It decides from the stream-auth mode and whether the
 * station's app id matches the logged-in app user. The image getters read through getImages, which
 * substitutes an empty Images when none was set. The content type is fixed at 4 in the
 * constructor, in getContentTypeInt and in the long-click dialog, so those places must change
 * together.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcelable;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Parceler generates the Parcelable wrapper that onLongClick uses. Gson builds instances through
 * the public no-arg constructor, so every field initializer below is the value kept when the JSON
 * omits that key.
 */
@Parcel
public class Radio
    extends PlayableModel {

    /**
     * Values of kind; isVideo treats only KIND_TV as video, so any other string plays as audio.
     */
    public static final String KIND_RADIO               = "radio";
    public static final String KIND_TV                  = "tv";
    /**
     * Values for the stream status strings; stat_stream_manual starts at STREAM_STAT_OFF.
     */
    public static final String STREAM_STAT_OFF          = "0";
    public static final String STREAM_STAT_ON           = "1";
    /**
     * Values of mEnableStreamAuth that getAudio switches on. A value with no case of its own, such
     * as PLAYABLE_SVARA_ONLY, falls to the default branch and gets the token URL like
     * PLAYABLE_ALL.
     */
    public static final String PLAYABLE_APP_ONLY        = "appOnly";
    public static final String PLAYABLE_ALL             = "all";
    public static final String PLAYABLE_OFF             = "off";
    public static final String PLAYABLE_SVARA_ONLY      = "svaraOnly";
    public static final String TITLE_SPACER             = "SVARASVARASAVRASAVRA";

    /**
     * Stays null when the JSON has no images; getImages hides that from callers.
     */
    @SerializedName("images") @Expose
    Images images = null;

    /**
     * Starts non-null, but setApps or a JSON null can replace it with null, which is why getAudio
     * checks it before reading the id.
     */
    @SerializedName("apps") @Expose
        RadioApps apps = new RadioApps();

    /**
     * With the PLAYABLE_ALL default, a non-empty mStreamAuth is played with a token unless the
     * JSON says otherwise.
     */
    @SerializedName("enableStreamAuth") @Expose
    String mEnableStreamAuth = PLAYABLE_ALL;

    @SerializedName("tagline") @Expose
        String mTagline = "";

    @SerializedName("description") @Expose
        String mDescription = "";

    @SerializedName("id_suararadio") @Expose
        String mIdSuararadio = "";

    @SerializedName("name") @Expose
        String mName = "";

    @SerializedName("website") @Expose
        String mWebsite = "";

    /**
     * Authenticated stream URL. getAudio considers it only when it is non-null and non-empty, so
     * the empty default sends playback to mStream1.
     */
    @SerializedName("stream_auth") @Expose
    String mStreamAuth = "";

    /**
     * Fallback stream, returned by getAudio whenever the authenticated stream is not chosen.
     */
    @SerializedName("stream_1") @Expose
        String mStream1 = "";

    @SerializedName("stream_2") @Expose
        String mStream2 = "";

    @SerializedName("stat_stream_1") @Expose
        String mStatStream1 = "";

    @SerializedName("stat_stream_2") @Expose
        String mStatStream2 = "";

    @SerializedName("isStreamStatManual") @Expose
        boolean isStreamStatManual = false;

    @SerializedName("stat_stream_manual") @Expose
        String stat_stream_manual = STREAM_STAT_OFF;

    @SerializedName("logoWide") @Expose
        String mLogoWide = "";

    @SerializedName("city") @Expose
        String mCity = "";

    @SerializedName("frequency") @Expose
        String mFrequency = "";

    @SerializedName("band") @Expose
        String mBand = "";

    @SerializedName("category") @Expose
        String mCategory = "";

    @SerializedName("phone_live") @Expose
        String mPhoneLive = "";

    @SerializedName("sms_number") @Expose
        String mSmsNumber = "";

    @SerializedName("api_url") @Expose
        String mApiUrl = "";

    @SerializedName("facebook_app_id") @Expose
        String mFacebookAppId = "";

    @SerializedName("facebook_page_id") @Expose
        String mFacebookPageId = "";

    @SerializedName("twitter_id") @Expose
        String mTwitterId = "";

    /**
     * Boxed, so getEnabled can return null if the JSON sets it to null.
     */
    @SerializedName("enabled") @Expose
        Boolean mEnabled = false;

    @SerializedName("id") @Expose
        String mId = "";

    @SerializedName("createdAt") @Expose
        String mCreatedAt = "";

    @SerializedName("updatedAt") @Expose
        String mUpdatedAt = "";

    @SerializedName("address") @Expose
        String mAddress = "";

    @SerializedName("curationPageId") @Expose
        String mCurationPageId = "";

    @SerializedName("playerMode") @Expose
        String mPlayerMode = "";

    @SerializedName("hidePodcast") @Expose
    boolean hidePodcast = false;

    @SerializedName("hideDJ") @Expose
    boolean hideDJ = false;

    @SerializedName("hideProgram") @Expose
    boolean hideProgram = false;

    @SerializedName("playable") @Expose
    String mPlayable = "";

    @SerializedName("facebookPageUrl") @Expose
    String facebookPageUrl = "";

    @SerializedName("facebookPageName") @Expose
    String facebookPageName = "";

    @SerializedName("twitterId") @Expose
    String twitterId = "";

    @SerializedName("twitterUrl") @Expose
    String twitterUrl = "";

    @SerializedName("instagramUrl") @Expose
        String instagramUrl = "";

    @SerializedName("instagramId") @Expose
        String instagramId = "";

    @SerializedName("youtubeUrl") @Expose
        String youtubeUrl = "";

    @SerializedName("youtubeId") @Expose
        String youtubeId = "";

    @SerializedName("facebookShowEnable") @Expose
        boolean facebookShowEnable = false;

    @SerializedName("twitterShowEnable") @Expose
        boolean twitterShowEnable = false;

    @SerializedName("instagramShowEnable") @Expose
        boolean instagramShowEnable = false;

    @SerializedName("youtubeShowEnable") @Expose
        boolean youtubeShowEnable = false;

    @SerializedName("websiteShowEnable") @Expose
        boolean websiteShowEnable = false;

    @SerializedName("phoneLiveShowEnable") @Expose
        boolean phoneLiveShowEnable = false;

    /**
     * isVideo calls equals on this field, so it must not be set to null.
     */
    @SerializedName("kind") @Expose
        String kind = KIND_RADIO;

    @SerializedName("livevideo") @Expose
        String livevideo = "";

    @SerializedName("enableChat") @Expose
    String enableChat = "off";

    @SerializedName("withPageHeader") @Expose
    boolean withPageHeader = false;

    /**
     * These three titles have no initializer and are null when absent from the JSON.
     */
    @SerializedName("programSectionTitle") @Expose
        String programSectionTitle;

    @SerializedName("djSectionTitle") @Expose
        String djSectionTitle;

    @SerializedName("podcastSectionTitle") @Expose
        String podcastSectionTitle;

    public String getEnableChat() {
        return enableChat;
    }

    public void setEnableChat(String enableChat) {
        this.enableChat = enableChat;
    }

    /**
     * Gson runs this constructor too, so deserialized stations also start as type 4 and free, with
     * empty source id and type strings.
     */
    public Radio() {
        setContentTypeInt(4);
        setFree(true);

        setSourceContentId("");
        setSourceContentType("");
    }

    /**
     * Chooses the playback URL. If mStreamAuth is empty or the mode is null, mStream1 is returned.
     * Otherwise PLAYABLE_ALL and unknown modes return the token URL, and PLAYABLE_OFF returns
     * mStream1. PLAYABLE_APP_ONLY returns the token URL only when apps' id equals the logged-in
     * app user id. Example: mStreamAuth "s/live", mode "appOnly", apps id "a1" and logged-in id
     * "a1" gives "s/live?jwt=" plus the token; with logged-in id "b2" the result is mStream1.
     */
    @Override
    public String getAudio() {
        if (getmStreamAuth() != null && !getmStreamAuth().isEmpty()
                && getmEnableStreamAuth() != null) {
            switch (getmEnableStreamAuth()) {
                case PLAYABLE_ALL:
                    return addUrlJwt(getmStreamAuth());
                case PLAYABLE_APP_ONLY:
                    if (getApps() != null && getApps().getId() != null &&
                            getApps().getId().equals (AuthenticationUtils.getLoggeInAppUserId(SvaraApplication.getAppContext()))) {
                        return addUrlJwt(getmStreamAuth());
                    } else
                        return getStream1();
                case PLAYABLE_OFF:
                    return getStream1();
                default:
                    return addUrlJwt(getmStreamAuth());
            }
        } else
            return getStream1();
    }

    /**
     * Appends the current user's token as a "?jwt=" query. A URL that already contains "?jwt=" is
     * returned unchanged, so applying this twice does not add a second token.
     */
    private String addUrlJwt(String url) {
        Log.d("stream auth", "url: " + url);
        if (url.contains("?jwt="))
            return url;
        else {
            // The token is read from the application context at each call, so the URL reflects
            // whoever is logged in at that moment rather than when the station was loaded.
            url += "?jwt="+ AuthenticationUtils.getToken(SvaraApplication.getAppContext());
            return url;
        }
    }

    public String getLivevideo() {
        return livevideo;
    }

    public void setLivevideo(String livevideo) {
        this.livevideo = livevideo;
    }

    public String getLogoWide() {
        return mLogoWide;
    }

    public void setLogoWide(String logoWide) {
        mLogoWide = logoWide;
    }

    public String getIdSuararadio() {
        return mIdSuararadio;
    }

    public void setIdSuararadio(String idSuararadio) {
        mIdSuararadio = idSuararadio;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public void setWebsite(String website) {
        mWebsite = website;
    }

    public String getmStreamAuth() {
        return mStreamAuth;
    }

    public void setmStreamAuth(String mStreamAuth) {
        this.mStreamAuth = mStreamAuth;
    }

    /**
     * Logs on every call, including each time getAudio falls back to this stream.
     */
    public String getStream1() {
        Log.d("stream auth", "getStream1: ");
        return mStream1;
    }

    public void setStream1(String stream1) {
        mStream1 = stream1;
    }

    public String getStream2() {
        return mStream2;
    }

    public void setStream2(String stream2) {
        mStream2 = stream2;
    }

    public String getStatStream1() {
        return mStatStream1;
    }

    public void setStatStream1(String statStream1) {
        mStatStream1 = statStream1;
    }

    public String getStatStream2() {
        return mStatStream2;
    }

    public void setStatStream2(String statStream2) {
        mStatStream2 = statStream2;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getFrequency() {
        return mFrequency;
    }

    public void setFrequency(String frequency) {
        mFrequency = frequency;
    }

    public String getBand() {
        return mBand;
    }

    public void setBand(String band) {
        mBand = band;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getPhoneLive() {
        return mPhoneLive;
    }

    public void setPhoneLive(String phoneLive) {
        mPhoneLive = phoneLive;
    }

    public String getSmsNumber() {
        return mSmsNumber;
    }

    public void setSmsNumber(String smsNumber) {
        mSmsNumber = smsNumber;
    }

    public String getApiUrl() {
        return mApiUrl;
    }

    public void setApiUrl(String apiUrl) {
        mApiUrl = apiUrl;
    }

    public String getFacebookAppId() {
        return mFacebookAppId;
    }

    public void setFacebookAppId(String facebookAppId) {
        mFacebookAppId = facebookAppId;
    }

    public String getFacebookPageId() {
        return mFacebookPageId;
    }

    public void setFacebookPageId(String facebookPageId) {
        mFacebookPageId = facebookPageId;
    }

    public String getTwitterId() {
        return mTwitterId;
    }

    public void setTwitterId(String twitterId) {
        mTwitterId = twitterId;
    }

    public Boolean getEnabled() {
        return mEnabled;
    }

    public void setEnabled(Boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        mUpdatedAt = updatedAt;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    /**
     * When no images were set, this returns a new empty Images on each call without storing it.
     * Changes made to that returned object are therefore not kept on this Radio.
     */
    @Override
    public Images getImages() {
        if (this.images == null) {
            return new Images();
        } else {
            return images;
        }
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getmPlayerMode() {return mPlayerMode;}

    public void setmPlayerMode(String playerMode) { mPlayerMode = playerMode; }

    public String getmCurationPageId() {return mCurationPageId;}

    public void setmCurationPageId(String curationPageId) { mCurationPageId = curationPageId; }

    @Override
    public List<CharSequence> getLines() {
        List<CharSequence> result = super.getLines();

        String name = getName();
        result.set(0, name);

        String frekuensi = getCity() + " " + getFrequency() + getBand();
        result.set(1, frekuensi);

        String desc = getCategory();
        result.set(2, desc);

        return result;
    }

    @Override
    public String getCoverImageSmall() {
        return getImages().getImage64();
    }

    @Override
    public String getCoverImageMedium() {
        return getImages().getImage150();
    }

    @Override
    public String getCoverImageLarge() {
        return getImages().getImage300();
    }

    @Override
    public String getCoverImageExtraLarge() {
        return getImages().getImage640();
    }

    /**
     * Prefers the custom 640 cover and uses the plain 640 image only when the custom value is ""
     * or a single space. equals is called on the custom value, so getCoverImages and its 640 entry
     * must not be null.
     */
    @Override
    public String getCoverImageExtraLargeTransparent() {
        String transparantCover = "";
        String defaultCover = getImages().getImage640();
        String customCover = getImages().getCoverImages().getCoverImage640();

        if (!customCover.equals(" ") && !customCover.equals(""))
            transparantCover = customCover;
        else
            transparantCover = defaultCover;

        return transparantCover;
    }

    /**
     * The three wide covers read the coverImage fields directly rather than through getters. They
     * need a non-null getCoverImages but may return null values.
     */
    @Override
    public String getWideCoverImageSmall() {
        return getImages().getCoverImages().coverImage300;
    }

    @Override
    public String getWideCoverImageMedium() {
        return getImages().getCoverImages().coverImage640;
    }

    @Override
    public String getWideCoverImageLarge() {
        return getImages().getCoverImages().coverImage1280;
    }

    @Override
    public String getCoverImageWide() {
        return getImages().getImagew640();
    }

    @Override
    public String getImageOri() {
        return getImages().getImageOri();
    }

    @Override
    public String getPlaceholder() {
        return getImages().getPlaceholder();
    }

    /**
     * Same choice as the transparent cover: the custom placeholder wins unless it is "" or " ",
     * and it must not be null.
     */
    @Override
    public String getPlaceholderTransparent() {
        String transparantCover = "";
        String defaultCover = getImages().getPlaceholder();
        String customCover = getImages().getCoverImages().getPlaceholder();

        if (!customCover.equals(" ") && !customCover.equals(""))
            transparantCover = customCover;
        else
            transparantCover = defaultCover;

        return transparantCover;
    }

    /**
     * Opens the station's profile page, keyed by id and labelled with the name.
     */
    @Override
    public void onClick(BaseActivity baseActivity) {
        baseActivity.startFragment(RadioProfileFragment.newInstance(getId(), getName()));
    }

    /**
     * Variant that also hands the profile the surrounding list and this item's position in it.
     */
    public void onClick(BaseActivity baseActivity, List<PlayableModel> list, int pos) {
        baseActivity.startFragment(RadioProfileFragment.newInstance(getId(), getName(), false, list, pos));
    }

    /**
     * Playback is delegated to the activity, which receives the station itself; the stream URL is
     * then available through getAudio.
     */
    @Override
    public void play(BaseActivity baseActivity) {
        baseActivity.Play(this);
    }

    /**
     * The station is wrapped so it can travel in the dialog's arguments. The 4 passed here matches
     * getContentTypeInt.
     */
    @Override
    public void onLongClick(BaseActivity baseActivity) {
        Parcelable wrapped = Parcels.wrap(Radio.class, this);
        ActionDialog.newInstance(4, wrapped)
                .show(baseActivity.getSupportFragmentManager(), "dialog");
    }

    @Override
    public String getContentTypeString() {
        // The search string is derived from the same type code 4, so the two stay consistent.
        return ModelContract.getSearchString(4);
    }

    @Override
    public int getContentTypeInt() {
        return 4;
    }

    /**
     * Maps station fields onto media-session metadata: band as album, city as artist, name as
     * title and the 640 image as art. The extra key "svara.playing.type" marks the item as a radio
     * for readers of this metadata.
     */
    @Override
    public MediaMetadataCompat.Builder getMediaBuilder() {
        MediaMetadataCompat.Builder metaData = new MediaMetadataCompat.Builder();
        metaData.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, getId());
        metaData.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, getBand());
        metaData.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getCity());
        metaData.putString(MediaMetadataCompat.METADATA_KEY_TITLE, getName());
        // The duration comes from the inherited getDurationMedia, since a station has no duration
        // field of its own.
        metaData.putLong (MediaMetadataCompat.METADATA_KEY_DURATION, getDurationMedia());
        metaData.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, getImages().getImage640());
        metaData.putString("svara.playing.type", "svara.radio");
        return metaData;
    }

    @Override
    public boolean useCookie() {
        return false;
    }

    /**
     * The generic cover is the 640 image, the same one used as the media art URI.
     */
    @Override
    public String getCoverImage() {
        return getCoverImageExtraLarge();
    }

    /**
     * A station stands in as its own album, artist and radio, so all three ids are the station id.
     */
    @Override
    public String getAlbumId() {
        return getId();
    }

    @Override
    public String getArtistId() {
        return getId();
    }

    @Override
    public String getRadioId() {
        return getId();
    }

    /**
     * Compares against KIND_TV; a null kind throws here.
     */
    @Override
    public boolean isVideo() {
        return kind.equals(KIND_TV);
    }

    @Override
    public AudioCdn getAudioCdn() {
        // Stations have no CDN audio entry, so callers of this method must handle null.
        return null;
    }

    @Override
    public String getVideoUrl() {
        // The live video URL comes only from the livevideo field and is empty by default.
        return livevideo;
    }

    /**
     * Resolves a field name to a value. The six station keys are answered here; any other key, and
     * null, goes to the superclass. Example: "city" returns mCity, while "website" is not matched
     * and is passed up.
     */
    @Override
    public String getDynamicField(String field) {
        if (field != null) {
            switch (field) {
                case "tagline":
                    return getmTagline();
                case "description":
                    return getmDescription();
                case "name":
                    return getName();
                case "frequency":
                    return getFrequency();
                case "city":
                    return getCity();
                case "category":
                    return getCategory();
                default:
                    return super.getDynamicField(field);
            }
        } else
            return super.getDynamicField(field);
    }

    public String getProgramSectionTitle() {
        return programSectionTitle;
    }

    public void setProgramSectionTitle(String programSectionTitle) {
        this.programSectionTitle = programSectionTitle;
    }

    public String getDjSectionTitle() {
        return djSectionTitle;
    }

    public void setDjSectionTitle(String djSectionTitle) {
        this.djSectionTitle = djSectionTitle;
    }

    public String getPodcastSectionTitle() {
        return podcastSectionTitle;
    }

    public void setPodcastSectionTitle(String podcastSectionTitle) {
        this.podcastSectionTitle = podcastSectionTitle;
    }

    /**
     * May return null once setApps(null) has been called.
     */
    public RadioApps getApps() {
        return apps;
    }

    public void setApps(RadioApps apps) {
        this.apps = apps;
    }

    public String getmEnableStreamAuth() {
        return mEnableStreamAuth;
    }

    public void setmEnableStreamAuth(String mEnableStreamAuth) {
        this.mEnableStreamAuth = mEnableStreamAuth;
    }

    public String getmTagline() {
        return mTagline;
    }

    public void setmTagline(String mTagline) {
        this.mTagline = mTagline;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getFacebookPageUrl() {
        return facebookPageUrl;
    }

    public void setFacebookPageUrl(String facebookPageUrl) {
        this.facebookPageUrl = facebookPageUrl;
    }

    public String getFacebookPageName() {
        return facebookPageName;
    }

    public void setFacebookPageName(String facebookPageName) {
        this.facebookPageName = facebookPageName;
    }

    /**
     * Manual status flag; stat_stream_manual holds the manual value, which defaults to
     * STREAM_STAT_OFF.
     */
    public boolean isStreamStatManual() {
        return isStreamStatManual;
    }

    public void setStreamStatManual(boolean streamStatManual) {
        isStreamStatManual = streamStatManual;
    }

    public String getStat_stream_manual() {
        return stat_stream_manual;
    }

    public void setStat_stream_manual(String stat_stream_manual) {
        this.stat_stream_manual = stat_stream_manual;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        this.instagramUrl = instagramUrl;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public boolean isFacebookShowEnable() {
        return facebookShowEnable;
    }

    public void setFacebookShowEnable(boolean facebookShowEnable) {
        this.facebookShowEnable = facebookShowEnable;
    }

    public boolean isTwitterShowEnable() {
        return twitterShowEnable;
    }

    public void setTwitterShowEnable(boolean twitterShowEnable) {
        this.twitterShowEnable = twitterShowEnable;
    }

    public boolean isInstagramShowEnable() {
        return instagramShowEnable;
    }

    public void setInstagramShowEnable(boolean instagramShowEnable) {
        this.instagramShowEnable = instagramShowEnable;
    }

    public boolean isYoutubeShowEnable() {
        return youtubeShowEnable;
    }

    public void setYoutubeShowEnable(boolean youtubeShowEnable) {
        this.youtubeShowEnable = youtubeShowEnable;
    }

    public boolean isWebsiteShowEnable() {
        return websiteShowEnable;
    }

    public void setWebsiteShowEnable(boolean websiteShowEnable) {
        this.websiteShowEnable = websiteShowEnable;
    }

    public boolean isPhoneLiveShowEnable() {
        return phoneLiveShowEnable;
    }

    public void setPhoneLiveShowEnable(boolean phoneLiveShowEnable) {
        this.phoneLiveShowEnable = phoneLiveShowEnable;
    }

    /**
     * Kept apart from mEnableStreamAuth; getAudio reads only the stream-auth mode, not this value.
     */
    public String getPlayable() {
        return mPlayable;
    }

    public void setPlayable(String playable) {
        mPlayable = playable;
    }

    /**
     * These hide flags come straight from the JSON and default to false, so sections are shown
     * unless the data turns them off.
     */
    public boolean isHidePodcast() {
        return hidePodcast;
    }

    public void setHidePodcast(boolean hidePodcast) {
        this.hidePodcast = hidePodcast;
    }

    public boolean isHideDJ() {
        return hideDJ;
    }

    public void setHideDJ(boolean hideDJ) {
        this.hideDJ = hideDJ;
    }

    public boolean isHideProgram() {
        return hideProgram;
    }

    public void setHideProgram(boolean hideProgram) {
        this.hideProgram = hideProgram;
    }

    /**
     * Defaults to false when the JSON omits withPageHeader.
     */
    public boolean isWithPageHeader() {
        return withPageHeader;
    }

    public void setWithPageHeader(boolean withPageHeader) {
        this.withPageHeader = withPageHeader;
    }
}
