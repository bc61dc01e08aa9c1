/*
 * Declares getter and setter pairs for five string image fields and one link to a CoverImagesData
 * object; each pair reads and writes the same field.
 */
package io.realm;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.CoverImagesData;

public interface ImagesDataRealmProxyInterface {
    public String realmGet$image64();
    public void realmSet$image64(String value);
    public String realmGet$image150();
    public void realmSet$image150(String value);
    public String realmGet$image300();
    public void realmSet$image300(String value);
    public String realmGet$image640();
    public void realmSet$image640(String value);
    public String realmGet$imagew640();
    public void realmSet$imagew640(String value);
    /**
     * Unlike the string accessors above, this pair exchanges a whole object of the imported model
     * type.
     */
    public CoverImagesData realmGet$coverImages();
    public void realmSet$coverImages(CoverImagesData value);
}
