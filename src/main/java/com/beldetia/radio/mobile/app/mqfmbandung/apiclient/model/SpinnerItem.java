/*
 * Immutable pair of a display name and an int type code, both set once in the constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model;

public class SpinnerItem {
    private String name;
    private int type;

    public SpinnerItem(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
