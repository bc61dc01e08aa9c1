/*
 * Drives MainActivity under Robolectric through the own profile's FAB into UploadFragment, fills
 * the podcast form with generated files, presses Save, and checks both what the screens show and
 * what standIn's store and call log recorded. The first test then opens the listed podcast, edits
 * its title and checks that the same record changed; the second saves two incomplete forms and
 * checks that nothing was uploaded. The public static helpers open a FAB page, answer the image
 * picker, tap a file in the chooser dialog, build PNG and WAV bytes and read a stored URL;
 * NewVideoTest imports read and pick. Each picker helper must run right after the tap that opened
 * its picker.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.upload;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogUploadProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A podcast is uploaded from the own profile's FAB (audio, cover, category, a new tag), listed, and edited by its owner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class UploadPodcastTest extends WithStandIn {
    @Test
    public void aPodcastIsUploadedWithItsAudioCoverCategoryAndTagThenListedAndEdited() throws Exception {
        // Signing in as pendengar gives the account acc-listener, which the stored upload's
        // accountId is checked against below.
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View form = openFromProfileFab(main, R.id.fabPodcast, UploadFragment.class);
        // A 16×16 PNG and two seconds of silent WAV (32,044 bytes); both are later compared byte
        // for byte with what the upload stored.
        byte[] cover = png(0x2e7d32);
        byte[] audio = wav(2);
        // The cover tap starts the picker for a result; pick must follow at once, since it answers
        // the next activity started for a result.
        form.findViewById(R.id.img_cover_art).performClick();
        pick(main, cover, "cover.png");
        // 2000 ms is registered as the file's duration, and the stored record must then hold 2.
        chooseFile(form.findViewById(R.id.btn_add_content), audio, "kajian-pagi.wav", 2000);
        // The chosen file's name shows in tv_title before any title is typed, which means the form
        // has taken the audio.
        Screen.awaitShown(form.findViewById(R.id.tv_title), "kajian-pagi.wav");
        ((EditText) form.findViewById(R.id.etTitle)).setText("Kajian Pagi");
        ((EditText) form.findViewById(R.id.etDescription)).setText("A morning study");
        chooseCategory(main, form, "Kajian");
        ((EditText) form.findViewById(R.id.editTag)).setText("Tafsir");
        // The tag search list shows a create "Tafsir" row for the typed text; tapping its tvTag
        // adds the new tag as the chip awaited next.
        Screen.item(form.findViewById(R.id.rvTagSearch), "create \"Tafsir\"").findViewById(R.id.tvTag).performClick();
        Screen.awaitShown(form.findViewById(R.id.chipGroup), "Tafsir");

        List<Float> progress = new ArrayList<>(); // what the upload dialog shows: the percentages the uploaders broadcast
        // Registered before Save so that no broadcast of this upload is missed; each broadcast
        // adds its progress value, or -1 when the extra is absent.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(intent.getFloatExtra("progress", -1));
            }
        }, new IntentFilter(DialogUploadProgress.ACTION_UPLOAD_PROGRESS));
        // Save runs the upload; the next line waits for the profile page that replaces the form.
        shadowOf(main).clickMenuItem(R.id.action_save);
        View profile = Screen.page(main, UserProfileFragment.class).getView();
        // Only the last broadcast is checked: the upload must end at 100 percent, whatever steps
        // came before it.
        assertEquals(100f, progress.get(progress.size() - 1), 0.01f);
        // The new record is taken as the last item of the Upload collection, which holds as long
        // as the store appends.
        JsonObject upload = last(standIn.store.collection("Upload"));
        assertEquals("Kajian Pagi", upload.get("name").getAsString());
        assertEquals("A morning study", upload.get("caption").getAsString());
        assertEquals(2, upload.get("duration").getAsInt());
        assertEquals("acc-listener", upload.get("accountId").getAsString());
        // read fetches the stored URLs, so the audio and cover served back must equal the
        // generated bytes exactly.
        assertArrayEquals(audio, read(upload.get("audio").getAsString()));
        assertArrayEquals(cover, read(upload.get("coverArt").getAsString()));
        // Compared as JSON text, so order matters: the category's ttx id comes first, then the tag
        // created from the form.
        assertEquals("[\"ttx-kajian\",\"ttx-tafsir\"]", upload.get("ttxIds").toString());

        // the profile's podcast tab lists it; its page takes the owner's edit
        View podcasts = tab(profile, "Podcast");
        Screen.item(podcasts.findViewById(R.id.rv_content), "Kajian Pagi").performClick();
        View page = Screen.page(main, PodcastFragment.class).getView();
        Screen.awaitShown(page.findViewById(R.id.tvName), "Kajian Pagi");
        // btnEdit is tapped only once it is visible, waiting up to 10 s for the page to show it.
        AppRun.await(() -> page.findViewById(R.id.btnEdit).getVisibility() == View.VISIBLE, 10000);
        page.findViewById(R.id.btnEdit).performClick();
        View edit = Screen.page(main, UploadFragment.class).getView();
        // The edit form opens filled from the record: its category, tag chip and title are all
        // awaited or checked before the title is changed.
        Screen.awaitShown(edit.findViewById(R.id.rvCategory), "Kajian");
        Screen.awaitShown(edit.findViewById(R.id.chipGroup), "Tafsir");
        assertEquals("Kajian Pagi", Screen.text(edit, R.id.etTitle));
        ((EditText) edit.findViewById(R.id.etTitle)).setText("Kajian Pagi: Adab");
        shadowOf(main).clickMenuItem(R.id.action_save);
        View again = Screen.page(main, PodcastFragment.class).getView();
        Screen.awaitShown(again.findViewById(R.id.tvName), "Kajian Pagi: Adab");
        // Looked up by the first upload's id, so an edit that created a new record instead would
        // fail here.
        JsonObject edited = standIn.store.find("Upload", upload.get("id").getAsString());
        assertEquals("Kajian Pagi: Adab", edited.get("name").getAsString());
        assertEquals("A morning study", edited.get("caption").getAsString());
        // No cover was picked during the edit, so coverArt must be unchanged, just as the caption
        // keeps its first value.
        assertEquals(upload.get("coverArt"), edited.get("coverArt"));
    }

    /**
     * The harmless mistake: Save on a form with a cover and a title but no audio, then with the audio but the title
     * cleared. The app's own check (isReadyToSave) keeps it: no progress dialog, no upload call, the form stays.
     */
    @Test
    public void saveWithoutAudioOrTitleIsKeptBack() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View form = openFromProfileFab(main, R.id.fabPodcast, UploadFragment.class);
        form.findViewById(R.id.img_cover_art).performClick();
        pick(main, png(0x2e7d32), "cover.png");
        ((EditText) form.findViewById(R.id.etTitle)).setText("Kajian Pagi");
        ((EditText) form.findViewById(R.id.etDescription)).setText("A morning study");
        // The count before both saves; it must be the same at the end.
        int uploads = standIn.store.collection("Upload").size();

        // First Save: cover, title and description are set, but there is no audio yet.
        shadowOf(main).clickMenuItem(R.id.action_save);
        // Audio is added as a one-second file, then the title is cleared and Save is pressed
        // again.
        chooseFile(form.findViewById(R.id.btn_add_content), wav(1), "kajian-pagi.wav", 1000);
        ((EditText) form.findViewById(R.id.etTitle)).setText("");
        shadowOf(main).clickMenuItem(R.id.action_save);
        // A fixed one-second pause: the condition turns true only after settled, so any upload the
        // saves started has time to show before the checks.
        long settled = System.currentTimeMillis() + 1000;
        AppRun.await(() -> System.currentTimeMillis() > settled, 5000);

        // The form is still the page in main_frame.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof UploadFragment);
        // Looked up in the platform fragment manager (getFragmentManager), not the support one
        // that holds the pages.
        assertEquals(null, main.getFragmentManager().findFragmentByTag("Audio"));
        assertEquals(uploads, standIn.store.collection("Upload").size());
        // Every recorded call is checked, and a failing one is named in the assertion message.
        for (String call : standIn.calls) assertFalse(call, call.startsWith("POST /api/uploads"));
    }

    /** Opens the own profile (the drawer's cover), its FAB, then the FAB's item; answers the page it opens. */
    public static View openFromProfileFab(MainActivity main, int item, Class<? extends androidx.fragment.app.Fragment> page) throws Exception {
        // Granted before any tap, so the pages opened below find the storage permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE); // the device's storage, granted
        AppRun.drawerButton(main).performClick();
        main.findViewById(R.id.nav_view).findViewById(R.id.imgCover).performClick();
        View profile = Screen.page(main, UserProfileFragment.class).getView();
        // The profile's FAB is tapped only after it turns visible, waiting up to 10 s.
        AppRun.await(() -> profile.findViewById(R.id.fab).getVisibility() == View.VISIBLE, 10000);
        profile.findViewById(R.id.fab).performClick();
        // item is one of the FAB's entries, such as R.id.fabPodcast; page names the fragment that
        // tap must bring up.
        profile.findViewById(item).performClick();
        return Screen.page(main, page).getView();
    }

    /** A tab of a profile, opened: its page's view. */
    public static View tab(View profile, String title) throws InterruptedException {
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        ViewPager2 pager = profile.findViewById(R.id.viewPager);
        // Tabs are matched by text with contentEquals because a tab's text is a CharSequence; the
        // first matching tab is opened and returned.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (!title.contentEquals(tabs.getTabAt(i).getText())) continue;
            // at copies i so the lambda below can use it.
            int at = i;
            tabs.getTabAt(i).view.performClick();
            // ViewPager2's first child is its inner RecyclerView, and the page's view is the view
            // holder at the tab's position; the wait covers both the pager reaching the tab and
            // that holder existing.
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            AppRun.await(() -> pager.getCurrentItem() == at && pages.findViewHolderForAdapterPosition(at) != null, 10000);
            return pages.findViewHolderForAdapterPosition(at).itemView;
        }
        // Reached only when no tab carries the title.
        throw new AssertionError("no tab " + title);
    }

    /** The system picker's answer to the chooser EasyImage opened: a picture of the device. */
    public static void pick(MainActivity main, byte[] image, String name) throws Exception {
        // Takes the next activity started for a result, so the tap that opens the picker must come
        // just before; with none, this is null and the last line throws.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // The picture is written into the app's external Pictures folder and handed back as a file
        // Uri with RESULT_OK, the way a picker answers.
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        Files.write(file.toPath(), image);
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A file put on the device's storage, then tapped in the file chooser the button opens; the device reads its duration. */
    public static void chooseFile(View button, byte[] bytes, String name, int millis) throws Exception {
        // Written at the root of external storage, where the chooser dialog is expected to list it
        // by name.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        // The shadow retriever answers this path's duration with millis, e.g. 2000 for the
        // two-second WAV.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        button.performClick();
        // The chooser is the latest dialog shown, and its ListView is searched from the window's
        // decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = listView(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared with equals against the name, so the adapter must hold the plain
            // file name; the first match is clicked with a null view.
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Thrown when no item equals the name.
        throw new AssertionError("the chooser does not list " + name);
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none.
     */
    private static ListView listView(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView found = listView(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Picks a category in the category dialog the form's button opens. */
    public static void chooseCategory(MainActivity main, View form, String name) throws InterruptedException {
        form.findViewById(R.id.btnAddCategory).performClick();
        // Waits up to 10 s for the dialog fragment tagged Category to exist and have a view, since
        // it may not be created right after the tap.
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentByTag("Category") != null
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Category")).getView() != null, 10000);
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Category")).getView();
        Screen.item(dialog.findViewById(R.id.rvCategory), name).performClick();
        // Returns only after the chosen category shows in the form's own rvCategory.
        Screen.awaitShown(form.findViewById(R.id.rvCategory), name);
    }

    /**
     * Returns the last element as an object; on an empty array get(-1) throws.
     */
    public static JsonObject last(JsonArray items) {
        return items.get(items.size() - 1).getAsJsonObject();
    }

    /** A PNG picture of one colour. */
    public static byte[] png(int rgb) throws IOException {
        // Every pixel of a 16×16 RGB image is set to rgb, then ImageIO encodes the image as PNG
        // into memory.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A WAV file of silence: 8 kHz mono 16-bit, seconds long. */
    public static byte[] wav(int seconds) {
        // Data bytes are seconds × 8000 samples × 2 bytes, so wav(2) gives 32,000 data bytes in a
        // 32,044-byte array.
        int data = seconds * 8000 * 2;
        // Little-endian, as WAV requires; allocate zero-fills, so every sample is zero, which is
        // silence.
        ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The 44-byte header: RIFF size 36 + data, a 16-byte fmt chunk for PCM (1), 1 channel,
        // 8000 Hz, 16000 bytes per second, 2-byte frames of 16 bits, then the data chunk's size.
        wav.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return wav.array();
    }

    public static byte[] read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1, and try-with-resources closes the
            // stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
