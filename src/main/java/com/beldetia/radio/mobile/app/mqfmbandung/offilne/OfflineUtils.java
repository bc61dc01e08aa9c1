/*
 * Builds file paths for items kept in the app's private files directory, one subdirectory per
 * content kind, and checks whether an item's file exists there. Each lookup joins the files
 * directory, a subdirectory name and an item id, so the id is used as the file name.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne;

import android.content.Context;

import java.io.File;

public class OfflineUtils {
    public static final String MUSIC_DIR = "music";
    public static final String VIDEO_DIR = "video";
    public static final String UPLOAD_DIR = "upload";
    public static final String RADIO_CONTENT_DIR = "radio_content";

    public static String getPathRoot(Context context, String dir){
        return OfflineUtils.getPathRoot(context, dir, true);
    }

    /**
     * When isWithPrefix is true, a trailing separator is added so an id can be appended directly.
     * For example, dir "music" gives the files directory followed by /music/.
     */
    public static String getPathRoot(Context context, String dir, boolean isWithPrefix){
        String pathRoot = context.getFilesDir() + File.separator + dir ;
        if (isWithPrefix){
            pathRoot += File.separator;
        }
        return pathRoot;
    }

    public static boolean isLocal(Context context, String dir, String id){
        // This is only an existence check, so a directory with that id also counts as local.
        File file = new File(OfflineUtils.getPathRoot(context, dir) + id);
        return file.exists();
    }

    public static String getLocalPath(Context context, String dir, String id){
        File file = new File(OfflineUtils.getPathRoot(context, dir) + id);
        return file.getAbsolutePath();
    }

    public static File getLocalFile(Context context, String dir, String id){
        return new File(getLocalPath(context, dir, id));
    }

    public static String getDirName(int typeId){
        String dir;
        switch (typeId){
            case 6:
                dir = OfflineUtils.UPLOAD_DIR;
                break;
            case 8:
                dir = OfflineUtils.RADIO_CONTENT_DIR;
                break;
            case 23:
                dir = OfflineUtils.VIDEO_DIR;
                break;
            // Any type id other than 6, 8 or 23 falls back to the music directory, including ids
            // that are unknown.
            default:
                dir = OfflineUtils.MUSIC_DIR;
                break;
        }
        return dir;
    }
}
