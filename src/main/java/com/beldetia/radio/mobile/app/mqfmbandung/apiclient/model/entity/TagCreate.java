/*
 * Mirrors Tag's id and Term in JSON, except that t has no default and stays null when the JSON
 * omits it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagCreate {

    @SerializedName("id")
    @Expose
    String id = "";

    @SerializedName("t")
    @Expose
    Tag.Term t;

    public String getId() {
        return id;
    }

    public Tag.Term getT() {
        return t;
    }
}
