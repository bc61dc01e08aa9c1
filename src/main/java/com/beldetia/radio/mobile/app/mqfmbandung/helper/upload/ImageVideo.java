/*
 * Uploads one image as a video cover of a chosen kind, sent as the multipart part "file". The kind
 * goes to the service with the upload and also decides which field of the response is reported.
 * start calls checkFile, then hands setDisposable a Flowable whose body runs only when subscribed.
 * Progress flows through the emitter given to createProgressBody. The final value, or a failure,
 * goes to uploadResult.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.upload;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.CoverResponseVideo;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.VideoService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ProgressUploadingRequest;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageVideo extends UploadHelper {

    /**
     * The two kind values the response handling distinguishes; only UPLOAD_COVER is compared
     * directly.
     */
    public static final String UPLOAD_COVER = "coverArt";
    public static final String UPLOAD_COVER_WIDE = "coverArtWide";

    /**
     * Must be non-null, because onResponse calls equals on it.
     */
    String kind;
    private VideoService videoService;

    ImageVideo(Context context, String kind) {
        videoService = ServiceGenerator.createServiceUpload(VideoService.class, context);
        this.kind = kind;
    }

    @Override
    public void start() {
        checkFile();
        setDisposable(Flowable.create(Emitter -> {
            ProgressUploadingRequest requestBody = createProgressBody(Emitter);
            // The part is named "file" here, not "picture" as in the other image helpers.
            MultipartBody.Part imageBody = MultipartBody.Part.createFormData("file", getCleanFileName(), requestBody);

            videoService.uploadCover(kind, imageBody).enqueue(new Callback<CoverResponseVideo>() {
                @Override
                public void onResponse(Call<CoverResponseVideo> call, Response<CoverResponseVideo> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (uploadResult != null) {
                            // Example: kind "coverArt" reports getCoverArt(), while "coverArtWide"
                            // or any other value reports getCoverArtWide().
                            uploadResult.onSuccess(kind.equals(UPLOAD_COVER) ? response.body().getCoverArt() : response.body().getCoverArtWide());
                        }
                    } else {
                        if (uploadResult != null) {
                            uploadResult.onFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CoverResponseVideo> call, Throwable t) {
                    // Transport failures and error statuses both end in the same onFailed call.
                    if (uploadResult != null) {
                        uploadResult.onFailed();
                    }
                }
            });

        }, BackpressureStrategy.LATEST));
    }

}
