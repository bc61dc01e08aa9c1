/*
 * Converts a Show to and from an Android Parcel. write emits an identity key and then, only the
 * first time it meets an instance, every Show field and the inherited BaseModel fields in a fixed
 * order. It hands the nested Images and Feed to their own wrappers, and read consumes the same
 * sequence in the same order. One IdentityCollection, shared through a whole write or a whole
 * read, maps instances to integer keys, so an object met again is stored as just its key and
 * restored as the same instance. Private BaseModel fields are reached through
 * BaseModel$$PackageHelper getters and setters.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Show$$Parcelable
    implements Parcelable, ParcelWrapper<Show>
{


    /**
     * Wraps an existing Show; getParcel returns this same reference and writeToParcel serializes
     * it.
     */
    public Show$$Parcelable(Show show) {
        this.show = show;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity map, so key numbering restarts and lines up
        // with the fresh map that createFromParcel uses.
        write(show, parcel, flags, new IdentityCollection());
    }

	public static void write(Show show, Parcel parcel, int flags, IdentityCollection identityCollection) {
		// getKey returns -1 when this instance has not yet been written in this pass; otherwise
		// only its key goes out, so a Show reached twice, for example again through a nested Feed,
		// is stored once.
		int id = identityCollection.getKey(show);
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			// put registers the instance and returns its new key for the reader to match; the
			// field writes below must stay in exactly the order read consumes them.
			parcel.writeInt(identityCollection.put(show));
		String fromDate;
		String finishTime;
		String name;
		String coverArt;
		String radioId;
		String sourceContentId;
		Images images;
		String days;
		String weekId;
		String showId;
		String toDate;
		String description;
		String acaraId;
		String startTime;
		String cover;
		Feed feed;
		boolean inList;
		boolean selected;
		boolean loadingItem;
		boolean favorite;
		String sourceContentType;
		int position;
		fromDate = show.mFromDate;
		parcel.writeString(fromDate);
		images = show.mImages;
		// Nested objects are written inline by their own wrappers using the same identity map, so
		// shared instances inside them are also stored once.
		Images$$Parcelable.write(images, parcel, flags, identityCollection);
		days = show.mDays;
		parcel.writeString(days);
		weekId = show.mWeekId;
		parcel.writeString(weekId);
		showId = show.mId;
		parcel.writeString(showId);
		toDate = show.mToDate;
		parcel.writeString(toDate);
		description = show.mDescription;
		parcel.writeString(description);
		acaraId = show.mAcaraId;
		parcel.writeString(acaraId);
		startTime = show.mStartTime;
		parcel.writeString(startTime);
		cover = show.mCover;
		parcel.writeString(cover);
		finishTime = show.mFinishTime;
		parcel.writeString(finishTime);
		name = show.mName;
		parcel.writeString(name);
		coverArt = show.mCoverArt;
		parcel.writeString(coverArt);
		radioId = show.mRadioId;
		parcel.writeString(radioId);
		inList = BaseModel$$PackageHelper.accessBaseModel$FG$isInList(show);
		// Booleans go out as the ints 1 or 0.
		parcel.writeInt((inList ? 1 : 0));
		sourceContentId = BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(show);
		parcel.writeString(sourceContentId);
		position = BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(show);
		parcel.writeInt(position);
		selected = BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(show);
		parcel.writeInt((selected ? 1 : 0));
		loadingItem = BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(show);
		parcel.writeInt((loadingItem ? 1 : 0));
		feed = BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(show);
		Feed$$Parcelable.write(feed, parcel, flags, identityCollection);
		favorite = BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(show);
		parcel.writeInt((favorite ? 1 : 0));
		sourceContentType = BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(show);
		parcel.writeString(sourceContentType);
		}
	}

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public Show getParcel() {
        return show;
    }

    public static final Parcelable.Creator<Show$$Parcelable> CREATOR = new Parcelable.Creator<Show$$Parcelable>() {


        @SuppressWarnings("unchecked")
        public Show$$Parcelable createFromParcel(Parcel parcel) {
            // Reading also starts a fresh identity map, mirroring writeToParcel.
            return new Show$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Show$$Parcelable[] newArray(int size) {
            return new Show$$Parcelable[size];
        }
    }
    ;
    private Show show;

	public static Show read(Parcel parcel, IdentityCollection identityCollection) {
		int id = parcel.readInt();
		int reservedId;
		// A key already in the map is a back-reference; if that key is still only reserved, the
		// object is still being built further up this read and cannot be handed out, so reading
		// stops with an exception.
		if (identityCollection.containsKey(id)) {
			if (identityCollection.isReserved(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Show) identityCollection.get(id);
		} else {
			// Reserves a slot before any field is read, then stores the new, still empty Show
			// under it, so nested reads that refer back to this show get the same instance.
			reservedId = identityCollection.reserve();
				Images images;
				String fromDate;
				String days;
				String weekId;
				String showId;
				String toDate;
				String description;
				String acaraId;
				String startTime;
				String cover;
				String finishTime;
				String name;
				String coverArt;
				String radioId;
				Feed feed;
				boolean loadingItem;
				boolean favorite;
				boolean inList;
				boolean selected;
				String sourceContentType;
				int position;
				String sourceContentId;
			Show show = new Show();
			identityCollection.put(reservedId, show);
			fromDate = parcel.readString();
			show.mFromDate = fromDate;
			// Reads follow the write order exactly; swapping any two shifts every later value, so
			// reading days before images would hand the days bytes to Images.
			images = Images$$Parcelable.read(parcel, identityCollection);
			show.mImages = images;
			days = parcel.readString();
			show.mDays = days;
			weekId = parcel.readString();
			show.mWeekId = weekId;
			showId = parcel.readString();
			show.mId = showId;
			toDate = parcel.readString();
			show.mToDate = toDate;
			description = parcel.readString();
			show.mDescription = description;
			acaraId = parcel.readString();
			show.mAcaraId = acaraId;
			startTime = parcel.readString();
			show.mStartTime = startTime;
			cover = parcel.readString();
			show.mCover = cover;
			finishTime = parcel.readString();
			show.mFinishTime = finishTime;
			name = parcel.readString();
			show.mName = name;
			coverArt = parcel.readString();
			show.mCoverArt = coverArt;
			radioId = parcel.readString();
			show.mRadioId = radioId;
			// Only the int 1 becomes true; the 0 written for false, or any other value, gives
			// false.
			inList = parcel.readInt()==1;
			BaseModel$$PackageHelper.accessBaseModel$FS$isInList(show, inList);
			sourceContentId = parcel.readString();
			BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(show, sourceContentId);
			position = parcel.readInt();
			BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(show, position);
			selected = parcel.readInt()==1;
			BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(show, selected);
			loadingItem = parcel.readInt()==1;
			BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(show, loadingItem);
			feed = Feed$$Parcelable.read(parcel, identityCollection);
			BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(show, feed);
			favorite = parcel.readInt()==1;
			BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(show, favorite);
			sourceContentType = parcel.readString();
			BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(show, sourceContentType);
			// Registers the finished Show under the key read from the parcel, so later
			// back-references to that key return this instance.
			identityCollection.put(id, show);
			return show;
		}
	}
}
