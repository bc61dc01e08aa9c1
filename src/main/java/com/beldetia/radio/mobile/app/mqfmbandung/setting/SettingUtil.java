/*
 * Keeps app settings in one SharedPreferences file. The server-sent AppSettings object is stored
 * there as Gson JSON and cached in a static field, next to local user choices: theme, stream
 * quality, autoplay on open, player notification and home tab. setAppSettings writes both the
 * cache and the JSON, and getAppSettings fills the cache from the JSON on first read. Methods
 * without a Context parameter use the application context.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.AppSettings;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Menu;

import java.util.ArrayList;
import java.util.List;

public class SettingUtil {
    private static final String PREF_NAME = "svara.setting";
    private static final String KEY_APP_SETTINGS = "appSettings";
    private static final String KEY_THEME = "theme";
    private static final String KEY_STREAM_AUDIO_QUALITY = "streamAudioQuality";
    private static final String KEY_AUTO_PLAY_OPEN = "autoPlayOpen";
    private static final String KEY_NOTIF_PLAYER = "notifPlayer";
    private static final String KEY_HOME_TAB_POSITION = "homeTabPosition";

    /**
     * In-memory copy of the settings; it is null until set or loaded, and stays null when nothing
     * was ever saved.
     */
    private static AppSettings appSettings;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setAppSettings(AppSettings settings) {
        appSettings = settings;
        // apply writes to disk asynchronously, so the cache is set first and later reads in the
        // same process see the new value at once.
        getPreferences(SvaraApplication.getAppContext()).edit()
                .putString(KEY_APP_SETTINGS, new Gson().toJson(settings)).apply();
    }

    public static AppSettings getAppSettings() {
        if (appSettings == null) {
            String json = getPreferences(SvaraApplication.getAppContext()).getString(KEY_APP_SETTINGS, null);
            // Gson returns null for a null JSON string, so with no stored settings this yields
            // null and the lookup repeats on the next call.
            appSettings = new Gson().fromJson(json, AppSettings.class);
        }
        return appSettings;
    }

    public static List<Menu> getMenu(Context context) {
        // Returns a new empty list when the settings or their menu are missing, so callers can
        // iterate without null checks.
        if (getAppSettings() == null || getAppSettings().getMenu() == null) return new ArrayList<>();
        return getAppSettings().getMenu();
    }

    public static int getMenuSize(Context context) {
        return getMenu(context).size();
    }

    public static int getHomeTabPosition(Context context) {
        // Defaults to tab 0 when no tab was ever saved.
        return getPreferences(context).getInt(KEY_HOME_TAB_POSITION, 0);
    }

    public static void setHomeTabPosition(Context context, int position) {
        getPreferences(context).edit().putInt(KEY_HOME_TAB_POSITION, position).apply();
    }

    public static String getTheme(Context context) {
        // Defaults to CustomProject.LIGHT_THEME.
        return getPreferences(context).getString(KEY_THEME, CustomProject.LIGHT_THEME);
    }

    public static void saveTheme(Context context, String theme) {
        getPreferences(context).edit().putString(KEY_THEME, theme).apply();
    }

    public static boolean isUseCompressAudio() {
        // False when no settings exist; a settings object whose features are null would throw
        // here.
        return getAppSettings() != null && getAppSettings().getFeatures().isUseCompressAudio();
    }

    public static String getStreamAudioQuality() {
        // Defaults to original quality.
        return getPreferences(SvaraApplication.getAppContext()).getString(KEY_STREAM_AUDIO_QUALITY, "original");
    }

    public static void setStreamAudioQuality(String quality) {
        getPreferences(SvaraApplication.getAppContext()).edit().putString(KEY_STREAM_AUDIO_QUALITY, quality).apply();
    }

    public static boolean getAutoPlayOpen(Context context) {
        // Autoplay on open defaults to off.
        return getPreferences(context).getBoolean(KEY_AUTO_PLAY_OPEN, false);
    }

    public static void setAutoPlayOpen(Context context, boolean autoPlay) {
        getPreferences(context).edit().putBoolean(KEY_AUTO_PLAY_OPEN, autoPlay).apply();
    }

    public static boolean getNotifPlayer(Context context) {
        // The player notification defaults to on.
        return getPreferences(context).getBoolean(KEY_NOTIF_PLAYER, true);
    }

    public static void setNotifPlayer(Context context, boolean show) {
        getPreferences(context).edit().putBoolean(KEY_NOTIF_PLAYER, show).apply();
    }

    public static Account getAccountDetail(Context context) {
        return AuthenticationUtils.getCurrentAccount();
    }
}
