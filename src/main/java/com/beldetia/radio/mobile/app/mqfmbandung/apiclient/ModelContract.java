/*
 * Translates between the integer content-type codes the app uses and the names the server sends,
 * through one sparse table whose index is the code.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient;

/**
 * Content types: the number the app works with and the name the server sends (contentType)
 */

public class ModelContract {

    /**
     * The slot index is the code; gaps and slot 0 stay null, which is why 0 can mean unknown.
     */
    private static final String[] CATEGORIES = new String[26];

    static {
        CATEGORIES[1] = "Music";
        CATEGORIES[2] = "Artist";
        CATEGORIES[3] = "Album";
        CATEGORIES[4] = "Radio";
        CATEGORIES[5] = "Account";
        CATEGORIES[6] = "Upload";
        CATEGORIES[7] = "Playlist";
        CATEGORIES[8] = "RadioContent";
        CATEGORIES[12] = "CurationPage";
        CATEGORIES[20] = "Feed";
        CATEGORIES[22] = "Comment";
        CATEGORIES[23] = "Video";
        CATEGORIES[25] = "Document";
    }

    /**
     * Case-insensitive scan, e.g. "video" gives 23; a null or unmatched name gives 0.
     */
    public static int getCategoryInt(String category) {
        for (int i = 0; i < CATEGORIES.length; i++) {
            if (CATEGORIES[i] != null && CATEGORIES[i].equalsIgnoreCase(category)) return i;
        }
        return 0;
    }

    /**
     * Codes outside 1..25, or on a gap such as 9, give an empty string.
     */
    public static String getSearchString(int category) {
        return category > 0 && category < CATEGORIES.length && CATEGORIES[category] != null ? CATEGORIES[category] : "";
    }
}
