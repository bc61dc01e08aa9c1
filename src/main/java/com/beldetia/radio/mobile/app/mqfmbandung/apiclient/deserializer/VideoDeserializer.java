/*
 * Builds a Video whose owner can be a Radio or an Account. The owner object is detached from the
 * JSON and the rest is parsed with a fresh Gson. The owner is then parsed as the class named by
 * the video's ownerType.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;

import java.lang.reflect.Type;

public class VideoDeserializer implements JsonDeserializer<Video> {

    @Override
    public Video deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        JsonObject ownerObj = jsonObject.getAsJsonObject("owner");
        // This mutates the caller's JSON tree, so owner no longer appears in it after this call.
        jsonObject.remove("owner");

        // new Gson() carries no custom adapters, so this parse does not call back into this
        // deserializer.
        Video video = new Gson().fromJson(jsonObject, Video.class);
        String ownerType = video.getOwnerType();
        // Matching is case-sensitive, and any other value gets an empty Radio as owner. A null
        // ownerType throws NullPointerException in the switch.
        switch (ownerType) {
            case "Radio":
                Radio radio = new Gson().fromJson(ownerObj, Radio.class);
                video.setOwner(radio);
                break;
            case "Account":
                Account account = new Gson().fromJson(ownerObj, Account.class);
                video.setOwner(account);
                break;
            default:
                video.setOwner(new Radio());
                break;
        }

        return video;
    }
}
