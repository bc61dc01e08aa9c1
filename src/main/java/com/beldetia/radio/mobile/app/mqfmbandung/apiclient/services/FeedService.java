/*
 * Manages timeline posts: it creates, edits, reads, deletes, likes and unlikes feeds, and uploads
 * an image as a multipart part. Timelines come back as lists of Feed, either the general timeline
 * or one account's. Each method returns an unexecuted Retrofit Call.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ImageResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.LikeDeleted;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.LikePosted;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FeedService {

    /**
     * The path id selects the post to edit, and the Feed body carries the new content.
     */
    @PUT("feeds/{id}")
    Call<Feed> editTimeline(@Body Feed feed, @Path("id") String feedId);

    @POST("feeds")
    Call<Feed> postToTimeline(@Body Feed feed);

    @Multipart
    @POST("feeds/upload/image")
    Call<ImageResponse> uploadFeedImage(@Part MultipartBody.Part image);

    @GET("feeds/timeline")
    Call<List<Feed>> getFeeds();

    /**
     * A timestamp adds ?timestamp=… to the request. Retrofit omits a null timestamp, which matches
     * the no-argument form.
     */
    @GET("feeds/timeline")
    Call<List<Feed>> getFeeds(@Query("timestamp") String timestamp);

    @GET("feeds/{id}")
    Call<Feed> getFeed(@Path("id") String id);

    @GET("accounts/{id}/timeline")
    Call<List<Feed>> getUserFeeds(@Path("id") String id);

    @GET("accounts/{id}/timeline")
    Call<List<Feed>> getUserFeeds(@Path("id") String id, @Query("timestamp") String timestamp);

    /**
     * Void discards the response body, so only the HTTP status shows the outcome.
     */
    @DELETE("feeds/{id}")
    Call<Void> deleteFeed(@Path("id") String id);

    /**
     * Liking and unliking share the path feeds/likes/{id} and differ only in using POST or DELETE.
     */
    @POST("feeds/likes/{id}")
    Call<LikePosted> likeFeed(@Path("id") String id);

    @DELETE("feeds/likes/{id}")
    Call<LikeDeleted> unlikeFeed(@Path("id") String id);

}
