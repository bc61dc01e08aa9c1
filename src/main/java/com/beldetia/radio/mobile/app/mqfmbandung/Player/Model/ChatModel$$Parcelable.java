/*
 * Wraps a ChatModel so it can cross an Android Parcel, writing and reading its fields in one fixed
 * order. writeToParcel and the CREATOR both go through the static write and read methods, each
 * with a fresh IdentityCollection, which lets an object met again be written as just its identity
 * number and read back as the same instance. The mention entity and the label list go out as a
 * count followed by their items, with -1 standing for null. A field added to ChatModel must be
 * added to write and read at the same position, or every later value lands in the wrong field.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatModel$$Parcelable
implements Parcelable,
ParcelWrapper<ChatModel> {
    private ChatModel chatModel$$0;
    /**
     * Rebuilds a wrapper from a parcel; Android looks up this public static field by the name
     * CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<ChatModel$$Parcelable> CREATOR = new Parcelable.Creator<ChatModel$$Parcelable>(){

        @Override
        public ChatModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ChatModel$$Parcelable(ChatModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ChatModel$$Parcelable[] newArray(int size) {
            return new ChatModel$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ChatModel$$Parcelable.write(this.chatModel$$0, parcel, flags, new IdentityCollection());
    }

    public ChatModel$$Parcelable(ChatModel chatModel) {
        this.chatModel$$0 = chatModel;
    }

    @Override
    public ChatModel getParcel() {
        return this.chatModel$$0;
    }

    /**
     * Reads the layout write produces: identity number, nine strings, the long time, key, mStatus,
     * then the mention block and the label block.
     */
    public static ChatModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // An identity number already seen returns the instance built for it; if that slot is still
        // only reserved, reading stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ChatModel)identityCollection.get(identity);
        }
        // The new object sits in a reserved slot before any field is read, and once all fields are
        // in it is stored under the parcel's identity number, so later references to that number
        // return this instance.
        int reservation = identityCollection.reserve();
        ChatModel chatModel = new ChatModel();
        identityCollection.put(reservation, chatModel);
        chatModel.fullname = parcel.readString();
        chatModel.username = parcel.readString();
        chatModel.content = parcel.readString();
        chatModel.img = parcel.readString();
        chatModel.type = parcel.readString();
        chatModel.date = parcel.readString();
        chatModel.userId = parcel.readString();
        chatModel.radioId = parcel.readString();
        chatModel.messageId = parcel.readString();
        chatModel.time = parcel.readLong();
        chatModel.key = parcel.readString();
        chatModel.mStatus = parcel.readInt();
        // A negative count means the writer saw a null entity or a null mention list, and both
        // come back as a null entity. Example: count 2 reads two mentions, each with id, u, an ix
        // count and that many ints.
        int mentionCount = parcel.readInt();
        if (mentionCount < 0) {
            chatModel.entity = null;
        } else {
            EntityChatObject entity = new EntityChatObject();
            for (int index = 0; index < mentionCount; index++) {
                EntityChatObject.MentionChatObject mention = entity.new MentionChatObject();
                mention.setId(parcel.readString());
                mention.setU(parcel.readString());
                int ixCount = parcel.readInt();
                ArrayList<Integer> ix = new ArrayList<Integer>(ixCount);
                for (int i = 0; i < ixCount; i++) {
                    ix.add(parcel.readInt());
                }
                mention.setIx(ix);
                entity.getM().add(mention);
            }
            chatModel.entity = entity;
        }
        int labelCount = parcel.readInt();
        // Same -1 rule: -1 gives null labels, 0 an empty list, 3 reads three name, background,
        // color triples.
        ArrayList<ChatModel.Label> labels = labelCount < 0 ? null : new ArrayList<ChatModel.Label>(labelCount);
        for (int index = 0; index < labelCount; index++) {
            // Label is an inner class, hence chatModel.new; the three reads run left to right as
            // name, background, color.
            labels.add(chatModel.new Label(parcel.readString(), parcel.readString(), parcel.readString()));
        }
        chatModel.labels = labels;
        identityCollection.put(identity, chatModel);
        return chatModel;
    }

    public static void write(ChatModel chatModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an object not yet written; otherwise only its number goes out and
        // the reader resolves it to the earlier instance.
        int key = identityCollection.getKey(chatModel);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(chatModel));
        parcel.writeString(chatModel.fullname);
        parcel.writeString(chatModel.username);
        parcel.writeString(chatModel.content);
        parcel.writeString(chatModel.img);
        parcel.writeString(chatModel.type);
        parcel.writeString(chatModel.date);
        parcel.writeString(chatModel.userId);
        parcel.writeString(chatModel.radioId);
        parcel.writeString(chatModel.messageId);
        parcel.writeLong(chatModel.time);
        parcel.writeString(chatModel.key);
        parcel.writeInt(chatModel.mStatus);
        // Per mention: id, u, the ix count, then each ix value; the read loop must mirror this
        // order.
        if (chatModel.entity == null || chatModel.entity.getM() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(chatModel.entity.getM().size());
            for (EntityChatObject.MentionChatObject mention : chatModel.entity.getM()) {
                parcel.writeString(mention.getId());
                parcel.writeString(mention.getU());
                parcel.writeInt(mention.getIx().size());
                for (Integer ix : mention.getIx()) {
                    parcel.writeInt(ix);
                }
            }
        }
        if (chatModel.labels == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(chatModel.labels.size());
            for (ChatModel.Label label : chatModel.labels) {
                parcel.writeString(label.name);
                parcel.writeString(label.background);
                parcel.writeString(label.color);
            }
        }
    }
}
