/*
 * Stores an Artist as a Realm object: six string fields plus a nested ImagesData. clone copies an
 * API Artist into this form, and getArtist builds a new Artist from the stored values. AlbumData
 * uses both methods for each artist in an album, so changes to the fields here must be mirrored in
 * both.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;

import io.realm.RealmObject;

public class ArtistData extends RealmObject {
    String id;
    String accountId;
    String name;
    String genre;
    String source;
    String description;
    ImagesData images;

    /**
     * images stays null until clone or setImages provides one. getArtist reads through it, so it
     * must be set first.
     */
    public ArtistData() {
        setImages(null);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ImagesData getImages() {
        return images;
    }

    public void setImages(ImagesData images) {
        this.images = images;
    }

    public static ArtistData clone(Artist artist) {
        ArtistData artistData = new ArtistData();
        artistData.setId(artist.getId());
        artistData.setName(artist.getName());
        artistData.setGenre(artist.getGenre());
        artistData.setAccountId(artist.getAccountId());
        artistData.setDescription(artist.getDescription());
        artistData.setSource(artist.getSource());
        // ImagesData.clone then CoverImagesData.clone read their inputs directly.
        // artist.getImages() and its cover images must therefore be non-null.
        artistData.setImages(ImagesData.clone(artist.getImages()));

        return artistData;
    }

    public Artist getArtist() {
        Artist artist = new Artist();
        artist.setId(getId());
        artist.setName(getName());
        artist.setGenre(getGenre());
        artist.setAccountId(getAccountId());
        artist.setDescription(getDescription());
        artist.setSource(getSource());
        // A fresh Images object, with its own CoverImages, is built from the stored data rather
        // than returned from storage.
        artist.setImages(getImages().getImages());

        return artist;
    }
}
