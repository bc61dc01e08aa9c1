/*
 * Uploads a generic file to the storage service as a multipart field named "file", tagged with its
 * extension, and reports the result through the inherited uploadResult listener. start() wraps the
 * Retrofit call in a Flowable whose emitter also feeds the progress request body, so progress,
 * completion and errors share one stream kept via setDisposable.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.upload;

import android.content.Context;

import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.storage.StorageResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.StorageService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FileHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ProgressUploadingRequest;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentFile extends UploadHelper {

    StorageService storageService;

    /**
     * Package-private; the upload service client is built once here and reused by each start()
     * call.
     */
    DocumentFile(Context context) {
        this.context = context;
        storageService = ServiceGenerator.createServiceUpload(StorageService.class,context);
    }

    @Override
    public void start() {
        checkFile();

        setDisposable(Flowable.create(emitter -> {
            ProgressUploadingRequest requestBody = createProgressBody(emitter);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", getCleanFileName(), requestBody);
            // The file's extension travels as its own argument beside the multipart part.
            storageService.uploadFile(FileHelper.getExtension(file),filePart).enqueue(new Callback<StorageResponse>() {
                @Override
                public void onResponse(Call<StorageResponse> call, Response<StorageResponse> response) {
                    // Non-2xx replies are routed through onFailure, e.g. a 413 reply makes the
                    // listener's onFailed fire and the stream error with "HTTP 413".
                    if (!response.isSuccessful()) {
                        onFailure(call, new RuntimeException("HTTP " + response.code()));
                        return;
                    }
                    System.out.println(new Gson().toJson(response.body()));
                    if (DocumentFile.this.uploadResult != null) {
                        DocumentFile.this.uploadResult.onSuccess(response.body());
                    }
                    // Completion is signalled only after the listener has received the body.
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<StorageResponse> call, Throwable t) {
                    if (DocumentFile.this.uploadResult != null) {
                        DocumentFile.this.uploadResult.onFailed();
                    }
                    emitter.onError(t);
                }
            });
        }, BackpressureStrategy.LATEST));
    }
}
