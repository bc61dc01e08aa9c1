/*
 * writes an Account into an Android Parcel and rebuilds it, field by field in one fixed order,
 * keeping object identity through a shared IdentityCollection. The first time write meets an
 * account, it emits a key followed by all string fields, the nested Images, the follow flag and
 * the fields inherited from ModelWithAction and BaseModel, including a nested Feed. read mirrors
 * write exactly, so a field added to one must be added to the other at the same position. This
 * wrapper's CREATOR and writeToParcel, and Account's own ones, all call these two static methods
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Account$$Parcelable
implements Parcelable,
ParcelWrapper<Account> {
    private Account account$$0;
    /**
     * each top-level read starts a fresh IdentityCollection, so shared references resolve only
     * within one parcel
     */
    public static final Parcelable.Creator<Account$$Parcelable> CREATOR = new Parcelable.Creator<Account$$Parcelable>(){

        @Override
        public Account$$Parcelable createFromParcel(Parcel parcel) {
            return new Account$$Parcelable(Account$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Account$$Parcelable[] newArray(int size) {
            return new Account$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Account$$Parcelable.write(this.account$$0, parcel, flags, new IdentityCollection());
    }

    public Account$$Parcelable(Account account) {
        this.account$$0 = account;
    }

    @Override
    public Account getParcel() {
        return this.account$$0;
    }

    public static Account read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // a key that is known but only reserved, with no object behind it, is treated as an
            // instance loop, and reading stops
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Account)identityCollection.get(identity);
        }
        // the empty account sits in a reserved slot while its fields and nested Images and Feed
        // records are read, and goes under the parcel's key only at the end
        int reservation = identityCollection.reserve();
        Account account = new Account();
        identityCollection.put(reservation, account);
        account.mId = parcel.readString();
        account.mUsername = parcel.readString();
        account.mFirstName = parcel.readString();
        account.mLastName = parcel.readString();
        account.mEmail = parcel.readString();
        account.mPassword = parcel.readString();
        account.mAbout = parcel.readString();
        account.mGender = parcel.readString();
        account.mBirthday = parcel.readString();
        account.mPhone = parcel.readString();
        account.mProfilePicture = parcel.readString();
        account.mHeaderImage = parcel.readString();
        account.images = Images$$Parcelable.read(parcel, identityCollection);
        // booleans travel as ints, and only 1 reads back as true, matching the 1 or 0 that write
        // emits
        account.isFollowed = parcel.readInt() == 1;
        // inherited fields are set and read through the PackageHelper accessors from the model
        // package, not by direct field access
        ModelWithAction$$PackageHelper.accessModelWithAction$FS$PLAYLIST_CONTENT_ID(account, parcel.readString());
        BaseModel$$PackageHelper.accessBaseModel$FS$isInList(account, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(account, parcel.readString());
        BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(account, parcel.readInt());
        BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(account, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(account, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(account, Feed$$Parcelable.read(parcel, identityCollection));
        BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(account, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(account, parcel.readString());
        identityCollection.put(identity, account);
        return account;
    }

    public static void write(Account account, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an account not yet written in this pass. Otherwise only its key is
        // written, which also keeps a cyclic graph from recursing
        int key = identityCollection.getKey(account);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // put assigns the key before any field is written, so nested writes that reach this
        // account again emit only the key
        parcel.writeInt(identityCollection.put(account));
        parcel.writeString(account.mId);
        parcel.writeString(account.mUsername);
        parcel.writeString(account.mFirstName);
        parcel.writeString(account.mLastName);
        parcel.writeString(account.mEmail);
        parcel.writeString(account.mPassword);
        parcel.writeString(account.mAbout);
        parcel.writeString(account.mGender);
        parcel.writeString(account.mBirthday);
        parcel.writeString(account.mPhone);
        parcel.writeString(account.mProfilePicture);
        parcel.writeString(account.mHeaderImage);
        // Images and Feed go through their own helpers with the same collection, so an instance
        // shared across the graph is written once
        Images$$Parcelable.write(account.images, parcel, flags, identityCollection);
        // isOver has no entry in this layout, so it is lost across a parcel and reads back false
        parcel.writeInt(account.isFollowed ? 1 : 0);
        parcel.writeString(ModelWithAction$$PackageHelper.accessModelWithAction$FG$PLAYLIST_CONTENT_ID(account));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isInList(account) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(account));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(account));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(account) ? 1 : 0);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(account) ? 1 : 0);
        Feed$$Parcelable.write(BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(account), parcel, flags, identityCollection);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(account) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(account));
    }
}
