/*
 * Realm-stored copy of a Music entity keyed by the music's id, with nested Realm records for
 * images, album and artists. Data enters through fill, which overwrites an existing instance, or
 * through cloneMusic, which builds a new one. Both copy the same fields, convert nested entities
 * through the static clone helpers and stamp saveAt with the current time. getMusic goes the other
 * way, turning this record and its nested records back into a Music.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MusicData extends RealmObject {

    String name;
    String audio;

    String genre;
    AlbumData album;
    String lyric;
    String source;

    /**
     * The primary key takes the Music id, so each music id maps to one stored row.
     */
    @PrimaryKey
    String id;

    String accountId;
    String artist;
    RealmList<ArtistData> artists;
    ImagesData images;
    float duration;
    /**
     * Set only by fill and cloneMusic, to the moment of copying; getMusic does not pass it back.
     */
    Date saveAt;

    public MusicData() {
        images = null;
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

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public AlbumData getAlbum() {
        return album;
    }

    public void setAlbum(AlbumData album) {
        this.album = album;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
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

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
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

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public Date getSaveAt() {
        return saveAt;
    }

    public void setSaveAt(Date saveAt) {
        this.saveAt = saveAt;
    }


    /**
     * Copies the Music fields into this instance; on a Realm-managed object each setter writes to
     * the database, so the call must run inside a write transaction.
     */
    public void fill(Music music) {
        setId(music.getId());
        setArtist(music.getArtist());
        setName(music.getName());
        setAccountId(music.getAccountId());
        setImages(ImagesData.clone(music.getImages()));
        setAlbum(AlbumData.clone(music.getAlbum()));
        // A fresh RealmList is built on each call, so earlier artists are replaced rather than
        // appended to; music.getArtists() must be non-null or the loop throws.
        RealmList<ArtistData> artists = new RealmList();
        for (Artist artist : music.getArtists()) {
            artists.add(ArtistData.clone(artist));
        }
        setArtists(artists);
        setSource(music.getSource());
        setGenre(music.getGenre());
        setAudio(music.getAudio());
        setDuration(music.getDuration());
        setSaveAt(new Date());
    }

    /**
     * Does the same copying as fill, but on a new unmanaged instance that is stored only once it
     * is handed to Realm.
     */
    public static MusicData cloneMusic(Music music) {
        MusicData musicData = new MusicData();
        musicData.setId(music.getId());
        musicData.setArtist(music.getArtist());
        musicData.setName(music.getName());
        musicData.setAccountId(music.getAccountId());
        musicData.setImages(ImagesData.clone(music.getImages()));
        musicData.setAlbum(AlbumData.clone(music.getAlbum()));
        RealmList<ArtistData> artists = new RealmList();
        for (Artist artist : music.getArtists()) {
            artists.add(ArtistData.clone(artist));
        }
        musicData.setArtists(artists);
        musicData.setSource(music.getSource());
        musicData.setGenre(music.getGenre());
        musicData.setAudio(music.getAudio());
        musicData.setDuration(music.getDuration());
        musicData.setSaveAt(new Date());

        return musicData;
    }

    /**
     * Rebuilds a Music from this record; images, album and artists are dereferenced without
     * checks, so each must be set or a NullPointerException follows. Lyric and saveAt are not
     * carried over.
     */
    public Music getMusic() {
        Music music = new Music();
        music.setId(getId());
        music.setArtist(getArtist());
        music.setName(getName());
        music.setAccountId(getAccountId());
        music.setImages(getImages().getImages());
        music.setAlbum(getAlbum().getAlbum());
        // The artists list handed to Music is a plain ArrayList, not the Realm list.
        List<Artist> artists = new ArrayList<>();
        for (ArtistData artistData : getArtists()) {
            artists.add(artistData.getArtist());
        }
        music.setArtists(artists);
        music.setSource(getSource());
        music.setGenre(getGenre());
        music.setAudio(getAudio());
        music.setDuration(getDuration());
        return music;
    }
}
