/*
 * Lets a Radio cross Android Parcel boundaries by flattening its fields, including inherited ones,
 * into a fixed sequence of ints, longs, strings and nested objects. write and read walk that
 * sequence in the same order, and any reordering on one side shifts every later value on the
 * other. One IdentityCollection is passed down into the nested Images, RadioApps and Feed writers
 * and readers. An object met twice in one parcel is therefore stored once and later given only by
 * its key. writeToParcel and CREATOR each begin a new collection, so keys are valid only within a
 * single top-level write or read.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wrapper half of the ParcelWrapper contract: Android handles this Parcelable, and callers unwrap
 * the Radio with getParcel.
 */
@SuppressWarnings("unused")
public class Radio$$Parcelable
    implements Parcelable, ParcelWrapper<com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio>
{

    /**
     * Wrapped Radio, set only by the constructor, written by writeToParcel and returned unchanged
     * by getParcel.
     */
    private com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio radio$$0;

    public Radio$$Parcelable(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio radio)
    {
        radio$$0 = radio;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A new IdentityCollection per top-level write matches the new one that createFromParcel
        // starts, so writer and reader number their objects from the same empty state.
        write(radio$$0, parcel, i, new IdentityCollection());
    }

    public static void write(com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio radio, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // A Radio already written in this parcel (for example, reached again through a nested
        // Feed) is written as its key alone, one int, and the reader returns the instance it
        // already built for that key.
        int key = identitycollection.getKey(radio);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        // The key is written before any field because read takes its first int as the identity
        // key.
        parcel.writeInt(identitycollection.put(radio));
        // Primitive booleans are stored as ints 1 or 0, and read treats only an exact 1 as true.
        parcel.writeInt(radio.hideProgram ? 1 : 0);
        parcel.writeString(radio.facebookPageUrl);
        parcel.writeInt(radio.websiteShowEnable ? 1 : 0);
        parcel.writeString(radio.mStatStream1);
        parcel.writeString(radio.mStatStream2);
        parcel.writeString(radio.twitterUrl);
        parcel.writeString(radio.mCategory);
        parcel.writeString(radio.mFacebookAppId);
        parcel.writeString(radio.mDescription);
        parcel.writeString(radio.mApiUrl);
        parcel.writeString(radio.youtubeUrl);
        // Nested objects are written inline at this point with the shared identity collection, so
        // their place in the sequence must match the read call at the same position.
        Images$$Parcelable.write(radio.images, parcel, i, identitycollection);
        parcel.writeString(radio.mIdSuararadio);
        parcel.writeInt(radio.hideDJ ? 1 : 0);
        parcel.writeString(radio.kind);
        parcel.writeString(radio.enableChat);
        parcel.writeInt(radio.instagramShowEnable ? 1 : 0);
        parcel.writeString(radio.mTagline);
        parcel.writeString(radio.mCreatedAt);
        parcel.writeString(radio.podcastSectionTitle);
        parcel.writeString(radio.mName);
        // A nullable Boolean uses a marker: null is the single int -1, and a non-null value is 1
        // followed by a second int holding 1 or 0, so it takes two ints.
        if (radio.mEnabled == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(radio.mEnabled.booleanValue() ? 1 : 0);
        }
        parcel.writeInt(radio.isStreamStatManual ? 1 : 0);
        parcel.writeInt(radio.hidePodcast ? 1 : 0);
        parcel.writeString(radio.programSectionTitle);
        parcel.writeInt(radio.withPageHeader ? 1 : 0);
        parcel.writeString(radio.facebookPageName);
        parcel.writeInt(radio.facebookShowEnable ? 1 : 0);
        parcel.writeString(radio.djSectionTitle);
        parcel.writeString(radio.twitterId);
        parcel.writeString(radio.stat_stream_manual);
        parcel.writeInt(radio.youtubeShowEnable ? 1 : 0);
        parcel.writeString(radio.mPhoneLive);
        parcel.writeString(radio.mCity);
        parcel.writeString(radio.mTwitterId);
        parcel.writeString(radio.youtubeId);
        parcel.writeString(radio.mBand);
        RadioApps$$Parcelable.write(radio.apps, parcel, i, identitycollection);
        parcel.writeInt(radio.phoneLiveShowEnable ? 1 : 0);
        parcel.writeInt(radio.twitterShowEnable ? 1 : 0);
        parcel.writeString(radio.mPlayable);
        parcel.writeString(radio.mEnableStreamAuth);
        parcel.writeString(radio.mFrequency);
        parcel.writeString(radio.mStreamAuth);
        parcel.writeString(radio.mFacebookPageId);
        parcel.writeString(radio.mStream2);
        parcel.writeString(radio.mId);
        parcel.writeString(radio.mUpdatedAt);
        parcel.writeString(radio.mStream1);
        parcel.writeString(radio.mSmsNumber);
        parcel.writeString(radio.mPlayerMode);
        parcel.writeString(radio.livevideo);
        parcel.writeString(radio.mLogoWide);
        parcel.writeString(radio.mAddress);
        parcel.writeString(radio.instagramId);
        parcel.writeString(radio.instagramUrl);
        parcel.writeString(radio.mWebsite);
        parcel.writeString(radio.mCurationPageId);
        // Fields inherited from PlayableModel, ModelWithAction and BaseModel are reached through
        // package helper accessors and written after Radio's own fields, and read sets them back
        // through the matching setters in this same order.
        parcel.writeInt(PlayableModel$$PackageHelper.accessPlayableModel$FG$isFree(radio) ? 1 : 0);
        // durationMedia is the only long in the sequence; the matching readLong keeps the reader
        // aligned, and an int read there would misplace every later value.
        parcel.writeLong(PlayableModel$$PackageHelper.accessPlayableModel$FG$durationMedia(radio));
        parcel.writeInt(PlayableModel$$PackageHelper.accessPlayableModel$FG$contentTypeInt(radio));
        parcel.writeString(ModelWithAction$$PackageHelper.accessModelWithAction$FG$PLAYLIST_CONTENT_ID(radio));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isInList(radio) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(radio));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(radio));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(radio) ? 1 : 0);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(radio) ? 1 : 0);
        Feed$$Parcelable.write(BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(radio), parcel, i, identitycollection);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(radio) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(radio));
        return;
    }

    public com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio getParcel()
    {
        return radio$$0;
    }

    /**
     * Rebuilds a Radio from the parcel's current position, consuming exactly what write produced,
     * and shares identitycollection with the nested readers so repeated objects resolve to one
     * instance.
     */
    public static com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio read(Parcel parcel, IdentityCollection identitycollection)
    {
        int key = parcel.readInt();
        // A key seen before either returns the instance already built or, when that key is only
        // reserved, stops with ParcelerRuntimeException instead of handing back a half-built
        // object.
        if (identitycollection.containsKey(key))
        {
            if (identitycollection.isReserved(key))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio)identitycollection.get(key);
            }
        }
        // The empty Radio is registered before any field is read, so a nested object that points
        // back to it resolves to this instance and does not start another read.
        int reservedKey = identitycollection.reserve();
        com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio radio = new com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio();
        identitycollection.put(reservedKey, radio);
        // Every read below must mirror write step for step; a single skipped or extra read shifts
        // every later field.
        int hideProgramValue = parcel.readInt();
        boolean hideProgram;
        boolean websiteShowEnable;
        Boolean enabled;
        boolean hideDJ;
        boolean instagramShowEnable;
        boolean isStreamStatManual;
        boolean hidePodcast;
        boolean withPageHeader;
        boolean facebookShowEnable;
        boolean youtubeShowEnable;
        boolean phoneLiveShowEnable;
        boolean enabledValue;
        // Only the exact value 1 yields true, and any other int, including a corrupt one, yields
        // false.
        if (hideProgramValue == 1)
        {
            hideProgram = true;
        } else
        {
            hideProgram = false;
        }
        radio.hideProgram = hideProgram;
        radio.facebookPageUrl = parcel.readString();
        if (parcel.readInt() == 1)
        {
            websiteShowEnable = true;
        } else
        {
            websiteShowEnable = false;
        }
        radio.websiteShowEnable = websiteShowEnable;
        radio.mStatStream1 = parcel.readString();
        radio.mStatStream2 = parcel.readString();
        radio.twitterUrl = parcel.readString();
        radio.mCategory = parcel.readString();
        radio.mFacebookAppId = parcel.readString();
        radio.mDescription = parcel.readString();
        radio.mApiUrl = parcel.readString();
        radio.youtubeUrl = parcel.readString();
        radio.images = Images$$Parcelable.read(parcel, identitycollection);
        radio.mIdSuararadio = parcel.readString();
        if (parcel.readInt() == 1)
        {
            hideDJ = true;
        } else
        {
            hideDJ = false;
        }
        radio.hideDJ = hideDJ;
        radio.kind = parcel.readString();
        radio.enableChat = parcel.readString();
        if (parcel.readInt() == 1)
        {
            instagramShowEnable = true;
        } else
        {
            instagramShowEnable = false;
        }
        radio.instagramShowEnable = instagramShowEnable;
        radio.mTagline = parcel.readString();
        radio.mCreatedAt = parcel.readString();
        radio.podcastSectionTitle = parcel.readString();
        radio.mName = parcel.readString();
        boolean twitterShowEnable;
        boolean isFree;
        boolean isInList;
        boolean isSelected;
        boolean isLoadingItem;
        boolean isFavorite;
        // A negative marker means the nullable Boolean was written as null
        if (parcel.readInt() < 0)
        {
            enabled = null;
        } else
        {
            // Only reached for a non-negative marker; this second int carries the actual Boolean
            // value.
            if (parcel.readInt() == 1)
            {
                enabledValue = true;
            } else
            {
                enabledValue = false;
            }
            enabled = Boolean.valueOf(enabledValue);
        }
        radio.mEnabled = enabled;
        if (parcel.readInt() == 1)
        {
            isStreamStatManual = true;
        } else
        {
            isStreamStatManual = false;
        }
        radio.isStreamStatManual = isStreamStatManual;
        if (parcel.readInt() == 1)
        {
            hidePodcast = true;
        } else
        {
            hidePodcast = false;
        }
        radio.hidePodcast = hidePodcast;
        radio.programSectionTitle = parcel.readString();
        if (parcel.readInt() == 1)
        {
            withPageHeader = true;
        } else
        {
            withPageHeader = false;
        }
        radio.withPageHeader = withPageHeader;
        radio.facebookPageName = parcel.readString();
        if (parcel.readInt() == 1)
        {
            facebookShowEnable = true;
        } else
        {
            facebookShowEnable = false;
        }
        radio.facebookShowEnable = facebookShowEnable;
        radio.djSectionTitle = parcel.readString();
        radio.twitterId = parcel.readString();
        radio.stat_stream_manual = parcel.readString();
        if (parcel.readInt() == 1)
        {
            youtubeShowEnable = true;
        } else
        {
            youtubeShowEnable = false;
        }
        radio.youtubeShowEnable = youtubeShowEnable;
        radio.mPhoneLive = parcel.readString();
        radio.mCity = parcel.readString();
        radio.mTwitterId = parcel.readString();
        radio.youtubeId = parcel.readString();
        radio.mBand = parcel.readString();
        // RadioApps is read with the shared collection at the same position where write placed it,
        // between mBand and phoneLiveShowEnable.
        radio.apps = RadioApps$$Parcelable.read(parcel, identitycollection);
        if (parcel.readInt() == 1)
        {
            phoneLiveShowEnable = true;
        } else
        {
            phoneLiveShowEnable = false;
        }
        radio.phoneLiveShowEnable = phoneLiveShowEnable;
        if (parcel.readInt() == 1)
        {
            twitterShowEnable = true;
        } else
        {
            twitterShowEnable = false;
        }
        radio.twitterShowEnable = twitterShowEnable;
        radio.mPlayable = parcel.readString();
        radio.mEnableStreamAuth = parcel.readString();
        radio.mFrequency = parcel.readString();
        radio.mStreamAuth = parcel.readString();
        radio.mFacebookPageId = parcel.readString();
        radio.mStream2 = parcel.readString();
        radio.mId = parcel.readString();
        radio.mUpdatedAt = parcel.readString();
        radio.mStream1 = parcel.readString();
        radio.mSmsNumber = parcel.readString();
        radio.mPlayerMode = parcel.readString();
        radio.livevideo = parcel.readString();
        radio.mLogoWide = parcel.readString();
        radio.mAddress = parcel.readString();
        radio.instagramId = parcel.readString();
        radio.instagramUrl = parcel.readString();
        radio.mWebsite = parcel.readString();
        radio.mCurationPageId = parcel.readString();
        if (parcel.readInt() == 1)
        {
            isFree = true;
        } else
        {
            isFree = false;
        }
        PlayableModel$$PackageHelper.accessPlayableModel$FS$isFree(radio, isFree);
        long durationMedia = parcel.readLong();
        PlayableModel$$PackageHelper.accessPlayableModel$FS$durationMedia(radio, durationMedia);
        int contentTypeInt = parcel.readInt();
        PlayableModel$$PackageHelper.accessPlayableModel$FS$contentTypeInt(radio, contentTypeInt);
        String playlistContentId = parcel.readString();
        ModelWithAction$$PackageHelper.accessModelWithAction$FS$PLAYLIST_CONTENT_ID(radio, playlistContentId);
        if (parcel.readInt() == 1)
        {
            isInList = true;
        } else
        {
            isInList = false;
        }
        BaseModel$$PackageHelper.accessBaseModel$FS$isInList(radio, isInList);
        String sourceContentId = parcel.readString();
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(radio, sourceContentId);
        int position = parcel.readInt();
        BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(radio, position);
        if (parcel.readInt() == 1)
        {
            isSelected = true;
        } else
        {
            isSelected = false;
        }
        BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(radio, isSelected);
        if (parcel.readInt() == 1)
        {
            isLoadingItem = true;
        } else
        {
            isLoadingItem = false;
        }
        BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(radio, isLoadingItem);
        // Feed is read with the shared collection too, so a Feed that refers back to this Radio
        // gets this instance.
        Feed feed = Feed$$Parcelable.read(parcel, identitycollection);
        BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(radio, feed);
        if (parcel.readInt() == 1)
        {
            isFavorite = true;
        } else
        {
            isFavorite = false;
        }
        BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(radio, isFavorite);
        String sourceContentType = parcel.readString();
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(radio, sourceContentType);
        // Registers the finished Radio under the key read first from the parcel, so later
        // occurrences of that key in the same parcel return this object.
        identitycollection.put(key, radio);
        return radio;
    }

    public int describeContents()
    {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild the wrapper, and each top-level read starts
     * with a new identity collection.
     */
    public static final android.os.Parcelable.Creator<Radio$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Radio$$Parcelable>() {

        public Radio$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Radio$$Parcelable(Radio$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Radio$$Parcelable[] newArray(int i)
        {
            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract expects.
            return new Radio$$Parcelable[i];
        }

}
;

}
