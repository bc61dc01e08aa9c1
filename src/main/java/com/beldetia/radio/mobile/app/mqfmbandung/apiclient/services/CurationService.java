/*
 * Retrofit interface for curation pages. Page layouts come back as lists of CurationPagesMetadata,
 * while the items of a section are fetched separately by POSTing a DataFilter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.DataFilter;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CurationService {

    @GET("curation-pages/{id}")
    Call<List<CurationPagesMetadata>> getCurationPages(@Path("id") String id, @Query("options") String option);

    @GET("apps/{appId}/curation-pages/{id}")
    Call<List<CurationPagesMetadata>> getDynamicCurationPages(@Path("appId") String appId, @Path("id") String id, @Query("options") String option);

    @POST("curation-pages/contents")
    Call<DataListModel> getCurationPagesContents(@Body DataFilter dataFilter);

    @GET("ttx/{id}/curation-pages")
    Call<List<CurationPagesMetadata>> getTtxPage(@Path("id") String ttxId);
}
