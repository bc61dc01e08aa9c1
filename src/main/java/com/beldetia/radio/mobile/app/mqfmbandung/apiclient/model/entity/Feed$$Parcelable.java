/*
 * Flattens a Feed and everything it links to into an Android Parcel and rebuilds it. write emits
 * an identity int, the Feed's own strings, flags and counts, and its creation Date as a
 * Serializable. It then writes each linked model (owner, music, artist, album, radio, account,
 * upload, playlist, radio content, video) through that model's own write, and last the inherited
 * ModelWithAction and BaseModel fields. read takes the values back in exactly that order with the
 * same IdentityCollection. That shared collection means an object reached more than once, as when
 * a Feed links to an Artist whose inherited feed field refers to another Feed, is written once and
 * read back as one instance.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video$$Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Feed$$Parcelable
implements Parcelable,
ParcelWrapper<Feed> {
    private Feed feed$$0;
    /**
     * Each top-level unparcel starts a new collection, so identities never cross parcels.
     */
    public static final Parcelable.Creator<Feed$$Parcelable> CREATOR = new Parcelable.Creator<Feed$$Parcelable>(){

        @Override
        public Feed$$Parcelable createFromParcel(Parcel parcel) {
            return new Feed$$Parcelable(Feed$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Feed$$Parcelable[] newArray(int size) {
            return new Feed$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Feed$$Parcelable.write(this.feed$$0, parcel, flags, new IdentityCollection());
    }

    public Feed$$Parcelable(Feed feed) {
        this.feed$$0 = feed;
    }

    @Override
    public Feed getParcel() {
        return this.feed$$0;
    }

    public static Feed read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known identity returns the stored Feed. A slot that is still only reserved marks an
        // unfinished object and stops reading with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Feed)identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        Feed feed = new Feed();
        // Registering the object before its fields are read lets nested reads that come back to
        // this Feed find it instead of building another.
        identityCollection.put(reservation, feed);
        feed.id = parcel.readString();
        feed.feedContentId = parcel.readString();
        feed.contentType = parcel.readString();
        feed.userContentType = parcel.readString();
        feed.caption = parcel.readString();
        feed.reason = parcel.readString();
        feed.image = parcel.readString();
        feed.images = Images$$Parcelable.read(parcel, identityCollection);
        // Booleans arrive as ints, and only 1 means true.
        feed.isPrivate = parcel.readInt() == 1;
        feed.liked = parcel.readInt() == 1;
        feed.likesCount = parcel.readInt();
        feed.commentsCount = parcel.readInt();
        // The Date travels through Java serialization. readSerializable returns Object, hence the
        // cast, and a null Date comes back as null.
        feed.createdAt = (Date) parcel.readSerializable();
        // Each linked model is read with the shared collection, so an object that appears under
        // several fields comes back as one instance.
        feed.owner = Owner$$Parcelable.read(parcel, identityCollection);
        feed.music = Music$$Parcelable.read(parcel, identityCollection);
        feed.artist = Artist$$Parcelable.read(parcel, identityCollection);
        feed.album = Album$$Parcelable.read(parcel, identityCollection);
        feed.radio = Radio$$Parcelable.read(parcel, identityCollection);
        feed.account = Account$$Parcelable.read(parcel, identityCollection);
        feed.upload = Upload$$Parcelable.read(parcel, identityCollection);
        feed.playlist = Playlist$$Parcelable.read(parcel, identityCollection);
        feed.radioContent = RadioContent$$Parcelable.read(parcel, identityCollection);
        feed.video = Video$$Parcelable.read(parcel, identityCollection);
        ModelWithAction$$PackageHelper.accessModelWithAction$FS$PLAYLIST_CONTENT_ID(feed, parcel.readString());
        BaseModel$$PackageHelper.accessBaseModel$FS$isInList(feed, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(feed, parcel.readString());
        BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(feed, parcel.readInt());
        BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(feed, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(feed, parcel.readInt() == 1);
        // The inherited feed is read by this same method, so reading can recurse. Feeds already
        // read from this parcel are returned from the collection instead of being read again.
        BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(feed, Feed$$Parcelable.read(parcel, identityCollection));
        BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(feed, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(feed, parcel.readString());
        // Stores the finished Feed under the identity taken from the parcel.
        identityCollection.put(identity, feed);
        return feed;
    }

    public static void write(Feed feed, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for a Feed not written yet in this pass. A repeat writes only its key,
        // so a Feed reached again through a nested model costs one int.
        int key = identityCollection.getKey(feed);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // put hands out the identity that read gets back first from readInt.
        parcel.writeInt(identityCollection.put(feed));
        parcel.writeString(feed.id);
        parcel.writeString(feed.feedContentId);
        parcel.writeString(feed.contentType);
        parcel.writeString(feed.userContentType);
        parcel.writeString(feed.caption);
        parcel.writeString(feed.reason);
        parcel.writeString(feed.image);
        Images$$Parcelable.write(feed.images, parcel, flags, identityCollection);
        parcel.writeInt(feed.isPrivate ? 1 : 0);
        parcel.writeInt(feed.liked ? 1 : 0);
        parcel.writeInt(feed.likesCount);
        parcel.writeInt(feed.commentsCount);
        // This must stay paired with the readSerializable cast in read.
        parcel.writeSerializable(feed.createdAt);
        Owner$$Parcelable.write(feed.owner, parcel, flags, identityCollection);
        Music$$Parcelable.write(feed.music, parcel, flags, identityCollection);
        Artist$$Parcelable.write(feed.artist, parcel, flags, identityCollection);
        Album$$Parcelable.write(feed.album, parcel, flags, identityCollection);
        Radio$$Parcelable.write(feed.radio, parcel, flags, identityCollection);
        Account$$Parcelable.write(feed.account, parcel, flags, identityCollection);
        Upload$$Parcelable.write(feed.upload, parcel, flags, identityCollection);
        Playlist$$Parcelable.write(feed.playlist, parcel, flags, identityCollection);
        RadioContent$$Parcelable.write(feed.radioContent, parcel, flags, identityCollection);
        Video$$Parcelable.write(feed.video, parcel, flags, identityCollection);
        // The inherited fields live in the model package and are reached through the PackageHelper
        // calls. Their order here is the order read uses.
        parcel.writeString(ModelWithAction$$PackageHelper.accessModelWithAction$FG$PLAYLIST_CONTENT_ID(feed));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isInList(feed) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(feed));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(feed));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(feed) ? 1 : 0);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(feed) ? 1 : 0);
        Feed$$Parcelable.write(BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(feed), parcel, flags, identityCollection);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(feed) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(feed));
    }
}
