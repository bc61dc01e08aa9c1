/*
 * Moves a TtxModel through Android Parcels with Parceler's identity scheme, writing its own
 * fields, its Images and two lists, then the fields inherited from ModelWithAction and BaseModel.
 * The inherited fields are not visible from this package, so the PackageHelper accessors get and
 * set them. Nested Images, child TtxModels and the Feed go through their own static read and write
 * with the same IdentityCollection, so an object reached twice is written once and read back as
 * one instance. read must consume values in exactly the order write puts them out.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel$$PackageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction$$PackageHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TtxModel$$Parcelable
implements Parcelable,
ParcelWrapper<TtxModel> {
    private TtxModel ttxModel$$0;
    public static final Parcelable.Creator<TtxModel$$Parcelable> CREATOR = new Parcelable.Creator<TtxModel$$Parcelable>(){

        @Override
        public TtxModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel gets a fresh IdentityCollection, and all the recursive reads below share
            // this one.
            return new TtxModel$$Parcelable(TtxModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TtxModel$$Parcelable[] newArray(int size) {
            return new TtxModel$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        TtxModel$$Parcelable.write(this.ttxModel$$0, parcel, flags, new IdentityCollection());
    }

    public TtxModel$$Parcelable(TtxModel ttxModel) {
        this.ttxModel$$0 = ttxModel;
    }

    @Override
    public TtxModel getParcel() {
        return this.ttxModel$$0;
    }

    public static TtxModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TtxModel)identityCollection.get(identity);
        }
        // The new object fills its reserved slot before any nested read, including the reads of
        // its own children.
        int reservation = identityCollection.reserve();
        TtxModel ttxModel = new TtxModel();
        identityCollection.put(reservation, ttxModel);
        ttxModel.id = parcel.readString();
        // A negative marker means t was null; write puts -1 for null and 1 before the name and
        // slug.
        if (parcel.readInt() < 0) {
            ttxModel.t = null;
        } else {
            // The ttxModel.new syntax binds the Term to this TtxModel as its enclosing instance.
            TtxModel.Term term = ttxModel.new Term();
            term.name = parcel.readString();
            term.slug = parcel.readString();
            ttxModel.t = term;
        }
        ttxModel.color = parcel.readString();
        ttxModel.images = Images$$Parcelable.read(parcel, identityCollection);
        // A count of -1 restores a null list and 0 an empty one; for example, a count of 2 means
        // two strings are read next.
        int childCount = parcel.readInt();
        ArrayList<String> childList = childCount < 0 ? null : new ArrayList<String>(childCount);
        for (int index = 0; index < childCount; index++) {
            childList.add(parcel.readString());
        }
        ttxModel.child = childList;
        int childrenCount = parcel.readInt();
        ArrayList<TtxModel> childrenList = childrenCount < 0 ? null : new ArrayList<TtxModel>(childrenCount);
        for (int index = 0; index < childrenCount; index++) {
            // Each child is read recursively with the same collection, so a child already read
            // elsewhere comes back as the same object.
            childrenList.add(TtxModel$$Parcelable.read(parcel, identityCollection));
        }
        ttxModel.children = childrenList;
        // From here on come the inherited fields, read in the same order write puts them out.
        ModelWithAction$$PackageHelper.accessModelWithAction$FS$PLAYLIST_CONTENT_ID(ttxModel, parcel.readString());
        // Booleans travel as ints: write sends 1 for true and 0 for false, and only 1 reads back
        // as true.
        BaseModel$$PackageHelper.accessBaseModel$FS$isInList(ttxModel, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentId(ttxModel, parcel.readString());
        BaseModel$$PackageHelper.accessBaseModel$FS$mPosition(ttxModel, parcel.readInt());
        BaseModel$$PackageHelper.accessBaseModel$FS$isSelected(ttxModel, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$isLoadingItem(ttxModel, parcel.readInt() == 1);
        // The Feed nests a full Feed$$Parcelable record inside this one, using the same identity
        // collection.
        BaseModel$$PackageHelper.accessBaseModel$FS$mFeed(ttxModel, Feed$$Parcelable.read(parcel, identityCollection));
        BaseModel$$PackageHelper.accessBaseModel$FS$isFavorite(ttxModel, parcel.readInt() == 1);
        BaseModel$$PackageHelper.accessBaseModel$FS$mSourceContentType(ttxModel, parcel.readString());
        identityCollection.put(identity, ttxModel);
        return ttxModel;
    }

    public static void write(TtxModel ttxModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(ttxModel);
        // The object was already written in this pass, so only the key goes out and read returns
        // the earlier instance.
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // put both registers the object and returns the identity key that is written before the
        // fields.
        parcel.writeInt(identityCollection.put(ttxModel));
        parcel.writeString(ttxModel.id);
        if (ttxModel.t == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeString(ttxModel.t.name);
            parcel.writeString(ttxModel.t.slug);
        }
        parcel.writeString(ttxModel.color);
        Images$$Parcelable.write(ttxModel.images, parcel, flags, identityCollection);
        if (ttxModel.child == null) {
            parcel.writeInt(-1);
        } else {
            // The size goes first so read knows how many entries follow.
            parcel.writeInt(ttxModel.child.size());
            for (String string$$0 : ttxModel.child) {
                parcel.writeString(string$$0);
            }
        }
        if (ttxModel.children == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(ttxModel.children.size());
            for (TtxModel ttxModel$$0 : ttxModel.children) {
                // The recursion shares identityCollection, so a child TtxModel that appears twice
                // is written in full once and then as its key.
                TtxModel$$Parcelable.write(ttxModel$$0, parcel, flags, identityCollection);
            }
        }
        parcel.writeString(ModelWithAction$$PackageHelper.accessModelWithAction$FG$PLAYLIST_CONTENT_ID(ttxModel));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isInList(ttxModel) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentId(ttxModel));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$mPosition(ttxModel));
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isSelected(ttxModel) ? 1 : 0);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isLoadingItem(ttxModel) ? 1 : 0);
        Feed$$Parcelable.write(BaseModel$$PackageHelper.accessBaseModel$FG$mFeed(ttxModel), parcel, flags, identityCollection);
        parcel.writeInt(BaseModel$$PackageHelper.accessBaseModel$FG$isFavorite(ttxModel) ? 1 : 0);
        parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$mSourceContentType(ttxModel));
    }
}
