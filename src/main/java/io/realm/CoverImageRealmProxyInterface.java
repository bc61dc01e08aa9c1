/*
 * Declares paired get and set accessors for a string id and a byte-array cover.
 */
package io.realm;

public interface CoverImageRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public byte[] realmGet$cover();
    public void realmSet$cover(byte[] value);
}
