/*
 * Converts the error body of a failed Retrofit response into an Error model with Gson, and returns
 * an empty Error when that fails.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ErrorResponse;

import retrofit2.Response;

public class ErrorUtils {

    public static com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.Error parseError(Response<?> response) {
        Gson gson = new GsonBuilder().create();

        ErrorResponse errorResponse = null;
        try {
            // Malformed JSON is swallowed here, so errorResponse stays null and the fallback below
            // applies.
            errorResponse = gson.fromJson(response.errorBody().charStream(), ErrorResponse.class);
        } catch (JsonParseException e) {
        }
        // Callers always get a non-null Error, even when the body is unparsable or has no error
        // field.
        return errorResponse != null && errorResponse.getError() != null ? errorResponse.getError() : new com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.Error();
    }
}
