/*
 * Converts a fixed count of seconds into a Date in the constructor and writes it to the error log.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Cookie;

import android.util.Log;

import java.util.Date;

public class SvaraPlayerCookie {
    public SvaraPlayerCookie() {
        long unix_seconds = Long.parseLong("1630397130");
        Date date = new Date(unix_seconds*1000L);
        Log.e("asdsd", "SvaraPlayerCookie: "+date);
    }
;
}
