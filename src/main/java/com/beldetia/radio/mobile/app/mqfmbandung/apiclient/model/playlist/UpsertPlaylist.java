/*
 * Request body listing ids under deleteContent and id and contentId pairs under upsertContent,
 * both set through setters and serialized by Gson.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class UpsertPlaylist {

    @SerializedName("deleteContent")
    @Expose
    private List<String> mDeleteContent;
    @SerializedName("upsertContent")
    @Expose
    private List<UpsertContent> mUpsertContent;

    public void setDeleteContent(List<String> deleteContent) {
        mDeleteContent = deleteContent;
    }

    public void setUpsertContent(List<UpsertContent> upsertContent) {
        mUpsertContent = upsertContent;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing UpsertPlaylist and is created
     * as playlist.new UpsertContent().
     */
    public class UpsertContent {

        @SerializedName("id")
        @Expose
        private String mId;
        @SerializedName("contentId")
        @Expose
        private String mContentId;

        public void setId(String id) {
            mId = id;
        }

        public void setContentId(String contentId) {
            mContentId = contentId;
        }
    }

}
