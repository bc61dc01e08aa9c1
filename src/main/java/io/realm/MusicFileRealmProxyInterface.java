/*
 * Declares getter and setter pairs for a string id, a byte array and a boolean isComplite flag.
 */
package io.realm;

public interface MusicFileRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public byte[] realmGet$data();
    public void realmSet$data(byte[] value);
    public boolean realmGet$isComplite();
    public void realmSet$isComplite(boolean value);
}
