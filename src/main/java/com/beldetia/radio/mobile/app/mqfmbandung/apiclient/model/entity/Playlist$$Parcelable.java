/*
 * Wraps a Playlist so Android can pass it through a Parcel, writing and reading its own and
 * inherited fields in one fixed order. The write method records each instance in an
 * IdentityCollection, so an object already written in the same parcel is sent only as its integer
 * key. The read method reverses this: it builds a new Playlist and registers it before reading
 * nested objects, so references back to it resolve to the same instance. Nested Images, Radio,
 * Owner and Feed values use their own wrapper classes with the same map, and the ttx list goes
 * through ListTtxConverter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Playlist$$Parcelable
    implements Parcelable, ParcelWrapper<com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist>
{

  /**
   * Holds the Playlist given to the constructor or rebuilt by CREATOR; getParcel returns this same
   * reference.
   */
  private com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist wrappedPlaylist;
  @SuppressWarnings("UnusedDeclaration")
  public final static Creator<com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist$$Parcelable> CREATOR = new Creator<com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist$$Parcelable>() {


    public com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist$$Parcelable createFromParcel(Parcel parcel) {
      return new com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist$$Parcelable(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist$$Parcelable[] newArray(int size) {
      // The array holds nulls; Android fills it element by element.
      return new com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist$$Parcelable[size];
    }

  }
  ;

  public Playlist$$Parcelable(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist playlist) {
    wrappedPlaylist = playlist;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    // A new map per top-level write matches the new map that createFromParcel uses when reading.
    com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist$$Parcelable.write(wrappedPlaylist, parcel, flags, new IdentityCollection());
  }

  public static void write(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist playlist, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap .getKey(playlist);
    // Any value other than -1 means this playlist was already written into this parcel, so only
    // its key goes out and read returns the earlier instance.
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      // The key is written before any field, so a nested object that points back to this playlist
      // ends in the key-only branch instead of recursing.
      parcel .writeInt(identityMap .put(playlist));
      // Fields are written in the exact order read consumes them, because the Parcel carries no
      // field names; moving or adding one here needs the same change in read.
      com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images$$Parcelable.write(playlist.images, parcel, flags, identityMap);
      parcel .writeString(playlist.mKind);
      parcel .writeString(playlist.mId);
      // Dates go through Java serialization; a null Date is written and read back as null.
      parcel .writeSerializable(playlist.mUpdatedAt);
      parcel .writeString(playlist.radioId);
      parcel .writeString(playlist.mAccountId);
      // Boxed numbers use a presence marker: for mPlayCount 42 this writes 1 then 42, and for null
      // it writes only -1.
      if (playlist.mPlayCount == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(playlist.mPlayCount);
      }
      if (playlist.mPrivate == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        // After the presence marker, true is written as 1 and false as 0.
        parcel .writeInt(playlist.mPrivate ? 1 : 0);
      }
      parcel .writeSerializable(playlist.mCreatedAt);
      com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio$$Parcelable.write(playlist.radio, parcel, flags, identityMap);
      parcel .writeString(playlist.mCaption);
      com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Owner$$Parcelable.write(playlist.mOwner, parcel, flags, identityMap);
      parcel .writeString(playlist.mImage);
      // The converter owns the layout of ttx, and fromParcel in read must consume exactly what
      // toParcel writes here.
      new com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.parcelConverter.ListTtxConverter().toParcel(playlist.ttx, parcel);
      parcel .writeString(playlist.mName);
      if (playlist.mFavoriteCount == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(playlist.mFavoriteCount);
      }
      if (playlist.mContentCount == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(playlist.mContentCount);
      }
      // Fields declared on the base classes are reached through PackageHelper accessors instead of
      // direct field access.
      parcel .writeString(ModelWithAction$$PackageHelper.accessModelWithAction$FG$PLAYLIST_CONTENT_ID(playlist));
      // Primitive booleans get no null marker, just 1 or 0.
      parcel .writeInt((BaseModel$$PackageHelper.accessBaseModel$FG$isInList(playlist))?1:0);
      parcel .writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(playlist));
      parcel .writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(playlist));
      parcel .writeInt((BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(playlist))?1:0);
      parcel .writeInt((BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(playlist))?1:0);
      com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed$$Parcelable.write(BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(playlist), parcel, flags, identityMap);
      parcel .writeInt((BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(playlist))?1:0);
      parcel .writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(playlist));
    }
  }

  public com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist getParcel() {
    return wrappedPlaylist;
  }

  public static com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist read(Parcel parcel, IdentityCollection identityMap) {
    // The first int is the identity key that write put in front of every Playlist.
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
      // A key that is reserved but not yet filled points to an object still being built, which
      // cannot be handed out, so reading stops with an exception.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A key seen before returns the instance already built, keeping shared references shared
      // after reading.
      return (com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist) identityMap .get(identity);
    }
    int reservation = identityMap .reserve();
    com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist playlist;
    playlist = new com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist();
    // The new Playlist is stored under the reservation before any nested read, so a nested object
    // referring back to it gets this same object instead of hitting the reserved-key exception.
    identityMap .put(reservation, playlist);
    playlist.images = com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images$$Parcelable.read(parcel, identityMap);
    playlist.mKind = parcel .readString();
    playlist.mId = parcel .readString();
    playlist.mUpdatedAt = ((Date) parcel .readSerializable());
    playlist.radioId = parcel .readString();
    playlist.mAccountId = parcel .readString();
    int playCountFlag = parcel .readInt();
    // A negative flag means null and no value follows; otherwise the next int is the count.
    playlist.mPlayCount = ((playCountFlag<0)?null:parcel .readInt());
    int privateFlag = parcel .readInt();
    // Only 1 reads as true; any other stored value reads as false.
    playlist.mPrivate = ((privateFlag<0)?null:(parcel .readInt()==1));
    playlist.mCreatedAt = ((Date) parcel .readSerializable());
    playlist.radio = com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio$$Parcelable.read(parcel, identityMap);
    playlist.mCaption = parcel .readString();
    playlist.mOwner = com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Owner$$Parcelable.read(parcel, identityMap);
    playlist.mImage = parcel .readString();
    // The converter must read exactly the ints and strings toParcel wrote, or every later field is
    // read out of place.
    playlist.ttx = new com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.parcelConverter.ListTtxConverter().fromParcel(parcel);
    playlist.mName = parcel .readString();
    int favoriteCountFlag = parcel .readInt();
    playlist.mFavoriteCount = ((favoriteCountFlag<0)?null:parcel .readInt());
    int contentCountFlag = parcel .readInt();
    playlist.mContentCount = ((contentCountFlag<0)?null:parcel .readInt());
    ModelWithAction$$PackageHelper.accessModelWithAction$FS$PLAYLIST_CONTENT_ID(playlist, parcel .readString());
    BaseModel$$PackageHelper.accessBaseModel$FS$isInList(playlist, (parcel .readInt()==1));
    BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(playlist, parcel .readString());
    BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(playlist, parcel .readInt());
    BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(playlist, (parcel .readInt()==1));
    BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(playlist, (parcel .readInt()==1));
    BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(playlist, com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed$$Parcelable.read(parcel, identityMap));
    BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(playlist, (parcel .readInt()==1));
    BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(playlist, parcel .readString());
    // The playlist is also stored under the key read from the parcel, so later references to that
    // key return it.
    identityMap .put(identity, playlist);
    return playlist;
  }

}
