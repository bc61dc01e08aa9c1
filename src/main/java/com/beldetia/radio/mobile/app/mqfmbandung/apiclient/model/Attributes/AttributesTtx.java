/*
 * Gson model for a response's "categories" and "tags" arrays, each parsed into a list of Tag.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.Attributes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Tag;

import java.util.ArrayList;
import java.util.List;

public class AttributesTtx {

    /**
     * Both lists start empty, so a response without either key still gives an empty list from its
     * getter rather than null.
     */
    @SerializedName("categories")
    @Expose
    private List<Tag> mCategories = new ArrayList<>();
    @SerializedName("tags")
    @Expose
    private List<Tag> mTags = new ArrayList<>();

    public List<Tag> getCategories() {
        return mCategories;
    }

    public List<Tag> getTags() {
        return mTags;
    }
}
