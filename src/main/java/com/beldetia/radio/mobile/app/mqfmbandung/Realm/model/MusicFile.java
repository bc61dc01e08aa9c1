/*
 * Realm record that stores a byte array and a boolean flag under a string primary key, so each id
 * holds one blob; the accessors read and write the fields directly with no checks.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MusicFile extends RealmObject {

    @PrimaryKey
    private  String id;
    private  byte[] data;
    private boolean isComplite;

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

    public boolean isComplite() {
        return isComplite;
    }

    public void setComplite(boolean complite) {
        isComplite = complite;
    }
}
