/*
 * Opens account profiles in two ways and checks them against the seeded store: the drawer cover
 * opens one's own profile, and a feed post's user info opens another's. The first test maps each
 * tab title to an item that tab should show, clicks every tab in turn and waits for that text
 * inside the tab's page. It then checks that the enlarged picture dialog survives a rebuild. The
 * second test toggles follow on another profile, checking both the screen and the store's follow
 * list, and then walks the followers and followings lists. The third test does the same tap as a
 * guest, and the follow must not happen.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogShowImage;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.FollowingsFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's cover opens one's own profile with its tabs; another's profile, from the feed, is followed and unfollowed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class UserProfileTest extends WithStandIn {
    @Test
    public void theDrawersCoverOpensOwnProfileWithItsTabsAndTheOwnersButtons() throws Exception {
        // Tabs are looked up by their own text, so each tab title must match a key exactly. The
        // map's size must also equal the tab count.
        Map<String, String> tabs = new LinkedHashMap<>();   // a tab, and an item it shows
        tabs.put("Timeline", standIn.store.timeline("acc-listener", null).get(0).getAsJsonObject().get("caption").getAsString());
        // name returns the last item of each owned list; its second argument only sets how many
        // items the seed must hold, 2 for the playlist tab and 1 elsewhere.
        tabs.put("Podcast", name(standIn.store.owned("Upload", "accountId", "acc-listener", null), 1));
        tabs.put("Series", name(standIn.store.owned("Playlist", "accountId", "acc-listener", "user-series"), 1));
        tabs.put("Playlist", name(standIn.store.owned("Playlist", "accountId", "acc-listener", "playlist"), 2));
        tabs.put("Video", name(standIn.store.owned("Video", "ownerId", "acc-listener", null), 1));
        tabs.put("Document", name(standIn.store.owned("Document", "accountId", "acc-listener", null), 1));
        tabs.put("Program", name(standIn.store.owned("Playlist", "accountId", "acc-listener", "program"), 1));
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        AppRun.drawerButton(main).performClick();
        main.findViewById(R.id.nav_view).findViewById(R.id.imgCover).performClick();

        View page = Screen.page(main, UserProfileFragment.class).getView();
        Screen.awaitShown(page.findViewById(R.id.tvName), "Pendengar Setia");
        assertEquals("@pendengar", Screen.text(page, R.id.tvUsername));
        Screen.awaitShown(page.findViewById(R.id.tvFollowers), main.getString(R.string.inter_user_profile_followers, "2"));
        assertEquals(main.getString(R.string.inter_user_profile_followings, "1"), Screen.text(page, R.id.tvFollowings));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnEdit).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.followContainer).getVisibility());
        // The floating button's visibility is set asynchronously. On one's own profile it must
        // become visible, while on another's profile it must not.
        AppRun.await(() -> page.findViewById(R.id.fab).getVisibility() == View.VISIBLE, 5000);

        TabLayout tabLayout = page.findViewById(R.id.tabLayout);
        ViewPager2 pager = page.findViewById(R.id.viewPager);
        assertEquals(tabs.size(), tabLayout.getTabCount());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            String title = tabLayout.getTabAt(i).getText().toString();
            tabLayout.getTabAt(i).view.performClick();
            int at = i;
            // The first child of ViewPager2 is its internal RecyclerView. The wait needs both the
            // current item and a bound holder at position i before that page can be searched.
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            AppRun.await(() -> pager.getCurrentItem() == at && pages.findViewHolderForAdapterPosition(at) != null, 10000);
            // Searching only that page's item view keeps text from a neighbouring, already bound
            // page from passing the check.
            Screen.awaitShown(pages.findViewHolderForAdapterPosition(at).itemView, tabs.get(title));
        }

        // the profile picture, shown large, is shown again when the system rebuilds the screen
        page.findViewById(R.id.imgProfile).performClick();
        // The picture dialog is found by the "dialog" tag, which is also how it is found again
        // after the rebuild.
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof DialogShowImage, 10000);
        MainActivity restored = AppRun.restore(main);
        // After restore, the dialog fragment can exist before its view is created, so the view is
        // awaited too. The drawable wait then shows that the picture loads again.
        AppRun.await(() -> restored.getSupportFragmentManager().findFragmentByTag("dialog") instanceof DialogShowImage
                && restored.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null, 10000);
        ImageView picture = restored.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.cover);
        AppRun.await(() -> picture.getDrawable() != null, 10000);
    }

    @Test
    public void anotherAccountFromTheFeedIsUnfollowedAndFollowedAndListsItsFollowers() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View page = openProfileFromFeed(main, "A song for the morning");
        Screen.awaitShown(page.findViewById(R.id.tvName), "Ustadz Hikmah");
        assertEquals(View.GONE, page.findViewById(R.id.btnEdit).getVisibility());
        // This condition is true as soon as the button is not visible, so it checks that the
        // button is hidden here rather than waiting for a change.
        AppRun.await(() -> page.findViewById(R.id.fab).getVisibility() != View.VISIBLE, 5000);
        // the seed: the listener and acc-sahabat follow acc-ustadz
        Screen.awaitShown(page.findViewById(R.id.tvFollow), main.getString(R.string.inter_user_profile_unfollow));
        Screen.awaitShown(page.findViewById(R.id.tvFollowers), main.getString(R.string.inter_user_profile_followers, "2"));

        // The listener already follows acc-ustadz, so the first click unfollows: followers go from
        // 2 to 1 and the label turns to Follow. The second click restores 2 and Unfollow.
        page.findViewById(R.id.btnFollow).performClick();
        Screen.awaitShown(page.findViewById(R.id.tvFollowers), main.getString(R.string.inter_user_profile_followers, "1"));
        assertEquals(main.getString(R.string.inter_user_profile_follow), Screen.text(page, R.id.tvFollow));
        // Checking the store as well as the screen makes a toggle that changes only the label
        // fail.
        assertFalse(standIn.store.followsOf("acc-listener").contains(new JsonPrimitive("acc-ustadz")));
        page.findViewById(R.id.btnFollow).performClick();
        Screen.awaitShown(page.findViewById(R.id.tvFollowers), main.getString(R.string.inter_user_profile_followers, "2"));
        assertEquals(main.getString(R.string.inter_user_profile_unfollow), Screen.text(page, R.id.tvFollow));
        assertTrue(standIn.store.followsOf("acc-listener").contains(new JsonPrimitive("acc-ustadz")));

        page.findViewById(R.id.tvFollowers).performClick();
        View followers = Screen.page(main, FollowingsFragment.class).getView();
        Screen.awaitShown(followers, "Pendengar Setia");
        Screen.awaitShown(followers, "Sahabat MQ");
        // a follower followed from the list keeps its Unfollow when its row is bound again, as after a scroll
        RecyclerView rows = followers.findViewById(R.id.rv_content);
        // The row is captured before the click, and the wait watches that same view for its
        // Unfollow button.
        View sahabat = Screen.item(rows, "Sahabat MQ");
        sahabat.findViewById(R.id.btn_follow).performClick();
        AppRun.await(() -> sahabat.findViewById(R.id.btn_unfollow).getVisibility() == View.VISIBLE, 10000);
        assertTrue(standIn.store.followsOf("acc-listener").contains(new JsonPrimitive("acc-sahabat")));
        // notifyDataSetChanged forces every row to bind again. The row is then fetched anew
        // because the old view may have been recycled for another position.
        rows.getAdapter().notifyDataSetChanged();
        assertEquals(View.VISIBLE, Screen.item(rows, "Sahabat MQ").findViewById(R.id.btn_unfollow).getVisibility());
        // Back returns to the same profile, whose followings list must also show the signed-in
        // account's name.
        main.onBackPressed();
        View again = Screen.page(main, UserProfileFragment.class).getView();
        again.findViewById(R.id.tvFollowings).performClick();
        Screen.awaitShown(Screen.page(main, FollowingsFragment.class).getView(), "Pendengar Setia");
    }

    /**
     * The harmless mistake: a guest taps follow on a profile. The profile's button has no guest check (the menus' follow
     * actions do): the follow call goes out without an account, the stand-in refuses it (401), the button goes back to
     * Follow and the count stays; no login screen is opened.
     */
    @Test
    public void aGuestTappingFollowIsNotFollowing() throws Exception {
        // No signIn here, so the app runs as a guest.
        MainActivity main = AppRun.launch(MainActivity.class);
        View page = openProfileFromFeed(main, "A song for the morning");
        Screen.awaitShown(page.findViewById(R.id.tvFollowers), main.getString(R.string.inter_user_profile_followers, "2"));
        Screen.awaitShown(page.findViewById(R.id.tvFollow), main.getString(R.string.inter_user_profile_follow));

        page.findViewById(R.id.btnFollow).performClick();
        // Waiting on the request line recorded in standIn.calls shows that the follow request was
        // sent, before the label is checked.
        AppRun.await(() -> standIn.calls.contains("POST /api/accounts/acc-ustadz/follow"), 5000);
        Screen.awaitShown(page.findViewById(R.id.tvFollow), main.getString(R.string.inter_user_profile_follow));
        assertEquals(main.getString(R.string.inter_user_profile_followers, "2"), Screen.text(page, R.id.tvFollowers));
        // A null here means no activity was started from the application, so no login screen was
        // opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The social tab's feed, and the name on a post of it, tapped. */
    private static View openProfileFromFeed(MainActivity main, String caption) throws InterruptedException {
        Screen.menuTab(main, 2);
        // Screen.menuTab(main, 2) selects the social tab, and the wait returns the view holding
        // the caption.
        View post = Screen.awaitShown(main.findViewById(R.id.main_frame), caption);
        while (!(post.getParent() instanceof RecyclerView)) post = (View) post.getParent();
        post.findViewById(R.id.userInfo).performClick();
        return Screen.page(main, UserProfileFragment.class).getView();
    }

    private static String name(JsonArray items, int atLeast) {
        // size > atLeast - 1 means the list holds at least atLeast items; for example, atLeast 2
        // needs two. The name returned is the last item's, not the item at atLeast.
        assertTrue(items.size() > atLeast - 1);
        return items.get(items.size() - 1).getAsJsonObject().get("name").getAsString();
    }
}
