/*
 * Stores a user upload through Realm and converts it to and from the API Upload entity. clone
 * creates a new instance and fill rewrites this one from an Upload. Both copy the scalar fields,
 * wrap images and owner in fresh ImagesData and OwnerData objects, and stamp saveAt with the
 * current time. getUpload rebuilds an Upload from the stored values. Duration is kept as a float
 * here and is handed back both as that float and as a truncated long.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;

import io.realm.RealmObject;

import java.util.Date;

public class UploadedData extends RealmObject {

    String name;
    /**
     * Stored as a float. getUpload returns it both whole and truncated.
     */
    float duration;
    boolean isPrivate;
    String caption;
    String audio;
    int playCount;
    int favoriteCount;
    String id;
    String accountId;
    String createdAt;
    String updatedAt;
    ImagesData images;
    OwnerData owner;
    /**
     * Local timestamp of the last clone or fill. getUpload never passes it back.
     */
    Date saveAt;

    /**
     * This is the no-argument constructor Realm needs. images is set to null explicitly, which is
     * also its default.
     */
    public UploadedData(){
        this.images = null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public ImagesData getImages() {
        return images;
    }

    public void setImages(ImagesData images) {
        this.images = images;
    }

    public OwnerData getOwner() {
        return owner;
    }

    public void setOwner(OwnerData owner) {
        this.owner = owner;
    }

    public Date getSaveAt() {
        return saveAt;
    }

    public void setSaveAt(Date saveAt) {
        this.saveAt = saveAt;
    }

    /**
     * Copies id, audio, account id, caption, duration, both counts and name. createdAt, updatedAt
     * and isPrivate are not read and stay at their defaults in the new instance.
     */
    public static UploadedData clone(Upload upload){
        UploadedData uploadedData = new UploadedData();
        uploadedData.setId(upload.getId());
        uploadedData.setAudio(upload.getAudio());
        uploadedData.setAccountId(upload.getAccountId());
        uploadedData.setCaption(upload.getCaption());
        uploadedData.setDuration(upload.getDuration());
        uploadedData.setFavoriteCount(upload.getFavoriteCount());
        uploadedData.setName(upload.getName());
        uploadedData.setPlayCount(upload.getPlayCount());

        ImagesData images = ImagesData.clone(upload.getImages());
        uploadedData.setImages(images);

        OwnerData ownerData = OwnerData.clone(upload.getOwner());
        uploadedData.setOwner(ownerData);

        uploadedData.setSaveAt(new Date());

        return uploadedData;
    }

    /**
     * Writes the same fields as clone onto this instance. Duration is set last here, but the
     * result is the same, since no step reads it. If this object is managed by Realm, this must
     * run inside a write transaction.
     */
    public void fill(Upload upload){
        setId(upload.getId());
        setAudio(upload.getAudio());
        setAccountId(upload.getAccountId());
        setCaption(upload.getCaption());
        setFavoriteCount(upload.getFavoriteCount());
        setName(upload.getName());
        setPlayCount(upload.getPlayCount());

        // The nested image and owner objects are replaced with new copies on each fill rather than
        // edited in place.
        ImagesData i = ImagesData.clone(upload.getImages());
        setImages(i);
        OwnerData o = OwnerData.clone(upload.getOwner());
        setOwner(o);

        setSaveAt(new Date());
        setDuration(upload.getDuration());
    }

    /**
     * Reverse mapping of the stored fields. images and owner must be non-null, because both are
     * dereferenced to unwrap the API objects.
     */
    public Upload getUpload(){
        Upload upload = new Upload();
        upload.setId(this.getId());
        upload.setAudio(this.getAudio());
        upload.setAccountId(this.getAccountId());
        upload.setCaption(this.getCaption());
        // Casting to long drops the fraction toward zero, so 183.9 becomes 183. setDuration below
        // keeps the full 183.9.
        upload.setDurationMedia((long) this.getDuration());
        upload.setFavoriteCount(this.getFavoriteCount());
        upload.setName(this.getName());
        upload.setPlayCount(this.playCount);

        upload.setImages(this.getImages().getImages());
        upload.setOwner(this.getOwner().getOwner());
        upload.setDuration(this.getDuration());

        return upload;
    }




}
