/*
 * Build-time settings for this app: named values for the player and radio-profile variants, then
 * the variant chosen for this app and a set of feature switches. All are compile-time constants.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

public class CustomProject {
    public static final String LIGHT_THEME = "light";
    public static final String DARK_THEME = "dark";

    /**
     * The player options reuse 0 and 1, so a value has meaning only next to the constant it is
     * compared with.
     */
    public static final int PLAYER_RADIO_NEW = 0;
    public static final int PLAYER_RADIO_CHAT = 1;
    public static final int PLAYER_CONTENT_DEFAULT = 0;
    public static final int PLAYER_CONTENT_PROMINENT = 1;
    /**
     * Radio profile page layouts are numbered from 1.
     */
    public static final int PAGE_RADIO_PROFILE_1 = 1;
    public static final int PAGE_RADIO_PROFILE_2 = 2;
    public static final int PAGE_RADIO_PROFILE_3 = 3;

    // MQFM Bandung: a single radio's app
    public static final int playerRadio = PLAYER_RADIO_NEW;
    public static final int playerContent = PLAYER_CONTENT_DEFAULT;
    public static final int pageRadioProfile = PAGE_RADIO_PROFILE_3;
    public static final boolean isChatPlayer2 = false;
    public static final boolean isShowButtonPlay = true;
    public static final boolean withFollowFeature = true;
    public static final boolean isPostFromLibrary = true;
    public static final boolean isCurationHeaderClickable = true;
    public static final boolean isListThreeTransparent = false;
    public static final boolean showVideoProgress = true;
}
