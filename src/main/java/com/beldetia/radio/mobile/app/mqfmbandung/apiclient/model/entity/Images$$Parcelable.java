/*
 * Lets an Images cross Android Parcels through Parceler's ParcelWrapper: CREATOR and writeToParcel
 * start a fresh IdentityCollection and hand off to the static read and write, which other wrappers
 * also call with their own shared collection. Each instance is tagged with an int identity, so an
 * object met twice in one pass is written once and read back as the same instance. write and read
 * must keep the same field order: eight strings, then CoverImages and VerticalImage through their
 * own wrappers.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Images$$Parcelable
implements Parcelable,
ParcelWrapper<Images> {
    private Images images$$0;
    public static final Parcelable.Creator<Images$$Parcelable> CREATOR = new Parcelable.Creator<Images$$Parcelable>(){

        @Override
        public Images$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection for each parcel keeps identities from other parcels out of
            // this read.
            return new Images$$Parcelable(Images$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Images$$Parcelable[] newArray(int size) {
            return new Images$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Images$$Parcelable.write(this.images$$0, parcel, flags, new IdentityCollection());
    }

    public Images$$Parcelable(Images images) {
        this.images$$0 = images;
    }

    @Override
    public Images getParcel() {
        return this.images$$0;
    }

    public static Images read(Parcel parcel, IdentityCollection identityCollection) {
        // The first int is always the identity key, whether a full object or only a back-reference
        // follows.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // This identity was seen earlier in this pass, so the earlier instance is returned and
            // no fields are read, mirroring write's early return.
            return (Images)identityCollection.get(identity);
        }
        // The slot is reserved and then filled with the still empty object before any nested read
        // runs.
        int reservation = identityCollection.reserve();
        Images images = new Images();
        identityCollection.put(reservation, images);
        images.image64 = parcel.readString();
        images.image150 = parcel.readString();
        images.image300 = parcel.readString();
        images.image640 = parcel.readString();
        images.imagew640 = parcel.readString();
        images.imageOri = parcel.readString();
        images.placeholder = parcel.readString();
        images.placeholderWide = parcel.readString();
        images.coverImages = CoverImages$$Parcelable.read(parcel, identityCollection);
        images.verticalImage = VerticalImage$$Parcelable.read(parcel, identityCollection);
        identityCollection.put(identity, images);
        return images;
    }

    public static void write(Images images, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(images);
        // A key of -1 means the object has not yet been written in this pass; otherwise only the
        // key goes out, which keeps shared instances shared.
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(images));
        parcel.writeString(images.image64);
        parcel.writeString(images.image150);
        parcel.writeString(images.image300);
        parcel.writeString(images.image640);
        parcel.writeString(images.imagew640);
        parcel.writeString(images.imageOri);
        parcel.writeString(images.placeholder);
        parcel.writeString(images.placeholderWide);
        CoverImages$$Parcelable.write(images.coverImages, parcel, flags, identityCollection);
        VerticalImage$$Parcelable.write(images.verticalImage, parcel, flags, identityCollection);
    }
}
