/*
 * Declares matching getter and setter pairs for a playlist record, mixing string fields, a boolean
 * privacy flag, integer counters and links to OwnerData and ImagesData objects.
 */
package io.realm;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.ImagesData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.OwnerData;

public interface PlaylistDataRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$accountId();
    public void realmSet$accountId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$caption();
    public void realmSet$caption(String value);
    /**
     * Owner links to a separate OwnerData object rather than copying its fields.
     */
    public OwnerData realmGet$owner();
    public void realmSet$owner(OwnerData value);
    public boolean realmGet$isPrivate();
    public void realmSet$isPrivate(boolean value);
    public ImagesData realmGet$image();
    public void realmSet$image(ImagesData value);
    /**
     * The three counters are plain int, so they cannot be null.
     */
    public int realmGet$favoriteCount();
    public void realmSet$favoriteCount(int value);
    public int realmGet$playCount();
    public void realmSet$playCount(int value);
    public int realmGet$contentCount();
    public void realmSet$contentCount(int value);
}
