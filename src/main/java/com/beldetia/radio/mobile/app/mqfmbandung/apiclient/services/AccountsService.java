/*
 * Declares the account, follow and notification endpoints as a Retrofit interface. Retrofit builds
 * the implementation, and each method returns an unexecuted Call that the caller must enqueue or
 * execute. Paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates the service. Methods typed Call<Void> discard any response body, which leaves only the
 * HTTP status and headers for the caller to act on. Paged lists take offset and limit as query
 * values, e.g. offset 20 and limit 10 sends ?offset=20&limit=10.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.google.gson.JsonObject;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility.Accessibility;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.AccountCurrentRolesAll;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.AccountCurrentRolesRadio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.AccountStatsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.CoverPictureResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.LoginResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.ProfilePictureResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.SignUpRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.UpdateRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Notification;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountsService {

    @POST("accounts/login")
    Call<LoginResponse> login(@Body JsonObject credentials);

    @POST("accounts")
    Call<Account> signUp(@Header("Authorization") String appToken, @Body SignUpRequest request);

    @POST("accounts/logout")
    Call<Void> logout();

    @GET("accounts/{id}")
    Call<Account> getProfile(@Path("id") String id);

    /**
     * Same URL and verb as updateUserSetting. This one sends an UpdateRequest body and ignores the
     * reply, while updateUserSetting sends an Account and parses the reply into an Account.
     */
    @PUT("accounts/{id}")
    Call<Void> UPDATE(@Path("id") String id, @Body UpdateRequest request);

    @PUT("accounts/{id}")
    Call<Account> updateUserSetting(@Path("id") String id, @Body Account account);

    @Multipart
    @POST("accounts/upload/profilePicture")
    Call<ProfilePictureResponse> uploadProfilePicture(@Part MultipartBody.Part picture);

    @Multipart
    @POST("accounts/upload/coverPicture")
    Call<CoverPictureResponse> uploadCoverPicture(@Part MultipartBody.Part picture);

    @GET("accounts/{id}/stats")
    Call<AccountStatsResponse> getAccountStats(@Path("id") String id);

    @GET("accounts/{id}/current-roles")
    Call<AccountCurrentRolesAll> getCurrentRoles(@Path("id") String id);

    @GET("accounts/{id}/radios/{radioId}/roles")
    Call<AccountCurrentRolesRadio> getCurrentRadioRoles(@Path("id") String id, @Path("radioId") String radioId);

    /**
     * appId travels as a query parameter, and Retrofit leaves a null query value out of the URL.
     */
    @GET("accounts/{id}/accessibility")
    Call<Accessibility> getAccessibility(@Path("id") String id, @Query("appId") String appId);

    @GET("accounts/{id}/followers")
    Call<List<Account>> GET_FOLLOWER(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("accounts/{id}/followings")
    Call<List<Account>> GET_FOLLOWING(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("accounts/{id}/follow")
    Call<Void> isFollowing(@Path("id") String id);

    @POST("accounts/{id}/follow")
    Call<Void> follow(@Path("id") String id);

    @DELETE("accounts/{id}/follow")
    Call<Void> unfollow(@Path("id") String id);

    @GET("accounts/{id}/uploads")
    Call<DataListModel> getAcountUploads(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("accounts/{id}/documents")
    Call<DataListModel> getAccountDocument(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Unlike the account endpoints above, this path names no account id.
     */
    @GET("notifications")
    Call<List<Notification>> getNotification(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * read is a string query value, so the caller chooses its exact text, e.g. "true" gives
     * notifications/{id}?read=true.
     */
    @PUT("notifications/{id}")
    Call<Void> readNotification(@Path("id") String id, @Query("read") String read);

    @PUT("notifications/read-all")
    Call<Void> markAllReadNotification();
}
