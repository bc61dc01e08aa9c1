/*
 * Declares getter and setter pairs for a music record: several strings, a float duration, a Date,
 * single links to ImagesData and AlbumData, and a list of ArtistData. A plain artist string and an
 * artist list sit side by side as separate fields.
 */
package io.realm;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.AlbumData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.ArtistData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.ImagesData;

import java.util.Date;

public interface MusicDataRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$artist();
    public void realmSet$artist(String value);
    /**
     * The duration field is a primitive float, so it cannot be null.
     */
    public float realmGet$duration();
    public void realmSet$duration(float value);
    public String realmGet$source();
    public void realmSet$source(String value);
    public String realmGet$genre();
    public void realmSet$genre(String value);
    public String realmGet$lyric();
    public void realmSet$lyric(String value);
    public ImagesData realmGet$images();
    public void realmSet$images(ImagesData value);
    public String realmGet$audio();
    public void realmSet$audio(String value);
    public String realmGet$accountId();
    public void realmSet$accountId(String value);
    /**
     * This pair exchanges a whole RealmList, while album and images each hold one linked object.
     */
    public RealmList<ArtistData> realmGet$artists();
    public void realmSet$artists(RealmList<ArtistData> value);
    public AlbumData realmGet$album();
    public void realmSet$album(AlbumData value);
    public Date realmGet$saveAt();
    public void realmSet$saveAt(Date value);
}
