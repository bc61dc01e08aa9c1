/*
 * Gathers the calls for one radio station: its profile, programs, hosts, rundowns, song requests,
 * contents and curation pages, plus the live chat room under the socket/radio path with its
 * messages, pinned message and participants. Every method takes the station id as its first path
 * value.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.Radio.SendRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.ChatList;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.CurrentDayPrograms;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioApp;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Request;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Rundown;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Show;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RadioService {

    /**
     * getRadioProfile and getRadioApp hit the same radios/{id} path and differ only in the type
     * the reply is converted into.
     */
    @GET("radios/{id}")
    Call<Radio> getRadioProfile(@Path("id") String id);

    @GET("radios/{id}/programs")
    Call<List<Show>> getRadioShows(@Path("id") String id);

    @GET("radios/{id}")
    Call<RadioApp> getRadioApp(@Path("id") String id);

    @GET("radios/{id}/crawlrequests")
    Call<List<Request>> getRequest(@Path("id") String id);

    @GET("radios/{id}/currentdayprograms")
    Call<CurrentDayPrograms> getCurrentDayPrograms(@Path("id") String id);

    @GET("radios/{id}/djs")
    Call<List<Host>> getRadioHosts(@Path("id") String id);

    @GET("radios/{id}/crawlrundowns")
    Call<List<Rundown>> getRundown(@Path("id") String id);

    /**
     * The SendRequest is sent as the request body, and the reply body is discarded.
     */
    @POST("radios/{id}/sendmessage")
    Call<Void> sendRequest(@Path("id") String id, @Body SendRequest requestData);

    /**
     * Contents are paged with offset and limit query parameters, both always sent as they are
     * primitive ints.
     */
    @GET("radios/{id}/contents")
    Call<DataListModel> getRadioContents(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("radios/{id}/page-content")
    Call<List<CurationPagesMetadata>> getCurationPages(@Path("id") String id, @Query("options") String option);

    /**
     * ts is passed as a string; Retrofit leaves a null query value out of the URL, so a null ts
     * sends only the limit.
     */
    @GET("socket/radio/{id}/messages")
    Call<ChatList> getLastChat(@Path("id") String id, @Query("limit") int limit, @Query("ts") String ts);

    @GET("socket/radio/{id}/pinned")
    Call<MessageChatObject> getPinnedChat(@Path("id") String id);

    /**
     * Pinning uses PUT with two path values, the station id and the message id, and no body.
     */
    @PUT("socket/radio/{id}/messages/{messageId}/pin")
    Call<MessageChatObject> putPinnedChat(@Path("id") String id, @Path("messageId") String messageId);

    /**
     * q carries the participant search text; a null value is left out of the URL.
     */
    @GET("socket/radio/{id}/participants")
    Call<List<Account>> getRoomParticipants(@Path("id") String id, @Query("q") String query);

    /**
     * Deleting a message and clearing the pin are separate calls; both discard the reply body.
     */
    @DELETE("socket/radio/{id}/messages/{messageId}")
    Call<Void> deleteChatMessage(@Path("id") String id, @Path("messageId") String messageId);

    @DELETE("socket/radio/{id}/pinned")
    Call<Void> deletePinnedMessage(@Path("id") String id);
}
