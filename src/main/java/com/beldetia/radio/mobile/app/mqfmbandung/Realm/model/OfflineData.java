/*
 * Realm record that stores a content type under a string primary key, one row per id, with plain
 * accessors and no conversion logic.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OfflineData extends RealmObject {

    @PrimaryKey
    String id;
    String contentType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
