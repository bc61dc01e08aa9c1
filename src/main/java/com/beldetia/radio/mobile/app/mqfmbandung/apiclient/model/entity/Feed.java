/*
 * Carries one feed post as Gson maps it from JSON through @SerializedName with @Expose, and is
 * marked @Parcel for Parceler. The post's text, image and counters sit beside nine content
 * references, and getContent picks one of them by passing contentType through
 * ModelContract.getCategoryInt. Strings default to empty, and owner and createdAt default to fresh
 * objects, so keys missing from the JSON still leave usable values. nullify clears the descriptive
 * fields and owner before the object is filled for sending.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Feed extends ModelWithAction {

    @SerializedName("id")
    @Expose
    String id = "";

    @SerializedName("contentId")
    @Expose
    String feedContentId = "";

    @SerializedName("contentType")
    @Expose
    String contentType = "";

    @SerializedName("userContentType")
    @Expose
    String userContentType = "";

    @SerializedName("caption")
    @Expose
    String caption = "";

    @SerializedName("reason")
    @Expose
    String reason = "";

    @SerializedName("image")
    @Expose
    String image = "";

    @SerializedName("images")
    @Expose
    Images images = null;

    @SerializedName("isPrivate")
    @Expose
    boolean isPrivate = false;

    @SerializedName("liked")
    @Expose
    boolean liked = false;

    @SerializedName("likesCount")
    @Expose
    int likesCount = 0;

    @SerializedName("commentsCount")
    @Expose
    int commentsCount = 0;

    @SerializedName("createdAt")
    @Expose
    Date createdAt = new Date();

    @SerializedName("owner")
    @Expose
    Owner owner = new Owner();

    /**
     * This field and the eight content references below have no default, so each stays null unless
     * the JSON carries it.
     */
    @SerializedName("music")
    @Expose
    Music music;

    @SerializedName("artist")
    @Expose
    Artist artist;

    @SerializedName("album")
    @Expose
    Album album;

    @SerializedName("radio")
    @Expose
    Radio radio;

    @SerializedName("account")
    @Expose
    Account account;

    @SerializedName("upload")
    @Expose
    Upload upload;

    @SerializedName("playlist")
    @Expose
    Playlist playlist;

    @SerializedName("radioContent")
    @Expose
    RadioContent radioContent;

    @SerializedName("video")
    @Expose
    Video video;

    // keeps only the fields set afterwards, for the post request
    public void nullify() {
        // Only reference fields are cleared; isPrivate, liked, likesCount, commentsCount and the
        // nine content references keep their values, so callers set those, and any cleared field
        // they need, after this call.
        id = null;
        feedContentId = null;
        contentType = null;
        userContentType = null;
        caption = null;
        reason = null;
        image = null;
        images = null;
        createdAt = null;
        owner = null;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setFeedContentId(String feedContentId) {
        this.feedContentId = feedContentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUserContentType() {
        return userContentType;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public Images getImages() {
        // A null field yields a fresh Images that is not stored, so changes to it are lost; a set
        // field is returned as the same object.
        return images == null ? new Images() : images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public Music getMusic() {
        return music;
    }

    public Artist getArtist() {
        return artist;
    }

    public Album getAlbum() {
        return album;
    }

    public Radio getRadio() {
        return radio;
    }

    public Account getAccount() {
        return account;
    }

    public Upload getUpload() {
        return upload;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public RadioContent getRadioContent() {
        return radioContent;
    }

    public Video getVideo() {
        return video;
    }

    // the shared item, as named by contentType
    public ModelWithAction getContent() {
        // Each category number maps to exactly one content field, but that field may still be
        // null; for example, a contentType mapping to 1 with no music key in the JSON returns
        // null.
        switch (ModelContract.getCategoryInt(contentType)) {
            case 1:
                return music;
            case 2:
                return artist;
            case 3:
                return album;
            case 4:
                return radio;
            case 5:
                return account;
            case 6:
                return upload;
            case 7:
                return playlist;
            case 8:
                return radioContent;
            // The numbers jump from 8 to 23 here, so any value not listed, 9 through 22 included,
            // falls to the default.
            case 23:
                return video;
            // Unknown or unmapped categories give null, so callers must handle a null content.
            default:
                return null;
        }
    }
}
