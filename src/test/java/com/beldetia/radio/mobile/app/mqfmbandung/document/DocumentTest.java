/*
 * Two Robolectric tests on a tall screen drive MainActivity with clicks and then check the records
 * in standIn.store, which the WithStandIn base provides. The first test signs in, creates a
 * private document with a generated file and one receiver, and checks the stored record. It then
 * opens that record from the profile's Document tab, swaps the receiver, edits the description and
 * deletes the record. The second test signs in as the same account, opens the library's Private
 * Doc list, checks which shared documents are listed, and downloads one into the public Download
 * folder. Private helpers search view trees by id, find a list inside a dialog, and look records
 * up by name in the store.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.document;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.read;

/**
 * A private document is created from the social tab's FAB with a file and a receiver; from the profile's document
 * tab it is opened, edited (another receiver) and deleted. A receiver finds the documents shared with it in the
 * library's "Private Doc", not one shared with another account, and downloads one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class DocumentTest extends WithStandIn {
    @Test
    public void aPrivateDocumentIsCreatedWithAReceiverThenEditedAndDeletedByItsOwner() throws Exception {
        // Every step needs a signed-in account, because creating, editing and private sharing all
        // depend on it.
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        Screen.menuTab(main, 2);
        // Several pager pages can hold a view with id fab. shown returns only a visible one, so
        // the wait ends once the social page's FAB is on screen.
        AppRun.await(() -> shown(main.findViewById(R.id.main_frame), R.id.fab) != null, 10000);
        View fab = shown(main.findViewById(R.id.main_frame), R.id.fab);
        fab.performClick();
        ((View) fab.getParent()).findViewById(R.id.fabDocument).performClick();
        View form = Screen.page(main, FragmentCreateDocument.class).getView();

        // the file, from the device's storage: the storage permission is asked once (the system grants it)
        byte[] pdf = new byte[30_000];
        // The fixed seed gives the same 30000 bytes on every run. The byte-for-byte check against
        // the stored content depends on these exact bytes.
        new Random(63).nextBytes(pdf);
        // The file is written before the chooser opens, so it is in the listing.
        Files.write(new File(Environment.getExternalStorageDirectory(), "Jadwal Ramadhan.pdf").toPath(), pdf);
        form.findViewById(R.id.btnChooseDocument).performClick();
        // The chooser button first asks for storage permission. That request is read back so its
        // code and permissions can be answered.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // Both steps are needed: the granted permissions make later permission checks pass, and
        // the callback is what lets the activity go on and open the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        chooseFile("Jadwal Ramadhan.pdf");
        assertEquals("Jadwal Ramadhan.pdf", Screen.text(form, R.id.tvFileName));
        ((EditText) form.findViewById(R.id.etTitle)).setText("Jadwal Ramadhan");
        ((EditText) form.findViewById(R.id.etDescription)).setText("Imsakiyah for the month");
        // The private option must be chosen before saving, because the record's private flag is
        // asserted true.
        form.findViewById(R.id.radio_private).performClick();
        addReceiver(form, "sahabat", "sahabatmq");
        form.findViewById(R.id.btnSave).performClick();

        JsonObject[] created = new JsonObject[1];
        // named returns the first record with the name, and the second condition waits until the
        // form has left main_frame, so the save has finished on both sides.
        AppRun.await(() -> (created[0] = named("Jadwal Ramadhan")) != null
                && !(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof FragmentCreateDocument), 20000);
        String id = created[0].get("id").getAsString();
        assertTrue(created[0].get("private").getAsBoolean());
        assertEquals("pdf", created[0].get("container").getAsString());
        // The record's content is a reference that read resolves to bytes, and those bytes must
        // equal the generated file.
        assertArrayEquals(pdf, read(created[0].get("content").getAsString()));
        // The store keeps the receiver's account id, not the username that was typed.
        assertEquals(Collections.singletonList("acc-sahabat"), standIn.store.receiverIds(id));

        // the profile's document tab opens it: the owner may edit and delete it
        View page = openFromProfile(main, "Jadwal Ramadhan");
        Screen.awaitShown(page.findViewById(R.id.tvName), "Jadwal Ramadhan.pdf");
        assertEquals("Imsakiyah for the month", Screen.text(page, R.id.tvCaption));
        // The owner sees the edit button, which the receiver in the other test sees as GONE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnEdit).getVisibility());

        page.findViewById(R.id.btnEdit).performClick();
        View edit = Screen.page(main, FragmentCreateDocument.class).getView();
        // The existing receiver shows as a chip with its username, and closing the chip removes it
        // from the form.
        Chip receiver = (Chip) Screen.awaitShown(edit.findViewById(R.id.userTagView), "sahabatmq");
        receiver.performCloseIconClick();
        addReceiver(edit, "hikmah", "ustadz.hikmah");
        ((EditText) edit.findViewById(R.id.etDescription)).setText("Imsakiyah and tarawih");
        edit.findViewById(R.id.btnSave).performClick();
        View updated = Screen.page(main, FragmentDocument.class).getView();
        Screen.awaitShown(updated.findViewById(R.id.tvCaption), "Imsakiyah and tarawih");
        // Only the new receiver's account id remains, so closing the chip removed the old receiver
        // and adding appended the new one.
        assertEquals(Collections.singletonList("acc-ustadz"), standIn.store.receiverIds(id));

        updated.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.page(main, UserProfileFragment.class);
        // The return to the profile comes first, so by the time it shows the record must already
        // be gone.
        assertNull(standIn.store.find("Document", id));
    }

    @Test
    public void aReceiverFindsTheDocumentsSharedWithItInPrivateDocAndDownloadsOne() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        Screen.menuTab(main, 3);
        TextView privateDoc = Screen.awaitShown(main.findViewById(R.id.main_frame), "Private Doc");
        View item = privateDoc;
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        // shared with the listener: two documents of other accounts; the report shared only with acc-sahabat is not listed
        TextView tahsin = Screen.awaitShown(main.findViewById(R.id.main_frame), "Materi Tahsin Pekan 1");
        Screen.awaitShown(main.findViewById(R.id.main_frame), "Modul Zakat Fitrah");
        // The text search is for the report shared only with another account. A null result shows
        // the list holds just this account's shared documents.
        assertNull(Screen.shown(main.findViewById(R.id.main_frame), "Rapor Santri Sahabat"));

        View entry = tahsin;
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        entry.performClick();
        View page = Screen.page(main, FragmentDocument.class).getView();
        Screen.awaitShown(page.findViewById(R.id.tvName), "Materi Tahsin Pekan 1.pdf");
        assertEquals("Ustadz Hikmah", Screen.text(page, R.id.tvFullName));
        // The reader is not the owner, so the edit button is GONE.
        assertEquals(View.GONE, page.findViewById(R.id.btnEdit).getVisibility());
        assertEquals("Download", Screen.text(page, R.id.btnDownload));

        // as on a device, the public folders (Download) are in the external storage, which the app's file provider shares
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        page.findViewById(R.id.btnDownload).performClick();
        Intent[] opened = new Intent[1];
        // The download runs until the app starts a viewer, so this waits for the next started
        // activity.
        AppRun.await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 20000);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("application/pdf", opened[0].getType());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Materi Tahsin Pekan 1-ustadz.hikmah.pdf");
        assertArrayEquals(read(standIn.store.find("Document", "doc-materi-tahsin").get("content").getAsString()),
                Files.readAllBytes(saved.toPath()));
        // After a download the button reads Open instead of Download.
        assertEquals("Open", Screen.text(page, R.id.btnDownload));
    }

    /** Types in the receivers' field and taps the account the search offers. */
    private static void addReceiver(View form, String query, String username) throws InterruptedException {
        ((EditText) form.findViewById(R.id.userTagView).findViewById(R.id.editTag)).setText(query);
        // Typing runs the search, whose offers appear as rows in rvUserTagView. The row for this
        // username is then found and its tvTag clicked.
        View offered = Screen.item(form.findViewById(R.id.rvUserTagView), username);
        offered.findViewById(R.id.tvTag).performClick();
    }

    /** The file chooser's entry with the name, tapped. */
    private static void chooseFile(String name) {
        // The chooser is the latest dialog, and its first ListView holds the file names.
        ListView files = list(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
        int at = 0;
        while (!name.equals(files.getAdapter().getItem(at))) at++;
        // An item click needs a row view, so the adapter builds one for the position; the position
        // is also passed as the id.
        files.performItemClick(files.getAdapter().getView(at, null, files), at, at);
    }

    /** The drawer's header opens one's own profile; its document tab lists the document, which is tapped. */
    private static View openFromProfile(MainActivity main, String name) throws InterruptedException {
        AppRun.drawerButton(main).performClick();
        main.findViewById(R.id.nav_view).findViewById(R.id.imgCover).performClick();
        View profile = Screen.page(main, UserProfileFragment.class).getView();
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        int at = 0;
        while (!"Document".contentEquals(tabs.getTabAt(at).getText())) at++;
        tabs.getTabAt(at).view.performClick();
        ViewPager2 pager = profile.findViewById(R.id.viewPager);
        // The ViewPager2's first child is its inner RecyclerView, and each page view is one of
        // that list's view holders.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        int tab = at;
        // The wait needs the pager on that tab and the holder bound, because
        // findViewHolderForAdapterPosition is null until the page is laid out.
        AppRun.await(() -> pager.getCurrentItem() == tab && pages.findViewHolderForAdapterPosition(tab) != null, 10000);
        View entry = Screen.awaitShown(pages.findViewHolderForAdapterPosition(tab).itemView, name);
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        entry.performClick();
        return Screen.page(main, FragmentDocument.class).getView();
    }

    private JsonObject named(String name) {
        // The scan is linear over the Document collection and returns the first match, or null
        // when there is none.
        for (JsonElement item : standIn.store.collection("Document")) {
            if (name.equals(item.getAsJsonObject().get("name").getAsString())) return item.getAsJsonObject();
        }
        return null;
    }

    /** The shown view with the id. */
    private static View shown(View view, int id) {
        // Unlike the null-tolerant search in PlayerTaps, this one needs a non-null view; a hidden
        // view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ListView list(View view) {
        // This search ignores visibility and returns the first ListView found depth-first, or
        // null.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

}
