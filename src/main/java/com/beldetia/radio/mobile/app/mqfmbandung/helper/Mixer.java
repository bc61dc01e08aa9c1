/*
 * Fetches the contents of a mix by its id through an authenticated MixService request and turns
 * each entry into a PlayableModel tagged with the source type "MixMusic" and that mix id. get
 * drives a BaseActivity directly: it calls replacePlay before the request, then either plays the
 * list from its first item or stops. getContent does the same conversion but reports the list, or
 * a failure, to a MixerCallback. Both requests are queued with Retrofit's enqueue, so results
 * arrive in the callbacks after the method has returned.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.MixService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Mixer {
    public static void get(BaseActivity activity, String mixId) {
        // Runs before the request is queued, so it happens even if the request later fails.
        activity.replacePlay();
        ServiceGenerator.createServiceWithAuth(MixService.class, activity).getPlaylistContents(mixId).enqueue(new Callback<List<PlaylistsContentsResponse>>() {
            @Override
            public void onResponse(Call<List<PlaylistsContentsResponse>> call, Response<List<PlaylistsContentsResponse>> response) {
                if (response.isSuccessful()) {
                    List<PlaylistsContentsResponse> body = response.body();
                    // A missing or empty list stops the activity rather than calling Play with
                    // nothing; getContent handles this case differently.
                    if (body == null || body.size() < 1) {
                        activity.stop();
                        return;
                    }

                    List<PlayableModel> playables = new ArrayList<>();
                    for (int i=0; i < body.size(); i++) {
                        PlaylistsContentsResponse content = body.get(i);

                        PlayableModel object = null;
                        // Only categories 1, 6 and 8 produce an object; any other value leaves it
                        // null, and that entry is dropped.
                        int category = ModelContract.getCategoryInt(content.getContentType());

                        // 1 = music, 6 = upload, 8 = radio content
                        switch (category) {
                            case 1:
                                object = content.getMusic();
                                break;

                            case 6:
                                object = content.getUpload();
                                break;

                            case 8:
                                object = content.getRadioContent();
                                break;
                        }

                        if (object != null) {
                            // The tag records that the item came from a mix and which one, so each
                            // item keeps its origin on its own.
                            object.setSourceContentType("MixMusic");
                            object.setSourceContentId(mixId);

                            playables.add(object);
                        }
                    }

                    // Playback starts at index 0. If every entry was dropped, for example all were
                    // category 3, Play still receives an empty list.
                    activity.Play(playables, 0);
                }
                else {
                    // An HTTP error status and a network failure both end in stop.
                    activity.stop();
                }
            }

            @Override
            public void onFailure(Call<List<PlaylistsContentsResponse>> call, Throwable t) {
                activity.stop();
            }
        });
    }

    /**
     * Receives the result of getContent: onMixReceived on success, onFailure on an error status or
     * network failure.
     */
    public interface MixerCallback {
        void onMixReceived(List<PlayableModel> playables);
        void onFailure();
    }

    /**
     * Unlike get, this neither touches playback nor takes an activity, so any Context can be
     * passed.
     */
    public static void getContent(Context context, String mixId, MixerCallback callback) {
        ServiceGenerator.createServiceWithAuth(MixService.class, context).getPlaylistContents(mixId).enqueue(new Callback<List<PlaylistsContentsResponse>>() {
            @Override
            public void onResponse(Call<List<PlaylistsContentsResponse>> call, Response<List<PlaylistsContentsResponse>> response) {
                if (response.isSuccessful()) {
                    List<PlaylistsContentsResponse> body = response.body();
                    // A null body returns here without calling either callback method, while an
                    // empty list still reaches onMixReceived as an empty list.
                    if (body == null) {
                        return;
                    }

                    List<PlayableModel> playables = new ArrayList<>();
                    for (int i=0; i < body.size(); i++) {
                        PlaylistsContentsResponse content = body.get(i);

                        PlayableModel object = null;
                        int category = ModelContract.getCategoryInt(content.getContentType());

                        // 1 = music, 6 = upload, 8 = radio content
                        switch (category) {
                            case 1:
                                object = content.getMusic();
                                break;

                            case 6:
                                object = content.getUpload();
                                break;

                            case 8:
                                object = content.getRadioContent();
                                break;
                        }

                        if (object != null) {
                            object.setSourceContentType("MixMusic");
                            object.setSourceContentId(mixId);

                            playables.add(object);
                        }
                    }

                    // The list may be empty if no entry had a supported category.
                    callback.onMixReceived(playables);
                }
                else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<List<PlaylistsContentsResponse>> call, Throwable t) {
                // A network error gets the same callback as an error status, so the caller cannot
                // tell the two apart.
                callback.onFailure();
            }
        });
    }
}
