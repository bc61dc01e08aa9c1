/*
 * Declares getter and setter pairs for an entry with a string id, playlistId, contentType and
 * contentId, an int order, and links to MusicData, RadioContentData and UploadedData objects.
 */
package io.realm;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.MusicData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.RadioContentData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.UploadedData;

public interface MusicPlaylistRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$playlistId();
    public void realmSet$playlistId(String value);
    public String realmGet$contentType();
    public void realmSet$contentType(String value);
    public String realmGet$contentId();
    public void realmSet$contentId(String value);
    public int realmGet$order();
    public void realmSet$order(int value);
    /**
     * There is one link accessor pair per content model type, and nothing in this interface ties
     * contentType to which link is filled.
     */
    public MusicData realmGet$musicData();
    public void realmSet$musicData(MusicData value);
    public RadioContentData realmGet$radioContent();
    public void realmSet$radioContent(RadioContentData value);
    public UploadedData realmGet$uploadedData();
    public void realmSet$uploadedData(UploadedData value);
}
