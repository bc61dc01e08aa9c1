/*
 * Pairs a Document entity with an OkHttp ResponseBody so both travel as one mutable value; the
 * constructor and setters store the given references without checks, so either may be null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.document;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;

import okhttp3.ResponseBody;

public class SaveDocument {

    private Document document;
    /**
     * OkHttp bodies are one-shot streams that should be closed after reading, so only one holder
     * should consume this.
     */
    private ResponseBody responseBody;

    public SaveDocument(Document document, ResponseBody responseBody){
        this.document = document;
        this.responseBody = responseBody;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public ResponseBody getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

}
