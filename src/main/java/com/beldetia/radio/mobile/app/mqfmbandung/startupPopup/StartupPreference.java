/*
 * Keeps one boolean per startup popup id in a private SharedPreferences file; true means the popup
 * is suppressed, and isShow returns the inverse.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.startupPopup;

import android.content.Context;
import android.content.SharedPreferences;

public class StartupPreference {
    private static final String STARTUP = "svara.startup.showing";

    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        // Removes every stored flag, so all popups count as showable again; apply writes
        // asynchronously.
        SharedPreferences sharedPreferences = context.getSharedPreferences(STARTUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    public static void setNeverShow(Context context, String startupID) {
        setNeverShow(context, startupID, true);
    }

    /**
     * Stores the flag with the popup id as its key; a null context makes the call a no-op.
     */
    public static void setNeverShow(Context context, String startupID, boolean value) {
        if (context == null)
            return;

        SharedPreferences sharedPreferences = context.getSharedPreferences(STARTUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(startupID, value);
        editor.apply();
    }

    /**
     * Return true if show popup
     *
     * @param context this is context
     * @param key     this data key
     * @return false = no show, true = show
     */
    public static boolean isShow(Context context, String key) {
        // Without a context nothing can be read, so the popup is treated as showable.
        if (context == null)
            return true;

        return !isSaved(context, key);
    }

    /*true = save, false not save*/
    private static boolean isSaved(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(STARTUP, Context.MODE_PRIVATE);
        // An id that was never stored reads as false, so a new popup shows by default.
        return sharedPreferences.getBoolean(key, false);
    }
}
