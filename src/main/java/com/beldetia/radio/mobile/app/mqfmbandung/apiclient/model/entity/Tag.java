/*
 * Holds a tag's id and its Term of name and slug as Gson maps them from JSON. The mode field is
 * transient, so Gson leaves it out of JSON in both directions, and it stays 0 until setMode is
 * called.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag {

    @SerializedName("id")
    @Expose
    String id = "";

    @SerializedName("t")
    @Expose
    Term t = new Term();

    // TagSearchAdapter.TAG_MODE_*: how the tag search list shows this entry
    transient int mode = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Term getT() {
        return t;
    }

    public void setT(Term t) {
        this.t = t;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing Tag instance, as in
     * tag.new Term().
     */
    public class Term {

        @SerializedName("name")
        @Expose
        String name = "";

        @SerializedName("slug")
        @Expose
        String slug = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }
    }
}
