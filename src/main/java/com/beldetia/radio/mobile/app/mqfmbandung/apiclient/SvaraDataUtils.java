/*
 * Supplies a fixed playlist category identifier as a string.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient;

public class SvaraDataUtils {

    public static String getPlaylistCategoryId() {
        return "5c69a4e5a526affe4362d85d";
    }
}
