/*
 * Declares paired realmGet$ and realmSet$ accessors for an album record's id, name, genre,
 * artists, images and account id, one getter and one setter per field.
 */
package io.realm;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.ArtistData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.ImagesData;

public interface AlbumDataRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$name();
    public String realmGet$genre();
    /**
     * Artists is a RealmList of ArtistData, so one album can refer to several artist records.
     */
    public RealmList<ArtistData> realmGet$artists();
    public ImagesData realmGet$images();
    public String realmGet$accountId();
    public void realmSet$id(String value);
    public void realmSet$name(String value);
    public void realmSet$genre(String value);
    public void realmSet$artists(RealmList<ArtistData> value);
    public void realmSet$images(ImagesData value);
    public void realmSet$accountId(String value);
}
