/*
 * Declares a getter and setter pair for a string id and a byte array.
 */
package io.realm;

public interface ImageMenuRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public byte[] realmGet$data();
    public void realmSet$data(byte[] value);
}
