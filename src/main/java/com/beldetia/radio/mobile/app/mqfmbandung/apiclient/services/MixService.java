/*
 * Fetches the mix for one music item as a list of the same content entries that PlaylistService
 * returns for playlist contents.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MixService {

    @GET("musics/{id}/mix/contents")
    Call<List<PlaylistsContentsResponse>> getPlaylistContents(@Path("id") String id);
}
