/*
 * Retrofit interface for an account's activity history and its video progress figures; all three
 * are POSTs that carry their filter as a request body while the account id goes in the path.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.FilterOwner;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.VideoItemProgressResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.VideoTotalProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics.AnalyticsFilter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics.UserActivities;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AnalyticsService {

    @POST("accounts/{id}/activities")
    Call<UserActivities> getUserActivities(@Path("id") String id, @Query("page") int page, @Query("limit") int limit, @Body AnalyticsFilter filter);

    @POST("accounts/{id}/video-progress/total")
    Call<VideoTotalProgress> getVideoTotalProgress(@Path("id") String id, @Body FilterOwner filter);

    @POST("accounts/{id}/video-progress")
    Call<VideoItemProgressResponse> getVideoProgressData(@Path("id") String id, @Body FilterOwner filter);
}
