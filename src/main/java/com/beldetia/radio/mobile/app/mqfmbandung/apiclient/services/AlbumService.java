/*
 * Retrofit interface for reading, editing and uploading images for albums. Each method returns a
 * Call to execute, and the list endpoints return the shared DataListModel wrapper.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.album.model.AlbumRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ImageMusicResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AlbumService {

    @GET("albums/{id}")
    Call<Album> getAlbumInfo(@Path("id") String id);

    @GET("albums/{id}/musics")
    Call<DataListModel> getMusics(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("albums/{id}/similar")
    Call<DataListModel> getSimilarAlbum(@Path("id") String id);

    @PUT("albums/{id}")
    Call<Album> editAlbum(@Path("id") String id, @Body AlbumRequest album);

    @Multipart
    @POST("albums/upload/image")
    Call<ImageMusicResponse> uploadAlbumImage(@Part MultipartBody.Part image);
}
