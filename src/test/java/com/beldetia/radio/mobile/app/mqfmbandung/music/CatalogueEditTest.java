package com.beldetia.radio.mobile.app.mqfmbandung.music;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumPageTest;
import com.beldetia.radio.mobile.app.mqfmbandung.album.EditAlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.EditArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.read;

/**
 * A radio music manager edits a song (the song's menu, "Edit music"), its album (the album page's edit, a new
 * picture) and the album's artist (the artist page's edit, a new picture); the pages show the change. A listener is
 * not offered these edits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CatalogueEditTest extends WithStandIn {
    @Test
    public void aMusicManagerEditsASongItsAlbumAndItsArtistAndThePagesShowTheChange() throws Exception {
        // musik.mqfm is the manager account; the listener test signs in as pendengar instead.
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "musik.mqfm", "musik-mqfm");
        View album = AlbumPageTest.open(main, "Albums", "Suara Hati", AlbumFragment.class);
        // Opens the track's option dialog, which menuItem then waits for.
        Screen.item(album.findViewById(R.id.rvTracks), "Mata Hati").findViewById(R.id.btnOption).performClick();
        menuItem(main, "Edit music").findViewById(R.id.btn).performClick();
        View song = Screen.page(main, EditMusicFragment.class).getView();
        assertEquals("Mata Hati", ((EditText) song.findViewById(R.id.et_name)).getText().toString());
        ((EditText) song.findViewById(R.id.et_name)).setText("Mata Hati (Live)");
        ((EditText) song.findViewById(R.id.et_lyrics)).setText("Mata hati yang melihat");
        // The done action saves; the store is read only after the album page is back in the main
        // frame.
        shadowOf(main).clickMenuItem(R.id.action_done);
        // back on the album page (which keeps what it loaded: the pages opened anew show the changes, below)
        View albumAgain = Screen.page(main, AlbumFragment.class).getView();
        // find looks up the stored record by type and id, so the check reads what was sent to the
        // server, not what the screen shows.
        JsonObject music = standIn.store.find("Music", "mus-mata-hati");
        assertEquals("Mata Hati (Live)", music.get("name").getAsString());
        assertEquals("Mata hati yang melihat", music.get("lyrics").getAsString());

        // the album: a new name and picture (the storage permission is asked once; the system grants it)
        albumAgain.findViewById(R.id.btnEdit).performClick();
        View albumForm = Screen.page(main, EditAlbumFragment.class).getView();
        ((EditText) albumForm.findViewById(R.id.et_name)).setText("Suara Hati (Edisi Baru)");
        // The picture button first asks for storage permission; the shadow records the request
        // instead of showing it.
        albumForm.findViewById(R.id.btn_change_picture).performClick();
        // Takes the pending request, so its request code and permission names can be sent back
        // unchanged.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // Granting on the shadow application makes later permission checks pass; delivering the
        // callback alone would not change them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivers the result as the system would, with two grants for the two permissions granted
        // above.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Seed 64 gives the album its own bytes and the artist uses 65, so the two pictures differ
        // and a mix-up would fail the byte comparison.
        byte[] albumPicture = pick(main, 64);
        shadowOf(main).clickMenuItem(R.id.action_done);
        // Waits for the album page to return after the save.
        Screen.page(main, AlbumFragment.class);
        JsonObject edited = standIn.store.find("Album", "alb-suara-hati");
        assertEquals("Suara Hati (Edisi Baru)", edited.get("name").getAsString());
        // read, from UploadPodcastTest, fetches the stored image300 file, which must match the
        // picked file byte for byte.
        assertArrayEquals(albumPicture, read(edited.getAsJsonObject("images").get("image300").getAsString()));

        // the artist's page, opened anew, shows the song and the album as edited; its edit: name, description, picture
        backToMenu(main);
        View artist = AlbumPageTest.open(main, "Artists", "Raihan", ArtistFragment.class);
        // These names appear only once the artist page has loaded the edited song and album.
        Screen.awaitShown(artist, "Mata Hati (Live)");
        Screen.awaitShown(artist, "Suara Hati (Edisi Baru)");
        artist.findViewById(R.id.btn_edit).performClick();
        View artistForm = Screen.page(main, EditArtistFragment.class).getView();
        ((EditText) artistForm.findViewById(R.id.et_name)).setText("Raihan Malaysia");
        ((EditText) artistForm.findViewById(R.id.et_description)).setText("Nasyid group from Kuala Lumpur");
        artistForm.findViewById(R.id.btn_change_picture).performClick();
        // No permission step this time: the grant from the album edit still stands, so the button
        // goes straight to the chooser.
        byte[] artistPicture = pick(main, 65);
        shadowOf(main).clickMenuItem(R.id.action_done);
        View artistAgain = Screen.page(main, ArtistFragment.class).getView();
        JsonObject raihan = standIn.store.find("Artist", "art-raihan");
        assertEquals("Raihan Malaysia", raihan.get("name").getAsString());
        assertEquals("Nasyid group from Kuala Lumpur", raihan.get("description").getAsString());
        assertArrayEquals(artistPicture, read(raihan.getAsJsonObject("images").get("image300").getAsString()));

        // the album, tapped on the artist's page: its page, opened anew, shows the artist's and the song's new names
        View albumItem = Screen.item(artistAgain.findViewById(R.id.rv_albums), "Suara Hati (Edisi Baru)");
        // Some item layouts put the click listener on the cover and others on the row, so the tap
        // goes to whichever view has one.
        View cover = albumItem.findViewById(R.id.imgCover);
        (cover != null && cover.hasOnClickListeners() ? cover : albumItem).performClick();
        View albumAnew = Screen.page(main, AlbumFragment.class).getView();
        // The album page opened anew reads the edited artist and song.
        Screen.awaitShown(albumAnew.findViewById(R.id.tvArtist), "Raihan Malaysia");
        Screen.awaitShown(albumAnew.findViewById(R.id.rvTracks), "Mata Hati (Live)");
    }

    /** Back (as the device's back button) until the main screen's menu tabs show. */
    private static void backToMenu(MainActivity main) {
        // Presses back at most five times, stopping as soon as the tab row is in the view tree; if
        // the row never appears, the method returns without failing.
        for (int i = 0; i < 5 && main.findViewById(R.id.viewpagertab) == null; i++) {
            main.onBackPressed();
            // Runs the fragment transactions the back press posted before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aListenerIsNotOfferedTheCatalogueEdits() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View artist = AlbumPageTest.open(main, "Artists", "Raihan", ArtistFragment.class);
        // GONE, not merely disabled: a listener does not see the edit button at all.
        assertEquals(View.GONE, artist.findViewById(R.id.btn_edit).getVisibility());
        backToMenu(main);
        View album = AlbumPageTest.open(main, "Albums", "Suara Hati", AlbumFragment.class);
        assertEquals(View.GONE, album.findViewById(R.id.btnEdit).getVisibility());
        Screen.item(album.findViewById(R.id.rvTracks), "Mata Hati").findViewById(R.id.btnOption).performClick();
        // menuItem returns null once the dialog shows Report but no Edit music entry.
        assertNull(menuItem(main, "Edit music"));
        assertFalse(standIn.calls.toString().contains("PUT /api/"));
    }

    /** The entry of the open action dialog that shows the title, or null once its actions are shown without it. */
    private static View menuItem(MainActivity main, String title) throws InterruptedException {
        // A one-slot array so the polling lambda can keep the dialog it finds; when several
        // ActionDialogs have views, the last one in the list wins.
        ActionDialog[] dialog = new ActionDialog[1];
        AppRun.await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ActionDialog && fragment.getView() != null) dialog[0] = (ActionDialog) fragment;
            }
            RecyclerView actions = dialog[0] == null ? null : dialog[0].getView().findViewById(R.id.rv_content);
            // Report marks that the dialog's entries are bound, so a missing title is never judged
            // against a list that is still empty.
            return actions != null && Screen.shown(actions, "Report") != null;
        }, 10000);
        View shown = Screen.shown(dialog[0].getView().findViewById(R.id.rv_content), title);
        if (shown == null) return null;
        while (!(shown.getParent() instanceof RecyclerView)) shown = (View) shown.getParent();
        return shown;
    }

    /** The system picker's answer: a picture of the device, handed back to the chooser EasyImage opened. */
    private static byte[] pick(MainActivity main, int seed) throws Exception {
        // Takes the chooser that EasyImage started for a result; receiveResult answers that exact
        // intent, so the request code matches.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // 4000 random bytes from a fixed seed: the same seed gives the same bytes every run, and
        // the file name carries the seed, so each call writes its own file.
        byte[] image = new byte[4000];
        new Random(seed).nextBytes(image);
        // The app-specific external pictures directory can be written without storage permission.
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "picture-" + seed + ".png");
        Files.write(file.toPath(), image);
        // RESULT_OK with a file URI as the data, as a gallery pick returns it.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return image;
    }

}
