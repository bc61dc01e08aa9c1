/*
 * Passes a RadioApps through Android Parcels using Parceler's identity scheme: an int identity
 * goes first, then the single id string, and an already written instance is sent as its key alone.
 * CREATOR and writeToParcel each start a new IdentityCollection, while other wrappers can share
 * the static read and write within one pass.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RadioApps$$Parcelable
implements Parcelable,
ParcelWrapper<RadioApps> {
    private RadioApps radioApps$$0;
    public static final Parcelable.Creator<RadioApps$$Parcelable> CREATOR = new Parcelable.Creator<RadioApps$$Parcelable>(){

        @Override
        public RadioApps$$Parcelable createFromParcel(Parcel parcel) {
            // Each incoming parcel gets its own IdentityCollection, so keys from another parcel
            // never resolve here.
            return new RadioApps$$Parcelable(RadioApps$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RadioApps$$Parcelable[] newArray(int size) {
            return new RadioApps$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        RadioApps$$Parcelable.write(this.radioApps$$0, parcel, flags, new IdentityCollection());
    }

    public RadioApps$$Parcelable(RadioApps radioApps) {
        this.radioApps$$0 = radioApps;
    }

    @Override
    public RadioApps getParcel() {
        return this.radioApps$$0;
    }

    public static RadioApps read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RadioApps)identityCollection.get(identity);
        }
        // The slot is reserved and then filled before any field is read, and the finished object
        // is stored again under the identity taken from the parcel.
        int reservation = identityCollection.reserve();
        RadioApps radioApps = new RadioApps();
        identityCollection.put(reservation, radioApps);
        radioApps.id = parcel.readString();
        identityCollection.put(identity, radioApps);
        return radioApps;
    }

    public static void write(RadioApps radioApps, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(radioApps);
        // A known instance is sent as its key alone, which read resolves to the same object.
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(radioApps));
        // This is the only field, and read takes it back in the same position, right after the
        // identity.
        parcel.writeString(radioApps.id);
    }
}
