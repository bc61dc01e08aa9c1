/*
 * Manages user uploads: the audio file and the cover art are each sent as a separate multipart
 * request, the Upload record is created, edited or deleted by id, and a like or dislike is set
 * with POST and cleared with DELETE on its own path.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.upload.UploadAudioResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.upload.UploadCoverArtResponse;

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

public interface UploadService {

    @GET("uploads/{id}")
    Call<Upload> getuploadById(@Path("id") String id);

    @GET("uploads/{id}/stats")
    Call<Stats> getStats(@Path("id") String id);

    /**
     * This GET only reads the like state; like and unLike below change it.
     */
    @GET("uploads/{id}/like")
    Call<LikeResponse> checkLike(@Path("id") String id);

    @POST("uploads/{id}/like")
    Call<LikeResponse> like(@Path("id") String id);

    @DELETE("uploads/{id}/like")
    Call<Void> unLike(@Path("id") String id);

    @POST("uploads/{id}/dislike")
    Call<LikeResponse> dislike(@Path("id") String id);

    @DELETE("uploads/{id}/dislike")
    Call<Void> unDislike(@Path("id") String id);

    @Multipart
    @POST("uploads/upload/audio")
    Call<UploadAudioResponse> uploadAudio(@Part MultipartBody.Part audio);

    @Multipart
    @POST("uploads/upload/coverArt")
    Call<UploadCoverArtResponse> uploadCoverArt(@Part MultipartBody.Part cover);

    /**
     * postUpload and editUpload send the same Upload type as the body; editUpload also puts the id
     * in the path.
     */
    @POST("uploads")
    Call<Upload> postUpload(@Body Upload upload);

    @PUT("uploads/{id}")
    Call<Upload> editUpload(@Path("id") String id,@Body Upload upload);

    /**
     * Deletion discards the reply body, so the caller learns only whether the response succeeded.
     */
    @DELETE("uploads/{id}")
    Call<Void> delete(@Path("id") String id);
}
