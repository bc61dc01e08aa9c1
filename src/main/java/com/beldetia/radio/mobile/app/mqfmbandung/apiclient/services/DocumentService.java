/*
 * Retrofit interface for documents: reading, creating, updating and deleting them, managing who
 * receives each one, and downloading a file. Create and update share CreateDocumentForm and
 * CreateDocumentResponse. Receivers are added with a body but removed by the mapping id of the
 * link rather than by the document id.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document.CreateDocumentForm;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document.CreateDocumentResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document.EditReceiverModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document.ReceiversResponseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DocumentService {

    @GET("documents/{id}")
    Call<Document> getDocument(@Path("id") String id);

    @GET("documents/private")
    Call<DataListModel> getPrivateDoc(@Query("offset") int offset, @Query("limit") int limit);

    @POST("documents")
    Call<CreateDocumentResponse> createDocument(@Body CreateDocumentForm form);

    @PUT("documents/{id}")
    Call<CreateDocumentResponse> updateDocument(@Path("id") String id, @Body CreateDocumentForm form);

    @DELETE("documents/{id}")
    Call<Void> delete(@Path("id") String id);

    @GET("documents/{id}/receivers")
    Call<List<ReceiversResponseModel>> getReceivers(@Path("id") String id);

    @POST("documents/receivers")
    Call<ReceiversResponseModel> addReceiver(@Body EditReceiverModel receiver);

    @DELETE("documents/receivers/{mappingId}")
    Call<String> removeReceiver(@Path("mappingId") String mappingId);

    @GET
    Call<ResponseBody> download(@Url String url);
}
