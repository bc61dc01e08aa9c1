/*
 * Builds a TtxCurationModel from a curation JSON object. viewType, name and dataFilter are copied
 * when present with the expected JSON shape. dataList is deserialized through the Gson context as
 * a list of TtxModel only when contentType is ttx. Every field is optional, so a sparse object
 * yields a partly filled model instead of an error.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.DataFilter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.TtxCurationModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;

import java.lang.reflect.Type;
import java.util.List;

import timber.log.Timber;

public class TtxDatalistSerializer implements JsonDeserializer<TtxCurationModel> {
    @Override
    public TtxCurationModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        TtxCurationModel tree = new TtxCurationModel();

        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement jsonContentType = jsonObject.get("contentType");
        JsonElement jsonViewType = jsonObject.get("viewType");
        JsonElement jsonName = jsonObject.get("name");
        JsonElement jsonDataFilter = jsonObject.get("dataFilter");

        // view type
        if (jsonViewType != null && jsonViewType.isJsonPrimitive()){
            tree.setViewType(jsonViewType.getAsString());
        }

        // name
        if (jsonName != null && jsonName.isJsonPrimitive()){
            tree.setName(jsonName.getAsString());
        }

        // data filter
        if (jsonDataFilter != null && jsonDataFilter.isJsonObject()){
            // dataFilter is handed to the context so that any adapter the enclosing Gson has for
            // DataFilter applies.
            tree.setDataFilter((DataFilter) context.deserialize(jsonDataFilter, new TypeToken<DataFilter>(){}.getType()));
        }

        // data list
        if (jsonContentType != null && jsonContentType.isJsonPrimitive()){
            String contentType = jsonContentType.getAsString();
            // contentType is stored even when it is unsupported or dataList is missing, so callers
            // can still see what was sent.
            tree.setContentType(contentType);

            JsonElement jsonDataList = jsonObject.get("dataList");
            if (jsonDataList != null && jsonDataList.isJsonArray()){
                // Only ttx, matched case-insensitively, produces a data list; any other value
                // leaves dataList unset and logs the type.
                switch (contentType.toLowerCase()) {
                    case "ttx":
                        List<TtxModel> models = context.deserialize(jsonDataList, new TypeToken<List<TtxModel>>(){}.getType());
                        tree.setDataList((List) models);
                        Timber.e("Succes deserializing ttx");
                        break;
                    default:
                        Timber.e("Deserializer for type %s not defined", contentType);
                        break;
                }
            }
        }

        return tree;
    }
}
