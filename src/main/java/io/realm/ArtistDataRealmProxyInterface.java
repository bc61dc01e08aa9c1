/*
 * Declares paired realmGet$ and realmSet$ accessors for an artist record's id, name, genre,
 * description, source, account id and images.
 */
package io.realm;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.ImagesData;

public interface ArtistDataRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$name();
    public String realmGet$genre();
    public String realmGet$description();
    public String realmGet$source();
    public String realmGet$accountId();
    /**
     * Images is a single ImagesData reference, the same type an album uses for its own images.
     */
    public ImagesData realmGet$images();
    public void realmSet$id(String value);
    public void realmSet$name(String value);
    public void realmSet$genre(String value);
    public void realmSet$description(String value);
    public void realmSet$source(String value);
    public void realmSet$accountId(String value);
    public void realmSet$images(ImagesData value);
}
