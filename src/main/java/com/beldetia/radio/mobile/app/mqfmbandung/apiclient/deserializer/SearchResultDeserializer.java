/*
 * Turns a search response into a SearchResult. topResult is parsed as a DataListModel whenever it
 * is an object, whatever the contentType. dataList is parsed only when contentType names one of
 * the listed entity types, each read through the Gson context as a list of that type. Missing or
 * malformed parts are left unset rather than raising an error.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.search.SearchResult;

import java.lang.reflect.Type;
import java.util.List;

import timber.log.Timber;

public class SearchResultDeserializer implements JsonDeserializer<SearchResult> {
    @Override
    public SearchResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SearchResult searchResult = new SearchResult();

        //Prepare attribute
        JsonObject jsonObject = json.getAsJsonObject();
        // Each field is fetched once up front; get returns null for absent keys, and the checks
        // below treat that as absent.
        JsonElement jsonDataType = jsonObject.get("contentType");
        JsonElement jsonTopResult = jsonObject.get("topResult");
        JsonElement jsonDataList = jsonObject.get("dataList");

        // contentType stays null when the field is absent or not a primitive, which later stops
        // dataList parsing.
        String contentType = null;
        if (jsonDataType != null && jsonDataType.isJsonPrimitive()) {
            contentType = jsonDataType.getAsString();
            searchResult.setContentType(contentType);
        }

        // topResult is handled before the contentType check, so it is kept even when the early
        // return below is taken.
        if (jsonTopResult != null && jsonTopResult.isJsonObject()){
            DataListModel topResult = context.deserialize(jsonTopResult, DataListModel.class);
            searchResult.setTopResult(topResult);
        }

        if (jsonDataList != null) {
            //Check content Type
            if (contentType == null) return searchResult;

            if (jsonDataList.isJsonArray()) {
                // The switch uses the lower-cased contentType, so "RadioContent" reaches
                // radiocontent and "Playlist" reaches playlist. A dataList that is not an array is
                // ignored without any log.
                switch (contentType.toLowerCase()) {
                    case "music":
                        List<Music> dataMusicList = context.deserialize(jsonDataList, new TypeToken<List<Music>>() {
                        }.getType());
                        // The raw List cast sidesteps generic type checking so that lists of each
                        // entity type can go to the same setDataList; the elements themselves are
                        // not converted.
                        searchResult.setDataList((List) dataMusicList);
                        break;
                    case "upload":
                        List<Upload> dataUploadList = context.deserialize(jsonDataList, new TypeToken<List<Upload>>() {
                        }.getType());
                        searchResult.setDataList((List) dataUploadList);
                        break;
                    case "radio":
                        List<Radio> dataRadioList = context.deserialize(jsonDataList, new TypeToken<List<Radio>>() {
                        }.getType());
                        searchResult.setDataList((List) dataRadioList);
                        break;

                        case "playlist":
                            List<Playlist> dataPlaylistList = context.deserialize(jsonDataList, new TypeToken<List<Playlist>>() {
                            }.getType());
                            searchResult.setDataList((List) dataPlaylistList);
                            break;

                    case "radiocontent":
                        List<RadioContent> dataRadioContenttList = context.deserialize(jsonDataList, new TypeToken<List<RadioContent>>() {
                        }.getType());
                        searchResult.setDataList((List) dataRadioContenttList);
                        break;
                    case "album":
                        List<Album> dataAlbumList = context.deserialize(jsonDataList, new TypeToken<List<Album>>() {
                        }.getType());
                        searchResult.setDataList((List) dataAlbumList);
                        break;
                    case "artist":
                        List<Artist> dataArtistList = context.deserialize(jsonDataList, new TypeToken<List<Artist>>() {
                        }.getType());
                        searchResult.setDataList((List) dataArtistList);
                        break;
                    case "account":
                        List<Account> dataAccountList = context.deserialize(jsonDataList, new TypeToken<List<Account>>() {
                        }.getType());
                        searchResult.setDataList((List) dataAccountList);
                        break;
                    default:
                        // An unlisted content type only logs a warning; dataList stays unset and
                        // the result is still returned.
                        Timber.w("Deserializer for type %s not defined", contentType);
                        break;
                }
            }
        }
        return searchResult;
    }
}
