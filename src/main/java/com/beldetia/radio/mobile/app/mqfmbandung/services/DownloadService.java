/*
 * Starts offline downloads. takeOffline adds a model to a static queue and starts the service;
 * each start command hands every queued model to RealmInstance according to its type and then
 * empties the queue. RealmInstance receives the notification manager and stopSelf as its finishing
 * callback.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmInstance;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;

import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service {
    /**
     * Static, so models queued by takeOffline wait here until the next onStartCommand; it is a
     * plain ArrayList with no locking, and onStartCommand runs on the main thread.
     */
    private static final List<BaseModel> waiting = new ArrayList<>();
    private RealmInstance realmInstance;

    public interface DownloadListener {
        void onComplete();
    }

    // queues a song, podcast, radio episode or video and starts the download
    public static void takeOffline(Context context, BaseModel model) {
        waiting.add(model);
        context.startService(new Intent(context, DownloadService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        realmInstance = new RealmInstance(this, (NotificationManager) getSystemService(NOTIFICATION_SERVICE), this::stopSelf);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Models of any other type are removed by the clear below without being downloaded.
        for (BaseModel model : waiting) {
            if (model instanceof Music) realmInstance.getMusicFile((Music) model);
            else if (model instanceof Upload) realmInstance.getUploadFile((Upload) model);
            else if (model instanceof RadioContent) realmInstance.getRadioContentFile((RadioContent) model);
            else if (model instanceof Video) realmInstance.getVideoFile((Video) model);
        }
        waiting.clear();
        // With START_NOT_STICKY the system does not restart the service after its process is
        // killed, and anything still queued is lost with the static list.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
