/*
 * String constants for live chat settings: a player mode, chat write modes, chat read modes and
 * auth scopes.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils;

public class LiveChatUtils {
    public static final String PLAYER_MODE_TRANSPARENT = "transparent";
    public static final String ENABLE_CHAT_OFF = "off";
    public static final String ENABLE_CHAT_READ_WRITE = "readWrite";
    public static final String ENABLE_CHAT_READ_WRITE_LIMIT = "readWriteLimit";
    public static final String ENABLE_CHAT_APP_ONLY = "appOnly";
    public static final String ENABLE_CHAT_ALL = "all";

    /**
     * Read modes reuse "off", so the value alone can't tell ENABLE_CHAT_READ_OFF from
     * ENABLE_CHAT_OFF.
     */
    public static final String ENABLE_CHAT_READ_OFF = "off";
    public static final String ENABLE_CHAT_READ_ONLY = "readOnly";

    /**
     * Auth values equal the chat values "off", "appOnly" and "all".
     */
    public static final String ENABLE_AUTH_OFF = "off";
    public static final String ENABLE_AUTH_APP_ONLY = "appOnly";
    public static final String ENABLE_AUTH_ALL = "all";
}
