/*
 * Uploads one image file as a multipart part named "picture" through the account service's
 * profile-picture call. The returned profile-picture value, or a failure, goes to the inherited
 * uploadResult listener. start calls checkFile before building anything and hands setDisposable a
 * Flowable whose body runs only on subscription. Progress flows through the emitter that
 * createProgressBody receives, and the result goes only to the listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.upload;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.ProfilePictureResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ProgressUploadingRequest;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageProfile extends UploadHelper {

    private AccountsService accountsService;

    ImageProfile(Context context) {
        // Stores the context in the inherited field so inherited code can reach it.
        this.context = context;
        // Uses createServiceWithAuth, unlike the other image helpers here, which use
        // createServiceUpload.
        accountsService = ServiceGenerator.createServiceWithAuth(AccountsService.class, context);
    }

    @Override
    public void start() {
        checkFile();
        setDisposable(Flowable.create(Emitter -> {
            ProgressUploadingRequest requestBody = createProgressBody(Emitter);
            MultipartBody.Part imageBody = MultipartBody.Part.createFormData("picture", getCleanFileName(), requestBody);

            accountsService.uploadProfilePicture(imageBody).enqueue(new Callback<ProfilePictureResponse>() {
                @Override
                public void onResponse(Call<ProfilePictureResponse> call, Response<ProfilePictureResponse> response) {
                    // A successful status with no body is reported as a failure, because there is
                    // no picture value to return.
                    if (response.isSuccessful() && response.body() != null) {
                        if (uploadResult != null) {
                            uploadResult.onSuccess(response.body().getProfilePicture());
                        }
                    } else {
                        if (uploadResult != null) {
                            uploadResult.onFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProfilePictureResponse> call, Throwable t) {
                    // Network and conversion errors both map to the same onFailed call as an error
                    // status.
                    if (uploadResult != null) {
                        uploadResult.onFailed();
                    }
                }
            });

        }, BackpressureStrategy.LATEST));
    }

}
