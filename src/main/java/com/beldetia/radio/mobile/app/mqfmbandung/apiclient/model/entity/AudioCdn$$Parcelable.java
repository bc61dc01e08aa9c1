/*
 * Moves an AudioCdn through an Android Parcel as an identity int followed by its seven strings in
 * a fixed order. write and read must keep that order in step, so a field added to AudioCdn needs a
 * matching writeString and readString at the same place. Through the IdentityCollection, an
 * AudioCdn reached twice within one parcel is written once and read back as one shared instance.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AudioCdn$$Parcelable
implements Parcelable,
ParcelWrapper<AudioCdn> {
    private AudioCdn audioCdn$$0;
    public static final Parcelable.Creator<AudioCdn$$Parcelable> CREATOR = new Parcelable.Creator<AudioCdn$$Parcelable>(){

        @Override
        public AudioCdn$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel uses a new collection, so identities only hold within one parcel.
            return new AudioCdn$$Parcelable(AudioCdn$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public AudioCdn$$Parcelable[] newArray(int size) {
            return new AudioCdn$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AudioCdn$$Parcelable.write(this.audioCdn$$0, parcel, flags, new IdentityCollection());
    }

    public AudioCdn$$Parcelable(AudioCdn audioCdn) {
        this.audioCdn$$0 = audioCdn;
    }

    @Override
    public AudioCdn getParcel() {
        return this.audioCdn$$0;
    }

    public static AudioCdn read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // An identity seen before returns the same object. One that is still only reserved belongs
        // to an unfinished object, so reading stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AudioCdn)identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        AudioCdn audioCdn = new AudioCdn();
        identityCollection.put(reservation, audioCdn);
        // Parcel.readString returns null for a null given to writeString, so unset strings stay
        // null after the round trip.
        audioCdn.provider = parcel.readString();
        audioCdn.original = parcel.readString();
        audioCdn.excellent = parcel.readString();
        audioCdn.best = parcel.readString();
        audioCdn.normal = parcel.readString();
        audioCdn.low = parcel.readString();
        audioCdn.extraLow = parcel.readString();
        identityCollection.put(identity, audioCdn);
        return audioCdn;
    }

    public static void write(AudioCdn audioCdn, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(audioCdn);
        // -1 means the object is not yet written; otherwise the key alone stands in for the whole
        // object.
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(audioCdn));
        parcel.writeString(audioCdn.provider);
        parcel.writeString(audioCdn.original);
        parcel.writeString(audioCdn.excellent);
        parcel.writeString(audioCdn.best);
        parcel.writeString(audioCdn.normal);
        parcel.writeString(audioCdn.low);
        parcel.writeString(audioCdn.extraLow);
    }
}
