/*
 * Uploads a video file to a target described by the contentUpload JSON object. That object gives
 * the URL, the HTTP method, extra fields, and how the fields and the file are encoded. start reads
 * these settings and, for form-data fields, adds them to a multipart builder up front. Inside a
 * Flowable it then picks a raw or multipart body wrapped in ProgressUploadingRequest, builds a
 * dedicated Retrofit service and sends the request by POST or PUT. Progress goes out both as local
 * broadcasts and as fractions on the emitter. The result goes to uploadResult, after which the
 * emitter completes or errors.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.upload;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.VideoUploadService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ProgressUploadingRequest;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoFile extends UploadHelper {

    /**
     * Must hold "fields" (an object of names to values), "fieldsInputAt", "fileInputAt", "url" and
     * "method". Each is read without a null check, so a missing key makes the chained getAsString
     * call fail.
     */
    private JsonObject contentUpload;

    VideoFile(Context context, JsonObject contentUpload) {
        this.context = context;
        this.contentUpload = contentUpload;
    }

    /**
     * Builds a fresh client and Retrofit instance rather than reusing ServiceGenerator's, so the
     * field headers and long timeouts apply only to this upload.
     */
    private VideoUploadService createService() {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder original = chain.request().newBuilder();

                    // The upload fields are also sent as request headers
                    for (Map.Entry<String, JsonElement> entry : contentUpload.getAsJsonObject("fields").entrySet()) {
                        // Each field value must be readable by getAsString, such as a string or
                        // number; a nested object throws and the request fails.
                        original.addHeader(entry.getKey(), entry.getValue().getAsString());
                    }
                    original.addHeader("Connection", "keep-alive");

                    return chain.proceed(original.build());
                })
                .connectTimeout(2, TimeUnit.HOURS)
                .readTimeout(5, TimeUnit.HOURS)
                .writeTimeout(5, TimeUnit.HOURS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ServiceGenerator.getActiveApiURL())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(VideoUploadService.class);
    }

    @Override
    public void start() {
        checkFile();

        String fieldsInputType = contentUpload.get("fieldsInputAt").getAsString();
        String fileInputType = contentUpload.get("fileInputAt").getAsString();
        String fileUploadUrl = contentUpload.get("url").getAsString();
        // Upper-casing lets "post" or "Put" match the cases below.
        String method = contentUpload.get("method").getAsString().toUpperCase();

        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        MediaType mediaType = MediaType.parse("application/octet-stream");
        Set<Map.Entry<String, JsonElement>> params = contentUpload.getAsJsonObject("fields").entrySet();

        // These parts are added before subscription, so in "form-data:file" mode they come before
        // the file part. In binary mode the builder is never used, and the fields reach the server
        // only as headers.
        if (fieldsInputType.equals("form-data")) {
            multipartBody.setType(MultipartBody.FORM);

            for (Map.Entry<String, JsonElement> entry : params) {
                multipartBody.addFormDataPart(entry.getKey(), entry.getValue().getAsString());
            }
        }

        setDisposable(Flowable.create(emitter -> {
            ProgressUploadingRequest requestBody;
            switch (fileInputType) {
                case "form-data:file":
                    multipartBody.addFormDataPart("file", getCleanFileName(), RequestBody.create(mediaType, file));
                    requestBody = new ProgressUploadingRequest(multipartBody.build(), (percentage, uploadedBytes, totalBytes) -> {
                        Intent uploadingStateIntent = new Intent("svara-upload-progress");
                        uploadingStateIntent.putExtra("progress", percentage);
                        // At 100 percent every byte has been written but the response is still
                        // pending, so receivers are told the server is processing.
                        if (percentage >= 100) {
                            uploadingStateIntent.putExtra("message", "Processing");
                        }
                        LocalBroadcastManager.getInstance(context).sendBroadcast(uploadingStateIntent);

                        // Multiplying by 1.0 forces floating division: 50 of 200 bytes gives 0.25
                        // where integer division would give 0. A totalBytes of zero yields NaN or
                        // infinity.
                        emitter.onNext(uploadedBytes * 1.0 / totalBytes);
                    });
                    break;
                case "binary":
                // Any unrecognized fileInputAt value falls back to sending the raw file as the
                // whole body.
                default:
                    requestBody = new ProgressUploadingRequest(RequestBody.create(mediaType, file), (percentage, uploadedBytes, totalBytes) -> {
                        Intent uploadingStateIntent = new Intent("svara-upload-progress");
                        uploadingStateIntent.putExtra("progress", percentage);
                        if (percentage >= 100) {
                            uploadingStateIntent.putExtra("message", "Processing");
                        }
                        LocalBroadcastManager.getInstance(context).sendBroadcast(uploadingStateIntent);

                        emitter.onNext(uploadedBytes * 1.0 / totalBytes);
                    });
                    break;
            }

            // Created inside the lambda, so the client is built at subscription time with the
            // current contentUpload fields.
            VideoUploadService videoUploadService = createService();
            Callback<Void> responseCallback = new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        if (uploadResult != null) {
                            // The response type is Void, so there is no value to report and an
                            // empty string is passed.
                            uploadResult.onSuccess("");
                        }
                    } else {
                        if (uploadResult != null) {
                            uploadResult.onFailed();
                        }
                    }
                    // Runs after both branches, so subscribers see the stream end normally even
                    // after an error status.
                    emitter.onComplete();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    if (uploadResult != null) {
                        uploadResult.onFailed();
                    }
                    // Only transport failures end the stream with an error; an error status
                    // completes it.
                    emitter.onError(t);
                }
            };

            switch (method) {
                case "POST":
                    videoUploadService.postVideoFile(fileUploadUrl, requestBody).enqueue(responseCallback);
                    break;
                case "PUT":
                    videoUploadService.putVideoFile(fileUploadUrl, requestBody).enqueue(responseCallback);
                    break;
                // Any method other than POST or PUT sends nothing and reports a failure.
                default:
                    if (uploadResult != null) {
                        uploadResult.onFailed();
                    }
                    break;
            }
        }, BackpressureStrategy.LATEST));
    }

}
