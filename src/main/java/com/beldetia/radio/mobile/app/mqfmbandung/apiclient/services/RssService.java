/*
 * Asks the server to build a playlist from an RSS source described in the request body and returns
 * the resulting Playlist.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.rss.RssPostBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RssService {

    @POST("playlists/from-rss")
    Call<Playlist> postRss(@Body RssPostBody body);
}
