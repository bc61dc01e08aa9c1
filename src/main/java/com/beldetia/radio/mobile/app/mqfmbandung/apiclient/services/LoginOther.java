/*
 * Exchanges a Google token, a Facebook token or a phone number for a LoginResponse, each call also
 * passing the app id as a query parameter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.LoginResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginOther {

    /**
     * The token travels in the query string of a GET, not in a request body.
     */
    @GET("auth/google-token/callback")
    Call<LoginResponse> LOGIN_GOOGLE(@Query("id_token") String id_token, @Query("app_id") String App_Id);

    @GET("auth/facebook-token/callback")
    Call<LoginResponse> GET_TOKEN(@Query("access_token") String access_token, @Query("app_id") String App_Id);

    @GET("auth/phone/callback")
    Call<LoginResponse> LOGIN_PHONE(@Query("phone") String phone, @Query("app_id") String app_id);
}
