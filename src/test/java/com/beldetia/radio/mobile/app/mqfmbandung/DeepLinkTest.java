/*
 * Drives MainActivity the way an outside link does. Each test builds a VIEW intent with the link
 * as data and optional id and title extras, launches it through AppRun, then reads what the main
 * frame shows. Expected texts come from standIn's store (find, linkedTo, similar, playlist,
 * timeline), not from literals, so the assertions follow whatever the store holds. Each check
 * waits first and compares after: a slow answer therefore fails with the real expected and actual
 * values rather than only a timeout. Lists are read by scrolling each position into view, because
 * a RecyclerView binds only the rows it has laid out.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A link opened from outside (a VIEW intent, the link as data, the item's id and title as extras) starts the app
 * through the manifest's filter, and LinkUtils opens its page on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class DeepLinkTest extends WithStandIn {
    /**
     * The album page shows the album's name, the name of its first artist, the tracks whose album
     * field links to it, and the similar albums, each list in the order the store returns.
     */
    @Test
    public void albumLinkOpensTheAlbumPage() throws Exception {
        JsonObject album = standIn.store.find("Album", "alb-neo-shalawat");
        // Only an id extra is sent here; a null title puts no title extra on the intent.
        MainActivity main = open("svara://play.svara.id/Album", "alb-neo-shalawat", null);

        assertShows(page(main), R.id.tvName, album.get("name").getAsString());
        assertShows(page(main), R.id.tvArtist, album.getAsJsonArray("artists").get(0).getAsJsonObject().get("name").getAsString());
        // The order matters: assertListShows compares whole lists with assertEquals, so the
        // store's order and count must match the screen exactly.
        assertListShows(main, R.id.rvTracks, R.id.tvTitle, names(standIn.store.linkedTo("Music", "album", "alb-neo-shalawat")));
        assertListShows(main, R.id.rvAlbums, R.id.tv_upper, names(standIn.store.similar("Album", "alb-neo-shalawat")));
    }

    @Test
    public void artistLinkOpensTheArtistPage() throws Exception {
        MainActivity main = open("svara://play.svara.id/Artist", "art-snada", null);

        assertShows(page(main), R.id.tv_name, standIn.store.find("Artist", "art-snada").get("name").getAsString());
        assertListShows(main, R.id.rv_tracks, R.id.tv_title, names(standIn.store.linkedTo("Music", "artists", "art-snada")));
        assertListShows(main, R.id.rv_albums, R.id.tv_title, names(standIn.store.linkedTo("Album", "artists", "art-snada")));
        assertListShows(main, R.id.rv_similarArtist, R.id.tv_upper, names(standIn.store.similar("Artist", "art-snada")));
    }

    @Test
    public void playlistLinkOpensThePlaylistPage() throws Exception {
        JsonObject playlist = standIn.store.playlist("pl-nasyid-favorit");
        List<String> tracks = new ArrayList<>();
        // The entries from playlistContents wrap each track in a music object, so its name is read
        // one level deeper than names() reads it.
        for (JsonElement entry : standIn.store.playlistContents("pl-nasyid-favorit", 0, 0)) {
            tracks.add(entry.getAsJsonObject().getAsJsonObject("music").get("name").getAsString());
        }
        MainActivity main = open("svara://play.svara.id/Playlist", "pl-nasyid-favorit", null);

        assertShows(page(main), R.id.tvName, playlist.get("name").getAsString());
        assertShows(page(main), R.id.tvUser, playlist.getAsJsonObject("owner").get("username").getAsString());
        assertListShows(main, R.id.rvTracks, R.id.tv_title, tracks);
    }

    @Test
    public void accountLinkOpensTheUserProfileWithItsTimeline() throws Exception {
        JsonObject account = standIn.store.find("Account", "acc-listener");
        List<String> captions = new ArrayList<>();
        for (JsonElement feed : standIn.store.timeline("acc-listener", null)) captions.add(feed.getAsJsonObject().get("caption").getAsString());
        MainActivity main = open("svara://play.svara.id/Account", "acc-listener", null);

        // The name is first and last name joined by a single space, and the username gets a
        // leading @, so username x is shown as @x.
        assertShows(page(main), R.id.tvName, account.get("firstName").getAsString() + " " + account.get("lastName").getAsString());
        assertShows(page(main), R.id.tvUsername, "@" + account.get("username").getAsString());
        // the seed's follows: acc-ustadz and acc-sahabat follow this account, and it follows acc-ustadz
        assertShows(page(main), R.id.tvFollowers, main.getString(R.string.inter_user_profile_followers, "2"));
        assertShows(page(main), R.id.tvFollowings, main.getString(R.string.inter_user_profile_followings, "1"));
        assertListShows(main, R.id.rv_content, R.id.tvCaption, captions);
    }

    @Test
    public void premiumLinkOpensTheMembershipPage() throws Exception {
        // Premium takes no id. The page is recognised by its buy button and by the membership
        // title in the toolbar.
        MainActivity main = open("svara://play.svara.id/Premium", null, null);

        assertNotNull(page(main).findViewById(R.id.btn_buy));
        assertShows(main.findViewById(R.id.toolbar), R.id.tv_title, main.getString(R.string.fragment_membership_title));
    }

    @Test
    public void webLinkOpensTheInAppWebViewOnItsUrl() throws Exception {
        String link = "https://play.svara.id/tentang-mqfm";
        // A web link carries a title extra instead of an id. The page must load exactly this url
        // in its WebView and show the title in the toolbar.
        MainActivity main = open(link, null, "Tentang MQFM");

        WebView web = page(main).findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last url handed to it, which is what the app
        // actually asked to load.
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertShows(main.findViewById(R.id.toolbar), R.id.tv_title, "Tentang MQFM");
    }

    /** A svara link to a kind LinkUtils names but opens no page for (Radio) leaves the app on its home screen. */
    @Test
    public void linkToAKindWithoutPageStaysOnHome() throws Exception {
        MainActivity main = open("svara://play.svara.id/Radio", "mqfm", null);

        // Nothing was pushed onto the back stack, and the home's view pager is still in the main
        // frame, so the unsupported kind was ignored.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertNotNull(page(main).findViewById(R.id.view_pager));
        assertShows(main.findViewById(R.id.toolbar), R.id.tv_title, "Home");
    }

    /** The app opened from outside by the link, as a device opens it; followed until the main screen. */
    private MainActivity open(String link, String id, String title) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Extras are put only when given, so the app sees an absent extra rather than a null
        // value.
        if (id != null) intent.putExtra("id", id);
        if (title != null) intent.putExtra("title", title);
        return AppRun.launch(intent, MainActivity.class);
    }

    /**
     * Every item must be an object with a string name; getAsString throws otherwise.
     */
    private static List<String> names(JsonArray items) {
        List<String> names = new ArrayList<>();
        for (JsonElement item : items) names.add(item.getAsJsonObject().get("name").getAsString());
        return names;
    }

    /** The page on MainActivity's fragment container. */
    private static View page(MainActivity main) {
        return main.findViewById(R.id.main_frame);
    }

    /** The part of the screen shows the text in the view, once the stand-in's answer has come. */
    private static void assertShows(View screen, int viewId, String expected) throws InterruptedException {
        // Waits until the text matches, then asserts anyway. If the wait ran out, this assertion
        // reports the expected and actual texts.
        awaitOrCompare(() -> expected.equals(text(screen, viewId)));
        assertEquals(expected, text(screen, viewId));
    }

    private static String text(View screen, int viewId) {
        TextView view = screen.findViewById(viewId);
        // Null when the id is not in this part of the screen. expected.equals(null) is then false,
        // so the check fails cleanly instead of throwing.
        return view == null ? null : view.getText().toString();
    }

    /** The page's list shows the names, read item by item as a user swipes along it. */
    private static void assertListShows(MainActivity main, int listId, int nameId, List<String> expected) throws InterruptedException {
        RecyclerView list = page(main).findViewById(listId);
        // Waits only for at least the expected count. Extra items are still read below and then
        // fail the equality.
        awaitOrCompare(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= expected.size());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A copy of i, because the lambda passed to await can capture only effectively final
            // locals.
            int at = i;
            // scrollToPosition only requests a layout, so the holder for this position can be null
            // until the next layout pass; that is why await follows.
            list.scrollToPosition(at);
            AppRun.await(() -> list.findViewHolderForAdapterPosition(at) != null, 5000);
            View item = list.findViewHolderForAdapterPosition(at).itemView;
            names.add(((TextView) item.findViewById(nameId)).getText().toString());
        }
        assertEquals(expected, names);
    }

    private static void awaitOrCompare(BooleanSupplier shown) throws InterruptedException {
        try {
            AppRun.await(shown, 20000);
        } catch (AssertionError e) {
            // Only the timeout, which AppRun.await reports as an AssertionError with the message
            // timed out, is swallowed. Any other assertion error passes on.
            if (!"timed out".equals(e.getMessage())) throw e;
        }
    }
}
