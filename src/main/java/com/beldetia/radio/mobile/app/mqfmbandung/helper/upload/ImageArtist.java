/*
 * Uploads an artist picture as the multipart field "picture" through an ArtistService from
 * createServiceUpload, passing the returned cover art value to uploadResult.onSuccess or calling
 * onFailed. start() runs checkFile, then registers with setDisposable a lazily built Flowable
 * whose emitter feeds the progress body. Neither Retrofit callback signals that emitter, so these
 * callbacks neither complete the stream nor report errors to it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.upload;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ImageMusicResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ArtistService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ProgressUploadingRequest;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageArtist extends UploadHelper {

    private ArtistService artistService;

    /**
     * Callers outside this package cannot construct it; the inherited context is assigned before
     * the service is built.
     */
    ImageArtist(Context context) {
        this.context = context;
        artistService = ServiceGenerator.createServiceUpload(ArtistService.class,context);
    }

    @Override
    public void start() {

        checkFile();

        setDisposable(Flowable.create(emitter -> {
            ProgressUploadingRequest requestBody = createProgressBody(emitter);
            // The server receives the file under "picture", named by getCleanFileName.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("picture", getCleanFileName(), requestBody);
            artistService.uploadArtistImage(filePart).enqueue(new Callback<ImageMusicResponse>() {
                @Override
                public void onResponse(Call<ImageMusicResponse> call, Response<ImageMusicResponse> response) {
                    // uploadResult is read when the response arrives, so a listener set after
                    // start() but before then still gets the result.
                    if (response.isSuccessful() && response.body() != null){
                        if (ImageArtist.this.uploadResult != null) {
                            ImageArtist.this.uploadResult.onSuccess(response.body().getCoverArtS());
                        }
                    }else {
                        if (ImageArtist.this.uploadResult != null) {
                            ImageArtist.this.uploadResult.onFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ImageMusicResponse> call, Throwable t) {
                    if (ImageArtist.this.uploadResult != null) {
                        ImageArtist.this.uploadResult.onFailed();
                    }
                }
            });
        }, BackpressureStrategy.LATEST));

    }
    
}
