/*
 * Finds or lists tags by a key placed in the path; both calls use GET, including createTag, which
 * reads ttx/tag/by-name/{key} and returns a TagCreate.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Tag;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TagCreate;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TagService {

    @GET("ttx/tag/by-name/{key}")
    Call<TagCreate> createTag(@Path("key") String key);

    @GET("ttx/tag/search/{key}")
    Call<List<Tag>> searchTag(@Path("key") String key);

}
