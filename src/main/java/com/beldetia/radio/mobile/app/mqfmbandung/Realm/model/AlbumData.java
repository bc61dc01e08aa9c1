/*
 * Stores an Album as a Realm object so it can be persisted locally. clone converts the API Album
 * into AlbumData, nesting an ImagesData and one ArtistData per artist in a RealmList. getAlbum
 * rebuilds a new Album from the stored fields in the opposite direction. Together they round-trip
 * id, name, accountId, genre, images and artists.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public class AlbumData extends RealmObject {
    String id;
    String accountId;
    String name;
    String genre;
    ImagesData images;
    RealmList<ArtistData> artists;

    /**
     * images starts null. getAlbum dereferences it, so an AlbumData made only through this
     * constructor needs setImages and setArtists before getAlbum is called.
     */
    public AlbumData() {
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

    public RealmList<ArtistData> getArtists() {
        return artists;
    }

    public void setArtists(RealmList<ArtistData> artists) {
        this.artists = artists;
    }

    public ImagesData getImages() {
        return images;
    }

    public void setImages(ImagesData images) {
        this.images = images;
    }

    /**
     * ImagesData.clone and ArtistData.clone read nested values without checks. So album, its
     * images and its artist list must all be present.
     */
    public static AlbumData clone(Album album) {
        AlbumData albumData = new AlbumData();
        albumData.setId(album.getId());
        albumData.setName(album.getName());
        albumData.setAccountId(album.getAccountId());
        albumData.setGenre(album.getGenre());
        albumData.setImages(ImagesData.clone(album.getImages()));

        // Artists keep the order of album.getArtists(), and an empty source gives an empty list.
        // The list is unmanaged until the AlbumData is copied into Realm.
        RealmList<ArtistData> artists = new RealmList<>();
        for (Artist artist : album.getArtists()) {
            artists.add(ArtistData.clone(artist));
        }

        albumData.setArtists(artists);

        return albumData;
    }

    public Album getAlbum() {
        Album album = new Album();
        album.setId(getId());
        album.setName(getName());
        album.setAccountId(getAccountId());
        album.setGenre(getGenre());
        album.setImages(getImages().getImages());

        // Stored artists are converted back in list order, so clone followed by getAlbum returns
        // them in their original order.
        List<Artist> artists = new ArrayList<>();
        for (ArtistData artistData : getArtists()) {
            artists.add(artistData.getArtist());
        }

        album.setArtists(artists);

        return album;
    }
}
