package com.beldetia.radio.mobile.app.mqfmbandung.offilne;

import android.content.Intent;
import android.view.View;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.MusicData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.RadioContentData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.UploadedData;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.services.DownloadService;
import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;

import io.realm.Realm;
import io.realm.RealmObject;

import static com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryTest.dialogAction;
import static com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryTest.longPressAction;
import static com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryTest.sectionItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J44 take offline / remove offline (DownloadService fetches the audio from the stand-in); J45 the offline list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class OfflineTest {
    private ApiStandIn standIn;

    @Before
    public void startServer() throws IOException {
        standIn = ApiStandIn.start();
    }

    @After
    public void stopServer() {
        standIn.stop();
    }

    @Test
    public void aSongAPodcastAndAnEpisodeAreTakenOfflineAndASongRemoved() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "premium.mqfm", "premium-mqfm");
        takeOffline(main, "Podcasts", "Upload", "pod-hikmah-2", "upload", UploadedData.class);
        takeOffline(main, "Kajian Episodes", "RadioContent", "ep-sabar", "radio_content", RadioContentData.class);
        Screen.menuTab(main, 1);
        takeOffline(main, "Nasyid Hits", "Music", "mus-jagalah-hati", "music", MusicData.class);
        // offline already: its long-press offers "Remove offline", which deletes the file and the record
        View song = sectionItem(main, "Nasyid Hits", name("Music", "mus-jagalah-hati"));
        longPressAction(main, song, "Remove offline");
        File file = OfflineUtils.getLocalFile(main, "music", "mus-jagalah-hati");
        AppRun.await(() -> !file.exists() && record(MusicData.class, "mus-jagalah-hati") == null, 10000);
        assertEquals(1, count("GET /audio/mus-jagalah-hati.mp3"));
    }

    /** Long-presses the item of the section, "Take offline"; the device runs the download service it starts. */
    private void takeOffline(MainActivity main, String section, String type, String id, String dir,
                             Class<? extends RealmObject> record) throws Exception {
        longPressAction(main, sectionItem(main, section, name(type, id)), "Take offline");
        Intent service = shadowOf(main).getNextStartedService();
        while (service != null && (service.getComponent() == null
                || !DownloadService.class.getName().equals(service.getComponent().getClassName()))) {
            service = shadowOf(main).getNextStartedService(); // the app's other services (the media service)
        }
        assertNotNull(service);
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        File file = OfflineUtils.getLocalFile(main, dir, id);
        AppRun.await(() -> record(record, id) != null, 60000);
        // the stand-in's WAV of the item's length: 44 header bytes and 16000 bytes a second
        assertEquals(44L + standIn.store.audioSeconds(id) * 16000L, file.length());
        assertEquals(1, count("GET /audio/" + id + ".mp3"));
    }

    private String name(String type, String id) {
        return standIn.store.find(type, id).get("name").getAsString();
    }

    private static Object record(Class<? extends RealmObject> type, String id) {
        return Realm.getDefaultInstance().where(type).equalTo("id", id).findFirst();
    }

    private long count(String call) {
        synchronized (standIn.calls) {
            return standIn.calls.stream().filter(call::equals).count();
        }
    }
}
