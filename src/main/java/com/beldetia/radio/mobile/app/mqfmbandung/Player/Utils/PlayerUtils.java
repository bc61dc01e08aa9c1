/*
 * Keeps the shuffle and repeat choices in a private preferences file, defaulting to off and 0.
 * Each call opens the same file by name; setters use apply, so a read right after sees the new
 * value while the disk write finishes in the background.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PlayerUtils {
    private static final String PREF_NAME = "svara.player";
    private static final String KEY_SHUFFLE = "shuffle";
    private static final String KEY_REPEAT = "repeat";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isShuffling(Context context) {
        return getPreferences(context).getBoolean(KEY_SHUFFLE, false);
    }

    public static void setShuffling(Context context, boolean shuffle) {
        getPreferences(context).edit().putBoolean(KEY_SHUFFLE, shuffle).apply();
    }

    // 0 = none, 1 = one, 2 = all
    public static int getRepeat(Context context) {
        return getPreferences(context).getInt(KEY_REPEAT, 0);
    }

    /**
     * Stores any int given; nothing here limits it to 0, 1 or 2.
     */
    public static void setRepeat(Context context, int repeat) {
        getPreferences(context).edit().putInt(KEY_REPEAT, repeat).apply();
    }
}
