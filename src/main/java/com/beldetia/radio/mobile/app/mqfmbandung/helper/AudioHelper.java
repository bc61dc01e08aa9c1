/*
 * Reads an audio file's duration from its metadata and returns it in seconds.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class AudioHelper {
    public static float getDurationFromPath(String filePath)
    {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A missing duration makes parseLong throw NumberFormatException out of this method.
        long timeInmillisec = Long.parseLong( time );
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The division is on longs, so 2500 ms yields 2, then widened to 2.0f.
        return timeInmillisec / 1000;
    }
}
