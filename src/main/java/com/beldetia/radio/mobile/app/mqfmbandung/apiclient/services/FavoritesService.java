/*
 * Retrofit interface for favorites across albums, artists, musics, playlists, radio contents,
 * uploads and radios. For each kind, the is-, add- and remove- methods use GET, POST and DELETE on
 * the same {kind}/{id}/favorite path, typed Call<Void>, so the caller reads the outcome from the
 * HTTP status alone. Radios also have a subscribed flag set by PUT, and the favorites/ endpoints
 * list each kind in pages of offset and limit.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.favorites.RadioFavorite;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FavoritesService {

    @GET("albums/{id}/favorite")
    Call<Void> isAlbumFavorited(@Path("id") String id);

    @POST("albums/{id}/favorite")
    Call<Void> addAlbumToFavorite(@Path("id") String id);

    @DELETE("albums/{id}/favorite")
    Call<Void> removeAlbumFromFavorite(@Path("id") String id);

    @GET("artists/{id}/favorite")
    Call<Void> isArtistFavorited(@Path("id") String id);

    @POST("artists/{id}/favorite")
    Call<Void> addArtistToFavorite(@Path("id") String id);

    @DELETE("artists/{id}/favorite")
    Call<Void> removeArtistFromFavorite(@Path("id") String id);

    @GET("musics/{id}/favorite")
    Call<Void> isMusicFavorited(@Path("id") String id);

    @POST("musics/{id}/favorite")
    Call<Void> addMusicToFavorite(@Path("id") String id);

    @DELETE("musics/{id}/favorite")
    Call<Void> removeMusicFromFavorite(@Path("id") String id);

    @GET("playlists/{id}/favorite")
    Call<Void> isPlaylistFavorited(@Path("id") String id);

    @POST("playlists/{id}/favorite")
    Call<Void> addPlaylistToFavorite(@Path("id") String id);

    @DELETE("playlists/{id}/favorite")
    Call<Void> removePlaylistFromFavorite(@Path("id") String id);

    @GET("radio_contents/{id}/favorite")
    Call<Void> isRadioContentFavorited(@Path("id") String id);

    @POST("radio_contents/{id}/favorite")
    Call<Void> addRadioContentToFavorite(@Path("id") String id);

    @DELETE("radio_contents/{id}/favorite")
    Call<Void> removeRadioContentFromFavorite(@Path("id") String id);

    @GET("uploads/{id}/favorite")
    Call<Void> isUploadFavorited(@Path("id") String id);

    @POST("uploads/{id}/favorite")
    Call<Void> addUploadToFavorite(@Path("id") String id);

    @DELETE("uploads/{id}/favorite")
    Call<Void> removeUploadFromFavorite(@Path("id") String id);

    @GET("radios/{id}/favorite")
    Call<RadioFavorite> isRadioFavored(@Path("id") String id);

    @GET("radios/{id}/favorite")
    Call<Void> isRadioFavoredVoid(@Path("id") String id);

    @POST("radios/{id}/favorite")
    Call<Void> addRadioToFavorite(@Path("id") String id);

    @DELETE("radios/{id}/favorite")
    Call<Void> removeRadioFromFavorite(@Path("id") String id);

    /**
     * The query is fixed in the path string, so this call always sends subscribed=true;
     * unsubscribe sends whatever boolean it is given.
     */
    @PUT("radios/{id}/favorite?subscribed=true")
    Call<Void> subscribe(@Path("id") String id);

    @PUT("radios/{id}/favorite")
    Call<Void> unsubscribe(@Path("id") String id, @Query("subscribed") boolean subscribed);

    @GET("favorites/musics")
    Call<DataListModel> getFavoritesMusic(@Query("offset") int offset, @Query("limit") int limit);

    @GET("favorites/artists")
    Call<DataListModel> getFavoritesArtist(@Query("offset") int offset, @Query("limit") int limit);

    @GET("favorites/albums")
    Call<DataListModel> getFavoritesAlbum(@Query("offset") int offset, @Query("limit") int limit);

    @GET("favorites/playlists")
    Call<DataListModel> getFavoritesPlaylist(@Query("offset") int offset, @Query("limit") int limit);

    @GET("favorites/series")
    Call<DataListModel> getFavoritesSeries(@Query("offset") int offset, @Query("limit") int limit);

    @GET("favorites/radio_contents")
    Call<DataListModel> getFavoritesRadioContents(@Query("offset") int offset, @Query("limit") int limit);

    @GET("favorites/uploads")
    Call<DataListModel> getFavoritesUpload(@Query("offset") int offset, @Query("limit") int limit);

    @GET("favorites/radios")
    Call<DataListModel> getFavoritesRadio(@Query("offset") int offset, @Query("limit") int limit, @Query("filter") String filter);

    @GET("favorites/radios")
    Call<DataListModel> getSubscribedRadio(@Query("filter") String filter);
}
