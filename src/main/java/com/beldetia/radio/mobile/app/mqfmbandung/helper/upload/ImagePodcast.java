/*
 * Uploads one image file as a multipart part named "picture" through the cover-art upload call.
 * The outcome goes to the inherited uploadResult listener: the returned cover-art value on
 * success, or a failure otherwise. start runs checkFile first, then wraps the request in a
 * Flowable whose body runs only on subscription, and passes that Flowable to setDisposable. The
 * progress body is built from the emitter, so progress travels through the emitter while the
 * outcome goes only to the listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.upload;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.upload.UploadCoverArtResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.UploadService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ProgressUploadingRequest;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImagePodcast extends UploadHelper {

    /**
     * Built once in the constructor with createServiceUpload, so repeated start calls on one
     * instance share it.
     */
    private UploadService uploadService;

    ImagePodcast(Context context) {
        uploadService = ServiceGenerator.createServiceUpload(UploadService.class, context);
    }

    @Override
    public void start() {
        checkFile();
        setDisposable(Flowable.create(Emitter -> {
            ProgressUploadingRequest requestBody = createProgressBody(Emitter);
            MultipartBody.Part imageBody = MultipartBody.Part.createFormData("picture", getCleanFileName(), requestBody);

            uploadService.uploadCoverArt(imageBody).enqueue(new Callback<UploadCoverArtResponse>() {
                @Override
                public void onResponse(Call<UploadCoverArtResponse> call, Response<UploadCoverArtResponse> response) {
                    // A 2xx status with an empty body counts as a failure, since there is no
                    // cover-art value to pass on.
                    if (response.isSuccessful() && response.body() != null) {
                        if (uploadResult != null) {
                            uploadResult.onSuccess(response.body().getCoverArt());
                        }
                    } else {
                        if (uploadResult != null) {
                            uploadResult.onFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UploadCoverArtResponse> call, Throwable t) {
                    // Transport errors end up here, and the listener cannot tell them apart from
                    // an error status.
                    if (uploadResult != null) {
                        uploadResult.onFailed();
                    }
                }
            });

        }, BackpressureStrategy.LATEST));
    }

}
