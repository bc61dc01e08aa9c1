/*
 * A language choice: the name shown to the user and the locale code that LanguageHelper stores and
 * compares.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.setting.localization;

public class SvaraLanguage {
    private String name;
    private String code;

    public SvaraLanguage(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
