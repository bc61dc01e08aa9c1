/*
 * Returns a file's extension as the text after the last dot in its name.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import java.io.File;

public class FileHelper {
    public static String getExtension(File file) {
        if (file == null) {
            return "";
        }

        // For song.mp3 this gives mp3; a name with no dot yields the whole name.
        String[] split = file.getName().split("\\.");
        // A name made only of dots, such as "...", splits into an empty array, so an empty string
        // is returned.
        if (split.length < 1) {
            return "";
        }

        return split[split.length-1];
    }
}
