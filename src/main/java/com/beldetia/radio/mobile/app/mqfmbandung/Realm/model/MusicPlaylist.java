/*
 * Realm record for one playlist item, keyed by its own id, holding the playlist id, the content
 * type and content id, an order value and up to three linked content records. getPCR turns it back
 * into a PlaylistsContentsResponse and uses the content type to decide which linked record is
 * converted.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MusicPlaylist extends RealmObject {

    String playlistId;

    String contentId;
    String contentType;
    @PrimaryKey
    String id;
    MusicData musicData;
    UploadedData uploadedData;
    RadioContentData radioContent;
    /**
     * Copied unchanged into the response; nothing here sorts or checks it.
     */
    int order;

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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public MusicData getMusicData() {
        return musicData;
    }

    public void setMusicData(MusicData musicData) {
        this.musicData = musicData;
    }

    public UploadedData getUploadedData() {
        return uploadedData;
    }

    public void setUploadedData(UploadedData uploadedData) {
        this.uploadedData = uploadedData;
    }

    public RadioContentData getRadioContent() {
        return radioContent;
    }

    public void setRadioContent(RadioContentData radioContent) {
        this.radioContent = radioContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * The scalar fields are copied on every call; the linked content that is added depends on the
     * category number returned for contentType.
     */
    public PlaylistsContentsResponse getPCR(){
        PlaylistsContentsResponse playlistsContentsResponse = new PlaylistsContentsResponse();
        playlistsContentsResponse.setId(getId());
        playlistsContentsResponse.setContentType(getContentType());
        playlistsContentsResponse.setContentId(getContentId());
        playlistsContentsResponse.setOrder(getOrder());
        // Case 1 converts musicData, 6 converts uploadedData and 8 converts radioContent; the
        // chosen link must be non-null or a NullPointerException follows. Any other value leaves
        // every content field of the response unset, and a type that maps to 6 yields a response
        // with only the upload filled.
        switch (ModelContract.getCategoryInt(getContentType())) {
            case 1 :
                playlistsContentsResponse.setMusic(getMusicData().getMusic());
               break;
            case 6 :
                playlistsContentsResponse.setUpload(getUploadedData().getUpload());
                break;
            case 8 :
                playlistsContentsResponse.setRadioContent(getRadioContent().getRadioCintent());
                    break;
        }
        return playlistsContentsResponse;
    }
}
