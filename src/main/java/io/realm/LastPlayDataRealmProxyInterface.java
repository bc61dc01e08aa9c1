/*
 * Declares getter and setter pairs for a string id, three further string fields, an int playIndex
 * and a long position.
 */
package io.realm;

public interface LastPlayDataRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$dataMusic();
    public void realmSet$dataMusic(String value);
    public String realmGet$dataQueue();
    public void realmSet$dataQueue(String value);
    public String realmGet$dataIds();
    public void realmSet$dataIds(String value);
    /**
     * These two fields are primitives, so unlike the strings they cannot hold null.
     */
    public int realmGet$playIndex();
    public void realmSet$playIndex(int value);
    public long realmGet$position();
    public void realmSet$position(long value);
}
