/*
 * Retrofit endpoints of the payment server: validate posts a Play purchase for checking, and
 * getKey fetches a KeyModel.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.membership;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PaymentService {
    @POST("payments/pay/googlePay")
    Call<PaymentResponse> validate(@Body GooglePayValidateModel model);

    @GET("/")
    Call<KeyModel> getKey();
}
