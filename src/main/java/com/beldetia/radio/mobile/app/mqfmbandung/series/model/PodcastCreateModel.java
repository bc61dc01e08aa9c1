/*
 * Collects the editable fields of a podcast being created or edited: text metadata, the explicit
 * and private flags, the playlist it goes into, local cover and audio files, categories and tags.
 * The no-argument constructor starts a blank draft. The Upload constructor copies an existing
 * upload's values so an edit form can start filled in, and leaves the playlist, files, categories
 * and tags at their defaults.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Tag;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PodcastCreateModel {

    private String id;
    private String title;
    private String description;
    private String owner;
    private String imageUrl;
    private float duration;
    /**
     * Both flags default to false for a new draft.
     */
    private boolean explicit = false;
    private boolean isPrivate = false;
    /**
     * Null means no playlist has been chosen, which is exactly what hasPlaylistContentId tests.
     */
    private String playlistContentId;
    private File coverFile;
    private File audioFile;
    /**
     * Both lists start empty, not null, so callers can add to them at once; setCategories and
     * setTags store the given list itself in place of these.
     */
    private List<TtxModel> categories = new ArrayList<>();
    private List<Tag> tags = new ArrayList<>();

    public PodcastCreateModel() {
    }

    /**
     * Reads the owner and images through nested getters, so an Upload whose owner or images is
     * null throws NullPointerException here; imageUrl takes the 150-size image.
     */
    public PodcastCreateModel(Upload upload) {
        this.id = upload.getId();
        this.title = upload.getName();
        this.description = upload.getCaption();
        this.owner = upload.getOwner().getUsername();
        this.imageUrl = upload.getImages().getImage150();
        this.duration = upload.getDuration();
        this.explicit = upload.isExplicit();
        this.isPrivate = upload.getPrivate();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public boolean isExplicit() {
        return explicit;
    }

    public void setExplicit(boolean explicit) {
        this.explicit = explicit;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public boolean hasPlaylistContentId() {
        return playlistContentId != null;
    }

    public String getPlaylistContentId() {
        return playlistContentId;
    }

    public void setPlaylistContentId(String playlistContentId) {
        this.playlistContentId = playlistContentId;
    }

    public File getCoverFile() {
        return coverFile;
    }

    public void setCoverFile(File coverFile) {
        this.coverFile = coverFile;
    }

    public File getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(File audioFile) {
        this.audioFile = audioFile;
    }

    public List<TtxModel> getCategories() {
        return categories;
    }

    public void setCategories(List<TtxModel> categories) {
        this.categories = categories;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
