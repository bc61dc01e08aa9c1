/*
 * writes an Album into an Android Parcel and rebuilds it in the same fixed field order. One
 * IdentityCollection is shared, so an object met twice is written in full once and referenced by
 * key afterwards. After the album's own strings and Images come its artists, as a count followed
 * by one Artist record each, then the fields inherited from ModelWithAction and BaseModel,
 * including a nested Feed. read and write must stay in step: a field added to one needs the same
 * position in the other
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Album$$Parcelable
implements Parcelable,
ParcelWrapper<Album> {
    private Album album$$0;
    public static final Parcelable.Creator<Album$$Parcelable> CREATOR = new Parcelable.Creator<Album$$Parcelable>(){

        @Override
        public Album$$Parcelable createFromParcel(Parcel parcel) {
            // a fresh IdentityCollection per top-level read means keys resolve only inside this
            // one parcel
            return new Album$$Parcelable(Album$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Album$$Parcelable[] newArray(int size) {
            return new Album$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Album$$Parcelable.write(this.album$$0, parcel, flags, new IdentityCollection());
    }

    public Album$$Parcelable(Album album) {
        this.album$$0 = album;
    }

    @Override
    public Album getParcel() {
        return this.album$$0;
    }

    public static Album read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // a key that is known but only reserved is treated as an instance loop, and reading
            // stops with an exception
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Album)identityCollection.get(identity);
        }
        // the empty album sits in the reserved slot while its fields are read, and goes under the
        // parcel's key only at the end
        int reservation = identityCollection.reserve();
        Album album = new Album();
        identityCollection.put(reservation, album);
        album.mId = parcel.readString();
        album.mName = parcel.readString();
        album.mAccountId = parcel.readString();
        album.mGenre = parcel.readString();
        album.images = Images$$Parcelable.read(parcel, identityCollection);
        // a count of -1 stands for a null list and 0 for an empty one. For example, a count of 2
        // reads two Artist records into an ArrayList sized 2
        int artistsCount = parcel.readInt();
        ArrayList<Artist> artistsList = artistsCount < 0 ? null : new ArrayList<Artist>(artistsCount);
        // with a negative count the loop body never runs, so the null list is never touched
        for (int index = 0; index < artistsCount; index++) {
            artistsList.add(Artist$$Parcelable.read(parcel, identityCollection));
        }
        album.mArtists = artistsList;
        ModelWithAction$$PackageHelper.accessModelWithAction$FS$PLAYLIST_CONTENT_ID(album, parcel.readString());
        // flags come back true only when the stored int is 1
        BaseModel$$PackageHelper.accessBaseModel$FS$isInList(album, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(album, parcel.readString());
        BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(album, parcel.readInt());
        BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(album, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(album, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(album, Feed$$Parcelable.read(parcel, identityCollection));
        BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(album, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(album, parcel.readString());
        identityCollection.put(identity, album);
        return album;
    }

    public static void write(Album album, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this album is new in this pass. A known album is written as its key alone,
        // which also keeps cycles from recursing
        int key = identityCollection.getKey(album);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // the key is taken before the fields are written, so nested Artist or Feed records that
        // reach this album again write only that key
        parcel.writeInt(identityCollection.put(album));
        parcel.writeString(album.mId);
        parcel.writeString(album.mName);
        parcel.writeString(album.mAccountId);
        parcel.writeString(album.mGenre);
        Images$$Parcelable.write(album.images, parcel, flags, identityCollection);
        // a null artist list is written as -1 so read can tell it from an empty list, which writes
        // 0 and no records
        if (album.mArtists == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(album.mArtists.size());
            for (Artist artist$$0 : album.mArtists) {
                Artist$$Parcelable.write(artist$$0, parcel, flags, identityCollection);
            }
        }
        parcel.writeString(ModelWithAction$$PackageHelper.accessModelWithAction$FG$PLAYLIST_CONTENT_ID(album));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isInList(album) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(album));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(album));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(album) ? 1 : 0);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(album) ? 1 : 0);
        Feed$$Parcelable.write(BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(album), parcel, flags, identityCollection);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(album) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(album));
    }
}
