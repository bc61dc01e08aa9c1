/*
 * Wraps one playable item for the play queue, whichever of four API types it comes from: music, an
 * upload, radio content or a video. Each constructor copies the shared fields, namely the type
 * string, name, id, audio source, cover image and an image id, so queue code can read every item
 * the same way. The original object is kept in its own field, while the other three source fields
 * stay null. Unlike the classes around it, this is a plain object and does not extend RealmObject.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;

public class QueueData {
    String contentType;
    Music music;
    Upload uploaded;
    RadioContent radioContent;
    String name;
    String contentId;
    String audio;
    String imageUrl;
    /**
     * This is the id used for the cover image. For music it is the album id; for the other three
     * kinds it is the item's own id.
     */
    String imgId;

    Video video;

    /**
     * music.getAlbum() must be non-null, because the image id is read from the album.
     */
    public QueueData(Music music) {
        this.contentType = music.getContentTypeString();
        this.music = music;

        this.name = music.getName();
        this.contentId = music.getId();
        this.audio = music.getAudio();
        this.imageUrl = music.getCoverImage();
        this.imgId = music.getAlbum().getId();
    }

    public QueueData(Upload uploaded) {
        this.contentType = uploaded.getContentTypeString();
        this.uploaded = uploaded;

        this.name = uploaded.getName();
        this.contentId = uploaded.getId();
        this.audio = uploaded.getAudio();
        this.imageUrl = uploaded.getCoverImage();
        this.imgId = uploaded.getId();
    }

    /**
     * Mirrors the upload constructor: the item's own id serves as both contentId and imgId.
     */
    public QueueData(RadioContent radioContent) {
        this.contentType = radioContent.getContentTypeString();
        this.radioContent = radioContent;

        this.name = radioContent.getName();
        this.contentId = radioContent.getId();
        this.audio = radioContent.getAudio();
        this.imageUrl = radioContent.getCoverImage();
        this.imgId = radioContent.getId();
    }

    /**
     * A video is read through its playable object. The raw source of getPlayable() is stored as
     * audio and the extra-large cover as the image URL, so getPlayable() must be non-null.
     */
    public QueueData(Video video) {

        this.contentType = video.getContentTypeString();
        this.video = video;
        this.name = video.getName();
        this.contentId = video.getId();
        this.audio = video.getPlayable().getRaw();
        this.imageUrl = video.getCoverImageExtraLarge();
        this.imgId = video.getId();
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Music getMusic() {
        return music;
    }

    /**
     * The setters change only the one field they name and do not re-derive the others. For
     * example, setting a new Music object leaves name, audio and imageUrl as they were.
     */
    public void setMusic(Music music) {
        this.music = music;
    }

    public Upload getUploaded() {
        return uploaded;
    }

    public void setUploaded(Upload uploaded) {
        this.uploaded = uploaded;
    }

    public RadioContent getRadioContent() {
        return radioContent;
    }

    public void setRadioContent(RadioContent radioContent) {
        this.radioContent = radioContent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
