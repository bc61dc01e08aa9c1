/*
 * Splits Retrofit's callback into onSuccess, given the body of a 2xx response, and onError, given
 * the HTTP reason phrase or the failure's message.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseHelper<T> implements Callback<T> {

    public abstract void onSuccess(T data);

    /**
     * Subclasses may override; String.valueOf keeps a null message loggable.
     */
    public void onError(String message) {
        Log.e("ResponseHelper", String.valueOf(message));
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onError(response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(t.getMessage());
    }
}
