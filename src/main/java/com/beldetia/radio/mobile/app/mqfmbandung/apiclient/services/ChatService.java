/*
 * Reads direct-message data: a paged list of rooms, and message pages for either a target or a
 * room. Each method returns an unexecuted Retrofit Call.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.ChatList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatService {

    @GET("socket/direct/rooms/")
    Call<DataListModel> getRooms(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * ts goes out as text, and Retrofit leaves a null ts out of the URL. limit is an int, so it is
     * always sent.
     */
    @GET("socket/direct/target/{target}/messages")
    Call<ChatList> getTargetMessage(@Path("target") String target, @Query("limit") int limit, @Query("ts") String ts);

    @GET("socket/direct/rooms/{room_id}/messages")
    Call<ChatList> getRoomMessage(@Path("room_id") String room, @Query("limit") int limit, @Query("ts") String ts);

}
