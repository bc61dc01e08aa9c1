/*
 * Describes one share target: an icon resource id or a Drawable, a display name and an app package
 * name. All of these are set through setters after the no-argument constructor, and unset fields
 * stay 0 or null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.share;

import android.graphics.drawable.Drawable;

public class ShareModel {

    private int icon;
    private String name;
    private String appPackage;
    private Drawable drawable;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
