/*
 * Carries a Comment through an Android Parcel by writing its fields in one fixed order and reading
 * them back in that same order. The static write and read take an IdentityCollection that is
 * shared across the whole object graph. An object met a second time is then sent only as its
 * integer key, and on read it resolves to the same instance. writeToParcel and createFromParcel
 * each start a fresh collection, so keys are shared only within one top-level write or read. Any
 * field added to or moved in write must be mirrored in read, including the nested CommentEntity,
 * AccountComment and Feed blocks and the inherited fields reached through the PackageHelper
 * accessors.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.comment.CommentEntity$$Parcelable;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.AccountComment$$Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Comment$$Parcelable
    implements Parcelable, ParcelWrapper<Comment>
{

    /**
     * Android finds this static field to rebuild wrappers from a parcel; createFromParcel rebuilds
     * the Comment and wraps it again.
     */
    public static final Creator<Comment$$Parcelable> CREATOR = new Creator<Comment$$Parcelable>() {


        public Comment$$Parcelable createFromParcel(Parcel parcel) {
            // A new, empty collection is needed so that keys read from this parcel start matching
            // from nothing.
            return new Comment$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Comment$$Parcelable[] newArray(int i) {
            return new Comment$$Parcelable[i];
        }

    }
;
    private Comment comment$$0;

    public Comment$$Parcelable(Comment comment) {
        comment$$0 = comment;
    }

    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(comment$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Comment comment, Parcel parcel, int i, IdentityCollection identitycollection) {
        // getKey gives -1 when this object has not yet been written with this collection. For
        // example, a Comment reached twice is written in full the first time and as its key alone
        // the second time.
        int key = identitycollection.getKey(comment);
        if(key != -1) {
            parcel.writeInt(key);
        } else {
            // The key goes first so that read can tell a new object from a back-reference before
            // it reads any fields.
            parcel.writeInt(identitycollection.put(comment));
            parcel.writeString(comment.contentId);
            // Booleans travel as 1 or 0, and read treats only an exact 1 as true.
            parcel.writeInt(comment.isEdited ? 1 : 0);
            parcel.writeString(comment.message);
            parcel.writeString(comment.content);
            parcel.writeInt(comment.mode);
            // Dates are written by Java serialization, and read casts them back to Date.
            parcel.writeSerializable(comment.createdAt);
            parcel.writeString(comment.accountId);
            parcel.writeInt(comment.replyCount);
            // Nested objects go through their own wrappers with the same collection, so references
            // shared across the graph are written once.
            CommentEntity$$Parcelable.write(comment.entities, parcel, i, identitycollection);
            parcel.writeString(comment.id);
            parcel.writeString(comment.contentType);
            AccountComment$$Parcelable.write(comment.account, parcel, i, identitycollection);
            parcel.writeSerializable(comment.updatedAt);
            // Inherited fields that this class cannot reach directly go through helper accessors,
            // and their order here is the order that read expects.
            parcel.writeString(ModelWithAction$$PackageHelper.accessModelWithAction$FG$PLAYLIST_CONTENT_ID(comment));
            parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isInList(comment) ? 1 : 0);
            parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(comment));
            parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(comment));
            parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(comment) ? 1 : 0);
            parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(comment) ? 1 : 0);
            Feed$$Parcelable.write(BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(comment), parcel, i, identitycollection);
            parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(comment) ? 1 : 0);
            parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(comment));
        }
    }

    public Comment getParcel() {
        return comment$$0;
    }

    public static Comment read(Parcel parcel, IdentityCollection identitycollection) {
        // The first int is either a key already registered in this read or a new key for an object
        // whose fields follow.
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity)) {
            // A key that is reserved but not yet filled points at an object still being built, and
            // reading stops with ParcelerRuntimeException.
            if(identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                // An earlier instance is returned as it is, so shared references stay shared after
                // reading.
                return (Comment)identitycollection.get(identity);
            }
        } else {
            int reservedIdentity = identitycollection.reserve();
            Comment comment = new Comment();
            identitycollection.put(reservedIdentity, comment);
            comment.contentId = parcel.readString();
            boolean isEdited;
            // Any value other than 1, including garbage, reads as false.
            if(parcel.readInt() == 1)
                isEdited = true;
            else
                isEdited = false;
            comment.isEdited = isEdited;
            comment.message = parcel.readString();
            comment.content = parcel.readString();
            comment.mode = parcel.readInt();
            comment.createdAt = (Date)parcel.readSerializable();
            comment.accountId = parcel.readString();
            comment.replyCount = parcel.readInt();
            // Nested reads share the collection, so a CommentEntity or AccountComment seen earlier
            // in this parcel comes back as the same instance.
            comment.entities = CommentEntity$$Parcelable.read(parcel, identitycollection);
            comment.id = parcel.readString();
            comment.contentType = parcel.readString();
            comment.account = AccountComment$$Parcelable.read(parcel, identitycollection);
            comment.updatedAt = (Date)parcel.readSerializable();
            ModelWithAction$$PackageHelper.accessModelWithAction$FS$PLAYLIST_CONTENT_ID(comment, parcel.readString());
            boolean isInList;
            if(parcel.readInt() == 1)
                isInList = true;
            else
                isInList = false;
            BaseModel$$PackageHelper.accessBaseModel$FS$isInList(comment, isInList);
            BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(comment, parcel.readString());
            BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(comment, parcel.readInt());
            boolean isSelected;
            if(parcel.readInt() == 1)
                isSelected = true;
            else
                isSelected = false;
            BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(comment, isSelected);
            boolean isLoadingItem;
            if(parcel.readInt() == 1)
                isLoadingItem = true;
            else
                isLoadingItem = false;
            BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(comment, isLoadingItem);
            // Feed is read with the same collection, so a feed that refers back to objects already
            // read resolves to those instances.
            BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(comment, Feed$$Parcelable.read(parcel, identitycollection));
            boolean isFavorite;
            if(parcel.readInt() == 1)
                isFavorite = true;
            else
                isFavorite = false;
            BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(comment, isFavorite);
            BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(comment, parcel.readString());
            // Once filled, the Comment is stored under the key from the parcel so that later
            // back-references find it.
            identitycollection.put(identity, comment);
            return comment;
        }
    }

}
