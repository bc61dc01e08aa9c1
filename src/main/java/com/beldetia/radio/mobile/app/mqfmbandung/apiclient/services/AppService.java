/*
 * Retrofit interface for app-level setup and preferences: logging the app in, reading its settings
 * and startup popups, and reading or changing the preferences an account holds for an app.
 * Preference pages come back as metadata lists from one call, while section contents come from a
 * separate POST that takes a sectionId and a DataFilter body. Each method returns a Call the
 * caller must run.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.google.gson.JsonObject;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.AppSettings;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.LoginAppResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.DataFilter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.startupPopup.StartupPopup;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.ListPreferenceModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AppService {

    @POST("apps/login")
    Call<LoginAppResponse> appLogin(@Body JsonObject app);

    @GET("apps/{id}/settings")
    Call<AppSettings> getAppSettings(@Path("id") String appId);

    @GET("apps/{id}/startup-popups")
    Call<StartupPopup> getStartupPopup(@Path("id") String appId);

    @GET("apps/{id}/preferences/{type}")
    Call<ListPreferenceModel> getPreferenceList(@Path("id") String appId, @Path("type") String type, @Query("preference") String preference);

    @GET("apps/{id}/preference-pages/{pageId}")
    Call<List<CurationPagesMetadata>> getPreferenceCurationPages(@Path("id") String appId, @Path("pageId") String curationPageId);

    @POST("apps/{id}/preference-pages/contents/{sectionId}")
    Call<DataListModel> getPreferenceCurationContents(@Path("id") String appId, @Path("sectionId") String sectionId, @Body DataFilter dataFilter);

    @GET("accounts/{id}/preferences")
    Call<List<Object>> getCurrentPreference(@Path("id") String userId, @Query("appId") String appId, @Query("type") String type);

    @POST("accounts/{id}/preferences")
    Call<Void> setPreference(@Path("id") String userId, @Query("appId") String appId, @Query("type") String type, @Query("value") String value);

    @DELETE("accounts/{id}/preferences")
    Call<Void> removePreference(@Path("id") String userId, @Query("appId") String appId, @Query("type") String type, @Query("value") String value);
}
