/*
 * Fetches the general category tree as a list of TtxModel. The returned Call sends nothing until
 * it is executed or enqueued.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CategoryService {

    @GET("ttx/tree/general-category")
    Call<List<TtxModel>> getPlaylistCategory();

}
