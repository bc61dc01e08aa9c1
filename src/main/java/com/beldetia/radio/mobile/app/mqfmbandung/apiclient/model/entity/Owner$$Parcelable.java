/*
 * Carries an Owner through Android Parcels using the Parceler library. It writes the Owner's own
 * fields, then the inherited BaseModel fields through package-helper accessors, and hands the
 * nested Images and Feed to their own wrappers. One IdentityCollection is shared across a whole
 * write or read pass. An instance already seen in that pass is sent only as its integer key, so
 * shared references come back as the same object. read must consume values in exactly the order
 * write emits them; reordering either side corrupts every later field.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Owner$$Parcelable implements Parcelable, ParcelWrapper<Owner> {
   private Owner owner;
   public static final Creator<Owner$$Parcelable> CREATOR = new Creator<Owner$$Parcelable>() {
      public Owner$$Parcelable createFromParcel(Parcel parcel) {
         return new Owner$$Parcelable(Owner$$Parcelable.read(parcel, new IdentityCollection()));
      }

      public Owner$$Parcelable[] newArray(int size) {
         return new Owner$$Parcelable[size];
      }
   };

   public Owner$$Parcelable(Owner owner) {
      this.owner = owner;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      write(this.owner, parcel, flags, new IdentityCollection());
   }

   public static void write(Owner owner, Parcel parcel, int flags, IdentityCollection identityMap) {
      // getKey returns -1 for an owner not yet written in this pass. Any other value means only
      // that key is written, and read resolves it to the instance built earlier.
      int identity = identityMap.getKey(owner);
      if (identity != -1) {
         parcel.writeInt(identity);
      } else {
         // The newly assigned key goes out before the fields, so read can tell a fresh instance
         // from a back-reference.
         parcel.writeInt(identityMap.put(owner));
         Images$$Parcelable.write(owner.images, parcel, flags, identityMap);
         parcel.writeString(owner.mLastName);
         parcel.writeString(owner.mUsername);
         parcel.writeString(owner.mProfilePicture);
         parcel.writeString(owner.mId);
         parcel.writeString(owner.mFirstName);
         // Booleans travel as ints, 1 for true and 0 for false, and read treats only 1 as true.
         parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isInList(owner) ? 1 : 0);
         parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(owner));
         parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(owner));
         parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(owner) ? 1 : 0);
         parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(owner) ? 1 : 0);
         Feed$$Parcelable.write(BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(owner), parcel, flags, identityMap);
         parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(owner) ? 1 : 0);
         parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(owner));
      }
   }

   public int describeContents() {
      return 0;
   }

   public Owner getParcel() {
      return this.owner;
   }

   public static Owner read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
      // A known key means this owner was met earlier in the same read, either finished or still
      // being built.
      if (identityMap.containsKey(identity)) {
         // A reserved key belongs to an owner whose fields are still being read further up the
         // call chain, so it is refused rather than returned half-built.
         if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (Owner)identityMap.get(identity);
         }
      } else {
         // The owner is registered under a reservation before its nested Images and Feed are read,
         // so a nested object that points back gets this same instance.
         int reservation = identityMap.reserve();
         Owner owner = new Owner();
         identityMap.put(reservation, owner);
         owner.images = Images$$Parcelable.read(parcel, identityMap);
         owner.mLastName = parcel.readString();
         owner.mUsername = parcel.readString();
         owner.mProfilePicture = parcel.readString();
         owner.mId = parcel.readString();
         owner.mFirstName = parcel.readString();
         BaseModel$$PackageHelper.accessBaseModel$FS$isInList(owner, parcel.readInt() == 1);
         BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(owner, parcel.readString());
         BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(owner, parcel.readInt());
         BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(owner, parcel.readInt() == 1);
         BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(owner, parcel.readInt() == 1);
         BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(owner, Feed$$Parcelable.read(parcel, identityMap));
         BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(owner, parcel.readInt() == 1);
         BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(owner, parcel.readString());
         // Binds the key that write emitted to the finished owner, so later references to that key
         // in this pass resolve here.
         identityMap.put(identity, owner);
         return owner;
      }
   }
}
