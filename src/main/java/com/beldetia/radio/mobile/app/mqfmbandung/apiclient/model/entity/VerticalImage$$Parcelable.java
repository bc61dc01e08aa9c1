/*
 * Wraps a VerticalImage for passing through an Android Parcel via Parceler, storing one string
 * after an identity key. write sends only the key if the object was already written with the same
 * IdentityCollection, and otherwise sends the key followed by verticalImage720. read reverses
 * this: it reuses an object already read for that key and throws if the key is only reserved. Each
 * top-level writeToParcel or createFromParcel call starts a fresh IdentityCollection.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerticalImage$$Parcelable
    implements Parcelable, ParcelWrapper<VerticalImage>
{

    private VerticalImage verticalImage$$0;
    public final static Parcelable.Creator<VerticalImage$$Parcelable> CREATOR = new Creator<VerticalImage$$Parcelable>() {


        @Override
        public VerticalImage$$Parcelable createFromParcel(Parcel parcel) {
            return new VerticalImage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public VerticalImage$$Parcelable[] newArray(int size) {
            return new VerticalImage$$Parcelable[size] ;
        }

    }
    ;

    public VerticalImage$$Parcelable(VerticalImage verticalImage) {
        verticalImage$$0 = verticalImage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(verticalImage$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * The key comes first in both branches, so read can always tell from its first int whether a
     * full record follows.
     */
    public static void write(VerticalImage verticalImage, Parcel parcel, int flags, IdentityCollection identity) {
        int key = identity.getKey(verticalImage);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            key = identity.put(verticalImage);
            parcel .writeInt(key);
            parcel .writeString(verticalImage.verticalImage720);
        }
    }

    @Override
    public VerticalImage getParcel() {
        return verticalImage$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reserving a slot before filling the object lets a loop back to it be detected. The final put
     * maps the writer's key, so repeated references resolve to this one instance.
     */
    public static VerticalImage read(Parcel parcel, IdentityCollection identity) {
        int key = parcel .readInt();
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((VerticalImage) identity.get(key));
        } else {
            VerticalImage verticalImage;
            int reservedKey = identity.reserve();
            verticalImage = new VerticalImage();
            identity.put(reservedKey, verticalImage);
            // A null string round-trips as null and replaces the empty default that the field
            // starts with.
            String image720 = parcel .readString();
            verticalImage.verticalImage720 = image720;
            identity.put(key, verticalImage);
            return verticalImage;
        }
    }

}
