/*
 * A single Realm record for a last-play snapshot: an int index, a long position and three string
 * payloads. Each is read and written through plain accessors with no checks or conversion.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LastPlayData extends RealmObject {
    @PrimaryKey
    String id;
    int playIndex;
    long position;
    String dataMusic;
    String dataIds;
    String dataQueue;

    /**
     * Every new instance gets the same fixed primary key, so the table holds at most one row under
     * this default unless setId replaces it.
     */
    public LastPlayData() {
        id = "SVARA.LAST.PLAY";
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getDataIds() {
        return dataIds;
    }

    public void setDataIds(String dataIds) {
        this.dataIds = dataIds;
    }

    public String getDataQueue() {
        return dataQueue;
    }

    public void setDataQueue(String dataQueue) {
        this.dataQueue = dataQueue;
    }

    public String getDataMusic() {
        return dataMusic;
    }

    public void setDataMusic(String dataMusic) {
        this.dataMusic = dataMusic;
    }
}
