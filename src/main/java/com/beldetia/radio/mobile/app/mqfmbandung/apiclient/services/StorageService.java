/*
 * Uploads one file as a multipart part into a named storage container, whose name fills the path,
 * and reads back a StorageResponse; a separate argument-free GET fetches a cookie from the audio
 * endpoint.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.CookieResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.storage.StorageResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface StorageService {

    @Multipart
    @POST("storages/{containerName}/upload-file")
    Call<StorageResponse> uploadFile(@Path("containerName") String containerName, @Part MultipartBody.Part file);

    @GET("audio/get-cookie")
    Call<CookieResponse> getCookie();
}
