/*
 * Declares matching getter and setter pairs for an owner record, with id, username, first and last
 * name as strings.
 */
package io.realm;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.ImagesData;

public interface OwnerDataRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    /**
     * Images is a reference to a separate ImagesData object rather than a plain value.
     */
    public ImagesData realmGet$images();
    public void realmSet$images(ImagesData value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
}
