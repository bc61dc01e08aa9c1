/*
 * Holds two integer version counters, one for the menu and one for features, each 0 until set,
 * with plain getters and setters and no validation.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

public class VersionSettings {
    private int menuVersion = 0;
    private int featureVersion = 0;

    public int getMenuVersion() {
        return menuVersion;
    }

    public void setMenuVersion(int menuVersion) {
        this.menuVersion = menuVersion;
    }

    public int getFeatureVersion() {
        return featureVersion;
    }

    public void setFeatureVersion(int featureVersion) {
        this.featureVersion = featureVersion;
    }
}
