/*
 * Declares getter and setter pairs for two string ids, musicId and albumId, plus a link to one
 * MusicData object.
 */
package io.realm;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.MusicData;

public interface MusicAlbumRealmProxyInterface {
    public String realmGet$musicId();
    public void realmSet$musicId(String value);
    public String realmGet$albumId();
    public void realmSet$albumId(String value);
    public MusicData realmGet$musicData();
    public void realmSet$musicData(MusicData value);
}
