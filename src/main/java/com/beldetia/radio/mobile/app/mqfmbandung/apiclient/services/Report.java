/*
 * Posts a report and reads back a report of the same helper type, spelled out in full since this
 * interface shares its simple name.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Report {

    @POST("reports")
    Call<com.beldetia.radio.mobile.app.mqfmbandung.helper.Report> REPORT(@Body com.beldetia.radio.mobile.app.mqfmbandung.helper.Report report);
}
