/*
 * Retrofit interface declaring the HTTP endpoints for video records, relative to the base URL of
 * the Retrofit instance that creates it. It covers creating a video entry, uploading a cover
 * image, reading and deleting a video by id, the like and dislike state, stats, and paging through
 * one account's videos. Each method only builds a Call, and no request is sent until the caller
 * executes or enqueues it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.CoverResponseVideo;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.CreateVideo;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.CreateVideoResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoService {

    @POST("videos")
    Call<CreateVideoResponse> createVideo(@Body CreateVideo createVideo);

    /**
     * Multipart upload where kind fills the path segment; because the part has no name in its
     * annotation, the MultipartBody.Part must carry its own form name and filename.
     */
    @Multipart
    @POST("videos/upload/{kind}")
    Call<CoverResponseVideo> uploadCover(
            @Path("kind") String kind,
            @Part MultipartBody.Part image);

    @DELETE("videos/{id}")
    Call<Video> deleteVideo(
            @Path("id") String id
    );

    @GET("videos/{id}")
    Call<Video> getVideo(
            @Path("id") String id
    );

    /**
     * The same videos/{id}/like path serves three calls, and only the HTTP method tells them
     * apart: GET reads the state, POST sets a like and DELETE removes it.
     */
    @GET("videos/{id}/like")
    Call<LikeResponse> checkLike(
            @Path("id") String id
    );


    @POST("videos/{id}/like")
    Call<LikeResponse> like(
            @Path("id") String id
    );

    /**
     * The Void type means any response body is discarded, so success can only be judged from the
     * response status.
     */
    @DELETE("videos/{id}/like")
    Call<Void> unLike(
            @Path("id") String id
    );


    @POST("videos/{id}/dislike")
    Call<LikeResponse> dislike(
            @Path("id") String id
    );

    @GET("videos/{id}/stats")
    Call<Stats> getStats(
            @Path("id") String id
    );
    
    /**
     * Both paging values are primitive ints, so both query parameters are sent on every call.
     */
    @GET("accounts/{id}/videos")
    Call<DataListModel> getUserVideos(
            @Path("id") String id,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

}
