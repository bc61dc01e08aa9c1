package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.audio;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AudioService {
    /**
     * Streams the audio at the given url without buffering the whole body.
     */
    @Streaming
    @GET
    Call<ResponseBody> getAudio(@Url String audioUrl);
}
