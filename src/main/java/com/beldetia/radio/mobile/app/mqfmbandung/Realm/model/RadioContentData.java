/*
 * Stores a radio content item through Realm and converts it to and from the API RadioContent
 * entity. clone makes a new instance and fill overwrites this one, both using the same mapping of
 * name, id, audio, category and images. Both also set a saveAt stamp for the moment of copying.
 * getRadioCintent builds an API object back from those same five fields, so saveAt stays with the
 * stored copy only.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;

import io.realm.RealmObject;

import java.util.Date;

public class RadioContentData extends RealmObject {

    String name;
    String audio;
    String info;
    String category;
    String source;
    String id;
    String radioId;
    String accountId;
    ImagesData images;
    long duration;
    int playCount;
    int favoriteCount;
    /**
     * Set to the current time on every clone or fill. It therefore records when the local copy was
     * last written.
     */
    Date saveAt;

    public RadioContentData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getRadioId() {
        return radioId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public ImagesData getImages() {
        return images;
    }

    public void setImages(ImagesData images) {
        this.images = images;
    }

    public Date getSaveAt() {
        return saveAt;
    }

    public void setSaveAt(Date saveAt) {
        this.saveAt = saveAt;
    }

    /**
     * Only name, id, audio, category and images are taken from the source. The other fields stay
     * at null or zero in the new instance.
     */
    public static RadioContentData clone(RadioContent radioContent) {
        RadioContentData radioContentData = new RadioContentData();
        radioContentData.setName(radioContent.getName());
        radioContentData.setId(radioContent.getId());
        radioContentData.setAudio(radioContent.getAudio());
        radioContentData.setCategory(radioContent.getCategory());

        // Wraps the API images in a new ImagesData so Realm can store them as a nested object.
        ImagesData image = ImagesData.clone(radioContent.getImages());

        radioContentData.setImages(image);
        radioContentData.setSaveAt(new Date());
        return radioContentData;
    }

    /**
     * Overwrites the same five fields as clone and refreshes saveAt. Fields that clone does not
     * touch keep whatever values this instance already had. If this object is managed by Realm,
     * this must run inside a write transaction.
     */
    public void fill(RadioContent radioContent) {
        setName(radioContent.getName());
        setId(radioContent.getId());
        setAudio(radioContent.getAudio());
        setCategory(radioContent.getCategory());

        ImagesData image = ImagesData.clone(radioContent.getImages());

        setImages(image);
        setSaveAt(new Date());
    }

    /**
     * Reverse mapping of the same five fields. images must be non-null, because it is dereferenced
     * to get the API images object.
     */
    public RadioContent getRadioCintent() {
        RadioContent content = new RadioContent();
        content.setName(this.getName());
        content.setId(this.getId());
        content.setAudio(this.getAudio());
        content.setCategory(this.getCategory());
        content.setImages(this.getImages().getImages());
        return content;
    }
}
