/*
 * Formats durations for the player display.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils;

import java.util.Locale;

public class Strings {

    /**
     * Drops the milliseconds: 3,725,999 ms becomes 3725 s, shown as 1:02:05, and 65,000 ms gives
     * 01:05.
     */
    public static String millisToString(long millis) {
        return secondToTimeFormat(millis / 1000);
    }

    // h:mm:ss, or mm:ss under an hour
    public static String secondToTimeFormat(float seconds) {
        // Negative input is clamped, so it shows as 00:00.
        long total = Math.max(0, (long) seconds);
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, total % 60);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, total % 60);
    }
}
