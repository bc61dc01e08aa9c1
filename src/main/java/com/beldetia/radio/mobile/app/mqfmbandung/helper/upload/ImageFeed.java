/*
 * Uploads a feed image as the multipart field "picture" through a FeedService from
 * createServiceUpload, passing getImage from the reply to uploadResult.onSuccess, or calling
 * onFailed on an error status, missing body or transport failure. The request is built inside a
 * Flowable registered with setDisposable after checkFile; the callbacks leave the emitter
 * unterminated.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.upload;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ImageResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FeedService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ProgressUploadingRequest;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageFeed extends UploadHelper {

    private FeedService feedService;

    /**
     * Package-private; stores the context, then builds the upload service from it.
     */
    ImageFeed(Context context) {
        this.context = context;
        feedService = ServiceGenerator.createServiceUpload(FeedService.class,context);
    }

    @Override
    public void start() {

        checkFile();

        // The Flowable.create lambda runs per subscription, so each subscriber triggers its own
        // upload.
        setDisposable(Flowable.create(emitter -> {
            // The progress body holds the emitter and is the only code here that pushes items
            // downstream.
            ProgressUploadingRequest requestBody = createProgressBody(emitter);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("picture", getCleanFileName(), requestBody);
            feedService.uploadFeedImage(filePart).enqueue(new Callback<ImageResponse>() {
                @Override
                public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                    if (response.isSuccessful() && response.body() != null){
                        if (ImageFeed.this.uploadResult != null) {
                            ImageFeed.this.uploadResult.onSuccess(response.body().getImage());
                        }
                    }else {
                        if (ImageFeed.this.uploadResult != null) {
                            ImageFeed.this.uploadResult.onFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ImageResponse> call, Throwable t) {
                    // t is not forwarded, so callers cannot tell a network failure from a rejected
                    // upload.
                    if (ImageFeed.this.uploadResult != null) {
                        ImageFeed.this.uploadResult.onFailed();
                    }
                }
            });
        }, BackpressureStrategy.LATEST));

    }
    
}
