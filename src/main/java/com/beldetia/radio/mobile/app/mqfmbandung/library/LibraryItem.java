/*
 * Holds a library entry's name, icon value and type; only the name and type have getters.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library;

public class LibraryItem {

    private String name;
    private int icon;
    private int type;

    public LibraryItem(String name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
