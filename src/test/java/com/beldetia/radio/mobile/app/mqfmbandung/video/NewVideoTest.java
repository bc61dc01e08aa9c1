/*
 * Uploads a video from the own profile's FAB through NewVideoFragment and checks it in the
 * profile's Video tab and in standIn's Video collection. The test first presses Upload on an empty
 * form, then feeds each input as the device would: a file chosen in the chooser dialog, the
 * VideoView's prepared callback for its duration, the storage permission result, and two picker
 * answers through UploadPodcastTest.pick. The Config instruments retrofit2 and applies
 * ShadowRetrofitMainThread for this class. The stored covers and video are read back with
 * UploadPodcastTest.read and compared byte for byte.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.video;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.start.ShadowRetrofitMainThread;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.read;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.pick;

/** The own profile's FAB "Video" uploads a video file with its two covers; the profile's video tab lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp", instrumentedPackages = "retrofit2", shadows = ShadowRetrofitMainThread.class)
public class NewVideoTest extends WithStandIn {
    @Test
    public void aVideoFileWithItsCoversIsUploadedFromTheProfileAndListedInItsVideoTab() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View profile = ownProfile(main);
        // The FAB is tapped only once it is visible, then its Video entry.
        AppRun.await(() -> profile.findViewById(R.id.fab).getVisibility() == View.VISIBLE, 5000);
        profile.findViewById(R.id.fab).performClick();
        profile.findViewById(R.id.fabVideo).performClick();
        View form = Screen.page(main, NewVideoFragment.class).getView();

        // the harmless mistake: Upload with nothing chosen; the form's check marks the fields and sends nothing
        form.findViewById(R.id.btnUpload).performClick();
        // The empty form's errors are checked right after the tap, for title and description, each
        // on its TextInputLayout.
        assertEquals("title can't be blank", ((TextInputLayout) form.findViewById(R.id.layoutTitle)).getError());
        assertEquals("description can't be blank", ((TextInputLayout) form.findViewById(R.id.layoutDescription)).getError());
        AppRun.await(() -> true, 500);
        // No POST /api/videos may be recorded after the empty Upload.
        assertFalse(standIn.calls.contains("POST /api/videos"));

        // the video, from the device's storage through the file chooser
        byte[] video = new byte[200_000];
        // A fixed seed gives the same 200,000 bytes on every run; they must come back unchanged as
        // the playable raw file.
        new Random(62).nextBytes(video);
        // The name, with its space and extension, becomes the form's title when the file is
        // chosen.
        File file = new File(Environment.getExternalStorageDirectory(), "Kajian Maghrib.mp4");
        Files.write(file.toPath(), video);
        form.findViewById(R.id.btnChooseVideo).performClick();
        // The chooser is the latest dialog, and its list is searched from the dialog's content
        // view.
        ListView files = findList(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
        int at = 0;
        while (!"Kajian Maghrib.mp4".equals(files.getAdapter().getItem(at))) at++;
        // The item's own view from getView is passed to the click.
        files.performItemClick(files.getAdapter().getView(at, null, files), at, at);
        assertEquals("Kajian Maghrib.mp4", ((EditText) form.findViewById(R.id.etTitle)).getText().toString());
        // the device's player opens the file: 95 s long
        VideoView videoView = form.findViewById(R.id.videoView);
        // The VideoView is given the file's Uri.
        assertEquals(Uri.fromFile(file).toString(), shadowOf(videoView).getVideoURIString());
        // Registers 95,000 ms for the file path so that a MediaPlayer prepared on it reports that
        // length; the VideoView's duration is set to match, and its onPrepared listener is called
        // by hand.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(95_000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(file.getAbsolutePath());
        player.prepare();
        shadowOf(videoView).setDuration(95_000);
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        // 95 s shown as minutes and seconds: 95 = 1 × 60 + 35, hence 01:35.
        assertEquals("01:35", Screen.text(form, R.id.tvDuration));

        ((EditText) form.findViewById(R.id.etTitle)).setText("Kajian Maghrib");
        ((EditText) form.findViewById(R.id.etDescription)).setText("The evening study, filmed at the mosque");
        // the covers: the storage permission is asked (the system grants it), then the picker answers each tap
        byte[] cover = new byte[3000];
        // Random bytes from two different seeds, so swapping the square and wide covers would fail
        // the checks.
        byte[] wide = new byte[5000];
        new Random(1).nextBytes(cover);
        new Random(2).nextBytes(wide);
        // The first tap only asks for storage permission; the test grants it, returns two GRANTED
        // results, and taps again to get the picker.
        form.findViewById(R.id.imgSquareCover).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        form.findViewById(R.id.imgSquareCover).performClick();
        // Each pick answers the picker opened by the tap just before it.
        pick(main, cover, "cover-square.png");
        form.findViewById(R.id.imgWideCover).performClick();
        pick(main, wide, "cover-wide.png");

        List<Float> progress = new ArrayList<>();
        // Registered before Upload; -1 stands for a missing progress extra.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(intent.getFloatExtra("progress", -1));
            }
        }, new IntentFilter("svara-upload-progress"));
        // Upload, with every field now filled.
        form.findViewById(R.id.btnUpload).performClick();

        // done, the form closes to the profile, whose video tab lists it
        View back = Screen.page(main, UserProfileFragment.class).getView();
        TabLayout tabs = back.findViewById(R.id.tabLayout);
        // Finds the Video tab's index by its text; the tab is then opened and waited on as
        // UploadPodcastTest.tab does.
        int videoTab = 0;
        while (!"Video".contentEquals(tabs.getTabAt(videoTab).getText())) videoTab++;
        tabs.getTabAt(videoTab).view.performClick();
        ViewPager2 pager = back.findViewById(R.id.viewPager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        int tab = videoTab;
        AppRun.await(() -> pager.getCurrentItem() == tab && pages.findViewHolderForAdapterPosition(tab) != null, 10000);
        Screen.awaitShown(pages.findViewHolderForAdapterPosition(tab).itemView, "Kajian Maghrib");
        // Some broadcast must have reported 100; earlier values are not checked.
        assertTrue(progress.contains(100f));

        JsonObject stored = null;
        // Scans the Video collection by name; when several records match, the last is kept.
        for (JsonElement item : standIn.store.collection("Video")) {
            if (item.getAsJsonObject().get("name").getAsString().equals("Kajian Maghrib")) stored = item.getAsJsonObject();
        }
        assertNotNull(stored);
        assertEquals("The evening study, filmed at the mosque", stored.get("caption").getAsString());
        assertEquals("acc-listener", stored.get("ownerId").getAsString());
        // The 95,000 ms from the player is stored as 95 seconds.
        assertEquals(95, stored.get("duration").getAsInt());
        // Both covers and the video file are fetched from their stored URLs and must match the
        // generated bytes exactly.
        assertArrayEquals(cover, read(stored.getAsJsonObject("images").get("image300").getAsString()));
        assertArrayEquals(wide, read(stored.getAsJsonObject("images").get("imageWide").getAsString()));
        assertArrayEquals(video, read(stored.getAsJsonObject("playable").get("raw").getAsString()));
    }

    /** The drawer's header opens one's own profile. */
    private static View ownProfile(MainActivity main) throws InterruptedException {
        AppRun.drawerButton(main).performClick();
        main.findViewById(R.id.nav_view).findViewById(R.id.imgCover).performClick();
        return Screen.page(main, UserProfileFragment.class).getView();
    }

    /**
     * Depth-first search for the first ListView under view, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

}
