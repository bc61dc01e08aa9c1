/*
 * Covers the playlist lifecycle on the server: listing an account's playlists, programs and
 * series, creating, editing and deleting a playlist, uploading its cover image, changing its
 * contents, and liking, disliking and reading stats. Calls typed Call<Void> discard any response
 * body, so callers see only success or failure. The image goes up as its own multipart request,
 * while creating and editing send the playlist fields as a request body.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ImageResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.NewPlaylistContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistRwquest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.UpsertPlaylist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PlaylistService {

    /**
     * The three account listings share one paging scheme of offset and limit, always sent since
     * both are ints, and one DataListModel reply type.
     */
    @GET("accounts/{id}/playlists")
    Call<DataListModel> getUserPlaylist(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("accounts/{id}/programs")
    Call<DataListModel> getUserProram(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("accounts/{id}/user-series")
    Call<DataListModel> getUserSeries(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Liking and disliking each have a POST to set and a DELETE to clear on their own path; the
     * GET on the like path reads the current state without changing it.
     */
    @POST("playlists/{id}/like")
    Call<LikeResponse> like(@Path("id") String id);

    @DELETE("playlists/{id}/like")
    Call<Void> unLike(@Path("id") String id);

    @GET("playlists/{id}/stats")
    Call<Stats> getStats(@Path("id") String id);

    @GET("playlists/{id}/like")
    Call<LikeResponse> checkLike(@Path("id") String id);

    @POST("playlists/{id}/dislike")
    Call<LikeResponse> dislike(@Path("id") String id);

    @DELETE("playlists/{id}/dislike")
    Call<Void> unDislike(@Path("id") String id);

    @GET("playlists/{id}")
    Call<Playlist> getPlaylistInfo(@Path("id") String id);

    /**
     * Unlike the account listings, the page size here goes out as a take parameter, not limit.
     */
    @GET("playlists/{id}/contents")
    Call<List<PlaylistsContentsResponse>> getPlaylistContents(@Path("id") String id, @Query("offset") int offset, @Query("take") int targetContent);

    @PUT("playlists/{id}")
    Call<Playlist> edit(@Path("id") String id, @Body PlaylistRwquest playlist);

    @POST("playlists/{id}/contents")
    Call<Playlist> postPlaylistContents(@Path("id") String id, @Body NewPlaylistContent playlist);

    /**
     * The trailing slash is part of the relative path and is kept when Retrofit resolves it
     * against the base URL.
     */
    @POST("playlists/")
    Call<Playlist> createPlaylist(@Body PlaylistRwquest playlist);

    @Multipart
    @POST("playlists/upload/image")
    Call<ImageResponse> uploadPlaylistImage(@Part MultipartBody.Part image);

    @DELETE("playlists/{id}")
    Call<Void> delete(@Path("id") String id);

    /**
     * PUT on the contents path, whereas postPlaylistContents uses POST on the same path;
     * deleteContent instead removes one entry by its own id under playlist_contents.
     */
    @PUT("playlists/{id}/contents")
    Call<Void> upsertPlaylist(@Path("id") String id, @Body UpsertPlaylist playlist);

    @DELETE("playlist_contents/{id}")
    Call<Void> deleteContent(@Path("id") String id);

}
