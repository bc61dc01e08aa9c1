/*
 * Declares paired accessors for a string id and content type field.
 */
package io.realm;

public interface OfflineDataRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$contentType();
    public void realmSet$contentType(String value);
}
