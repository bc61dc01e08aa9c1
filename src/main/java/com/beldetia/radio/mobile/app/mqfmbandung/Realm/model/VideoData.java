/*
 * Stores a video in Realm as its id, name, save time and the whole object as JSON. clone fills all
 * four from a Video, stamping the current time, and getVideo parses the JSON back with
 * VideoDeserializer registered.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.deserializer.VideoDeserializer;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class VideoData extends RealmObject {

    /**
     * Realm primary key, so each stored row has a distinct video id.
     */
    @PrimaryKey
    String id;
    String name;
    Date saveAt;
    // the whole video as JSON; its owner (Radio or Account) comes back through VideoDeserializer
    String video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getSaveAt() {
        return saveAt;
    }

    public void setSaveAt(Date saveAt) {
        this.saveAt = saveAt;
    }

    public static VideoData clone(Video video) {
        VideoData videoData = new VideoData();
        videoData.setId(video.getId());
        videoData.setName(video.getName());
        videoData.setSaveAt(new Date());
        // Written with a plain Gson; only getVideo uses the custom deserializer on the way back.
        videoData.video = new Gson().toJson(video);

        return videoData;
    }

    /**
     * Builds a new Gson and a new Video on each call, so edits to the result are not stored; a row
     * whose JSON was never filled by clone yields null.
     */
    public Video getVideo() {
        return new GsonBuilder().registerTypeAdapter(Video.class, new VideoDeserializer()).create()
                .fromJson(video, Video.class);
    }
}
