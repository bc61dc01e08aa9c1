/*
 * moves a CommentEntity through an Android Parcel by writing only an identity number, since
 * CommentEntity declares no fields. write records the entity in an IdentityCollection and emits
 * its key. read turns that key back into an instance: it builds a new empty one the first time and
 * returns the same object on repeats. CREATOR and writeToParcel each start a fresh collection, so
 * shared identity holds only within one parcel pass
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CommentEntity$$Parcelable implements Parcelable, ParcelWrapper<CommentEntity> {
   private CommentEntity commentEntity;
   public static final Creator<CommentEntity$$Parcelable> CREATOR = new Creator<CommentEntity$$Parcelable>() {
      public CommentEntity$$Parcelable createFromParcel(Parcel parcel) {
         return new CommentEntity$$Parcelable(CommentEntity$$Parcelable.read(parcel, new IdentityCollection()));
      }

      public CommentEntity$$Parcelable[] newArray(int size) {
         return new CommentEntity$$Parcelable[size];
      }
   };

   public CommentEntity$$Parcelable(CommentEntity commentEntity) {
      this.commentEntity = commentEntity;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      write(this.commentEntity, parcel, flags, new IdentityCollection());
   }

   public static void write(CommentEntity commentEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
      // getKey gives -1 for an entity not yet seen in this pass. An entity already seen is written
      // as its existing key alone
      int identity = identityMap.getKey(commentEntity);
      if (identity != -1) {
         parcel.writeInt(identity);
      } else {
         parcel.writeInt(identityMap.put(commentEntity));
      }
   }

   public int describeContents() {
      return 0;
   }

   public CommentEntity getParcel() {
      return this.commentEntity;
   }

   public static CommentEntity read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
      if (identityMap.containsKey(identity)) {
         // a key that is known but only reserved, with no object behind it, is treated as an
         // instance loop, and reading stops
         if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (CommentEntity)identityMap.get(identity);
         }
      } else {
         int reservation = identityMap.reserve();
         CommentEntity commentEntity = new CommentEntity();
         identityMap.put(reservation, commentEntity);
         identityMap.put(identity, commentEntity);
         return commentEntity;
      }
   }
}
