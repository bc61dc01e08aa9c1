/*
 * Builds a ListPreferenceModel from a JSON object holding a contentType, a dataList of preference
 * entries and a currentPreferences array. The dataList goes through the Gson context as radio or
 * ttx-tree preferences, depending on contentType. For ttx trees, each node is then flagged
 * selected by isSelected, which looks its id up among the currentPreferences values.
 * currentPreferences itself is also deserialized and stored on the model.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.deserializer;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.BasePreferenceModel;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.ListPreferenceModel;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.PreferenceRadioModel;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.PreferenceTtxModel;

import java.lang.reflect.Type;
import java.util.List;

public class PreferenceListSerializer implements JsonDeserializer<ListPreferenceModel> {
    @Override
    public ListPreferenceModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ListPreferenceModel preferenceList = new ListPreferenceModel();

        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement jsonContentType = jsonObject.get("contentType");
        JsonElement jsonCurrentPreferences = jsonObject.get("currentPreferences");
        // Without a primitive contentType the empty model is returned at once, so neither dataList
        // nor currentPreferences is filled.
        if (jsonContentType == null || !jsonContentType.isJsonPrimitive()) return preferenceList;
        String contentType = jsonContentType.getAsString();
        preferenceList.setContentType(contentType);

        JsonElement jsonDataList = jsonObject.get("dataList");
        if (jsonDataList != null && jsonDataList.isJsonArray()) {
            // Writes the raw dataList to the log at error level on every call that reaches here.
            Log.e("dataListElement", jsonDataList.toString());
            // Compared lower-cased; any contentType other than radio or ttxtree leaves dataList
            // unset.
            switch (contentType.toLowerCase()) {
                case "radio":
                    List<BasePreferenceModel> dataRadioPrefList = context.deserialize(jsonDataList, new TypeToken<List<PreferenceRadioModel>>() {
                    }.getType());
                    preferenceList.setDataList(dataRadioPrefList);
                    break;
                case "ttxtree":
                    List<BasePreferenceModel> dataTtxList = context.deserialize(jsonDataList, new TypeToken<List<PreferenceTtxModel>>() {
                    }.getType());
                    preferenceList.setDataList(dataTtxList);

                    // Selection is set for top-level nodes and their direct children only; deeper
                    // descendants keep whatever selected value deserialization gave them. Example:
                    // with currentPreferences [{"value":"7"}], a child with id 7 becomes selected
                    // while its parent with id 3 does not.
                    for (BasePreferenceModel pref : preferenceList.getDataList() ){
                        PreferenceTtxModel ttx = (PreferenceTtxModel) pref;
                        ttx.setSelected(isSelected(jsonCurrentPreferences, ttx.getId()));

                        if (ttx.getChildren().size() > 0){
                            for (Object pre : (List) ttx.getChildren()){
                                PreferenceTtxModel subTree = (PreferenceTtxModel) pre;
                                subTree.setSelected(isSelected(jsonCurrentPreferences, subTree.getId()));
                            }
                        }
                    }

                    break;
            }
        }

        // Fetches the same currentPreferences element as above, this time to store it as typed
        // CurrentPreferences objects.
        JsonElement jsonCurrenPref = jsonObject.get("currentPreferences");
        if (jsonCurrenPref != null && jsonCurrenPref.isJsonArray()){
            List<ListPreferenceModel.CurrentPreferences> curents = context.deserialize(jsonCurrenPref, new TypeToken<List<ListPreferenceModel.CurrentPreferences>>() {
            }.getType());
            preferenceList.setCurrentPreferences(curents);
        }

        return preferenceList;
    }

    /**
     * Linear scan of the current array that returns true when an object element's value string
     * equals id. It returns false when current is absent, is not an array or has no match.
     * Non-object elements are skipped.
     */
    private boolean isSelected(JsonElement current, String id){
        if (current == null || !current.isJsonArray()) return false;

        JsonArray array = current.getAsJsonArray();
        for (JsonElement el : array){
            if (!el.isJsonObject()) continue;

            JsonObject obj = el.getAsJsonObject();
            if (id.equals(obj.get("value").getAsString())){
                return true;
            }
        }

        return false;
    }
}
