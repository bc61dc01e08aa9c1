/*
 * Writes a Video into an Android Parcel and rebuilds it with Parceler, sharing one
 * IdentityCollection across the Video, its Images and its Feed so an instance reached twice is
 * written once and then referred to by its key. Besides Video's own fields it carries fields
 * declared on ModelWithAction and BaseModel through their package helpers. write and read must
 * process the fields in the same order and with matching types, since a Parcel has no field names.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed$$Parcelable;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images$$Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.Parcels;

public class Video$$Parcelable implements Parcelable, ParcelWrapper<Video> {
   /**
    * The wrapped Video; getParcel returns this same reference.
    */
   private Video video;
   public static final Creator<Video$$Parcelable> CREATOR = new Creator<Video$$Parcelable>() {
      public Video$$Parcelable createFromParcel(Parcel parcel) {
         return new Video$$Parcelable(Video$$Parcelable.read(parcel, new IdentityCollection()));
      }

      public Video$$Parcelable[] newArray(int size) {
         return new Video$$Parcelable[size];
      }
   };

   public Video$$Parcelable(Video video) {
      this.video = video;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      // Each top-level write starts a new IdentityCollection, as does createFromParcel, so key
      // numbering begins afresh for each pass.
      write(this.video, parcel, flags, new IdentityCollection());
   }

   public static void write(Video video, Parcel parcel, int flags, IdentityCollection identityMap) {
      int identity = identityMap.getKey(video);
      // -1 means this Video has not been written in this pass; for a repeat only its key is
      // written.
      if (identity != -1) {
         parcel.writeInt(identity);
      } else {
         parcel.writeInt(identityMap.put(video));
         parcel.writeString(video.mId);
         parcel.writeString(video.mName);
         parcel.writeString(video.mCaption);
         parcel.writeFloat(video.mDuration);
         parcel.writeString(video.mOwnerType);
         parcel.writeString(video.mOwnerId);
         parcel.writeString(video.mUploaderId);
         // The Date goes through Java serialization and is cast back to Date in read.
         parcel.writeSerializable(video.mCreatedAt);
         Images$$Parcelable.write(video.mImages, parcel, flags, identityMap);
         // -1 marks a null Playable and 1 a present one; read treats any negative value as null,
         // so a Video whose mPlayable is null comes back null rather than with the default
         // Playable.
         if (video.mPlayable == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeString(video.mPlayable.raw);
         }
         // The owner, which may be any ModelWithAction subclass, is wrapped by Parcels.wrap and
         // written as a nested Parcelable, not through this IdentityCollection.
         parcel.writeParcelable(Parcels.wrap(video.mOwner), flags);
         // Fields of the ModelWithAction and BaseModel superclasses are read and set through
         // package helpers that live in those classes' package.
         parcel.writeString(ModelWithAction$$PackageHelper.accessModelWithAction$FG$PLAYLIST_CONTENT_ID(video));
         // Booleans are written as 1 or 0 and read back as true only for exactly 1.
         parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isInList(video) ? 1 : 0);
         parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(video));
         parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(video));
         parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(video) ? 1 : 0);
         parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(video) ? 1 : 0);
         Feed$$Parcelable.write(BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(video), parcel, flags, identityMap);
         parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(video) ? 1 : 0);
         parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(video));
      }
   }

   public int describeContents() {
      return 0;
   }

   public Video getParcel() {
      return this.video;
   }

   /**
    * Mirrors write: a known identity returns the Video already rebuilt, and a still reserved one
    * means a construction cycle, so deserialization aborts.
    */
   public static Video read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
      if (identityMap.containsKey(identity)) {
         if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (Video)identityMap.get(identity);
         }
      } else {
         // The new Video is placed in the collection under a reservation before its fields are
         // read, so it is already there when the nested Images and Feed reads run; it is filed
         // under its written identity only at the end.
         int reservation = identityMap.reserve();
         Video video = new Video();
         identityMap.put(reservation, video);
         video.mId = parcel.readString();
         video.mName = parcel.readString();
         video.mCaption = parcel.readString();
         video.mDuration = parcel.readFloat();
         video.mOwnerType = parcel.readString();
         video.mOwnerId = parcel.readString();
         video.mUploaderId = parcel.readString();
         video.mCreatedAt = (Date) parcel.readSerializable();
         video.mImages = Images$$Parcelable.read(parcel, identityMap);
         if (parcel.readInt() < 0) {
            video.mPlayable = null;
         } else {
            video.mPlayable = new Video.Playable();
            video.mPlayable.raw = parcel.readString();
         }
         // Passes this class's loader so the owner's wrapper class can be loaded; Parcels.unwrap
         // then returns the ModelWithAction inside.
         video.mOwner = Parcels.<ModelWithAction>unwrap(parcel.readParcelable(Video$$Parcelable.class.getClassLoader()));
         ModelWithAction$$PackageHelper.accessModelWithAction$FS$PLAYLIST_CONTENT_ID(video, parcel.readString());
         BaseModel$$PackageHelper.accessBaseModel$FS$isInList(video, parcel.readInt() == 1);
         BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(video, parcel.readString());
         BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(video, parcel.readInt());
         BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(video, parcel.readInt() == 1);
         BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(video, parcel.readInt() == 1);
         BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(video, Feed$$Parcelable.read(parcel, identityMap));
         BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(video, parcel.readInt() == 1);
         BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(video, parcel.readString());
         identityMap.put(identity, video);
         return video;
      }
   }
}
