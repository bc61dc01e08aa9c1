/*
 * Drives the referral program: looking up and redeeming codes, reading the rewards waiting for a
 * code, counting referrals over four time windows, ranking, and fetching the rules.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralCode;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralCount;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralMyReward;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralRankResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralRedeem;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralRedeemRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralRule;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReferralService {

    /**
     * The Java parameter is named codeId but it fills the deviceId path segment; only the
     * annotation decides where the value goes.
     */
    @GET("codes/{deviceId}/refer")
    Call<ReferralRedeem> getSelfRefer(@Path("deviceId") String codeId);

    @POST("codes/{code}/referrals")
    Call<ReferralRedeem> redeem(@Path("code") String code, @Body ReferralRedeemRequest requestData);

    @GET("waitingReward/{code}")
    Call<ReferralMyReward> getMyReward(@Path("code") String code);

    /**
     * The four count calls differ only in the last path segment, today, weekly, monthly or all,
     * and all return a ReferralCount.
     */
    @GET("codes/{accountId}/referrals/count/today")
    Call<ReferralCount> getCountToday(@Path("accountId") String id);

    @GET("codes/{accountId}/referrals/count/weekly")
    Call<ReferralCount> getCountWeekly(@Path("accountId") String id);

    @GET("codes/{accountId}/referrals/count/monthly")
    Call<ReferralCount> getCountMonthly(@Path("accountId") String id);

    @GET("codes/{accountId}/referrals/count/all")
    Call<ReferralCount> getCountAll(@Path("accountId") String id);

    /**
     * between fills a path segment while codeId is a query parameter, so a null codeId is left out
     * of the URL.
     */
    @GET("ranking/{between}")
    Call<ReferralRankResponse> getRank(@Path("between") String between, @Query("codeId") String codeId);

    @GET("rules")
    Call<List<ReferralRule>> getRules();

    /**
     * The parameter is named origin but it fills the id path segment.
     */
    @GET("codes/{id}")
    Call<ReferralCode> getCode(@Path("id") String origin);
}
