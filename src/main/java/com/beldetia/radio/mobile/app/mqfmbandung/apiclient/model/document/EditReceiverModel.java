/*
 * pairs an account id with a document id for JSON. The constructor fixes both, and the class has
 * no setters or getters
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditReceiverModel {

    @SerializedName("accountId")
    @Expose
    private String mAccountId;
    @SerializedName("documentId")
    @Expose
    private String mDocumentId;

    public EditReceiverModel(String accountId, String documentId) {
        mAccountId = accountId;
        mDocumentId = documentId;
    }
}
