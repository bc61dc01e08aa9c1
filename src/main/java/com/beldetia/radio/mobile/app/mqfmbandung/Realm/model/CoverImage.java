/*
 * Realm record pairing a string id with a raw cover image byte array, exposed through plain
 * getters and setters only.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import io.realm.RealmObject;

public class CoverImage extends RealmObject {
    private String id;
    private byte[] cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public byte[] getCover() {
        return cover;
    }

    public void setCover(byte[] cover) {
        this.cover = cover;
    }
}
