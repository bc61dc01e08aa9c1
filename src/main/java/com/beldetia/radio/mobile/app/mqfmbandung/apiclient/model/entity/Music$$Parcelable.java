/*
 * Converts a Music object to and from an Android Parcel. The instance methods wrap one Music for
 * the platform, while the static read and write do the field-by-field work. write emits an
 * identity key followed by every field in a fixed order, and read consumes that same order, so the
 * two must change together or each later field is misread. One IdentityCollection is shared
 * through each top-level call and passed to the nested Images, Album, Artist, AudioCdn and Feed
 * readers and writers. Inherited fields are reached through package helper accessors.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Music$$Parcelable
implements Parcelable,
ParcelWrapper<Music> {
    private Music music$$0;
    /**
     * Each top-level read starts with a fresh IdentityCollection, so identity keys never carry
     * over from one parcel to another.
     */
    public static final Parcelable.Creator<Music$$Parcelable> CREATOR = new Parcelable.Creator<Music$$Parcelable>(){

        @Override
        public Music$$Parcelable createFromParcel(Parcel parcel) {
            return new Music$$Parcelable(Music$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Music$$Parcelable[] newArray(int size) {
            return new Music$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // As in CREATOR, each top-level write gets its own IdentityCollection, so key numbering
        // restarts for every parcel.
        Music$$Parcelable.write(this.music$$0, parcel, flags, new IdentityCollection());
    }

    public Music$$Parcelable(Music music) {
        this.music$$0 = music;
    }

    @Override
    public Music getParcel() {
        return this.music$$0;
    }

    /**
     * Every Music record starts with an identity int. A key already present returns the stored
     * instance, so an object written several times comes back as one shared object. A key present
     * but only reserved means a record is still being built, and read throws instead of returning
     * a half-filled Music.
     */
    public static Music read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Music)identityCollection.get(identity);
        }
        // The new Music is registered under a reserved slot before any field is read, so nested
        // reads that meet this same key during construction hit the reserved check above.
        int reservation = identityCollection.reserve();
        Music music = new Music();
        identityCollection.put(reservation, music);
        music.images = Images$$Parcelable.read(parcel, identityCollection);
        music.mAudio = parcel.readString();
        music.mAlbum = Album$$Parcelable.read(parcel, identityCollection);
        music.mTrackNo = parcel.readInt();
        music.mId = parcel.readString();
        music.mUpdatedAt = parcel.readString();
        music.mAccountId = parcel.readString();
        // Nullable Integers arrive as a flag and then the value: a flag of -1 means null and
        // nothing follows; otherwise one more int is read, so a play count of 42 is stored as 1
        // then 42.
        int playCountFlag = parcel.readInt();
        music.mPlayCount = playCountFlag < 0 ? null : Integer.valueOf(parcel.readInt());
        music.mGenre = parcel.readString();
        // A count of -1 restores a null list and 0 an empty one; any other count reads that many
        // Artist records, each through the shared collection.
        int artistCount = parcel.readInt();
        ArrayList<Artist> arrayList = artistCount < 0 ? null : new ArrayList<>(artistCount);
        if (arrayList != null) {
            int index = 0;
            while (index < artistCount) {
                arrayList.add(Artist$$Parcelable.read(parcel, identityCollection));
                ++index;
            }
        }
        music.mArtists = arrayList;
        music.mCreatedAt = parcel.readString();
        int privateFlag = parcel.readInt();
        // A nullable Boolean uses the same -1 flag, then 1 for true and any other int for false.
        music.mPrivate = privateFlag < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        music.duration = parcel.readFloat();
        music.mSource = parcel.readString();
        music.mLyric = parcel.readString();
        music.mArtist = parcel.readString();
        music.mName = parcel.readString();
        int favoriteCountFlag = parcel.readInt();
        music.mFavoriteCount = favoriteCountFlag < 0 ? null : Integer.valueOf(parcel.readInt());
        music.audioCdn = AudioCdn$$Parcelable.read(parcel, identityCollection);
        // Fields declared in parent types are set through package helpers in the exact order write
        // emits them; booleans travel as ints compared with 1.
        PlayableModel$$PackageHelper.accessPlayableModel$FS$isFree(music, parcel.readInt() == 1);
        PlayableModel$$PackageHelper.accessPlayableModel$FS$durationMedia(music, parcel.readLong());
        PlayableModel$$PackageHelper.accessPlayableModel$FS$contentTypeInt(music, parcel.readInt());
        ModelWithAction$$PackageHelper.accessModelWithAction$FS$PLAYLIST_CONTENT_ID(music, parcel.readString());
        BaseModel$$PackageHelper.accessBaseModel$FS$isInList(music, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(music, parcel.readString());
        BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(music, parcel.readInt());
        BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(music, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(music, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(music, Feed$$Parcelable.read(parcel, identityCollection));
        BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(music, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(music, parcel.readString());
        // The finished object is stored under the key read from the parcel, so later records
        // carrying that key resolve to it.
        identityCollection.put(identity, music);
        return music;
    }

    /**
     * If this Music was already written in the current pass, only its existing key is emitted, and
     * read maps that key back to the same instance.
     */
    public static void write(Music music, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(music);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // put assigns a new key, and it is written before the fields so read sees the identity
        // first.
        parcel.writeInt(identityCollection.put(music));
        Images$$Parcelable.write(music.images, parcel, flags, identityCollection);
        parcel.writeString(music.mAudio);
        Album$$Parcelable.write(music.mAlbum, parcel, flags, identityCollection);
        parcel.writeInt(music.mTrackNo);
        parcel.writeString(music.mId);
        parcel.writeString(music.mUpdatedAt);
        parcel.writeString(music.mAccountId);
        if (music.mPlayCount == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(music.mPlayCount.intValue());
        }
        parcel.writeString(music.mGenre);
        // -1 marks a null list so read can tell it apart from an empty list, which writes a size
        // of 0.
        if (music.mArtists == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(music.mArtists.size());
            for (Artist artist : music.mArtists) {
                Artist$$Parcelable.write(artist, parcel, flags, identityCollection);
            }
        }
        parcel.writeString(music.mCreatedAt);
        if (music.mPrivate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(music.mPrivate.booleanValue() ? 1 : 0);
        }
        parcel.writeFloat(music.duration);
        parcel.writeString(music.mSource);
        parcel.writeString(music.mLyric);
        parcel.writeString(music.mArtist);
        parcel.writeString(music.mName);
        if (music.mFavoriteCount == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(music.mFavoriteCount.intValue());
        }
        AudioCdn$$Parcelable.write(music.audioCdn, parcel, flags, identityCollection);
        // Inherited fields are fetched through package helper getters and written as ints, with
        // booleans as 1 or 0 to match read.
        parcel.writeInt(PlayableModel$$PackageHelper.accessPlayableModel$FG$isFree(music) ? 1 : 0);
        parcel.writeLong(PlayableModel$$PackageHelper.accessPlayableModel$FG$durationMedia(music));
        parcel.writeInt(PlayableModel$$PackageHelper.accessPlayableModel$FG$contentTypeInt(music));
        parcel.writeString(ModelWithAction$$PackageHelper.accessModelWithAction$FG$PLAYLIST_CONTENT_ID(music));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isInList(music) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(music));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(music));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(music) ? 1 : 0);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(music) ? 1 : 0);
        // The Feed is written with the same collection, so a Feed shared by several items in one
        // parcel is written in full only once.
        Feed$$Parcelable.write(BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(music), parcel, flags, identityCollection);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(music) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(music));
    }
}
