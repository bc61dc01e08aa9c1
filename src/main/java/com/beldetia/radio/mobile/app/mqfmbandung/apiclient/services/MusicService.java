/*
 * Reads one music item by id and updates it with a PUT whose body is the MusicRequest, serialized
 * by the converter set on the Retrofit instance.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.music.model.MusicRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MusicService {

    @GET("musics/{id}")
    Call<Music> getMusicById(@Path("id") String id);

    @PUT("musics/{id}")
    Call<Music> editMusic(@Path("id") String id, @Body MusicRequest musicRequest);
}
