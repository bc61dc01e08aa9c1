/*
 * Declares paired get and set accessors for three string fields, named with the suffixes 1280, 640
 * and 300.
 */
package io.realm;

public interface CoverImagesDataRealmProxyInterface {
    public String realmGet$coverImage1280();
    public void realmSet$coverImage1280(String value);
    public String realmGet$coverImage640();
    public void realmSet$coverImage640(String value);
    public String realmGet$coverImage300();
    public void realmSet$coverImage300(String value);
}
