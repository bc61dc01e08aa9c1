/*
 * Holds one radio station read from JSON, with Gson's @Expose and @SerializedName mapping each
 * JSON key to a field, and presents it as a selectable preference item through the
 * BasePreferenceModel overrides. The item's title is the station name and its image comes from the
 * images field. It reports no hidden children to reveal. A click goes to onItemClick, which builds
 * an authenticated AppService and sends either a set or a remove request for this station's mId
 * under the "radio" type, chosen by the current isSelected flag. isSelected changes only when the
 * asynchronous Retrofit reply arrives, and the PreferenceCallback is then told the resulting
 * state.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.PreferenceCallback;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Parcel
public class PreferenceRadioModel extends BasePreferenceModel {
    public static final String TITLE_SPACER = "SVARASVARASAVRASAVRA";

    @Expose
    @SerializedName("images")
    Images images = null;

    List<PreferenceRadioModel> children = new ArrayList<>();
    /**
     * Local selection state. onItemClick reads it to choose between adding and removing, and the
     * request callbacks overwrite it with the server outcome.
     */
    boolean isSelected = false;

    @Expose
    @SerializedName("id_suararadio")
    String mIdSuararadio = "";
    @Expose
    @SerializedName("name")
    String mName = "";
    @Expose
    @SerializedName("website")
    String mWebsite = "";
    @Expose
    @SerializedName("stream_1")
    String mStream1 = "";
    @Expose
    @SerializedName("stream_2")
    String mStream2 = "";

    @Expose
    @SerializedName("stat_stream_1")
    String mStatStream1 = "";

    @Expose
    @SerializedName("stat_stream_2")
    String mStatStream2 = "";
    @Expose
    @SerializedName("city")
    String mCity = "";
    @Expose
    @SerializedName("frequency")
    String mFrequency = "";
    @Expose
    @SerializedName("band")
    String mBand = "";
    @Expose
    @SerializedName("category")
    String mCategory = "";
    @Expose
    @SerializedName("phone_live")
    String mPhoneLive = "";
    @Expose
    @SerializedName("sms_number")
    String mSmsNumber = "";
    @Expose
    @SerializedName("api_url")
    String mApiUrl = "";
    @Expose
    @SerializedName("facebook_app_id")
    String mFacebookAppId = "";
    @Expose
    @SerializedName("facebook_page_id")
    String mFacebookPageId = "";
    @Expose
    @SerializedName("twitter_id")
    String mTwitterId = "";
    /**
     * Boxed Boolean, so unlike the primitive flags it can hold null if setEnabled(null) is called;
     * getEnabled returns whatever is stored.
     */
    @Expose
    @SerializedName("enabled")
    Boolean mEnabled = false;
    @Expose
    @SerializedName("id")
    String mId = "";
    @Expose
    @SerializedName("createdAt")
    String mCreatedAt = "";
    @Expose
    @SerializedName("updatedAt")
    String mUpdatedAt = "";
    @Expose
    @SerializedName("address")
    String mAddress = "";

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getIdSuararadio() {
        return mIdSuararadio;
    }

    public void setIdSuararadio(String idSuararadio) {
        this.mIdSuararadio = idSuararadio;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public void setWebsite(String website) {
        this.mWebsite = website;
    }

    public String getStream1() {
        return mStream1;
    }

    public void setStream1(String stream1) {
        this.mStream1 = stream1;
    }

    public String getStream2() {
        return mStream2;
    }

    public void setStream2(String stream2) {
        this.mStream2 = stream2;
    }

    public String getStatStream1() {
        return mStatStream1;
    }

    public void setStatStream1(String statStream1) {
        this.mStatStream1 = statStream1;
    }

    public String getStatStream2() {
        return mStatStream2;
    }

    public void setStatStream2(String statStream2) {
        this.mStatStream2 = statStream2;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public String getFrequency() {
        return mFrequency;
    }

    public void setFrequency(String frequency) {
        this.mFrequency = frequency;
    }

    public String getBand() {
        return mBand;
    }

    public void setBand(String band) {
        this.mBand = band;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public String getPhoneLive() {
        return mPhoneLive;
    }

    public void setPhoneLive(String phoneLive) {
        this.mPhoneLive = phoneLive;
    }

    public String getSmsNumber() {
        return mSmsNumber;
    }

    public void setSmsNumber(String smsNumber) {
        this.mSmsNumber = smsNumber;
    }

    public String getApiUrl() {
        return mApiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.mApiUrl = apiUrl;
    }

    public String getFacebookAppId() {
        return mFacebookAppId;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.mFacebookAppId = facebookAppId;
    }

    public String getFacebookPageId() {
        return mFacebookPageId;
    }

    public void setFacebookPageId(String facebookPageId) {
        this.mFacebookPageId = facebookPageId;
    }

    public String getTwitterId() {
        return mTwitterId;
    }

    public void setTwitterId(String twitterId) {
        this.mTwitterId = twitterId;
    }

    public Boolean getEnabled() {
        return mEnabled;
    }

    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.mCreatedAt = createdAt;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.mUpdatedAt = updatedAt;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    /**
     * Never returns null. When no images were parsed it hands back a new empty Images, which is
     * not stored, so every such call creates a fresh object and setImages is the only way to keep
     * one.
     */
    public Images getImages() {
        return images == null ? new Images() : images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    @Override
    public String getTitle() {
        return mName;
    }

    @Override
    public String getColor() {
        return "#ffffff";
    }

    /**
     * Goes through getImages, so a station without an images object does not throw a
     * NullPointerException here.
     */
    @Override
    public String getImage() {
        return getImages().getImage300();
    }

    /**
     * Returns the live list, so changes the caller makes to it change this model's children.
     */
    @Override
    public List<? extends BasePreferenceModel> getChildren() {
        return children;
    }

    /**
     * Always empty, which matches hasMore returning false: nothing is held back for a second page.
     */
    @Override
    public List<? extends BasePreferenceModel> showMore() {
        return new ArrayList<>();
    }

    /**
     * Toggles the server-side preference: a selected station is removed and an unselected one is
     * added. The flag itself is not changed here; only the reply handlers below set it.
     */
    @Override
    public void onItemClick(Context context, final PreferenceCallback callback) {
        AppService service = ServiceGenerator.createServiceWithAuth(AppService.class, context);
        if(isSelected) {

            removePreference(context, service, callback);
        }else {
            addPreference(context, service, callback);
        }
    }

    private void addPreference(Context context, AppService service, final PreferenceCallback callback) {
        // Sends the logged-in user id, the app user id, the fixed type "radio" and this station's
        // mId. enqueue runs the call in the background and invokes one of the two callback methods
        // later.
        service.setPreference(AuthenticationUtils.getLoggeInUserId(context), AuthenticationUtils.getLoggeInAppUserId(context), "radio", mId)
            .enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Only a 2xx status counts as selected. Any other status, for example 404 or
                    // 500, leaves the item unselected.
                    if (response.isSuccessful()) {
                        isSelected = true;
                    }else {
                        isSelected = false;
                    }
                    callback.onComplate(isSelected);
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // String.valueOf turns a null message into the text "null", so Log.e always
                    // gets a non-null string.
                    Log.e("Add Preference", String.valueOf(t.getMessage()));
                    // A network or conversion failure means the add did not take place, so the
                    // item is reported as unselected.
                    isSelected = false;
                    callback.onComplate(isSelected);
                }
            });
    }

    private void removePreference(Context context, AppService service, final PreferenceCallback callback) {
        // Same arguments as the add request, sent to the remove endpoint.
        service.removePreference(AuthenticationUtils.getLoggeInUserId(context), AuthenticationUtils.getLoggeInAppUserId(context), "radio", mId)
            .enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    Log.e("remove Preference", response.message());
                    // Mirrors the add rule. A 2xx reply clears the selection, and any other status
                    // keeps it set, so the item still shows as chosen.
                    if (response.isSuccessful()) {
                        isSelected = false;
                    }else {
                        isSelected = true;
                    }
                    callback.onComplate(isSelected);
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.e("remove Preference", String.valueOf(t.getMessage()));
                    // On failure the removal is treated as not done, so the item stays selected.
                    isSelected = true;
                    callback.onComplate(isSelected);
                }
            });
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    /**
     * Appends every given station in order, with no check for duplicates. Adding the same list
     * twice shows each station twice.
     */
    public void addChildren(List<PreferenceRadioModel> radioList) {
        this.children.addAll(radioList);
    }
}
