/*
 * Runs a text search, either with the query alone or narrowed by type and paged; in the second
 * form the int page value is sent under the offset name.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.search.SearchResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {

    @GET("search")
    Call<List<SearchResult>> search(@Query("query") String query);

    @GET("search")
    Call<List<SearchResult>> search(@Query("query") String query, @Query("type") String type, @Query("offset") int page, @Query("limit") int limit);
}
