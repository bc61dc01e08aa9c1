/*
 * names one receiver account in JSON. The field has no setter, so init is the only method here
 * that fills the id
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentReceiver {

    @SerializedName("accountId")
    @Expose
    private String mAccountId;

    public static DocumentReceiver init(String accountId) {
        DocumentReceiver receiver = new DocumentReceiver();
        receiver.mAccountId = accountId;
        return receiver;
    }
}
