/*
 * Writes an AccountComment into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an instance met twice in one pass is written once and after that
 * referred to by its key. The CREATOR and writeToParcel each start a fresh IdentityCollection and
 * hand off to the static read and write. Other wrappers can call those two directly with a shared
 * collection. read and write must handle the fields in the same order, since a Parcel carries no
 * field names.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AccountComment$$Parcelable
implements Parcelable,
ParcelWrapper<AccountComment> {
    /**
     * The wrapped model; getParcel hands back this same reference.
     */
    private AccountComment accountComment$$0;
    public static final Parcelable.Creator<AccountComment$$Parcelable> CREATOR = new Parcelable.Creator<AccountComment$$Parcelable>(){

        @Override
        public AccountComment$$Parcelable createFromParcel(Parcel parcel) {
            return new AccountComment$$Parcelable(AccountComment$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public AccountComment$$Parcelable[] newArray(int size) {
            return new AccountComment$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AccountComment$$Parcelable.write(this.accountComment$$0, parcel, flags, new IdentityCollection());
    }

    public AccountComment$$Parcelable(AccountComment accountComment) {
        this.accountComment$$0 = accountComment;
    }

    @Override
    public AccountComment getParcel() {
        return this.accountComment$$0;
    }

    /**
     * Reads the identity key first. A known key returns the instance already rebuilt, while a key
     * whose slot is still reserved means a cycle during construction and aborts with
     * ParcelerRuntimeException.
     */
    public static AccountComment read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AccountComment)identityCollection.get(identity);
        }
        // Registers the new object under a reservation before reading fields, so it is present in
        // the collection while the nested Images read runs; it is filed under the written identity
        // only after every field is set.
        int reservation = identityCollection.reserve();
        AccountComment accountComment = new AccountComment();
        identityCollection.put(reservation, accountComment);
        accountComment.id = parcel.readString();
        accountComment.username = parcel.readString();
        accountComment.firstName = parcel.readString();
        accountComment.lastName = parcel.readString();
        accountComment.profilePicture = parcel.readString();
        accountComment.images = Images$$Parcelable.read(parcel, identityCollection);
        identityCollection.put(identity, accountComment);
        return accountComment;
    }

    public static void write(AccountComment accountComment, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet written in this pass; otherwise only the
        // existing key is written, and read later returns the shared instance for it.
        int key = identityCollection.getKey(accountComment);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(accountComment));
        parcel.writeString(accountComment.id);
        parcel.writeString(accountComment.username);
        parcel.writeString(accountComment.firstName);
        parcel.writeString(accountComment.lastName);
        parcel.writeString(accountComment.profilePicture);
        Images$$Parcelable.write(accountComment.images, parcel, flags, identityCollection);
    }
}
