/*
 * Uploads an account cover picture as the multipart field "picture" through AccountsService, which
 * here comes from createServiceWithAuth. A successful reply with a body passes getCoverPicture to
 * uploadResult.onSuccess; an error status, empty body or transport failure calls onFailed. The
 * emitter gets no terminal signal from these callbacks.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.upload;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.CoverPictureResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ProgressUploadingRequest;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageCover extends UploadHelper {

    private AccountsService accountsService;

    /**
     * Package-private constructor; context is stored before the service is built from it.
     */
    ImageCover(Context context) {
        this.context = context;
        accountsService = ServiceGenerator.createServiceWithAuth(AccountsService.class,context);
    }

    @Override
    public void start() {

        // checkFile runs before the Flowable is built, so anything it throws stops start() before
        // any request exists.
        checkFile();

        setDisposable(Flowable.create(emitter -> {
            ProgressUploadingRequest requestBody = createProgressBody(emitter);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("picture", getCleanFileName(), requestBody);
            accountsService.uploadCoverPicture(filePart).enqueue(new Callback<CoverPictureResponse>() {
                @Override
                public void onResponse(Call<CoverPictureResponse> call, Response<CoverPictureResponse> response) {
                    // Both checks are needed because a 2xx reply can still carry a null body.
                    if (response.isSuccessful() && response.body() != null){
                        if (ImageCover.this.uploadResult != null) {
                            ImageCover.this.uploadResult.onSuccess(response.body().getCoverPicture());
                        }
                    }else {
                        if (ImageCover.this.uploadResult != null) {
                            ImageCover.this.uploadResult.onFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CoverPictureResponse> call, Throwable t) {
                    // Only the listener hears of the failure; the Throwable is dropped.
                    if (ImageCover.this.uploadResult != null) {
                        ImageCover.this.uploadResult.onFailed();
                    }
                }
            });
        }, BackpressureStrategy.LATEST));

    }
}
