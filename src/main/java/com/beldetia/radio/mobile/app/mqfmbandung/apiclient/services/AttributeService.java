/*
 * Fetches the attributes of an upload or a playlist by id. Each method builds a GET on a relative
 * path and returns an unexecuted Retrofit Call of AttributesTtx.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.Attributes.AttributesTtx;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AttributeService {
    @GET("uploads/{id}/attributes")
    Call<AttributesTtx> getUploadAttributes(@Path("id") String id);

    @GET("playlists/{id}/attributes")
    Call<AttributesTtx> getPlaylistAttributes(@Path("id") String id);

}
