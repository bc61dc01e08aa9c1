/*
 * Static methods that read or write the three package-private fields of PlayableModel, isFree,
 * durationMedia and contentTypeInt, for callers outside this package. Each method reads the field
 * straight off the object or assigns it with no check, so a null object throws
 * NullPointerException.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Model;

public class PlayableModel$$PackageHelper {

    public static boolean accessPlayableModel$FG$isFree(PlayableModel playableModel) {
        return playableModel.isFree;
    }

    public static void accessPlayableModel$FS$isFree(PlayableModel playableModel, boolean isFree) {
        playableModel.isFree = isFree;
    }

    public static long accessPlayableModel$FG$durationMedia(PlayableModel playableModel) {
        return playableModel.durationMedia;
    }

    public static void accessPlayableModel$FS$durationMedia(PlayableModel playableModel, long durationMedia) {
        playableModel.durationMedia = durationMedia;
    }

    public static int accessPlayableModel$FG$contentTypeInt(PlayableModel playableModel) {
        return playableModel.contentTypeInt;
    }

    public static void accessPlayableModel$FS$contentTypeInt(PlayableModel playableModel, int contentTypeInt) {
        playableModel.contentTypeInt = contentTypeInt;
    }
}
