/*
 * Turns a JSON page of user activity records into a UserActivities object. The top-level counters,
 * paging flag and date range are read first. Then each element of the data array becomes a
 * UserActivitiesData whose content object goes back to the Gson context with a concrete type
 * chosen from its contentType. Elements that are not objects, lack a primitive contentType or lack
 * a content object are skipped, so the stored list can be shorter than count.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics.UserActivities;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics.UserActivitiesData;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/**
 * Holds no fields, so each deserialize call depends only on its arguments.
 */
public class ActivitiesSerializer implements JsonDeserializer<UserActivities> {

    @Override
    public UserActivities deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        UserActivities userActivities = new UserActivities();
        //Prepare attribute
        JsonObject jsonObject = json.getAsJsonObject();

        // count, hasNext, totalCount, startDate and endDate are required: JsonObject.get returns
        // null for an absent key, so a missing one fails here with a NullPointerException instead
        // of leaving a default.
        userActivities.setCount(jsonObject.get("count").getAsInt());
        userActivities.setHasNext(jsonObject.get("hasNext").getAsBoolean());
        userActivities.setTotalCount(jsonObject.get("totalCount").getAsInt());
        // Joda's DateTime.parse reads ISO 8601 text with optional time and offset, and the result
        // is converted to java.util.Date for the model.
        userActivities.setStartDate(DateTime.parse(jsonObject.get("startDate").getAsString()).toDate());
        userActivities.setEndDate(DateTime.parse(jsonObject.get("endDate").getAsString()).toDate());

        JsonElement jsonDataList = jsonObject.get("data");
        if (jsonDataList != null && jsonDataList.isJsonArray()) {
            JsonArray jsonDataListArray = jsonDataList.getAsJsonArray();
            for (JsonElement data : jsonDataListArray) {
                // Non-object entries in data are passed over rather than failing the whole page.
                if (!data.isJsonObject()) continue;
                JsonObject dataObj = data.getAsJsonObject();
                JsonElement jsonDataType = dataObj.get("contentType");

                //check if datatype attribute available
                if (jsonDataType == null || !jsonDataType.isJsonPrimitive()) continue;
                String datatype = jsonDataType.getAsString();
                UserActivitiesData activity = new UserActivitiesData();
                activity.setContentType(datatype);
                // contentId, app, appId and status must be present in every entry, unlike tsl
                // below, which is set only when present and not JSON null.
                activity.setContentId(dataObj.get("contentId").getAsString());
                activity.setApp(dataObj.get("app").getAsString());
                activity.setAppId(dataObj.get("appId").getAsString());

                JsonElement jsonTsl = dataObj.get("tsl");
                if (jsonTsl != null && !jsonTsl.isJsonNull())
                    activity.setTsl(jsonTsl.getAsLong());

                activity.setStatus(dataObj.get("status").getAsString());
                activity.setTs(DateTime.parse(dataObj.get("ts").getAsString()).toDate());

                JsonElement jsonDataContent = dataObj.get("content");
                // An entry without a content object is dropped even though its fields are already
                // filled, because continue skips addData.
                if (jsonDataContent == null || !jsonDataContent.isJsonObject()) continue;
                // Matching uses the lower-cased type, so "Music" and "MUSIC" both reach the music
                // case and "RadioContent" reaches radiocontent. An unlisted type sets no content,
                // but the activity is still added.
                switch (datatype.toLowerCase()) {
                    case "music":
                        // context.deserialize runs whatever adapter the enclosing Gson has for the
                        // concrete type. The result is cast to ModelWithAction, so each listed
                        // type has to be assignable to it or a ClassCastException is thrown.
                        activity.setContent((ModelWithAction) context.deserialize(jsonDataContent, new TypeToken<Music>() {
                        }.getType()));
                        break;
                    case "document":
                        activity.setContent((ModelWithAction) context.deserialize(jsonDataContent, new TypeToken<Document>() {
                        }.getType()));
                        break;
                    case "video":
                        activity.setContent((ModelWithAction) context.deserialize(jsonDataContent, new TypeToken<Video>() {
                        }.getType()));
                        break;
                    case "upload":
                        activity.setContent((ModelWithAction) context.deserialize(jsonDataContent, new TypeToken<Upload>() {
                        }.getType()));
                        break;
                    case "radio":
                        activity.setContent((ModelWithAction) context.deserialize(jsonDataContent, new TypeToken<Radio>() {
                        }.getType()));
                        break;
                    case "radiocontent":
                        activity.setContent((ModelWithAction) context.deserialize(jsonDataContent, new TypeToken<RadioContent>() {
                        }.getType()));
                        break;
                }

                userActivities.addData(activity);

            }
        }
        return userActivities;
    }
}
