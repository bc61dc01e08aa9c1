/*
 * One playlist entry as Gson reads it. It holds its own id, the playlist and content ids, a
 * content type string, the nested music, radioContent and upload objects, and ordering data
 * (order, rank, oldRank, rankStatus). It extends ModelWithAction and overrides getId, getImages
 * and getPlaceholder, so code written against that base sees this entry's id, an empty Images
 * object and an empty placeholder.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;

public class PlaylistsContentsResponse extends ModelWithAction {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("playlistId")
    @Expose
    private String playlistId;
    @SerializedName("contentId")
    @Expose
    private String contentId;
    @SerializedName("music")
    @Expose
    private Music mMusic;
    /**
     * Stored as received; nothing here ties contentType to which of music, radioContent or upload
     * is non-null.
     */
    @SerializedName("contentType")
    @Expose
    private String mContentType;
    @SerializedName("radioContent")
    @Expose
    private RadioContent mRadioContent;
    @SerializedName("upload")
    @Expose
    private Upload mUpload;

    /**
     * order is a boxed Integer and stays null when absent, whereas rank and oldRank are primitives
     * that default to 0, so a missing rank cannot be told apart from a rank of 0.
     */
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("rank")
    @Expose
    private int rank;

    @SerializedName("oldRank")
    @Expose
    private int oldRank;

    /**
     * rankStatus is kept as a raw string; this class does not derive it from rank and oldRank.
     */
    @SerializedName("rankStatus")
    @Expose
    private String rankStatus;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getOldRank() {
        return oldRank;
    }

    public void setOldRank(int oldRank) {
        this.oldRank = oldRank;
    }

    public String getRankStatus() {
        return rankStatus;
    }

    public void setRankStatus(String rankStatus) {
        this.rankStatus = rankStatus;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    /**
     * Each call returns a new, empty Images object; no image data is read from the JSON, and
     * changes to the returned object are not kept.
     */
    @Override
    public Images getImages() {
        return new Images();
    }

    /**
     * Returns the entry's own id, not contentId, so two entries pointing at the same content still
     * have different ids.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public Music getMusic() {
        return mMusic;
    }

    public void setMusic(Music music) {
        mMusic = music;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public RadioContent getRadioContent() {
        return mRadioContent;
    }

    public void setRadioContent(RadioContent radioContent) {
        mRadioContent = radioContent;
    }

    public Upload getUpload() {
        return mUpload;
    }

    public void setUpload(Upload upload) {
        mUpload = upload;
    }

    /**
     * Always an empty string, whatever the content type.
     */
    @Override
    public String getPlaceholder() {
        return "";
    }
}
