/*
 * Retrofit interface for fetching ads by id and reporting back on one; each method returns a Call
 * for the caller to run.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ads.Ads;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdsService {

    @GET("ads/{id}")
    Call<List<Ads>> getAds(@Path("id") String audioAdsId, @Query("parm") String parm);

    @POST("ads/{id}/report")
    Call<Void> sendReport(@Path("id") String adsId, @Query("bannerShowing") boolean bannerShowing, @Query("data") String data);
}
