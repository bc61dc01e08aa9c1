/*
 * Lets the user pick the app language from English and Bahasa Indonesia and stores the chosen code
 * in its own preferences file. It applies the choice by setting the default Locale and updating
 * the resources configuration of the given context.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.setting.localization;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageHelper {
    private static final String PREF_NAME = "svara.language";
    private static final String KEY_CODE = "code";

    public static List<SvaraLanguage> getLanguages() {
        // Builds a new fixed-size list on every call; English comes first and serves as the
        // fallback.
        return Arrays.asList(new SvaraLanguage("English", "en"), new SvaraLanguage("Bahasa Indonesia", "in"));
    }

    public static void saveLanguage(SvaraLanguage language) {
        SvaraApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit().putString(KEY_CODE, language.getCode()).apply();
    }

    public static SvaraLanguage getSvaraLanguage(Context context) {
        // With nothing saved, the device language is tried instead; a code of "in" matches Bahasa
        // Indonesia, and any code not in the list, such as "de", falls back to English.
        String code = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_CODE, Locale.getDefault().getLanguage());
        for (SvaraLanguage language : getLanguages()) {
            if (language.getCode().equals(code)) return language;
        }
        return getLanguages().get(0);
    }

    public static void changeLanguage(Context context) {
        Locale locale = new Locale(getSvaraLanguage(context).getCode());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
