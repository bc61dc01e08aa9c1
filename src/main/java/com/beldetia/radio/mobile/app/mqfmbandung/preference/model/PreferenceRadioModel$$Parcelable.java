/*
 * Wraps a PreferenceRadioModel so it can travel through an Android Parcel, turning its fields into
 * a flat sequence of strings and ints and rebuilding the model from that sequence. The static
 * write and read methods mirror each other field by field, so both must keep the same order or
 * every later value is read into the wrong field. An IdentityCollection, made fresh for each
 * top-level write or read, gives each object an int key, so an instance met again is written as
 * its key alone. Nested children recurse through the same methods, and images go through
 * Images$$Parcelable with the same collection.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PreferenceRadioModel$$Parcelable
    implements Parcelable, ParcelWrapper<PreferenceRadioModel>
{

    /**
     * Model this wrapper carries; set by the constructor or by createFromParcel and returned
     * unchanged by getParcel.
     */
    private PreferenceRadioModel model;
    /**
     * Entry point Android uses to rebuild the wrapper from a Parcel.
     */
    public final static Parcelable.Creator<PreferenceRadioModel$$Parcelable> CREATOR = new Creator<PreferenceRadioModel$$Parcelable>() {


        @Override
        public PreferenceRadioModel$$Parcelable createFromParcel(Parcel parcel) {
            // A new collection here means identity keys are only meaningful within one parcel's
            // contents.
            return new PreferenceRadioModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PreferenceRadioModel$$Parcelable[] newArray(int size) {
            return new PreferenceRadioModel$$Parcelable[size] ;
        }

    };

    public PreferenceRadioModel$$Parcelable(PreferenceRadioModel preferenceRadioModel) {
        model = preferenceRadioModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts a fresh identity scope for the top-level model, matching the fresh collection
        // used in createFromParcel.
        write(model, parcel, flags, new IdentityCollection());
    }

    public static void write(PreferenceRadioModel preferenceRadioModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means this instance was already written in this pass, so only its
        // key is emitted and the fields are not repeated.
        int identity = identityCollection .getKey(preferenceRadioModel);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // Registers the instance before its fields are written, so a child that points back to
            // it is written as this key rather than recursing again.
            identity = identityCollection .put(preferenceRadioModel);
            parcel .writeInt(identity);
            parcel .writeString(preferenceRadioModel.mStatStream1);
            parcel .writeString(preferenceRadioModel.mStatStream2);
            parcel .writeString(preferenceRadioModel.mCategory);
            parcel .writeString(preferenceRadioModel.mFacebookAppId);
            parcel .writeString(preferenceRadioModel.mApiUrl);
            parcel .writeString(preferenceRadioModel.mPhoneLive);
            // The count doubles as a null marker: a null list writes -1, an empty list writes 0
            // and no elements, and three children write 3 followed by each child's data.
            if (preferenceRadioModel.children == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(preferenceRadioModel .children.size());
                for (PreferenceRadioModel child : preferenceRadioModel .children) {
                    write(child, parcel , flags, identityCollection);
                }
            }
            parcel .writeString(preferenceRadioModel.mCity);
            // Stored as 1 or 0; read treats only 1 as true.
            parcel .writeInt(preferenceRadioModel .isSelected?1 : 0);
            parcel .writeString(preferenceRadioModel.mTwitterId);
            parcel .writeString(preferenceRadioModel.mBand);
            // Passing the same collection lets an Images object that occurs more than once be
            // written in full only the first time.
            Images$$Parcelable.write(preferenceRadioModel.images, parcel , flags, identityCollection);
            parcel .writeString(preferenceRadioModel.mIdSuararadio);
            parcel .writeString(preferenceRadioModel.mFrequency);
            parcel .writeString(preferenceRadioModel.mStream2);
            parcel .writeString(preferenceRadioModel.mFacebookPageId);
            parcel .writeString(preferenceRadioModel.mStream1);
            parcel .writeString(preferenceRadioModel.mId);
            parcel .writeString(preferenceRadioModel.mUpdatedAt);
            parcel .writeString(preferenceRadioModel.mSmsNumber);
            parcel .writeString(preferenceRadioModel.mCreatedAt);
            parcel .writeString(preferenceRadioModel.mAddress);
            parcel .writeString(preferenceRadioModel.mName);
            parcel .writeString(preferenceRadioModel.mWebsite);
            // The nullable Boolean needs a presence flag: null writes just -1, and true writes 1
            // then 1.
            if (preferenceRadioModel.mEnabled == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(preferenceRadioModel .mEnabled?1 : 0);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PreferenceRadioModel getParcel() {
        return model;
    }

    public static PreferenceRadioModel read(Parcel parcel, IdentityCollection identityCollection) {
        // This key is either one already seen in this read, or the start of a full object whose
        // fields follow.
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            // A key that is reserved but not yet filled means the object is still being built, so
            // returning it would hand out a half-read instance.
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PreferenceRadioModel) identityCollection .get(identity));
        }
        // The empty instance is stored under a reserved slot before any field is read, so nested
        // reads that repeat its key resolve to this object.
        int reservation = identityCollection .reserve();
        PreferenceRadioModel preferenceRadioModel = new PreferenceRadioModel();
        identityCollection .put(reservation, preferenceRadioModel);
        preferenceRadioModel.mStatStream1 = parcel .readString();
        preferenceRadioModel.mStatStream2 = parcel .readString();
        preferenceRadioModel.mCategory = parcel .readString();
        preferenceRadioModel.mFacebookAppId = parcel .readString();
        preferenceRadioModel.mApiUrl = parcel .readString();
        preferenceRadioModel.mPhoneLive = parcel .readString();
        int size = parcel .readInt();
        java.util.ArrayList<PreferenceRadioModel> list;
        // A negative count is the null marker from write, so children stays null rather than
        // becoming an empty list.
        if (size < 0) {
            list = null;
        } else {
            list = new java.util.ArrayList<PreferenceRadioModel>(size);
            for (int i = 0; i < size; i ++) {
                list .add(PreferenceRadioModel$$Parcelable.read(parcel, identityCollection));
            }
        }
        preferenceRadioModel.children = list;
        preferenceRadioModel.mCity = parcel .readString();
        preferenceRadioModel.isSelected = (parcel .readInt() == 1);
        preferenceRadioModel.mTwitterId = parcel .readString();
        preferenceRadioModel.mBand = parcel .readString();
        preferenceRadioModel.images = Images$$Parcelable.read(parcel, identityCollection);
        preferenceRadioModel.mIdSuararadio = parcel .readString();
        preferenceRadioModel.mFrequency = parcel .readString();
        preferenceRadioModel.mStream2 = parcel .readString();
        preferenceRadioModel.mFacebookPageId = parcel .readString();
        preferenceRadioModel.mStream1 = parcel .readString();
        preferenceRadioModel.mId = parcel .readString();
        preferenceRadioModel.mUpdatedAt = parcel .readString();
        preferenceRadioModel.mSmsNumber = parcel .readString();
        preferenceRadioModel.mCreatedAt = parcel .readString();
        preferenceRadioModel.mAddress = parcel .readString();
        preferenceRadioModel.mName = parcel .readString();
        preferenceRadioModel.mWebsite = parcel .readString();
        Boolean enabled;
        // Reads the presence flag first; the value int follows only when the flag is not negative,
        // exactly as write emitted it.
        if (parcel .readInt()<0) {
            enabled = null;
        } else {
            enabled = (parcel .readInt()==1);
        }
        preferenceRadioModel.mEnabled = enabled;
        // Stores the finished object under the key read from the parcel, so later occurrences of
        // that key return this instance.
        identityCollection .put(identity, preferenceRadioModel);
        return preferenceRadioModel;
    }

}
