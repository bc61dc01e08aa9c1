/*
 * Turns an Artist into Android Parcel data and back. write lays down an identity int, then each
 * Artist field, its images, and the inherited ModelWithAction and BaseModel fields. read must take
 * exactly the same sequence in the same order, so a field added to one needs a matching step at
 * the same spot in the other. A shared IdentityCollection gives each object one identity per
 * parcel, so an object reached twice, for example through the nested Feed, is written once and
 * read back as the same instance.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Artist$$Parcelable
implements Parcelable,
ParcelWrapper<Artist> {
    private Artist artist$$0;
    /**
     * Android looks up this field by name to rebuild the wrapper, and each unparcel starts a new
     * IdentityCollection, so identities never carry across parcels.
     */
    public static final Parcelable.Creator<Artist$$Parcelable> CREATOR = new Parcelable.Creator<Artist$$Parcelable>(){

        @Override
        public Artist$$Parcelable createFromParcel(Parcel parcel) {
            return new Artist$$Parcelable(Artist$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Artist$$Parcelable[] newArray(int size) {
            return new Artist$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Artist$$Parcelable.write(this.artist$$0, parcel, flags, new IdentityCollection());
    }

    public Artist$$Parcelable(Artist artist) {
        this.artist$$0 = artist;
    }

    @Override
    public Artist getParcel() {
        return this.artist$$0;
    }

    public static Artist read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known identity means this Artist was already read from the parcel, so the stored
        // instance is returned instead of a copy. A slot that is still only reserved means its
        // construction has not finished, which is treated as a loop and fails.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Artist)identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        Artist artist = new Artist();
        // The new object goes into the collection before its fields are read, so a nested read
        // that meets it again finds the stored object instead of reading it a second time.
        identityCollection.put(reservation, artist);
        artist.mId = parcel.readString();
        artist.mName = parcel.readString();
        artist.mGenre = parcel.readString();
        artist.mAccountId = parcel.readString();
        artist.mDescription = parcel.readString();
        artist.mSource = parcel.readString();
        // Nested models go through their own read with the same collection, so shared objects stay
        // shared.
        artist.images = Images$$Parcelable.read(parcel, identityCollection);
        ModelWithAction$$PackageHelper.accessModelWithAction$FS$PLAYLIST_CONTENT_ID(artist, parcel.readString());
        // Booleans travel as ints, and only 1 reads back as true.
        BaseModel$$PackageHelper.accessBaseModel$FS$isInList(artist, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(artist, parcel.readString());
        BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(artist, parcel.readInt());
        BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(artist, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(artist, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(artist, Feed$$Parcelable.read(parcel, identityCollection));
        BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(artist, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(artist, parcel.readString());
        // Files the finished object under the identity taken from the parcel, where later
        // back-references look it up.
        identityCollection.put(identity, artist);
        return artist;
    }

    public static void write(Artist artist, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an object not yet written in this pass. Otherwise only its key is
        // written, so an artist already written earlier in the same parcel costs a single int.
        int key = identityCollection.getKey(artist);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // put assigns the identity that read takes back first with readInt.
        parcel.writeInt(identityCollection.put(artist));
        parcel.writeString(artist.mId);
        parcel.writeString(artist.mName);
        parcel.writeString(artist.mGenre);
        parcel.writeString(artist.mAccountId);
        parcel.writeString(artist.mDescription);
        parcel.writeString(artist.mSource);
        Images$$Parcelable.write(artist.images, parcel, flags, identityCollection);
        // The inherited fields live in another package and are reached through the PackageHelper
        // calls, and read takes them in this same order.
        parcel.writeString(ModelWithAction$$PackageHelper.accessModelWithAction$FG$PLAYLIST_CONTENT_ID(artist));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isInList(artist) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(artist));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(artist));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(artist) ? 1 : 0);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(artist) ? 1 : 0);
        Feed$$Parcelable.write(BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(artist), parcel, flags, identityCollection);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(artist) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(artist));
    }
}
