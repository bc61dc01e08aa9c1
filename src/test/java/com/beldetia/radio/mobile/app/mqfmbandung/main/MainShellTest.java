/*
 * Robolectric tests of the main screen's shell, run against the app settings and seed data in
 * standIn.store. One test switches the home pager's tabs and waits for each page's seeded texts,
 * then opens the drawer. It checks the account header and the item list built from the settings'
 * feature flags. Another opens a guest's drawer, which offers only sign-up. The last cuts the
 * settings menu down to one entry before launch and expects that page without tabs. shown picks
 * the pager's resumed child fragment, and frame draws the screen so the drawer's slide advances
 * while a wait polls.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.CurationPageFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.HomeFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.library.fragment.LibraryItemFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.login.LoginActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.social.SocialFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tabs of the server's menu, the drawer with the account's header and the app's items; a guest's drawer; one menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MainShellTest extends WithStandIn {
    @Test
    public void signedInTabsSwitchPagesAndTheDrawerShowsTheAccountAndTheAppsItems() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        TabLayout tabs = main.findViewById(R.id.viewpagertab);
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        // The home fragment in main_frame hosts the pager, and its child fragments are the tab
        // pages.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_frame);

        tabs.getTabAt(2).view.performClick();
        // The wait needs the pager position, the resumed page's type and one seeded text, because
        // the page's data loads after the tab switch.
        AppRun.await(() -> pager.getCurrentItem() == 2 && shown(home) instanceof SocialFragment
                && texts(shown(home).getView()).contains("A song for the morning"), 20000);
        assertEquals("Social", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // The seeded texts of the social page include a post and the names of the accounts shown
        // with it.
        assertTrue(texts(shown(home).getView()).containsAll(Arrays.asList("New episode: on gratitude", "Pendengar Setia", "Ustadz Hikmah")));

        tabs.getTabAt(3).view.performClick();
        AppRun.await(() -> pager.getCurrentItem() == 3 && shown(home) instanceof LibraryItemFragment
                && texts(shown(home).getView()).containsAll(Arrays.asList("Nasyid Favorit", "Snada Pilihan")), 20000);
        assertEquals("Library", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());

        AppRun.drawerButton(main).performClick();
        DrawerLayout drawer = main.findViewById(R.id.navigation_drawer);
        View nav = main.findViewById(R.id.nav_view);
        TextView followers = nav.findViewById(R.id.tvFollower);
        // Each check draws a frame so the drawer's slide moves on, and the wait also needs the
        // followers text filled, because the header is filled after the drawer opens.
        AppRun.await(() -> frame(main) && drawer.isDrawerOpen(nav) && followers.getText().length() > 0, 10000);
        // the seed's follows: two accounts follow pendengar, who follows one
        assertEquals("Followers 2", followers.getText().toString());
        assertEquals("Followings 1", ((TextView) nav.findViewById(R.id.tvFollowing)).getText().toString());
        assertEquals("Pendengar Setia", ((TextView) nav.findViewById(R.id.tvName)).getText().toString());
        assertEquals("@pendengar", ((TextView) nav.findViewById(R.id.tvUsername)).getText().toString());

        JsonObject features = settings().getAsJsonObject("features");
        // The expected items follow the drawer's order, with optional items added by feature flag.
        // For example, payment false, referral true and theme false give notification, messages,
        // activities, preference, referral, settings, terms and log out.
        List<String> items = new ArrayList<>(Arrays.asList(main.getString(R.string.inter_notification),
                main.getString(R.string.inter_messages), main.getString(R.string.inter_activities)));
        if (features.get("payment").getAsBoolean()) items.add(main.getString(R.string.inter_membership));
        items.add(main.getString(R.string.inter_preference));
        if (features.get("referral").getAsBoolean()) items.add(main.getString(R.string.inter_referral));
        if (features.get("theme").getAsBoolean()) items.add(main.getString(R.string.inter_themes));
        items.addAll(Arrays.asList(main.getString(R.string.inter_settings), main.getString(R.string.inter_term_and_policies),
                main.getString(R.string.inter_log_out)));
        RecyclerView rows = nav.findViewById(R.id.rvDrawer);
        List<String> shown = new ArrayList<>();
        // Only laid-out rows are read, so the assertion relies on every drawer row having been
        // laid out.
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        assertEquals(items, shown);
    }

    @Test
    public void aGuestsDrawerOffersSignUpInsteadOfTheAccountsItems() throws Exception {
        MainActivity main = AppRun.launch(MainActivity.class);
        AppRun.drawerButton(main).performClick();
        DrawerLayout drawer = main.findViewById(R.id.navigation_drawer);
        AppRun.await(() -> frame(main) && drawer.isDrawerOpen(main.findViewById(R.id.nav_view)), 10000);

        assertTrue(main.findViewById(R.id.btnSignUp).isShown());
        // A guest sees the sign-up button in place of the account container, and the item list has
        // no rows.
        assertFalse(main.findViewById(R.id.navContainer).isShown());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rvDrawer)).getChildCount());
        main.findViewById(R.id.btnSignUp).performClick();
        // The click starts LoginActivity, which shadowOf records as the next started activity.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aMenuOfOnePageShowsThatPageWithoutTabs() throws Exception {
        JsonArray menu = settings().getAsJsonArray("menu");
        JsonElement music = menu.get(1);
        while (menu.size() > 0) menu.remove(0);
        menu.add(music);
        // The name of the music page's first section shows that the page has loaded.
        String firstSection = standIn.store.curationPage("music").getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString();

        MainActivity main = AppRun.launch(MainActivity.class);
        AppRun.await(() -> texts(main.findViewById(R.id.main_frame)).contains(firstSection), 20000);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof CurationPageFragment);
        // With one menu entry the tab strip is never created, so its id is not found.
        assertNull(main.findViewById(R.id.viewpagertab));
    }

    private JsonObject settings() {
        return standIn.store.app("mqfm-bandung", "settings").getAsJsonObject();
    }

    /** The page fragment the pager shows: the one it lets resume. */
    private static Fragment shown(HomeFragment home) {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // The pager keeps neighbouring pages created, but only the current one is resumed. The
            // view check skips a page whose view is gone.
            if (page.isResumed() && page.getView() != null) return page;
        }
        return null;
    }

    /** Draws a frame of the screen, as a device does on each vsync: the drawer's slide moves on in its draw. */
    static boolean frame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The drawing is discarded; it exists to run each view's draw, where the drawer advances
        // its slide. It always returns true, so it can sit inside a wait's condition.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** The texts a view shows, its own and its children's. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A null or hidden view gives an empty list, and a hidden parent hides all of its
        // children's texts.
        if (view == null || view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
