/*
 * Holds a playlist in a form Realm can store, and converts between it and the API Playlist entity.
 * clone builds a new instance from a Playlist, fill overwrites an existing instance with the same
 * field mapping, and getPlaylist goes the other way. Images and owner are kept as nested
 * ImagesData and OwnerData objects. On the way in they are rebuilt through their own clone
 * methods, and on the way out they are unwrapped again.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;

import io.realm.RealmObject;

public class PlaylistData extends RealmObject {
    String caption;
    String name;
    boolean isPrivate;
    int playCount;
    int favoriteCount;
    int contentCount;
    String id;
    String accountId;
    ImagesData image;
    OwnerData owner;

    /**
     * Realm needs a no-argument constructor to create instances when it reads stored rows. Every
     * field starts at null, false or zero.
     */
    public PlaylistData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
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

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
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

    public ImagesData getImage() {
        return image;
    }

    public void setImage(ImagesData image) {
        this.image = image;
    }

    public OwnerData getOwner() {
        return owner;
    }

    public void setOwner(OwnerData owner) {
        this.owner = owner;
    }

    /**
     * Builds a new instance that is not yet managed by Realm, so it can be filled freely before it
     * is saved. The nested image and owner objects come from ImagesData.clone and OwnerData.clone.
     */
    public static PlaylistData clone(Playlist playlist) {
        PlaylistData playlistData = new PlaylistData();
        playlistData.setId(playlist.getId());
        playlistData.setPlayCount(playlist.getPlayCount());
        playlistData.setName(playlist.getName());
        playlistData.setFavoriteCount(playlist.getFavoriteCount());
        playlistData.setAccountId(playlist.getAccountId());
        playlistData.setCaption(playlist.getCaption());
        playlistData.setContentCount(playlist.getContentCount());


        ImagesData image = ImagesData.clone(playlist.getImages());
        playlistData.setImage(image);

        OwnerData owner = OwnerData.clone(playlist.getOwner());
        playlistData.setOwner(owner);

        return playlistData;
    }

    /**
     * Uses the same mapping as clone but writes onto this instance, so a record already held can
     * be refreshed in place. If this object is managed by Realm, the setters must run inside a
     * write transaction.
     */
    public void fill(Playlist playlist) {
        setId(playlist.getId());
        setPlayCount(playlist.getPlayCount());
        setName(playlist.getName());
        setFavoriteCount(playlist.getFavoriteCount());
        setAccountId(playlist.getAccountId());
        setCaption(playlist.getCaption());
        setContentCount(playlist.getContentCount());


        // Replaces the nested image object with a newly built one instead of updating the existing
        // one. The owner object is handled the same way just below.
        ImagesData image = ImagesData.clone(playlist.getImages());
        setImage(image);

        OwnerData owner = OwnerData.clone(playlist.getOwner());
        setOwner(owner);
    }

    /**
     * Rebuilds an API Playlist from the stored fields. The image and owner must be non-null,
     * because both are dereferenced to unwrap the nested API objects.
     */
    public Playlist getPlaylist() {
        Playlist playlist = new Playlist();
        playlist.setId(this.getId());
        playlist.setPlayCount(this.getPlayCount());
        playlist.setName(this.getName());
        playlist.setFavoriteCount(this.getFavoriteCount());
        playlist.setAccountId(this.getAccountId());
        playlist.setCaption(this.getCaption());
        playlist.setContentCount(this.getContentCount());

        playlist.setImages(this.getImage().getImages());

        playlist.setOwner(this.getOwner().getOwner());

        return playlist;

    }

}
