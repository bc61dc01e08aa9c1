/*
 * Uploads a playlist image as the multipart field "picture" through a PlaylistService from
 * createServiceUpload, reporting getImage from a successful reply via uploadResult.onSuccess and
 * any other outcome via onFailed. start() runs checkFile, then registers with setDisposable a
 * Flowable whose lambda builds the progress body from its emitter and enqueues the call.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.upload;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ImageResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ProgressUploadingRequest;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImagePlaylist extends UploadHelper {

    private PlaylistService playlistService;

    /**
     * Package-private; builds the service from the given context.
     */
    ImagePlaylist(Context context) {
        playlistService = ServiceGenerator.createServiceUpload(PlaylistService.class,context);
    }

    @Override
    public void start() {

        checkFile();

        setDisposable(Flowable.create(emitter -> {
            ProgressUploadingRequest requestBody = createProgressBody(emitter);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("picture", getCleanFileName(), requestBody);
            // enqueue returns at once and Retrofit invokes the callbacks later, so the lambda
            // finishes before the upload does.
            playlistService.uploadPlaylistImage(filePart).enqueue(new Callback<ImageResponse>() {
                @Override
                public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                    // A 2xx status with a null body is routed to onFailed, the same as an error
                    // status.
                    if (response.isSuccessful() && response.body() != null){
                        if (ImagePlaylist.this.uploadResult != null) {
                            ImagePlaylist.this.uploadResult.onSuccess(response.body().getImage());
                        }
                    }else {
                        if (ImagePlaylist.this.uploadResult != null) {
                            ImagePlaylist.this.uploadResult.onFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ImageResponse> call, Throwable t) {
                    if (ImagePlaylist.this.uploadResult != null) {
                        ImagePlaylist.this.uploadResult.onFailed();
                    }
                }
            });
        }, BackpressureStrategy.LATEST));

    }
    
}
