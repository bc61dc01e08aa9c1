/*
 * Drives the app's playlist screens under Robolectric and checks both what the screens show and
 * what the store of standIn holds afterwards. Each test signs in through AppRun and reaches a page
 * by tapping views as a user would. Because the app's requests are answered asynchronously,
 * results are polled with AppRun.await rather than read at once. The private helpers fall into two
 * groups: one taps through the UI (the profile, its Playlist tab, a playlist page, long-press
 * menus and action dialogs), and one reads the store (contents, named, ids).
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.SingleListFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.read;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.pick;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.png;

/** A song added to a playlist; a playlist created, edited, shuffle-played and deleted; a radio admin's playlist linked to a radio. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MyPlaylistsTest extends WithStandIn {
    /** A song of the music page, long-pressed, "Add to playlist", one of the listener's playlists; its page lists the song. */
    @Test
    public void aSongIsAddedToAPlaylistWhosePageListsIt() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        // Switches to the menu tab at index 1, where the "Nasyid Hits" section is looked up.
        Screen.menuTab(main, 1);
        // The long-press opens the song's action dialog, and tapAction waits for that dialog to
        // show the action before tapping it.
        longPress(Screen.section(main, "Nasyid Hits"), "Iman Mutiara");
        tapAction(main, main.getString(R.string.inter_dialog_add_to_playlist));
        // the listener's playlists (not its series or programmes) and "New Playlist"
        View choices = dialogShowing(main, "Penyejuk Hati");
        for (String name : new String[]{"New Playlist", "Nasyid Favorit", "Kajian Pilihan"}) Screen.awaitShown(choices, name);
        // Screen.shown gives null for text that is not on screen, so this asserts the series is
        // not offered.
        assertNull(Screen.shown(choices, "Seri Hikmah Pagi"));
        tapAction(main, "Penyejuk Hati");

        // Waits on the store rather than the UI, because the song's id reaches the playlist's
        // contents only once the add request has been handled.
        AppRun.await(() -> contents("pl-penyejuk-hati").contains(new JsonPrimitive("mus-iman-mutiara")), 10000);
        // The order is checked, not just membership: the new id must come after the three songs
        // already there.
        assertEquals(Arrays.asList("mus-jagalah-hati", "mus-obat-hati", "mus-tenangkan-hati", "mus-iman-mutiara"), ids(contents("pl-penyejuk-hati")));
        // Opens the profile's Playlist tab afresh, so the page is read after the add.
        View page = openPlaylist(main, ownPlaylists(main), "Penyejuk Hati");
        Screen.item(page.findViewById(R.id.rvTracks), "Iman Mutiara");
    }

    /** The profile's FAB, "Playlist": a title, a cover from the device's pictures and two songs found by search. */
    @Test
    public void aNewPlaylistWithCoverAndSearchedSongsIsKeptAndListed() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View profile = ownProfile(main);
        // The FAB is clicked only once it shows, and its fabPlaylist action then opens
        // NewPlaylistFragment.
        AppRun.await(() -> profile.findViewById(R.id.fab).getVisibility() == View.VISIBLE, 5000);
        profile.findViewById(R.id.fab).performClick();
        profile.findViewById(R.id.fabPlaylist).performClick();
        View form = Screen.page(main, NewPlaylistFragment.class).getView();

        ((EditText) form.findViewById(R.id.etTitle)).setText("Dzikir Pagi");
        ((EditText) form.findViewById(R.id.etDescription)).setText("Songs for the morning dhikr");
        // the storage permission is asked and granted (the form does nothing on the answer), the user taps again and picks a picture
        form.findViewById(R.id.btn_change_picture).performClick();
        // The first tap on btn_change_picture only issues a permission request. Its request code
        // and permissions are captured here so the answer can be fed back through
        // onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // Grants both storage permissions on Robolectric's application shadow, so the second tap
        // finds them held and goes on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        form.findViewById(R.id.btn_change_picture).performClick();
        // png and pick come from UploadPodcastTest: pick hands these bytes to the activity as the
        // chosen "cover.png", and the same array is later compared with the uploaded image.
        byte[] cover = png(0x2e8b57);
        pick(main, cover, "cover.png");

        form.findViewById(R.id.btnAddSong).performClick();
        // btnAddSong replaces the form with NewPlaylistAddMoreContentFragment, the page where
        // songs are searched.
        View more = Screen.page(main, NewPlaylistAddMoreContentFragment.class).getView();
        EditText search = more.findViewById(R.id.edit_search);
        search.setText("hati");
        // The search is started by the IME search action, so setting the text alone is not enough.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = more.findViewById(R.id.rv_content);
        // Tapping each result's layout_content selects it. Both results contain the query "hati".
        Screen.item(results, "Obat Hati").findViewById(R.id.layout_content).performClick();
        Screen.item(results, "Mata Hati").findViewById(R.id.layout_content).performClick();
        // Done on the add-more page returns to the form with the two selections.
        shadowOf(main).clickMenuItem(R.id.action_done);

        // Looks the form up again after the add-more page closes, so the assertions read the view
        // that is now on screen.
        form = Screen.page(main, NewPlaylistFragment.class).getView();
        Screen.item(form.findViewById(R.id.rvContent), "Obat Hati");
        // The tracks label formatted with "2" shows that both picks reached the form.
        Screen.awaitShown(form, main.getString(R.string.fragment_new_playlist_tracks, "2"));
        shadowOf(main).clickMenuItem(R.id.action_done);

        // A one-element array lets the await lambda store the playlist it finds, since a lambda
        // can only capture effectively final locals.
        JsonObject[] made = new JsonObject[1];
        // The condition needs both the playlist found by name and exactly two ids in its contents.
        // named runs again on every poll.
        AppRun.await(() -> (made[0] = named("Dzikir Pagi")) != null && contents(made[0].get("id").getAsString()).size() == 2, 20000);
        String id = made[0].get("id").getAsString();
        assertEquals("acc-listener", made[0].get("accountId").getAsString());
        assertEquals("Songs for the morning dhikr", made[0].get("caption").getAsString());
        assertEquals(Arrays.asList("mus-obat-hati", "mus-mata-hati"), ids(contents(id)));
        // read fetches the image at the URL stored under images.image300, and it must equal the
        // picked bytes exactly.
        assertArrayEquals(cover, read(made[0].getAsJsonObject("images").get("image300").getAsString()));
        // The new playlist's id must be among the listener's Playlist favourites.
        assertTrue(standIn.store.favoriteIds("acc-listener", "Playlist").contains(new JsonPrimitive(id))); // what the library lists
        View page = openPlaylist(main, ownPlaylists(main), "Dzikir Pagi");
        Screen.item(page.findViewById(R.id.rvTracks), "Mata Hati");
    }

    /** The own playlist's page, edit: a new title, its first song removed; its cover is kept. */
    @Test
    public void anOwnPlaylistIsRenamedAndLosesASong() throws Exception {
        // A deep copy keeps the images as they were before the edit, so the later equality check
        // does not compare the live object with itself.
        JsonObject cover = standIn.store.find("Playlist", "pl-nasyid-favorit").getAsJsonObject("images").deepCopy();
        // Sets isPrivate directly in the store before signing in, and the edit must leave it true.
        standIn.store.find("Playlist", "pl-nasyid-favorit").addProperty("isPrivate", true); // made private on another device
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View page = openPlaylist(main, ownPlaylists(main), "Nasyid Favorit");
        // Waits for btnEdit to show and for the track list to hold "Iman Mutiara" before opening
        // the edit form.
        AppRun.await(() -> page.findViewById(R.id.btnEdit).getVisibility() == View.VISIBLE, 10000);
        Screen.item(page.findViewById(R.id.rvTracks), "Iman Mutiara");
        page.findViewById(R.id.btnEdit).performClick();

        View form = Screen.page(main, NewPlaylistFragment.class).getView();
        EditText title = form.findViewById(R.id.etTitle);
        // The form opens prefilled with the playlist's current name.
        assertEquals("Nasyid Favorit", title.getText().toString());
        title.setText("Nasyid Pilihan Pagi");
        // Removing "Jagalah Hati" takes the form from three songs to two, as the tracks label then
        // confirms.
        Screen.item(form.findViewById(R.id.rvContent), "Jagalah Hati").findViewById(R.id.btn_remove).performClick();
        Screen.awaitShown(form, main.getString(R.string.fragment_new_playlist_tracks, "2"));
        shadowOf(main).clickMenuItem(R.id.action_done);

        AppRun.await(() -> contents("pl-nasyid-favorit").size() == 2, 20000);
        assertEquals("Nasyid Pilihan Pagi", standIn.store.find("Playlist", "pl-nasyid-favorit").get("name").getAsString());
        // The two remaining songs keep their relative order.
        assertEquals(Arrays.asList("mus-neo-shalawat", "mus-iman-mutiara"), ids(contents("pl-nasyid-favorit")));
        // Gson's JsonObject.equals compares deeply, so the cover must come through the edit
        // unchanged.
        assertEquals(cover, standIn.store.find("Playlist", "pl-nasyid-favorit").getAsJsonObject("images"));
        assertTrue(standIn.store.find("Playlist", "pl-nasyid-favorit").get("isPrivate").getAsBoolean());
        // back on the page, which the edit updates
        View updated = Screen.page(main, PlaylistFragment.class).getView();
        Screen.awaitShown(updated.findViewById(R.id.tvName), "Nasyid Pilihan Pagi");
        AppRun.await(() -> ((ImageView) updated.findViewById(R.id.imgPlaylist)).getDrawable() != null, 10000);
        RecyclerView tracks = updated.findViewById(R.id.rvTracks);
        AppRun.await(() -> tracks.getAdapter().getItemCount() == 2, 10000);
        Screen.item(tracks, "Neo Shalawat");
    }

    /**
     * The harmless mistake: "New Playlist" from a song's Add to playlist, Done with no title. The app's check (a title and at
     * least one item) keeps Done from sending anything; the form stays. With a title, the playlist is made with the song.
     */
    @Test
    public void doneWithoutATitleMakesNoPlaylist() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        Screen.menuTab(main, 1);
        longPress(Screen.section(main, "Nasyid Hits"), "Neo Shalawat");
        tapAction(main, main.getString(R.string.inter_dialog_add_to_playlist));
        tapAction(main, "New Playlist");
        View form = Screen.page(main, NewPlaylistFragment.class).getView();
        Screen.item(form.findViewById(R.id.rvContent), "Neo Shalawat");
        // Counts the playlists before Done, so that an unchanged count afterwards shows nothing
        // was created.
        int playlists = standIn.store.collection("Playlist").size();

        shadowOf(main).clickMenuItem(R.id.action_done);
        // There is no event to wait for when nothing should happen, so the test waits until a
        // fixed second has passed. This gives any wrongly sent request time to appear in
        // standIn.calls.
        long later = System.currentTimeMillis() + 1000;
        AppRun.await(() -> System.currentTimeMillis() > later, 5000);
        // standIn.calls records requests as "METHOD path", and the create call must be absent.
        assertFalse(standIn.calls.contains("POST /api/playlists/"));
        assertEquals(playlists, standIn.store.collection("Playlist").size());
        // The form is still the fragment in main_frame, so Done did not close it.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof NewPlaylistFragment);

        ((EditText) form.findViewById(R.id.etTitle)).setText("Shalawat Saja");
        shadowOf(main).clickMenuItem(R.id.action_done);
        // The playlist is looked up by name on each poll, because it appears only once the create
        // request is handled.
        AppRun.await(() -> named("Shalawat Saja") != null && contents(named("Shalawat Saja").get("id").getAsString()).size() == 1, 20000);
        assertEquals("mus-neo-shalawat", contents(named("Shalawat Saja").get("id").getAsString()).get(0).getAsString());
    }

    /**
     * An own playlist's menu (the row's "..." opens the long-press menu): "Shuffle play" plays its songs, shuffled;
     * a listener is offered no "Add to radio". Then its page's delete, confirmed, removes it from the store and the profile.
     */
    @Test
    public void anOwnPlaylistIsShufflePlayedThenDeleted() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View list = ownPlaylists(main);
        // The row's btnMore opens the same action dialog as a long-press.
        Screen.item(list.findViewById(R.id.rv_content), "Kajian Pilihan").findViewById(R.id.btnMore).performClick();
        View menu = dialogShowing(main, main.getString(R.string.inter_dialog_shuffle_play));
        // The listener account is not offered "Add to radio".
        assertNull(Screen.shown(menu, main.getString(R.string.inter_dialog_add_to_radio)));
        tapAction(main, main.getString(R.string.inter_dialog_shuffle_play));

        // Each content id is mapped to its RadioContent name so the player's title can be matched.
        // Order does not matter, because play is shuffled.
        List<String> ids = ids(contents("pl-kajian-pilihan"));
        List<String> names = new ArrayList<>();
        for (String id : ids) names.add(standIn.store.find("RadioContent", id).get("name").getAsString());
        // Waits until the media controller exists and its current title is one of the playlist's
        // songs.
        AppRun.await(() -> {
            MediaControllerCompat controller = main.getMediaControllerCompat();
            return controller != null && controller.getMetadata() != null
                    && names.contains(controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        }, 60000);
        // the player's queue (what is left of it) holds only the playlist's episodes
        assertTrue(ids.contains(SvaraMediaPlayer.getInstance().getCurrentPlayable().getId()));
        // Every item left in the queue must come from this playlist.
        for (PlayableModel queued : SvaraMediaPlayer.getInstance().getQueue()) assertTrue(ids.contains(queued.getId()));

        // ownPlaylists opens a new profile page, so the playlist page is reached fresh after
        // playback.
        View page = openPlaylist(main, ownPlaylists(main), "Kajian Pilihan");
        AppRun.await(() -> page.findViewById(R.id.btnDelete).getVisibility() == View.VISIBLE, 10000);
        page.findViewById(R.id.btnDelete).performClick();
        // ShadowDialog.getLatestDialog gives the confirmation the delete opened, and its positive
        // button confirms the delete.
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the page closes itself once the delete is answered, as a user sees it go
        AppRun.await(() -> !page.isAttachedToWindow(), 10000);
        assertNull(standIn.store.find("Playlist", "pl-kajian-pilihan"));
        // A new profile page lists the store after the delete. Waiting for "Penyejuk Hati" proves
        // the list has loaded before checking that "Kajian Pilihan" is absent.
        View after = ownPlaylists(main);
        Screen.item(after.findViewById(R.id.rv_content), "Penyejuk Hati");
        assertNull(Screen.shown(after, "Kajian Pilihan"));
    }

    /** The radio admin's own playlist, "Add to radio", one of the radios it manages; its page shows the radio; "Remove from radio". */
    @Test
    public void aRadioAdminsPlaylistIsLinkedToARadioAndUnlinked() throws Exception {
        // Signs in as an account that, unlike the listener, is offered "Add to radio" in the
        // playlist menu.
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "studio.mqfm", "studio-mqfm");
        View list = ownPlaylists(main);
        Screen.item(list.findViewById(R.id.rv_content), "Pagi di MQFM").findViewById(R.id.btnMore).performClick();
        tapAction(main, main.getString(R.string.inter_dialog_add_to_radio));

        // SingleListFragment lists the radios to choose from, and both rows are waited for before
        // one is tapped.
        SingleListFragment radios = Screen.page(main, SingleListFragment.class);
        RecyclerView rows = radios.getView().findViewById(R.id.rv_content);
        Screen.item(rows, "Radio Suara Hati");
        Screen.item(rows, "MQFM Bandung").performClick();
        // Tapping "MQFM Bandung" stores radioId "mqfm" on the playlist.
        AppRun.await(() -> standIn.store.find("Playlist", "pl-studio-pagi").has("radioId"), 10000);
        assertEquals("mqfm", standIn.store.find("Playlist", "pl-studio-pagi").get("radioId").getAsString());

        View page = openPlaylist(main, ownPlaylists(main), "Pagi di MQFM");
        // The playlist page's tvUser shows the linked radio's name.
        Screen.awaitShown(page.findViewById(R.id.tvUser), "MQFM Bandung");
        page.findViewById(R.id.btnOption).performClick();
        tapAction(main, main.getString(R.string.inter_dialog_remove_from_radio));
        // Unlinking removes the radioId key entirely rather than blanking its value.
        AppRun.await(() -> !standIn.store.find("Playlist", "pl-studio-pagi").has("radioId"), 10000);
    }

    // --- what a user taps

    /** The own profile, from the drawer's cover (a new page each time). */
    private static View ownProfile(MainActivity main) throws InterruptedException {
        // Captures the current fragment so the wait can tell when a new profile has replaced it.
        // This lets the helper work even when a profile is already showing.
        Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        AppRun.drawerButton(main).performClick();
        main.findViewById(R.id.nav_view).findViewById(R.id.imgCover).performClick();
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_frame) != before, 10000);
        return Screen.page(main, UserProfileFragment.class).getView();
    }

    /** The own profile's Playlist tab, its list loaded. */
    private static View ownPlaylists(MainActivity main) throws InterruptedException {
        View profile = ownProfile(main);
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        ViewPager2 pager = profile.findViewById(R.id.viewPager);
        int[] at = {-1};
        AppRun.await(() -> {
            // The Playlist tab is found by its text rather than by a fixed index, and the loop
            // keeps the last match.
            for (int i = 0; i < tabs.getTabCount(); i++) if ("Playlist".contentEquals(tabs.getTabAt(i).getText())) at[0] = i;
            return at[0] >= 0;
        }, 10000);
        tabs.getTabAt(at[0]).view.performClick();
        // The first child of ViewPager2 is its internal RecyclerView, which is the only way to
        // reach a page's view holder.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Waits for the tab to be selected and for its page to be laid out.
        AppRun.await(() -> pager.getCurrentItem() == at[0] && pages.findViewHolderForAdapterPosition(at[0]) != null, 10000);
        View tab = pages.findViewHolderForAdapterPosition(at[0]).itemView;
        RecyclerView list = tab.findViewById(R.id.rv_content);
        // Waits for at least one row, so an empty playlist list makes this wait fail rather than
        // return.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        return tab;
    }

    /** Taps the playlist's row in a list and returns its page. */
    private static View openPlaylist(MainActivity main, View list, String name) throws InterruptedException {
        Screen.item(list.findViewById(R.id.rv_content), name).performClick();
        View page = Screen.page(main, PlaylistFragment.class).getView();
        // Waits for tvName to show the name, so the page returned is the requested playlist and
        // not an earlier one.
        Screen.awaitShown(page.findViewById(R.id.tvName), name);
        return page;
    }

    /** Long-presses the cover of the list's item that shows the name (the innermost row holding it). */
    private static void longPress(RecyclerView list, String name) throws InterruptedException {
        // Climbs from the view showing the name up to the direct child of its nearest
        // RecyclerView. For nested lists, that is the inner row, which holds imgCover.
        View item = Screen.shown(Screen.item(list, name), name);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.findViewById(R.id.imgCover).performLongClick();
    }

    /** The open action dialog (a long-press menu) once it shows the text. */
    private static View dialogShowing(MainActivity main, String text) throws InterruptedException {
        View[] shown = new View[1];
        // Scans all fragments on each poll, and if more than one dialog shows the text, the last
        // one wins.
        AppRun.await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ActionDialog && fragment.getView() != null && Screen.shown(fragment.getView(), text) != null) {
                    shown[0] = fragment.getView();
                }
            }
            return shown[0] != null;
        }, 10000);
        return shown[0];
    }

    /** Taps the action of this title in the open action dialog. */
    private static void tapAction(MainActivity main, String action) throws InterruptedException {
        // The climb stops at the action's row, whose btn is the view that takes the tap.
        View row = Screen.shown(dialogShowing(main, action), action);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.btn).performClick();
    }

    // --- the store

    private JsonArray contents(String playlistId) {
        // For a missing playlist this returns an empty array, so size checks read 0 instead of
        // throwing.
        JsonObject playlist = standIn.store.find("Playlist", playlistId);
        // A deep copy keeps the assertions independent of later changes to the store.
        return playlist == null ? new JsonArray() : playlist.getAsJsonArray("contents").deepCopy();
    }

    /**
     * Returns the first playlist whose name matches, or null if none does. Entries without a name
     * are skipped.
     */
    private JsonObject named(String name) {
        for (JsonElement playlist : standIn.store.collection("Playlist")) {
            if (playlist.getAsJsonObject().has("name") && name.equals(playlist.getAsJsonObject().get("name").getAsString())) return playlist.getAsJsonObject();
        }
        return null;
    }

    /**
     * Turns an array of string ids into a list, so it can be compared with Arrays.asList.
     */
    private static List<String> ids(JsonArray array) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : array) ids.add(id.getAsString());
        return ids;
    }
}
