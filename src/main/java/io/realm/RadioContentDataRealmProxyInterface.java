/*
 * Declares matching getter and setter pairs for a radio content item: string identifiers and text,
 * a linked ImagesData object, a long duration, a Date save time and two int counters.
 */
package io.realm;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.ImagesData;

import java.util.Date;

public interface RadioContentDataRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$accountId();
    public void realmSet$accountId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public ImagesData realmGet$images();
    public void realmSet$images(ImagesData value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$info();
    public void realmSet$info(String value);
    /**
     * Duration is a primitive long, so it can never be null, unlike the Date below.
     */
    public long realmGet$duration();
    public void realmSet$duration(long value);
    /**
     * saveAt uses java.util.Date and, being an object type, may hold null.
     */
    public Date realmGet$saveAt();
    public void realmSet$saveAt(Date value);
    public String realmGet$source();
    public void realmSet$source(String value);
    public String realmGet$radioId();
    public void realmSet$radioId(String value);
    public String realmGet$audio();
    public void realmSet$audio(String value);
    public int realmGet$favoriteCount();
    public void realmSet$favoriteCount(int value);
    public int realmGet$playCount();
    public void realmSet$playCount(int value);
}
