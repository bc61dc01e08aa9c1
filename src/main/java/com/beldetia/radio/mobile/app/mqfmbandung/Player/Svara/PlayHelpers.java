/*
 * Fetches one playable item by id from the authenticated API and hands it to a caller-supplied
 * listener. The type code picks the service: 1 loads Music, 6 loads an Upload and 8 loads
 * RadioContent, and each result is delivered as a PlayableModel. Requests are queued with
 * Retrofit, so the method returns at once and the listener is called later.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.MusicService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioContentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.UploadService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayHelpers {

    /**
     * Each handled code builds a fresh authenticated service from the application context and
     * issues one request, which ends in one listener call: onPlayableReady on a successful
     * response with a body, onRequestFailed otherwise.
     */
    public static void getPlayableContent(String id, int type, RequestListener requestListener) {
        switch (type) {
            case 1:
                ServiceGenerator.createServiceWithAuth(MusicService.class, SvaraApplication.getAppContext()).getMusicById(id).enqueue(new Callback<Music>() {
                    @Override
                    public void onResponse(Call<Music> call, Response<Music> response) {
                        // A 2xx status with an empty body still counts as failure, so the listener
                        // never receives a null playable.
                        if (response.isSuccessful() && response.body() != null) {
                            requestListener.onPlayableReady(response.body());
                        } else {
                            requestListener.onRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<Music> call, Throwable t) {
                        // Network or conversion errors land here and are reported the same way as
                        // a bad status, without passing on the Throwable.
                        requestListener.onRequestFailed();
                    }
                });
                break;
            case 6:
                ServiceGenerator.createServiceWithAuth(UploadService.class, SvaraApplication.getAppContext()).getuploadById(id).enqueue(new Callback<Upload>() {
                    @Override
                    public void onResponse(Call<Upload> call, Response<Upload> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            requestListener.onPlayableReady(response.body());
                        } else {
                            requestListener.onRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<Upload> call, Throwable t) {
                        requestListener.onRequestFailed();
                    }
                });
                break;
            case 8:
                ServiceGenerator.createServiceWithAuth(RadioContentService.class, SvaraApplication.getAppContext()).getRadioContentById(id).enqueue(new Callback<RadioContent>() {
                    @Override
                    public void onResponse(Call<RadioContent> call, Response<RadioContent> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            requestListener.onPlayableReady(response.body());
                        } else {
                            requestListener.onRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<RadioContent> call, Throwable t) {
                        requestListener.onRequestFailed();
                    }
                });
                // Any other type code passes through the switch without a request, so neither
                // listener method is called for it.
                break;
        }
    }

    /**
     * Callers implement this to receive the outcome; the three entity types are passed in directly
     * as PlayableModel.
     */
    public interface RequestListener {
        void onPlayableReady(PlayableModel playable);

        void onRequestFailed();
    }
}
