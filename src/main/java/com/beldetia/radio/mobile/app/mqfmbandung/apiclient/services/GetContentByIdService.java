/*
 * Declares Retrofit endpoints that fetch one piece of content of each kind by its identifier; each
 * method only builds a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetContentByIdService {

    /**
     * Music, uploads and radio contents are looked up through an id query parameter on the
     * collection path, so the reply is a list, which may be empty, rather than one object like the
     * path-based lookups below.
     */
    @GET("musics")
    Call<List<Music>> getMusic(@Query("id") String id);

    @GET("radios/{id}")
    Call<Radio> getRadio(@Path("id") String id);

    @GET("artists/{id}")
    Call<Artist> getArtist(@Path("id") String id);

    @GET("albums/{id}")
    Call<Album> getAlbum(@Path("id") String id);

    @GET("uploads")
    Call<List<Upload>> getUpload(@Query("id") String id);

    @GET("playlists/{id}")
    Call<Playlist> getPlaylist(@Path("id") String id);

    @GET("radio_contents")
    Call<List<RadioContent>> getRadioContent(@Query("id") String id);
}
