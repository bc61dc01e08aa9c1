/*
 * Declares matching getter and setter pairs for three string fields: id, expiry and cookie text.
 */
package io.realm;

public interface PlayerCookieDataRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$expires();
    public void realmSet$expires(String value);
    public String realmGet$cookie();
    public void realmSet$cookie(String value);
}
