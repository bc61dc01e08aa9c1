/*
 * Static pair that reads and assigns ModelWithAction's PLAYLIST_CONTENT_ID field directly. It
 * reaches the field through package access rather than through any accessor of that class.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model;

public class ModelWithAction$$PackageHelper {

    public static String accessModelWithAction$FG$PLAYLIST_CONTENT_ID(ModelWithAction modelWithAction) {
        return modelWithAction.PLAYLIST_CONTENT_ID;
    }

    public static void accessModelWithAction$FS$PLAYLIST_CONTENT_ID(ModelWithAction modelWithAction, String playlistContentId) {
        modelWithAction.PLAYLIST_CONTENT_ID = playlistContentId;
    }
}
