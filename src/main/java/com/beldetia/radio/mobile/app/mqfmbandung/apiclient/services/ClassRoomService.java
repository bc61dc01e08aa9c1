/*
 * Checks class-room membership by class-room id, and looks up the class room for a radio id,
 * through two GET requests.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.classRoom.CheckMyRoom;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.classRoom.CheckRadioClassRoom;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ClassRoomService {

    @GET("classRoom/{id}/isMyClass")
    Call<CheckMyRoom> isMyRoom(@Path("id") String id);
    /**
     * radioId is URL-encoded into the path, and Retrofit rejects a null value rather than sending
     * it.
     */
    @GET("classRoom/radioId/{radioId}")
    Call<CheckRadioClassRoom> isRadioClassRoom(@Path("radioId") String radioId);

}
