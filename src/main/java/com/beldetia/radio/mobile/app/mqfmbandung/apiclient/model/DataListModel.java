/*
 * Paged list response holding a content type, the items, a has-next flag, the page count and the
 * total count. The @JsonAdapter annotation makes Gson route every parse of this class through
 * DataListDeserializer. That deserializer copies the scalar fields and then chooses the item type.
 * It uses the generic argument of the requested type when there is one, and otherwise a class
 * looked up from the contentType string. When no type can be chosen, the items stay an empty list.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.ChatRoom;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.CurationPageModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@JsonAdapter(DataListModel.DataListDeserializer.class)
public class DataListModel<T> {

    @SerializedName("contentType")
    @Expose
    String contentType;

    @SerializedName("dataList")
    @Expose
    List<T> dataList = new ArrayList<>();

    /**
     * A Boolean wrapper starting at false; the deserializer keeps that default when "hasNext" is
     * absent or not a primitive.
     */
    @SerializedName("hasNext")
    @Expose
    Boolean hasNext = false;

    @SerializedName("count")
    @Expose
    int count;

    @SerializedName("totalCount")
    @Expose
    int totalCount;

    public String getContentType() {
        return contentType;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public int getCount() {
        return count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    // the items of dataList are built as the class named by contentType
    public static class DataListDeserializer implements JsonDeserializer<DataListModel> {

        /**
         * Builds a fresh model field by field instead of using Gson's reflective binding. Each
         * scalar is copied only when present as a JSON primitive, and otherwise keeps its default:
         * null contentType, false hasNext, zero counts. getAsJsonObject throws if the input is not
         * a JSON object.
         */
        @Override
        public DataListModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            DataListModel<Object> dataListModel = new DataListModel<>();
            JsonObject jsonObject = json.getAsJsonObject();

            // contentType is read before the list because getItemClass needs it when the requested
            // type carries no generic argument.
            JsonElement jsonContentType = jsonObject.get("contentType");
            if (jsonContentType != null && jsonContentType.isJsonPrimitive())
                dataListModel.contentType = jsonContentType.getAsString();
            JsonElement jsonHasNext = jsonObject.get("hasNext");
            if (jsonHasNext != null && jsonHasNext.isJsonPrimitive())
                dataListModel.hasNext = jsonHasNext.getAsBoolean();
            JsonElement jsonCount = jsonObject.get("count");
            if (jsonCount != null && jsonCount.isJsonPrimitive())
                dataListModel.count = jsonCount.getAsInt();
            JsonElement jsonTotalCount = jsonObject.get("totalCount");
            if (jsonTotalCount != null && jsonTotalCount.isJsonPrimitive())
                dataListModel.totalCount = jsonTotalCount.getAsInt();

            // A missing or non-array "dataList" returns the model with its initial empty list and
            // with the scalars already filled.
            JsonElement jsonDataList = jsonObject.get("dataList");
            if (jsonDataList == null || !jsonDataList.isJsonArray()) return dataListModel;

            // A request typed as DataListModel<Music> through a TypeToken yields Music here. A raw
            // DataListModel.class request falls back to contentType, so
            // {"contentType":"Album",...} resolves to Album.class.
            Type itemType = typeOfT instanceof ParameterizedType
                    ? ((ParameterizedType) typeOfT).getActualTypeArguments()[0]
                    : getItemClass(dataListModel.contentType);
            // On a raw request, an unknown or null contentType logs a warning and returns an empty
            // item list rather than failing.
            if (itemType == null) {
                Timber.w("Deserializer for type %s not defined", dataListModel.contentType);
                return dataListModel;
            }
            // Items are parsed through the context, so the adapters registered on the calling Gson
            // instance apply to each element.
            dataListModel.dataList = context.deserialize(jsonDataList, TypeToken.getParameterized(List.class, itemType).getType());
            return dataListModel;
        }

        /**
         * Maps a contentType to its entity class; null input and unlisted names return null.
         */
        private static Class<?> getItemClass(String contentType) {
            if (contentType == null) return null;
            // Matching ignores case through lowercasing, so "RadioContent" and "radiocontent" both
            // reach the radiocontent case.
            switch (contentType.toLowerCase()) {
                case "music":
                    return Music.class;
                case "artist":
                    return Artist.class;
                case "album":
                    return Album.class;
                case "radio":
                    return Radio.class;
                case "account":
                    return Account.class;
                case "upload":
                    return Upload.class;
                case "playlist":
                    return Playlist.class;
                case "radiocontent":
                    return RadioContent.class;
                case "curationpage":
                    return CurationPageModel.class;
                case "feed":
                    return Feed.class;
                case "comment":
                    return Comment.class;
                case "video":
                    return Video.class;
                case "document":
                    return Document.class;
                case "ttx":
                    return TtxModel.class;
                case "chatroom":
                    return ChatRoom.class;
                default:
                    return null;
            }
        }
    }
}
