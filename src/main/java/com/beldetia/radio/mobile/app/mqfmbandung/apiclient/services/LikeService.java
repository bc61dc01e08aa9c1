/*
 * Reads, adds and removes likes on a feed item, all three on the same feeds/likes/{id} path and
 * told apart only by the HTTP method.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Like;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.LikeDeleted;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.LikePosted;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LikeService {

    /**
     * Both paging values are primitive ints, so they are always sent as query parameters and
     * cannot be left off.
     */
    @GET("feeds/likes/{id}")
    Call<List<Like>> getFeedLikes(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @POST("feeds/likes/{id}")
    Call<LikePosted> likeFeed(@Path("id") String id);

    @DELETE("feeds/likes/{id}")
    Call<LikeDeleted> unlikeFeed(@Path("id") String id);
}
