/*
 * Adapts Retrofit's two callbacks into onSuccess for 2xx responses and onError for HTTP errors or
 * transport failures, calling onVoid first each time.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {


    public abstract void onSuccess(Call<T> call, Response<T> response);
    public void onError(){}
    public void onVoid(Throwable t){}

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onVoid(t);
        onError();

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A null here signals that a response arrived, whatever its status.
        onVoid(null);
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {

            onError();
        }
    }
}
