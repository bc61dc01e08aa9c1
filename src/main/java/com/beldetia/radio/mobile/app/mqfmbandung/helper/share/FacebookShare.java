/*
 * Exposes a static share() call that does nothing when invoked.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.share;

public class FacebookShare {


    public static void share() {
    }
}
