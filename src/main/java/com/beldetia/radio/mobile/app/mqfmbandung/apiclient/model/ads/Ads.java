/*
 * Gson model of one advertisement: two ids, a media URL, an image, three text fields, a content
 * code, a link and image properties. It also holds a media duration and a banner-visibility flag
 * that none of the listed JSON keys fill.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ads {

    @SerializedName("id")
    @Expose
    private String mId;
    @SerializedName("adsId")
    @Expose
    private String mAdsId;
    @SerializedName("mediaUrl")
    @Expose
    private String mMediaUrl;
    @SerializedName("image")
    @Expose
    private String mImage;
    @SerializedName("primaryText")
    @Expose
    private String mPrimaryText;
    @SerializedName("secondaryText")
    @Expose
    private String mSecondaryText;
    @SerializedName("altText")
    @Expose
    private String mAltText;
    @SerializedName("riseContentCode")
    @Expose
    private String mRiseContentCode;
    @SerializedName("link")
    @Expose
    private String mLink;
    /**
     * Built up front so getImageProperties is non-null when the response has no "imageProperties"
     * object; getRatio then returns "1:1".
     */
    @SerializedName("imageProperties")
    @Expose
    private ImageProperties mImageProperties = new ImageProperties();

    private long mDurationMedia = 0;
    public boolean isBannerShowing = false;

    public String getId() {
        return mId;
    }

    public String getAdsId() {
        return mAdsId;
    }

    public String getMediaUrl() {
        return mMediaUrl;
    }

    public String getImage() {
        return mImage;
    }

    public String getPrimaryText() {
        return mPrimaryText;
    }

    public String getSecondaryText() {
        return mSecondaryText;
    }

    public String getAltText() {
        return mAltText;
    }

    public String getRiseContentCode() {
        return mRiseContentCode;
    }

    public String getLink() {
        return mLink;
    }

    public ImageProperties getImageProperties() {
        return mImageProperties;
    }

    public long getDurationMedia() {
        return mDurationMedia;
    }

    public void setDurationMedia(long durationMedia) {
        mDurationMedia = durationMedia;
    }

    public static class ImageProperties {

        /**
         * This default applies when the object arrives without a "ratio" key. The value stays a
         * string, for example "16:9", and is not parsed into numbers.
         */
        @SerializedName("ratio")
        @Expose
        private String mRatio = "1:1";

        public String getRatio() {
            return mRatio;
        }
    }
}
