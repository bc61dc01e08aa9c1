/*
 * Realm record pairing a string id with raw image bytes, exposed through plain getters and setters
 * only.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import io.realm.RealmObject;

public class ImageFile extends RealmObject {
    private String id;
    private byte[] data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
