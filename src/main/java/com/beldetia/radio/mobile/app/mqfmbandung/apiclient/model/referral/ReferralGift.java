/*
 * Gson-mapped referral gift: a name, its images and a WinnerInfo with title, body and footer
 * texts. Images and WinnerInfo start as empty objects, so their getters return non-null values
 * when those keys are missing, while the name and the three texts stay null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images;

public class ReferralGift {

    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("images")
    @Expose
    private Images mImages = new Images();
    @SerializedName("winnerInfo")
    @Expose
    private WinnerInfo mWinnerInfo = new WinnerInfo();

    public String getName() {
        return mName;
    }

    public Images getImages() {
        return mImages;
    }

    public WinnerInfo getWinnerInfo() {
        return mWinnerInfo;
    }

    /**
     * Static nested, so it can be created without an enclosing ReferralGift instance.
     */
    public static class WinnerInfo {

        @SerializedName("title")
        @Expose
        private String mTitle;
        @SerializedName("body")
        @Expose
        private String mBody;
        @SerializedName("footer")
        @Expose
        private String mFooter;

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }

        public String getFooter() {
            return mFooter;
        }
    }
}
