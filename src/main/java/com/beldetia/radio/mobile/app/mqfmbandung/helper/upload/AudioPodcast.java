/*
 * Uploads an audio file as the multipart field "file" through an UploadService built with
 * createServiceUpload. start() checks the file, then wraps the request in a Flowable handed to
 * setDisposable; each outcome goes to uploadResult and also ends the stream, with onComplete after
 * any HTTP response and onError on a transport failure.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.upload;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.upload.UploadAudioResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.UploadService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ProgressUploadingRequest;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioPodcast extends UploadHelper {

    private UploadService uploadService;

    /**
     * Package-private, so only code in this package can create it; the inherited context is set
     * before the service is built from it.
     */
    AudioPodcast(Context context) {
        this.context = context;
        uploadService = ServiceGenerator.createServiceUpload(UploadService.class,context);
    }

    @Override
    public void start() {

        checkFile();

        // The lambda runs once per subscription, so the request goes out only when this Flowable
        // is subscribed, and again for each further subscriber.
        setDisposable(Flowable.create(emitter -> {
            // The body gets the emitter so it can push items into this stream; under LATEST only
            // the newest unconsumed item is kept.
            ProgressUploadingRequest requestBody = createProgressBody(emitter);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", getCleanFileName(), requestBody);
            uploadService.uploadAudio(filePart).enqueue(new Callback<UploadAudioResponse>() {
                @Override
                public void onResponse(Call<UploadAudioResponse> call, Response<UploadAudioResponse> response) {
                    // A non-2xx status and a missing body both count as failure.
                    if (response.isSuccessful() && response.body() != null){
                        if (AudioPodcast.this.uploadResult != null) {
                            AudioPodcast.this.uploadResult.onSuccess(response.body().getAudio());
                        }
                    }else {
                        if (AudioPodcast.this.uploadResult != null) {
                            AudioPodcast.this.uploadResult.onFailed();
                        }
                    }
                    // Reached after both branches, so a rejected upload still completes the stream
                    // normally.
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<UploadAudioResponse> call, Throwable t) {
                    if (AudioPodcast.this.uploadResult != null) {
                        AudioPodcast.this.uploadResult.onFailed();
                    }
                    emitter.onError(t);
                }
            });
        }, BackpressureStrategy.LATEST));

    }
    
}
