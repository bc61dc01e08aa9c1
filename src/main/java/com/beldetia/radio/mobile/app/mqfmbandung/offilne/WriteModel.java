/*
 * Holds a model together with the HTTP response body returned for it, so the two can be passed on
 * as one value. Both fields can be replaced after construction, and this holder never closes the
 * body.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;

import okhttp3.ResponseBody;

public class WriteModel {
    private BaseModel model;
    private ResponseBody responseBody;

    public WriteModel(BaseModel model, ResponseBody responseBody) {
        this.model = model;
        this.responseBody = responseBody;
    }

    public BaseModel getModel() {
        return model;
    }

    public void setModel(BaseModel model) {
        this.model = model;
    }

    public ResponseBody getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }
}
