/*
 * Writes a CoverImages to an Android Parcel as an identity int and then its four strings, and
 * rebuilds it from the same sequence. write and read must match field for field in the same order.
 * Through the IdentityCollection, a CoverImages already written in the same parcel is stored as
 * just its key and comes back as the same instance.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CoverImages$$Parcelable
implements Parcelable,
ParcelWrapper<CoverImages> {
    private CoverImages coverImages$$0;
    public static final Parcelable.Creator<CoverImages$$Parcelable> CREATOR = new Parcelable.Creator<CoverImages$$Parcelable>(){

        @Override
        public CoverImages$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection for each parcel keeps identities local to that parcel.
            return new CoverImages$$Parcelable(CoverImages$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CoverImages$$Parcelable[] newArray(int size) {
            return new CoverImages$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        CoverImages$$Parcelable.write(this.coverImages$$0, parcel, flags, new IdentityCollection());
    }

    public CoverImages$$Parcelable(CoverImages coverImages) {
        this.coverImages$$0 = coverImages;
    }

    @Override
    public CoverImages getParcel() {
        return this.coverImages$$0;
    }

    public static CoverImages read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known identity returns the stored object, while a reserved but unfilled slot means a
        // loop and aborts the read.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CoverImages)identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        CoverImages coverImages = new CoverImages();
        identityCollection.put(reservation, coverImages);
        coverImages.coverImage300 = parcel.readString();
        coverImages.coverImage640 = parcel.readString();
        coverImages.coverImage1280 = parcel.readString();
        coverImages.placeholder = parcel.readString();
        // Filed under the identity from the parcel so that later back-references in this parcel
        // find it.
        identityCollection.put(identity, coverImages);
        return coverImages;
    }

    public static void write(CoverImages coverImages, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(coverImages);
        // An object already written costs only its key, so one cover set reached from two models
        // takes a single int the second time.
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(coverImages));
        parcel.writeString(coverImages.coverImage300);
        parcel.writeString(coverImages.coverImage640);
        parcel.writeString(coverImages.coverImage1280);
        parcel.writeString(coverImages.placeholder);
    }
}
