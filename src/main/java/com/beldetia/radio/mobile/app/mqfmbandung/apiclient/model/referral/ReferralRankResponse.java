/*
 * Gson response for the referral ranking: the caller's own rank, 0 when absent, and the
 * ReferralRank rows, an empty list rather than null when the key is missing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReferralRankResponse {

    @SerializedName("yourRank")
    @Expose
    private int mYourRank = 0;
    @SerializedName("ranking")
    @Expose
    private List<ReferralRank> mRanking = new ArrayList<>();

    public int getYourRank() {
        return mYourRank;
    }

    public List<ReferralRank> getRanking() {
        return mRanking;
    }
}
