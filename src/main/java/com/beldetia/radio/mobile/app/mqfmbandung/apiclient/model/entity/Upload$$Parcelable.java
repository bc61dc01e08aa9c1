/*
 * Wraps an Upload so Android can pass it through a Parcel, with Parceler's IdentityCollection
 * keeping object identity. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * hand off to the static write and read. The nested wrappers for Images, Owner, AudioCdn and Feed
 * get that same collection, so an object reached twice is written once and afterwards referred to
 * by its key. read must consume values in exactly the order write emits them, including the
 * superclass fields reached through the package helpers, because a Parcel carries no field names.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Upload$$Parcelable
    implements Parcelable, ParcelWrapper<Upload>
{

    /**
     * Holds the Upload given to the constructor or produced by createFromParcel; getParcel hands
     * it back unchanged.
     */
    private Upload upload$$0;
    public final static Parcelable.Creator<Upload$$Parcelable> CREATOR = new Creator<Upload$$Parcelable>() {


        @Override
        public Upload$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets its own identity table, so keys from one parcel never
            // resolve against objects from another.
            return new Upload$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Upload$$Parcelable[] newArray(int size) {
            return new Upload$$Parcelable[size] ;
        }

    }
    ;

    public Upload$$Parcelable(Upload upload) {
        upload$$0 = upload;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Key numbering starts afresh for this parcel, matching the fresh table that
        // createFromParcel uses on the reading side.
        write(upload$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Emits either a back-reference or a full record, and the first int is the identity key in
     * both cases. If this Upload was already written in this pass, only that key goes out, so a
     * shared or cyclic reference costs one int. Otherwise the key is registered before the nested
     * writes, so anything inside that points back to this Upload finds it.
     */
    public static void write(Upload upload, Parcel parcel, int flags, IdentityCollection identity) {
        int key = identity.getKey(upload);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            key = identity.put(upload);
            parcel .writeInt(key);
            // Nested objects go through their own wrappers with the same identity table and flags,
            // so identity is tracked across the whole object graph.
            Images$$Parcelable.write(upload.images, parcel, flags, identity);
            parcel .writeInt(upload.isExplicit ? 1 : 0);
            parcel .writeString(upload.mAudio);
            parcel .writeString(upload.mId);
            // Dates travel as Java-serialised objects, and read casts them back to Date.
            parcel .writeSerializable(upload.mUpdatedAt);
            parcel .writeString(upload.mAccountId);
            // Nullable boxed numbers use a presence marker: a count of 5 is written as 1 then 5,
            // and null as -1 alone. read checks only whether the marker is negative before reading
            // the payload.
            if (upload.mPlayCount == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(upload.mPlayCount);
            }
            // The list is prefixed by its size, or by -1 for null. For example ["a","b"] becomes
            // 2, "a", "b", and an empty list becomes just 0, so it reads back as an empty list
            // rather than null.
            if (upload.ttxIds == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(upload.ttxIds.size());
                Iterator<String> iterator = upload.ttxIds.iterator();
                while (iterator .hasNext()) {
                    parcel .writeString(iterator .next());
                }
            }
            if (upload.mPrivate == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // After the presence marker, true is stored as 1 and false as 0.
                parcel .writeInt(upload.mPrivate ? 1 : 0);
            }
            parcel .writeSerializable(upload.mCreatedAt);
            parcel .writeFloat(upload.duration);
            parcel .writeString(upload.mCaption);
            Owner$$Parcelable.write(upload.mOwner, parcel, flags, identity);
            parcel .writeString(upload.mName);
            if (upload.mFavoriteCount == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(upload.mFavoriteCount);
            }
            parcel .writeString(upload.mCoverArt);
            AudioCdn$$Parcelable.write(upload.audioCdn, parcel, flags, identity);
            // Inherited fields are reached through the package helper accessors, and their order
            // here must mirror the setter calls at the end of read.
            parcel .writeInt(PlayableModel$$PackageHelper.accessPlayableModel$FG$isFree(upload) ? 1 : 0);
            parcel .writeLong(PlayableModel$$PackageHelper.accessPlayableModel$FG$durationMedia(upload));
            parcel .writeInt(PlayableModel$$PackageHelper.accessPlayableModel$FG$contentTypeInt(upload));
            parcel .writeString(ModelWithAction$$PackageHelper.accessModelWithAction$FG$PLAYLIST_CONTENT_ID(upload));
            parcel .writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isInList(upload) ? 1 : 0);
            parcel .writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(upload));
            parcel .writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(upload));
            parcel .writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(upload) ? 1 : 0);
            parcel .writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(upload) ? 1 : 0);
            Feed$$Parcelable.write(BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(upload), parcel, flags, identity);
            parcel .writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(upload) ? 1 : 0);
            parcel .writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(upload));
        }
    }

    @Override
    public Upload getParcel() {
        return upload$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors write. A key already in the table yields the existing object. A key that is only
     * reserved means that object is still being built, so the read throws instead of returning a
     * half-filled instance.
     */
    public static Upload read(Parcel parcel, IdentityCollection identity) {
        int key = parcel .readInt();
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Upload) identity.get(key));
        } else {
            Upload upload;
            // The reserved slot lets nested reads detect a loop back to this instance
            int reservedKey = identity.reserve();
            // The no-arg constructor sets free and the content type, but both are overwritten
            // further down with the values from the parcel.
            upload = new Upload();
            identity.put(reservedKey, upload);
            upload.images = Images$$Parcelable.read(parcel, identity);
            upload.isExplicit = (parcel .readInt() == 1);
            String audio = parcel .readString();
            upload.mAudio = audio;
            String value = parcel .readString();
            upload.mId = value;
            Date updatedAt = (Date) parcel .readSerializable();
            upload.mUpdatedAt = updatedAt;
            value = parcel .readString();
            upload.mAccountId = value;
            Integer playCount;
            // Only the sign of the marker matters here; write produces 1 or -1.
            if (parcel .readInt() < 0) {
                playCount = null;
            } else {
                playCount = parcel .readInt();
            }
            upload.mPlayCount = playCount;
            ArrayList<String> ttxIds;
            int ttxCount = parcel .readInt();
            if (ttxCount < 0) {
                ttxIds = null;
            } else {
                // A non-negative count gives an ArrayList presized to it, so the list read back is
                // an ArrayList whatever List type the writer held.
                ttxIds = new ArrayList<String>(ttxCount);
                for (int index = 0; index < ttxCount; index++) {
                    String ttxId = parcel .readString();
                    ttxIds .add(ttxId);
                }
            }
            upload.ttxIds = ttxIds;
            Boolean isPrivate;
            if (parcel .readInt() < 0) {
                isPrivate = null;
            } else {
                isPrivate = ((parcel .readInt() == 1) ? true : false);
            }
            upload.mPrivate = isPrivate;
            Date createdAt = (Date) parcel .readSerializable();
            upload.mCreatedAt = createdAt;
            float duration = parcel .readFloat();
            upload.duration = duration;
            value = parcel .readString();
            upload.mCaption = value;
            Owner owner = Owner$$Parcelable.read(parcel, identity);
            upload.mOwner = owner;
            value = parcel .readString();
            upload.mName = value;
            Integer favoriteCount;
            if (parcel .readInt() < 0) {
                favoriteCount = null;
            } else {
                favoriteCount = parcel .readInt();
            }
            upload.mFavoriteCount = favoriteCount;
            value = parcel .readString();
            upload.mCoverArt = value;
            AudioCdn audioCdn = AudioCdn$$Parcelable.read(parcel, identity);
            upload.audioCdn = audioCdn;
            boolean isFree = parcel .readInt() == 1;
            PlayableModel$$PackageHelper.accessPlayableModel$FS$isFree(upload, isFree);
            long durationMedia = parcel .readLong();
            PlayableModel$$PackageHelper.accessPlayableModel$FS$durationMedia(upload, durationMedia);
            int contentTypeInt = parcel .readInt();
            PlayableModel$$PackageHelper.accessPlayableModel$FS$contentTypeInt(upload, contentTypeInt);
            value = parcel .readString();
            ModelWithAction$$PackageHelper.accessModelWithAction$FS$PLAYLIST_CONTENT_ID(upload, value);
            boolean isInList = parcel .readInt() == 1;
            BaseModel$$PackageHelper.accessBaseModel$FS$isInList(upload, isInList);
            value = parcel .readString();
            BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(upload, value);
            int position = parcel .readInt();
            BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(upload, position);
            boolean isSelected = parcel .readInt() == 1;
            BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(upload, isSelected);
            boolean isLoadingItem = parcel .readInt() == 1;
            BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(upload, isLoadingItem);
            Feed feed = Feed$$Parcelable.read(parcel, identity);
            BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(upload, feed);
            boolean isFavorite = parcel .readInt() == 1;
            BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(upload, isFavorite);
            value = parcel .readString();
            BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(upload, value);
            // Binds the writer's key to the finished object, so later back-references in this
            // parcel that carry that key return this same instance.
            identity.put(key, upload);
            return upload;
        }
    }

}
