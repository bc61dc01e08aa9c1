/*
 * Saves and restores the player's last playback state in Realm. saveLastPlay stores the music
 * data, id list and queue as JSON strings, along with the play index and position. getSavedState
 * later reads that record on the calling thread, parses it into playable models keyed by id and
 * two string lists, and hands them to a callback. The callback is never called if the record is
 * absent or any part parses to nothing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.LastPlayData;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;

public class RealmHelper {
    private Realm realmInstance;

    /**
     * Realm.getDefaultInstance opens an instance confined to the current thread, and every later
     * call uses it. Build the helper through this method, since the plain constructor leaves the
     * instance null.
     */
    public static RealmHelper init() {
        RealmHelper realmHelper = new RealmHelper();
        realmHelper.realmInstance = Realm.getDefaultInstance();
        return realmHelper;
    }

    public void saveLastPlay(String data, String dataIds, String dataQueue, int playIndex, long position) {
        // The write runs on a background thread with its own Realm, so this returns before the
        // data is stored. copyToRealmOrUpdate replaces the record with the same primary key
        // instead of adding another.
        realmInstance.executeTransactionAsync(
                new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        LastPlayData lastPlayData = new LastPlayData();
                        lastPlayData.setDataMusic(data);
                        lastPlayData.setDataIds(dataIds);
                        lastPlayData.setDataQueue(dataQueue);
                        lastPlayData.setPlayIndex(playIndex);
                        lastPlayData.setPosition(position);
                        realm.copyToRealmOrUpdate(lastPlayData);
                    }
                }
        );
    }

    public void getSavedState(final savedStateCallback callback) {
        // The no-argument Handler uses the calling thread's Looper, so this must run on a looper
        // thread. Posting defers the query and the callback to a later turn of that same thread.
        Handler handler = new Handler();
        handler.post( () -> {
            LastPlayData lastPlayData = realmInstance.where(LastPlayData.class)
                    .equalTo("id", "SVARA.LAST.PLAY").findFirst();
            generateRestoreState(lastPlayData, callback);
        });
    }

    private void generateRestoreState(LastPlayData lastPlayData, savedStateCallback callback) {
        if (lastPlayData == null)
            return;

        HashMap<String, PlayableModel> musicResult = generateSavedPlayableModel(lastPlayData.getDataMusic());
        if (musicResult == null || musicResult.size() < 1)
            return;

        List<String> listId = generateStringList(lastPlayData.getDataIds());
        if (listId == null || listId.size() < 1)
            return;

        List<String> listQueue = generateStringList(lastPlayData.getDataQueue());
        if (listQueue == null || listQueue.size() < 1)
            return;

        callback.onReceived(musicResult, listId, listQueue, lastPlayData.getPlayIndex(), lastPlayData.getPosition());
    }

    private HashMap<String, PlayableModel> generateSavedPlayableModel(String result) {
        Gson gson = new Gson();
        JsonArray musicResultArray = gson.fromJson(result, JsonArray.class);
        if (musicResultArray == null) return null;

        HashMap<String, PlayableModel> restoredData = new HashMap<>();
        // Non-object elements and unknown content types are skipped. Entries with the same id
        // overwrite each other, so the last one wins; for example, objects of types 1 and 7 give a
        // map holding only the Music entry.
        for (JsonElement element : musicResultArray) {
            if (!element.isJsonObject()) continue;
            PlayableModel playableModel = generatePlayableModel(element);
            if (playableModel != null) {
                restoredData.put(playableModel.getId(), playableModel);
            }
        }
        // An empty map becomes null, so the caller treats it like missing data.
        if (restoredData.size() == 0) return null;
        return restoredData;
    }

    private PlayableModel generatePlayableModel(JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        int contentTypeInt = object.get("contentTypeInt").getAsInt();

        Gson parser = new Gson();
        PlayableModel playableModel;
        // Chooses the concrete class from contentTypeInt: 1 gives Music, 4 Radio, 6 Upload and 8
        // RadioContent. For example, an object with contentTypeInt 4 is parsed again as a Radio,
        // and any other value yields null.
        switch (contentTypeInt) {
            case 1:
                playableModel = parser.fromJson(element, Music.class);
                break;
            case 4:
                playableModel = parser.fromJson(element, Radio.class);
                break;
            case 6:
                playableModel = parser.fromJson(element, Upload.class);
                break;
            case 8:
                playableModel = parser.fromJson(element, RadioContent.class);
                break;
            default:
                return null;
        }
        return playableModel;
    }

    private List<String> generateStringList(String value) {
        Gson gson = new Gson();
        JsonArray idArray = gson.fromJson(value, JsonArray.class);
        if (idArray == null) return null;
        // The TypeToken carries the List<String> element type past erasure, so an input like
        // ["a","b"] becomes a list of a and b.
        List<String> ids = gson.fromJson(idArray, new TypeToken<List<String>>(){}.getType());
        return ids;
    }

    /**
     * Receives the restored state: music models keyed by their id, the id list, the queue list,
     * the saved play index and the playback position.
     */
    public interface savedStateCallback {
        void onReceived(HashMap<String, PlayableModel> dataMusic, List<String> dataIds, List<String> dataQueue, int playIndex, long position);
    }
}
