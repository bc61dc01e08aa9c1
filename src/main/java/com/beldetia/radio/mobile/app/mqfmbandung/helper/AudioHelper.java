package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import android.media.MediaMetadataRetriever;

public class AudioHelper {
    public static float getDurationFromPath(String filePath)
    {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        long timeInmillisec = Long.parseLong( time );
        retriever.release();
        return timeInmillisec / 1000;
    }
}
