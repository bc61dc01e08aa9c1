/*
 * Gson target for the app's settings JSON: top-level ids, a menu list and nested groups for
 * feature switches, display texts, content toggles and share texts. Gson builds each class through
 * its no-argument constructor, so field initializers act as defaults when a key is absent, while
 * an explicit JSON null still overwrites a non-primitive field. Getters hand back the stored
 * objects themselves, not copies, so changes to a returned list or group are seen by every holder
 * of this instance.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Menu;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {

    /**
     * No initializer, so radioId, audioAdsId and curationOption are null when their keys are
     * missing.
     */
    @SerializedName("radioId")
    @Expose
    private String mRadioId;
    @SerializedName("audioAdsId")
    @Expose
    private String mAudioAdsId;
    @SerializedName("curationOption")
    @Expose
    private String mCurationOption;
    /**
     * Starts empty rather than null, so a missing menu key still gives an iterable list.
     */
    @SerializedName("menu")
    @Expose
    private List<Menu> mMenu = new ArrayList<>();
    /**
     * Nested groups default to empty instances, so chained calls such as getFeatures().isPayment()
     * work when the group is absent and read false.
     */
    @SerializedName("features")
    @Expose
    private Features mFeatures = new Features();
    @SerializedName("naming")
    @Expose
    private Naming mNaming = new Naming();
    @SerializedName("appContents")
    @Expose
    private AppContents mAppContents = new AppContents();
    @SerializedName("shareText")
    @Expose
    private ShareText mShareText = new ShareText();

    public String getRadioId() {
        return mRadioId;
    }

    public String getAudioAdsId() {
        return mAudioAdsId;
    }

    public String getCurationOption() {
        return mCurationOption;
    }

    public List<Menu> getMenu() {
        return mMenu;
    }

    public Features getFeatures() {
        return mFeatures;
    }

    public Naming getNaming() {
        return mNaming;
    }

    public AppContents getAppContents() {
        return mAppContents;
    }

    public ShareText getShareText() {
        return mShareText;
    }

    /**
     * Switches are primitives; a missing or null key leaves false, so each feature is off unless
     * the server sends true.
     */
    public static class Features {

        @SerializedName("payment")
        @Expose
        private boolean mPayment;
        @SerializedName("referral")
        @Expose
        private boolean mReferral;
        @SerializedName("theme")
        @Expose
        private boolean mTheme;
        @SerializedName("privateDoc")
        @Expose
        private boolean mPrivateDoc;
        @SerializedName("disableSearch")
        @Expose
        private boolean mDisableSearch;
        @SerializedName("forceUpdate")
        @Expose
        private boolean mForceUpdate;
        @SerializedName("adMobDisable")
        @Expose
        private boolean mAdMobDisable;
        @SerializedName("useCompressAudio")
        @Expose
        private boolean mUseCompressAudio;
        @SerializedName("addToUpNextOption")
        @Expose
        private boolean mAddToUpNextOption;
        /**
         * Defaults to an empty list, so iteration works when the key is absent; Gson fills it with
         * Preference objects built from their no-argument constructors.
         */
        @SerializedName("preferences")
        @Expose
        private List<Preference> mPreferences = new ArrayList<>();
        /**
         * Same empty default; each entry only carries a page id, which may be null.
         */
        @SerializedName("preferencesCurationPage")
        @Expose
        private List<PreferencesCurationPage> mPreferencesCurationPage = new ArrayList<>();

        public boolean isPayment() {
            return mPayment;
        }

        public boolean isReferral() {
            return mReferral;
        }

        public boolean isTheme() {
            return mTheme;
        }

        public boolean isPrivateDoc() {
            return mPrivateDoc;
        }

        public boolean isDisableSearch() {
            return mDisableSearch;
        }

        public boolean isForceUpdate() {
            return mForceUpdate;
        }

        public boolean isAdMobDisable() {
            return mAdMobDisable;
        }

        public boolean isUseCompressAudio() {
            return mUseCompressAudio;
        }

        public boolean isAddToUpNextOption() {
            return mAddToUpNextOption;
        }

        public List<Preference> getPreferences() {
            return mPreferences;
        }

        public List<PreferencesCurationPage> getPreferencesCurationPage() {
            return mPreferencesCurationPage;
        }
    }

    /**
     * type and title default to empty strings, so a partial entry never yields null for a missing
     * key.
     */
    public static class Preference {

        @SerializedName("type")
        @Expose
        private String mType = "";
        @SerializedName("title")
        @Expose
        private String mTitle = "";

        public String getType() {
            return mType;
        }

        public String getTitle() {
            return mTitle;
        }
    }

    /**
     * The page id is null when the entry lacks the key.
     */
    public static class PreferencesCurationPage {

        @SerializedName("curationPageId")
        @Expose
        private String mCurationPageId;

        public String getCurationPageId() {
            return mCurationPageId;
        }
    }

    public static class Naming {

        /**
         * Defaults keep getNaming().getRadioPage().getStayTune() from failing when radioPage is
         * absent, though the text itself is then null.
         */
        @SerializedName("radioPage")
        @Expose
        private RadioPage mRadioPage = new RadioPage();
        @SerializedName("player")
        @Expose
        private Player mPlayer = new Player();

        public RadioPage getRadioPage() {
            return mRadioPage;
        }

        public Player getPlayer() {
            return mPlayer;
        }
    }

    /**
     * Texts stay null when absent, so callers need their own fallback.
     */
    public static class RadioPage {

        @SerializedName("stayTune")
        @Expose
        private String mStayTune;
        @SerializedName("stayTuned")
        @Expose
        private String mStayTuned;

        public String getStayTune() {
            return mStayTune;
        }

        public String getStayTuned() {
            return mStayTuned;
        }
    }

    /**
     * Each popup text is null when its key is missing; no fallback to freePopupDefault happens in
     * this class.
     */
    public static class Player {

        @SerializedName("limitFeaturePlatinum")
        @Expose
        private String mLimitFeaturePlatinum;
        @SerializedName("freePopupAlbum")
        @Expose
        private String mFreePopupAlbum;
        @SerializedName("freePopupPlaylist")
        @Expose
        private String mFreePopupPlaylist;
        @SerializedName("freePopupSingle")
        @Expose
        private String mFreePopupSingle;
        @SerializedName("freePopupCuration")
        @Expose
        private String mFreePopupCuration;
        @SerializedName("freePopupArtist")
        @Expose
        private String mFreePopupArtist;
        @SerializedName("freePopupDefault")
        @Expose
        private String mFreePopupDefault;

        public String getLimitFeaturePlatinum() {
            return mLimitFeaturePlatinum;
        }

        public String getFreePopupAlbum() {
            return mFreePopupAlbum;
        }

        public String getFreePopupPlaylist() {
            return mFreePopupPlaylist;
        }

        public String getFreePopupSingle() {
            return mFreePopupSingle;
        }

        public String getFreePopupCuration() {
            return mFreePopupCuration;
        }

        public String getFreePopupArtist() {
            return mFreePopupArtist;
        }

        public String getFreePopupDefault() {
            return mFreePopupDefault;
        }
    }

    /**
     * document is false unless the server sends true.
     */
    public static class AppContents {

        @SerializedName("document")
        @Expose
        private boolean mDocument;

        public boolean isDocument() {
            return mDocument;
        }
    }

    /**
     * Every share text defaults to an empty string, so a missing key yields "", though an explicit
     * JSON null still comes through as null.
     */
    public static class ShareText {

        @SerializedName("music")
        @Expose
        private String mMusic = "";
        @SerializedName("artist")
        @Expose
        private String mArtist = "";
        @SerializedName("album")
        @Expose
        private String mAlbum = "";
        @SerializedName("radio")
        @Expose
        private String mRadio = "";
        @SerializedName("account")
        @Expose
        private String mAccount = "";
        @SerializedName("upload")
        @Expose
        private String mUpload = "";
        @SerializedName("playlist")
        @Expose
        private String mPlaylist = "";
        @SerializedName("radioContent")
        @Expose
        private String mRadioContent = "";
        @SerializedName("video")
        @Expose
        private String mVideo = "";
        @SerializedName("series")
        @Expose
        private String mSeries = "";

        public String getMusic() {
            return mMusic;
        }

        public String getArtist() {
            return mArtist;
        }

        public String getAlbum() {
            return mAlbum;
        }

        public String getRadio() {
            return mRadio;
        }

        public String getAccount() {
            return mAccount;
        }

        public String getUpload() {
            return mUpload;
        }

        public String getPlaylist() {
            return mPlaylist;
        }

        public String getRadioContent() {
            return mRadioContent;
        }

        public String getVideo() {
            return mVideo;
        }

        public String getSeries() {
            return mSeries;
        }
    }
}
