/*
 * Wraps a Host so Android can pass it through a Parcel. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection, then hand off to the static write and read methods. The
 * same collection is passed on to the nested Images and Feed writers and readers, so an object met
 * more than once in one parcel is written in full only the first time. read must consume values in
 * exactly the order write emits them, because the parcel carries no field names.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Host$$Parcelable
    implements Parcelable, ParcelWrapper<com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host>
{

    /**
     * The wrapped instance: writeToParcel serialises it and getParcel returns it.
     */
    private com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host host$$0;
    /**
     * Android looks up this public static field to rebuild instances. Each createFromParcel call
     * uses a new IdentityCollection, so identity keys only have meaning within one parcel.
     */
    public final static android.os.Parcelable.Creator<com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host$$Parcelable> CREATOR = (new android.os.Parcelable.Creator<com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host$$Parcelable>() {
        public com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host$$Parcelable createFromParcel(android.os.Parcel parcel$$14) {
            return new com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host$$Parcelable(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host$$Parcelable.read(parcel$$14, new org.parceler.IdentityCollection()));
        }

        // Returns an array of the requested size with every slot null, as the Creator contract
        // expects.
        public com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host$$Parcelable[] newArray(int size) {
            return new com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host$$Parcelable[size];
        }
    }
    );

    public Host$$Parcelable(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host host$$0) {
        this.host$$0 = host$$0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        // A new collection per top-level write keeps keys from an earlier parcel from leaking into
        // this one.
        write(host$$0, parcel$$1, flags, new org.parceler.IdentityCollection());
    }

    /**
     * On the first sighting of an object, writes a new key followed by all its fields; on any
     * later sighting, writes only the key. Example: if the same Host is reached twice in one
     * write, the parcel holds key k plus the fields once, and then just k.
     */
    public static void write(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host Host$$0, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identitySet$$1) {
        // A result of -1 means the instance has not been recorded in this collection yet.
        int identity$$1 = identitySet$$1 .getKey(Host$$0);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            // The key goes out before the fields, so read sees it first and can register the
            // instance before reading nested objects.
            parcel$$1.writeInt(identitySet$$1 .put(Host$$0));
            parcel$$1.writeString(Host$$0.accountId);
            // Nested objects share identitySet$$1, so a reference to an object already written
            // collapses to its key here too.
            Images$$Parcelable.write(Host$$0.images, parcel$$1, flags, identitySet$$1);
            parcel$$1.writeString(Host$$0.mPenyiarId);
            parcel$$1.writeString(Host$$0.mVoice);
            parcel$$1.writeString(Host$$0.mPicture);
            parcel$$1.writeString(Host$$0.mId);
            parcel$$1.writeString(Host$$0.mSex);
            parcel$$1.writeString(Host$$0.mName);
            parcel$$1.writeString(Host$$0.mRadioId);
            // Booleans travel as ints, 1 for true and 0 for false. read turns them back with ==1,
            // so any other value reads as false. BaseModel fields are reached through
            // BaseModel$$PackageHelper accessors instead of direct field access.
            parcel$$1.writeInt(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$isInList(Host$$0)==true?1:0);
            parcel$$1.writeString(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(Host$$0));
            parcel$$1.writeInt(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(Host$$0));
            parcel$$1.writeInt(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(Host$$0)==true?1:0);
            parcel$$1.writeInt(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(Host$$0)==true?1:0);
            Feed$$Parcelable.write(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(Host$$0), parcel$$1, flags, identitySet$$1);
            parcel$$1.writeInt(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(Host$$0)==true?1:0);
            parcel$$1.writeString(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(Host$$0));
        }
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host getParcel() {
        return host$$0;
    }

    /**
     * Mirrors write. A key already present returns the instance built earlier. An unseen key means
     * full field data follows, and a new Host is built from it.
     */
    public static com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identitySet$$2) {
        int identity$$2 = parcel$$2.readInt();
        if (identitySet$$2 .containsKey(identity$$2)) {
            // A reserved key belongs to an object still being built further up the read. Returning
            // it would expose a half-built instance, so the read stops with an exception.
            if (identitySet$$2 .isReserved(identity$$2)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host) identitySet$$2 .get(identity$$2));
        } else {
            // The new Host is registered under a reserved slot before its fields are read, so
            // nested reads that point back to it find the same object.
            int wrapper$$1 = identitySet$$2 .reserve();
            com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host host$$1 = new com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host();
            identitySet$$2 .put(wrapper$$1 , host$$1);
            host$$1.accountId = parcel$$2.readString();
            host$$1.images = Images$$Parcelable.read(parcel$$2, identitySet$$2);
            host$$1.mPenyiarId = parcel$$2.readString();
            host$$1.mVoice = parcel$$2.readString();
            host$$1.mPicture = parcel$$2.readString();
            host$$1.mId = parcel$$2.readString();
            host$$1.mSex = parcel$$2.readString();
            host$$1.mName = parcel$$2.readString();
            host$$1.mRadioId = parcel$$2.readString();
            com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$isInList(host$$1, parcel$$2.readInt()==1);
            com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(host$$1, parcel$$2.readString());
            com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(host$$1, parcel$$2.readInt());
            com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(host$$1, parcel$$2.readInt()==1);
            com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(host$$1, parcel$$2.readInt()==1);
            com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(host$$1, Feed$$Parcelable.read(parcel$$2, identitySet$$2));
            com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(host$$1, parcel$$2.readInt()==1);
            com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(host$$1, parcel$$2.readString());
            // Records the instance under the key read from the parcel, so a later occurrence of
            // that key in this parcel resolves to this same object.
            identitySet$$2 .put(identity$$2, host$$1);
            return host$$1;
        }
    }

}
