/*
 * Realm record that keeps a cookie string and its expiry string under a string primary key; init
 * builds an unmanaged instance in one call.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PlayerCookieData extends RealmObject {

    @PrimaryKey
    String id;
    /**
     * Kept as text; nothing here parses or compares it.
     */
    String expires;
    String cookie;

    /**
     * Realm needs a public no-argument constructor so it can create instances when reading stored
     * rows.
     */
    public PlayerCookieData(){

    }

    public static PlayerCookieData init(String id, String expires, String cookie){
        PlayerCookieData data = new PlayerCookieData();
        data.setId(id);
        data.setExpires(expires);
        data.setCookie(cookie);
        return data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
