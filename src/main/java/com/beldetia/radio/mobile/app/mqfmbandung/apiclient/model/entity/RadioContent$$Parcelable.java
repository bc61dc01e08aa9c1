/*
 * Converts a RadioContent and the objects it references to and from an Android Parcel so it can be
 * passed around as a Parcelable. The static write and read methods do the work and share one
 * IdentityCollection per pass, so an instance reached twice is written once and restored as the
 * same object. Read must consume values in exactly the order write emits them. Nested Images,
 * AudioCdn, Radio and Feed objects are handed to their own wrappers at their position in that
 * order, and fields held in PlayableModel, ModelWithAction and BaseModel go through the
 * PackageHelper accessors.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one RadioContent. Android builds instances through CREATOR when unparceling, and callers
 * get the wrapped object back through getParcel.
 */
public class RadioContent$$Parcelable
    implements Parcelable, ParcelWrapper<com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent>
{

  private com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent radioContent$$0;
  /**
   * Android finds this field by name to rebuild wrappers from a Parcel, so it must stay public,
   * static and named CREATOR.
   */
  public final static Parcelable.Creator<RadioContent$$Parcelable> CREATOR = new Parcelable.Creator<RadioContent$$Parcelable>() {


    @Override
    public RadioContent$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each top-level read starts a fresh IdentityCollection, matching the fresh one that
      // writeToParcel starts, so identity numbers from one parcel are not mixed with another's.
      return new RadioContent$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public RadioContent$$Parcelable[] newArray(int size) {
      // Only allocates the array, and every slot starts as null.
      return new RadioContent$$Parcelable[size] ;
    }

  }
  ;

  public RadioContent$$Parcelable(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent radioContent$$0) {
    this.radioContent$$0 = radioContent$$0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Nested writes share this single collection, so repeated references within one graph are
    // detected.
    write(radioContent$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent radioContent$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means this instance has not been written yet in the current pass.
    int identity$$0 = identityMap$$0 .getKey(radioContent$$1);
    if (identity$$0 != -1) {
      // If the instance was already written, only its identity number goes out, and read resolves
      // it to the earlier object. For example, if the same RadioContent is reached twice, the
      // first write emits key 0 followed by all fields, and the second emits just 0.
      parcel$$1 .writeInt(identity$$0);
    }  else {
      // The key returned by put is written before any field, so the reader learns the number
      // before it rebuilds the object.
      parcel$$1 .writeInt(identityMap$$0 .put(radioContent$$1));
      // Nested objects are written inline through their own wrappers with the same flags and
      // identity map. Read calls the matching read at the same position.
      com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images$$Parcelable.write(radioContent$$1 .images, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1 .writeString(radioContent$$1 .mAudio);
      parcel$$1 .writeString(radioContent$$1 .mId);
      parcel$$1 .writeSerializable(radioContent$$1 .mUpdatedAt);
      parcel$$1 .writeString(radioContent$$1 .mAccountId);
      parcel$$1 .writeString(radioContent$$1 .mCategory);
      // Longs and floats are written raw as primitives.
      parcel$$1 .writeLong(radioContent$$1 .mPlayCount);
      parcel$$1 .writeSerializable(radioContent$$1 .mCreatedAt);
      parcel$$1 .writeFloat(radioContent$$1 .duration);
      parcel$$1 .writeString(radioContent$$1 .mSource);
      parcel$$1 .writeString(radioContent$$1 .mInfo);
      parcel$$1 .writeString(radioContent$$1 .mName);
      parcel$$1 .writeLong(radioContent$$1 .mFavoriteCount);
      com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.AudioCdn$$Parcelable.write(radioContent$$1 .audioCdn, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1 .writeString(radioContent$$1 .mRadioId);
      com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio$$Parcelable.write(radioContent$$1 .mRadio, parcel$$1, flags$$0, identityMap$$0);
      // Booleans are encoded as 1 or 0, and read treats only 1 as true.
      parcel$$1 .writeInt(com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel$$PackageHelper.accessPlayableModel$FG$isFree(radioContent$$1)?1 :0);
      parcel$$1 .writeLong(com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel$$PackageHelper.accessPlayableModel$FG$durationMedia(radioContent$$1));
      parcel$$1 .writeInt(com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel$$PackageHelper.accessPlayableModel$FG$contentTypeInt(radioContent$$1));
      // Fields this class does not access directly are fetched through PackageHelper getters. From
      // here to the end of write, each value must match, one for one, a setter call in read.
      parcel$$1 .writeString(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper.accessModelWithAction$FG$PLAYLIST_CONTENT_ID(radioContent$$1));
      parcel$$1 .writeInt(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$isInList(radioContent$$1)?1 :0);
      parcel$$1 .writeString(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(radioContent$$1));
      parcel$$1 .writeInt(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(radioContent$$1));
      parcel$$1 .writeInt(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(radioContent$$1)?1 :0);
      parcel$$1 .writeInt(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(radioContent$$1)?1 :0);
      com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed$$Parcelable.write(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(radioContent$$1), parcel$$1, flags$$0, identityMap$$0);
      parcel$$1 .writeInt(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(radioContent$$1)?1 :0);
      parcel$$1 .writeString(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(radioContent$$1));
    }
  }

  @Override
  public com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent getParcel() {
    return radioContent$$0;
  }

  /**
   * Rebuilds a RadioContent by reading values in exactly the order write produced them. Any
   * mismatch shifts every later value onto the wrong field.
   */
  public static com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent read(android.os.Parcel parcel$$0, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$0 .readInt();
    // A known identity means this object was already read earlier in the parcel, so the stored
    // instance is returned and no fields are read.
    if (identityMap$$1 .containsKey(identity$$1)) {
      // A reserved entry is treated as an instance loop, and reading stops with a
      // ParcelerRuntimeException.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent) identityMap$$1 .get(identity$$1));
    }
    // The instance is created and registered before its fields are read. A nested Images,
    // AudioCdn, Radio or Feed that refers back to this RadioContent then gets this same object
    // instead of recursing.
    int key$$1 = identityMap$$1 .reserve();
    com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent radioContent$$2 = new com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent();
    identityMap$$1 .put(key$$1, radioContent$$2);
    radioContent$$2 .images = com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images$$Parcelable.read(parcel$$0, identityMap$$1);
    radioContent$$2 .mAudio = parcel$$0 .readString();
    radioContent$$2 .mId = parcel$$0 .readString();
    // Dates travel as Serializable and are cast back to java.util.Date, so any other type in this
    // slot would throw ClassCastException.
    radioContent$$2 .mUpdatedAt = ((java.util.Date) parcel$$0 .readSerializable());
    radioContent$$2 .mAccountId = parcel$$0 .readString();
    radioContent$$2 .mCategory = parcel$$0 .readString();
    radioContent$$2 .mPlayCount = parcel$$0 .readLong();
    radioContent$$2 .mCreatedAt = ((java.util.Date) parcel$$0 .readSerializable());
    radioContent$$2 .duration = parcel$$0 .readFloat();
    radioContent$$2 .mSource = parcel$$0 .readString();
    radioContent$$2 .mInfo = parcel$$0 .readString();
    radioContent$$2 .mName = parcel$$0 .readString();
    radioContent$$2 .mFavoriteCount = parcel$$0 .readLong();
    radioContent$$2 .audioCdn = com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.AudioCdn$$Parcelable.read(parcel$$0, identityMap$$1);
    radioContent$$2 .mRadioId = parcel$$0 .readString();
    radioContent$$2 .mRadio = com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio$$Parcelable.read(parcel$$0, identityMap$$1);
    // These setters follow the getter sequence in write, and readInt()==1 turns the 1/0 encoding
    // back into a boolean.
    com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel$$PackageHelper.accessPlayableModel$FS$isFree(radioContent$$2, (parcel$$0 .readInt()==1));
    com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel$$PackageHelper.accessPlayableModel$FS$durationMedia(radioContent$$2, parcel$$0 .readLong());
    com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel$$PackageHelper.accessPlayableModel$FS$contentTypeInt(radioContent$$2, parcel$$0 .readInt());
    com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper.accessModelWithAction$FS$PLAYLIST_CONTENT_ID(radioContent$$2, parcel$$0 .readString());
    com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$isInList(radioContent$$2, (parcel$$0 .readInt()==1));
    com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(radioContent$$2, parcel$$0 .readString());
    com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(radioContent$$2, parcel$$0 .readInt());
    com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(radioContent$$2, (parcel$$0 .readInt()==1));
    com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(radioContent$$2, (parcel$$0 .readInt()==1));
    com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(radioContent$$2, com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed$$Parcelable.read(parcel$$0, identityMap$$1));
    com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(radioContent$$2, (parcel$$0 .readInt()==1));
    com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(radioContent$$2, parcel$$0 .readString());
    // Also stores the instance under the identity number read from the parcel, so later
    // occurrences of that number in this pass return this object.
    identityMap$$1 .put(identity$$1, radioContent$$2);
    return radioContent$$2;
  }

  @Override
  public int describeContents() {
    // Zero tells Android the parcel carries no file descriptors.
    return  0;
  }

}
