package com.beldetia.radio.mobile.app.mqfmbandung.library;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.login.LoginActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library's chips and lists; add / remove favourites; radio subscription. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class LibraryTest extends WithStandIn {
    @Test
    public void eachChipOpensItsListFromTheStandIn() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "premium.mqfm", "premium-mqfm");
        Screen.menuTab(main, 3);
        String[][] chips = {{"Music", "Music"}, {"Artist", "Artist"}, {"Album", "Album"}, {"Playlist", "Playlist"},
                {"Series", "Playlist"}, {"Podcast", "Upload"}, {"Private Doc", "Document"}};
        for (String[] chip : chips) {
            View page = openChip(main, chip[0]);
            String kept = chip[0].equals("Series") ? "Series" : chip[1];
            for (JsonElement id : standIn.store.favoriteIds("acc-premium", kept)) {
                Screen.awaitShown(page, standIn.store.find(chip[1], id.getAsString()).get("name").getAsString());
            }
        }
        View page = openChip(main, "Podcast");
        ((TabLayout) page.findViewById(R.id.tabPodcast)).getTabAt(1).view.performClick();
        for (JsonElement id : standIn.store.favoriteIds("acc-premium", "RadioContent")) {
            Screen.awaitShown(page, standIn.store.find("RadioContent", id.getAsString()).get("name").getAsString());
        }
        page = openChip(main, "Radio");
        for (JsonElement id : standIn.store.favoriteIds("acc-premium", "Radio")) {
            Screen.awaitShown(page, standIn.store.find("Radio", id.getAsString()).get("name").getAsString());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSongGoesIntoTheLibraryByLongPressAndByThePlayersHeartAndOutAgain() throws Exception {
        ShadowView.setUseRealDrawTraversals(true); // the screen is drawn, as a pull's spinner needs to move
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "premium.mqfm", "premium-mqfm");
        Screen.menuTab(main, 1);
        // the music page's song: long-press, "Add to library"
        String added = name("Music", "mus-jagalah-hati");
        longPressAction(main, sectionItem(main, "Nasyid Hits", added), "Add to library");
        AppRun.await(() -> favoured("Music", "mus-jagalah-hati"), 10000);
        // another plays; the full player's heart adds it, a second tap removes it
        View song = sectionItem(main, "Nasyid Hits", name("Music", "mus-mata-hati"));
        View cover = song.findViewById(R.id.imgCover);
        (cover != null && cover.hasOnClickListeners() ? cover : song).performClick();
        View player = player(main, name("Music", "mus-mata-hati"));
        player.findViewById(R.id.btnLike).performClick();
        AppRun.await(() -> favoured("Music", "mus-mata-hati") && heartShows(player, R.attr.colorIcon1), 10000);
        player.findViewById(R.id.btnLike).performClick();
        AppRun.await(() -> !favoured("Music", "mus-mata-hati"), 10000);
        player.findViewById(R.id.btnBack).performClick();
        // the library's music list, pulled down, follows the store
        Screen.menuTab(main, 3);
        View page = openChip(main, "Music");
        Screen.pullToRefresh(page.findViewById(R.id.swipe_container));
        Screen.awaitShown(page, added);
        Screen.awaitShown(page, name("Music", "mus-iman-mutiara"));
        assertNull(Screen.shown(page, name("Music", "mus-mata-hati")));
        // a song of the list: long-press, "Remove from library"
        longPressAction(main, Screen.item(page.findViewById(R.id.rv_library), name("Music", "mus-obat-hati")), "Remove from library");
        AppRun.await(() -> !favoured("Music", "mus-obat-hati"), 10000);
        ShadowView.setUseRealDrawTraversals(false);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRadioSubscribedFromHomeHeadsTheLibrarysRadiosOnAPullAndIsUnsubscribedThere() throws Exception {
        ShadowView.setUseRealDrawTraversals(true); // the screen is drawn, as a pull's spinner needs to move
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "premium.mqfm", "premium-mqfm");
        String radio = name("Radio", "mqfm");
        // the library's radios, laid out while no radio is subscribed: no stay-tune header
        Screen.menuTab(main, 3);
        View page = openChip(main, "Radio");
        RecyclerView favourites = page.findViewById(R.id.rv_library);
        Screen.item(favourites, name("Radio", "suara-hati"));
        // a favourite radio's long-press on the home page: "Stay tuned" subscribes
        Screen.menuTab(main, 0);
        longPressAction(main, sectionItem(main, "Live Radio", radio), "Stay tuned");
        AppRun.await(() -> favoured("Subscribed", "mqfm"), 10000);
        // back on the library's radios, as laid out before; a pull brings the subscribed one to their head
        Screen.menuTab(main, 3);
        assertEquals(page, openChip(main, "Radio"));
        assertEquals(View.GONE, page.findViewById(R.id.headerContainer).getVisibility());
        Screen.pullToRefresh(page.findViewById(R.id.swipe_container));
        AppRun.await(() -> radio.contentEquals(((TextView) page.findViewById(R.id.tvStayTuneLine1)).getText()), 10000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.headerContainer).getVisibility());
        Screen.item(favourites, name("Radio", "suara-hati"));
        assertEquals(1, favourites.getAdapter().getItemCount());
        // its option button: "Stay tuned to MQFM" unsubscribes; it stays a favourite, and the next pull drops the header
        page.findViewById(R.id.btnStayTuneOption).performClick();
        dialogAction(main, "Stay tuned to MQFM");
        AppRun.await(() -> !favoured("Subscribed", "mqfm"), 10000);
        assertTrue(favoured("Radio", "mqfm"));
        Screen.pullToRefresh(page.findViewById(R.id.swipe_container));
        AppRun.await(() -> page.findViewById(R.id.headerContainer).getVisibility() == View.GONE, 10000);
        ShadowView.setUseRealDrawTraversals(false);
    }

    /** The harmless mistake: a guest's library lists are empty; a guest's "Add to library" opens the login screen. */
    @Test
    public void aGuestsLibraryIsEmptyAndItsAddToLibraryAsksToSignIn() throws Exception {
        MainActivity main = AppRun.launch(MainActivity.class);
        Screen.menuTab(main, 3);
        View page = openChip(main, "Music");
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_container);
        AppRun.await(swipe::isEnabled, 10000);
        assertFalse(swipe.isRefreshing());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_library)).getAdapter().getItemCount());
        Screen.menuTab(main, 1);
        longPressAction(main, sectionItem(main, "Nasyid Hits", name("Music", "mus-jagalah-hati")), "Add to library");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(standIn.calls.stream().noneMatch(call -> call.startsWith("POST /api/musics/")));
    }

    private String name(String type, String id) {
        return standIn.store.find(type, id).get("name").getAsString();
    }

    /** The player's heart in the colour of the state the app's answer gave it. */
    private static boolean heartShows(View player, int colorAttr) {
        int color = ThemeHelper.getColorAttr(player.getContext(), colorAttr);
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN).equals(((ImageView) player.findViewById(R.id.btnLike)).getColorFilter());
    }

    private boolean favoured(String type, String id) {
        return standIn.store.favoriteIds("acc-premium", type).contains(new JsonPrimitive(id));
    }

    /** The item of the main screen's section (its header shows the title) that shows the name. */
    public static View sectionItem(MainActivity main, String section, String name) throws InterruptedException {
        return Screen.item(Screen.section(main, section), name);
    }

    /** Long-presses the item, then taps the action of this name in the dialog it opens. */
    public static void longPressAction(MainActivity main, View item, String action) throws InterruptedException {
        longPress(item);
        dialogAction(main, action);
    }

    /** Long-presses the item where a user does: its cover when that takes the long-press, else the row. */
    public static void longPress(View item) {
        View cover = item.findViewById(R.id.imgCover);
        (cover != null && cover.isLongClickable() ? cover : item).performLongClick();
    }

    /** Taps the action of this name in the long-press dialog that shows. */
    public static void dialogAction(MainActivity main, String action) throws InterruptedException {
        Fragment[] dialog = new Fragment[1];
        AppRun.await(() -> (dialog[0] = main.getSupportFragmentManager().findFragmentByTag("dialog")) != null
                && dialog[0].getView() != null, 10000);
        RecyclerView actions = dialog[0].getView().findViewById(R.id.rv_content);
        Screen.item(actions, action).findViewById(R.id.btn).performClick();
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") == null, 10000);
    }

    /** The full player, once it shows the title. */
    public static View player(MainActivity main, String title) throws InterruptedException {
        View[] player = new View[1];
        AppRun.await(() -> {
            Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_player);
            player[0] = fragment == null ? null : fragment.getView();
            return player[0] != null && title.contentEquals(((TextView) player[0].findViewById(R.id.tvTitle)).getText());
        }, 30000);
        return player[0];
    }

    /** Taps the library's chip of this name; the page of the library's tabs that it selects, once it has slid in. */
    public static View openChip(MainActivity main, String name) throws InterruptedException {
        AppRun.await(() -> main.findViewById(R.id.rvLibrary) != null, 20000);
        RecyclerView rvLibrary = main.findViewById(R.id.rvLibrary);
        Screen.item(rvLibrary, name).performClick();
        View root = (View) rvLibrary.getParent();
        ViewPager2 pager = root.findViewById(R.id.view_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View[] page = new View[1];
        AppRun.await(() -> {
            RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
            page[0] = holder == null ? null : holder.itemView;
            return pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE && page[0] != null && ((android.view.ViewGroup) page[0]).getChildCount() > 0;
        }, 20000);
        return page[0];
    }
}
