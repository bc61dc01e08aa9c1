/*
 * Takes items offline through their long-press dialogs, then checks that the audio file is
 * written, a Realm record appears and the audio is fetched exactly once. Removing an item must
 * then delete its file, record or list entry. Robolectric records started services rather than
 * running them. So takeOffline picks DownloadService's intent from those recorded and builds and
 * starts the service itself. count reads standIn.calls under the list's lock, and record looks up
 * an item by id in Realm's default instance.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.MusicData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.RadioContentData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.UploadedData;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.views.OfflineDataFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.views.OfflineDataMoreFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.services.DownloadService;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import io.realm.Realm;
import io.realm.RealmObject;

import static com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryTest.dialogAction;
import static com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryTest.longPress;
import static com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryTest.longPressAction;
import static com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryTest.sectionItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Take offline / remove offline (DownloadService fetches the audio from the stand-in); the offline list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class OfflineTest extends WithStandIn {
    @Test
    public void aSongAPodcastAndAnEpisodeAreTakenOfflineAndASongRemoved() throws Exception {
        // The premium account is signed in, so the "Take offline" action is used as this account.
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "premium.mqfm", "premium-mqfm");
        // The podcast and episode sections are taken from the first menu tab, before any tab
        // switch.
        takeOffline(main, "Podcasts", "Upload", "pod-hikmah-2", "upload", UploadedData.class);
        takeOffline(main, "Kajian Episodes", "RadioContent", "ep-sabar", "radio_content", RadioContentData.class);
        // The music section is on menu tab 1, so the tab changes before the song.
        Screen.menuTab(main, 1);
        takeOffline(main, "Nasyid Hits", "Music", "mus-jagalah-hati", "music", MusicData.class);
        // offline already: its long-press offers "Remove offline", which deletes the file and the record
        View song = sectionItem(main, "Nasyid Hits", name("Music", "mus-jagalah-hati"));
        // The song is already offline, so its dialog now offers removal instead.
        longPressAction(main, song, "Remove offline");
        // The same path takeOffline checked the written file against.
        File file = OfflineUtils.getLocalFile(main, "music", "mus-jagalah-hati");
        // Both the file and the Realm record must be gone.
        AppRun.await(() -> !file.exists() && record(MusicData.class, "mus-jagalah-hati") == null, 10000);
        // Still one fetch in all, the one takeOffline made, so removal downloads nothing.
        assertEquals(1, count("GET /audio/mus-jagalah-hati.mp3"));
    }

    @Test
    public void theOfflineListShowsWhatWasTakenOfflineAndPlaysItsFileWithTheNetworkOff() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "premium.mqfm", "premium-mqfm");
        Screen.menuTab(main, 1);
        takeOffline(main, "Nasyid Hits", "Music", "mus-jagalah-hati", "music", MusicData.class);
        // Two songs are taken offline, one to play and one to remove.
        takeOffline(main, "Nasyid Hits", "Music", "mus-mata-hati", "music", MusicData.class);
        String kept = name("Music", "mus-jagalah-hati");
        String played = name("Music", "mus-mata-hati");
        // the device loses its network; the library's "Offline Data" chip opens the offline list
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Screen.menuTab(main, 3);
        AppRun.await(() -> main.findViewById(R.id.rvLibrary) != null, 20000);
        Screen.item(main.findViewById(R.id.rvLibrary), "Offline Data").performClick();
        // Screen.page gives the offline list's fragment once it shows.
        View offline = Screen.page(main, OfflineDataFragment.class).getView();
        Screen.item(offline.findViewById(R.id.rvMusic), kept);
        Screen.item(offline.findViewById(R.id.rvMusic), played);
        // checkIsOffline, as the screen changes: the app says there is no connection
        Screen.awaitShown(main.getWindow().getDecorView(), main.getString(R.string.inter_no_connection));
        // "more": every offline song; a tap plays its file, with no call for its audio
        offline.findViewById(R.id.btnMoreMusic).performClick();
        // The "more" page lists every offline song in rvData.
        RecyclerView more = Screen.page(main, OfflineDataMoreFragment.class).getView().findViewById(R.id.rvData);
        Screen.item(more, played).performClick();
        // Playback counts as started when the media controller reports this title and the playing
        // state.
        AppRun.await(() -> {
            MediaControllerCompat controller = main.getMediaControllerCompat();
            return controller != null && controller.getMetadata() != null && controller.getPlaybackState() != null
                    && played.equals(controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                    && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING;
        }, 30000);
        // Still one fetch, from the download, so playback read the local file.
        assertEquals(1, count("GET /audio/mus-mata-hati.mp3"));
        // the long-press "Remove offline" takes the other off the list
        longPressAction(main, Screen.item(more, kept), "Remove offline");
        // The list drops from two songs to one.
        AppRun.await(() -> more.getAdapter().getItemCount() == 1, 10000);
        AppRun.await(() -> !OfflineUtils.isLocal(main, "music", "mus-jagalah-hati"), 10000);
        // The played song is still listed.
        Screen.item(more, played);
    }

    @Test
    public void anOfflineSongsOptionsRebuiltByTheSystemStillRemoveIt() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "premium.mqfm", "premium-mqfm");
        Screen.menuTab(main, 1);
        takeOffline(main, "Nasyid Hits", "Music", "mus-jagalah-hati", "music", MusicData.class);
        Screen.menuTab(main, 3);
        AppRun.await(() -> main.findViewById(R.id.rvLibrary) != null, 20000);
        Screen.item(main.findViewById(R.id.rvLibrary), "Offline Data").performClick();
        // Only a long-press here, so the dialog opens before the activity is rebuilt.
        longPress(Screen.item(Screen.page(main, OfflineDataFragment.class).getView().findViewById(R.id.rvMusic), name("Music", "mus-jagalah-hati")));
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null, 10000);
        // The removal is tapped on the activity AppRun.restore returns, where the system rebuilt
        // the dialog.
        dialogAction(AppRun.restore(main), "Remove offline");
        // The check runs through the first activity's context once the rebuilt dialog has acted.
        AppRun.await(() -> !OfflineUtils.isLocal(main, "music", "mus-jagalah-hati"), 10000);
    }

    /** Long-presses the item of the section, "Take offline"; the device runs the download service it starts. */
    private void takeOffline(MainActivity main, String section, String type, String id, String dir,
                             Class<? extends RealmObject> record) throws Exception {
        // The tapped action records a start of DownloadService, which the loop below goes looking
        // for.
        longPressAction(main, sectionItem(main, section, name(type, id)), "Take offline");
        Intent service = shadowOf(main).getNextStartedService();
        // Skips recorded intents with no component or another class; a null intent means none is
        // left.
        while (service != null && (service.getComponent() == null
                || !DownloadService.class.getName().equals(service.getComponent().getClassName()))) {
            service = shadowOf(main).getNextStartedService(); // the app's other services (the media service)
        }
        // Fails here when no DownloadService start was recorded.
        assertNotNull(service);
        // Flags 0 and start id 1 hand the recorded intent to the service's onStartCommand.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        File file = OfflineUtils.getLocalFile(main, dir, id);
        // Up to a minute, as the record appears only after the download ends.
        AppRun.await(() -> record(record, id) != null, 60000);
        // the stand-in's WAV of the item's length: 44 header bytes and 16000 bytes a second
        assertEquals(44L + standIn.store.audioSeconds(id) * 16000L, file.length());
        // Each item's audio is fetched exactly once.
        assertEquals(1, count("GET /audio/" + id + ".mp3"));
    }

    private String name(String type, String id) {
        return standIn.store.find(type, id).get("name").getAsString();
    }

    private static Object record(Class<? extends RealmObject> type, String id) {
        // findFirst gives null when no record has this id.
        return Realm.getDefaultInstance().where(type).equalTo("id", id).findFirst();
    }

    private long count(String call) {
        // Any writer that locks the same list can't change it mid-count.
        synchronized (standIn.calls) {
            // Matches whole call strings only, so "GET /audio/x.mp3" counts calls for x and no
            // other id.
            return standIn.calls.stream().filter(call::equals).count();
        }
    }
}
