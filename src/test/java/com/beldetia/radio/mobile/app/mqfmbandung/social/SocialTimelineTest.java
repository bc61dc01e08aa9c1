/*
 * Drives the social tab end to end under Robolectric and checks both what the screen shows and
 * what reaches the standIn inherited from WithStandIn: its store and its list of recorded calls.
 * Each test launches MainActivity through AppRun and often signs in. It then reaches the list
 * through feed(), which switches to the tab and waits for a shown RecyclerView backed by
 * SocialAdapter. Card actions go through menuAction and tapAction, which wait for an ActionDialog
 * and click the row whose text matches. Every wait is AppRun.await, which steps the main looper
 * and fails on a timeout or on an app crash.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.login.LoginActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.social.adapter.SocialAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Timeline pages and kinds of posts, like, edit and delete a post, share, report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SocialTimelineTest extends WithStandIn {
    /**
     * The first page holds 10 items and has no second timeline call until a scroll. Scrolling to
     * its end brings the total to 13. A post made by another account then shows at position 0
     * after a pull-to-refresh, and the create button opens its menu.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp") // a phone's screen: the first page of posts fills it
    public void theFeedShowsPostsOfEveryKindAndScrollingLoadsTheNextPageAndAPullTheNewest() throws Exception {
        ShadowView.setUseRealDrawTraversals(true); // the screen is drawn, as a pull's spinner needs to move
        MainActivity main = AppRun.launch(MainActivity.class);
        RecyclerView feed = feed(main);
        // Runs the main looper for about one second of wall time in 20 ms steps. feed() returns as
        // soon as any item exists, so this pause lets a wrongly eager second page arrive before
        // the count of 10 and the single timeline call are checked.
        for (long until = System.currentTimeMillis() + 1000; System.currentTimeMillis() < until; Thread.sleep(20)) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertEquals(10, feed.getAdapter().getItemCount()); // one page, until the user scrolls
        // Exactly one GET of the timeline proves that the feed did not prefetch page two on its
        // own.
        assertEquals(1, standIn.calls.stream().filter(call -> call.equals("GET /api/feeds/timeline")).count());

        // Position 9 is the last of the first page's 10 items; reaching it is what makes the
        // adapter load more. The wait expects 10 + 3 = 13 items.
        feed.scrollToPosition(9);
        AppRun.await(() -> feed.getAdapter().getItemCount() == 13, 20000);
        // song, podcast, album, radio episode, playlist, radio, video, artist; a photo post; the next page's posts
        for (String title : new String[]{"Jagalah Hati", "Hikmah Pagi #2", "Neo Shalawat", "Snada Pilihan", "MQFM Bandung",
                "Tabligh Akbar Daarut Tauhiid", "Opick", "A photo from this morning's recording", "Kajian Subuh: Ikhlas", "Ekspresi", "Penyejuk Hati"}) {
            Screen.item(feed, title);
        }
        assertEquals(13, feed.getAdapter().getItemCount());

        // another account's post reaches the store; the feed, scrolled back up and pulled down, shows it on top
        String token = AppRun.signInFromAnotherDevice(standIn.url(), "studio.mqfm", "studio-mqfm");
        // The body of the other device's post: a content type, the id of that content and a
        // caption.
        JsonObject post = new JsonObject();
        post.addProperty("contentType", "Radio");
        post.addProperty("contentId", "mqfm");
        post.addProperty("caption", "Kajian Subuh live from the studio at five");
        AppRun.postFromAnotherDevice(standIn.url() + "api/feeds", token, post);
        // The store now holds one more Feed entry than the 13 the feed listed, so the post arrived
        // without the app's help.
        assertEquals(14, standIn.store.collection("Feed").size());
        feed.scrollToPosition(0);
        // The -1 direction means "up": the loop waits until the list is at its very top, since
        // SwipeRefreshLayout only starts a refresh when its child cannot scroll further up.
        AppRun.await(() -> !feed.canScrollVertically(-1), 10000);
        Screen.pullToRefresh((SwipeRefreshLayout) feed.getParent());
        // Adapter position 0 shows the newest post went to the top rather than being appended.
        assertEquals(0, feed.getChildAdapterPosition(Screen.item(feed, "Kajian Subuh live from the studio at five")));
        // The setting is static, so it is turned back off before the rest of this test and before
        // any later test in the same process.
        ShadowView.setUseRealDrawTraversals(false);

        // the create button opens its menu (the animations load through the Facebook SDK's context)
        View page = (View) feed.getParent().getParent();
        page.findViewById(R.id.fab).performClick();
        // The sub-buttons only become clickable once the menu has opened.
        assertTrue(page.findViewById(R.id.fabPodcast).isClickable() && page.findViewById(R.id.fabPlaylist).isClickable());
    }

    /**
     * A signed-in listener likes a post from its card, then unlikes it from the post's detail
     * page, with the count and the store's like map checked after each step.
     */
    @Test
    public void aListenersHeartLikesAPostAndUnlikesIt() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View card = Screen.item(feed(main), "A song for the morning");
        TextView count = card.findViewById(R.id.tvLikeCount);
        // The seeded post starts at 5 likes.
        assertEquals("5 Likes", count.getText().toString());

        card.findViewById(R.id.btnLike).performClick();
        // Checked right after the click with no wait: the card updates its count before the server
        // answers.
        assertEquals("6 Likes", count.getText().toString());
        // The store's likesCount catches up later, so it is polled.
        AppRun.await(() -> standIn.store.find("Feed", "feed-pagi").get("likesCount").getAsInt() == 6, 10000);
        // The store keeps likes keyed by account id, so the signed-in account's id must now be
        // present.
        assertTrue(standIn.store.likes("Feed", "feed-pagi").containsKey("acc-listener"));

        // the post's detail shows the like; its heart unlikes it
        card.findViewById(R.id.btnComment).performClick();
        // The comment button opens SocialCommentFragment, whose header carries its own like count
        // and heart.
        View detail = Screen.page(main, SocialCommentFragment.class).getView();
        assertEquals("6 Likes", Screen.text(detail, R.id.tvLikeCount));
        detail.findViewById(R.id.btnLike).performClick();
        // The count drops from 6 back to 5 at once, then the store follows and the account's key
        // leaves the like map.
        assertEquals("5 Likes", Screen.text(detail, R.id.tvLikeCount));
        AppRun.await(() -> standIn.store.find("Feed", "feed-pagi").get("likesCount").getAsInt() == 5, 10000);
        assertFalse(standIn.store.likes("Feed", "feed-pagi").containsKey("acc-listener"));
    }

    /**
     * A guest's tap on the heart starts LoginActivity and sends no like request.
     */
    @Test
    public void aGuestsHeartOpensTheLoginScreenAndLikesNothing() throws Exception {
        MainActivity main = AppRun.launch(MainActivity.class);
        Screen.item(feed(main), "A song for the morning").findViewById(R.id.btnLike).performClick();

        // getNextStartedActivity returns the intent the activity started and removes it from the
        // shadow's queue.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Gives any like request a second to arrive before the test checks that neither the count
        // nor the call log changed.
        Thread.sleep(1000);
        assertEquals(5, standIn.store.find("Feed", "feed-pagi").get("likesCount").getAsInt());
        assertFalse(standIn.calls.stream().anyMatch(call -> call.contains("feeds/likes")));
    }

    /**
     * A listener finds an account by search, long-presses its result and posts it as a private
     * timeline entry with a caption.
     */
    @Test
    public void aListenerPostsAnAccountFoundBySearchToItsTimeline() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        // The search action belongs to the options menu, which may appear only after the sign-in
        // flow settles, so it is waited for.
        AppRun.await(() -> main.findViewById(R.id.action_search) != null, 10000);
        main.findViewById(R.id.action_search).performClick();
        EditText query = Screen.page(main, com.beldetia.radio.mobile.app.mqfmbandung.search.fragment.SearchHistoryFragment.class).getView().findViewById(R.id.etSearch);
        query.setText("ustadz");
        // Sending the IME search action is what submits the query, as the keyboard's search key
        // would.
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A one-element array lets the lambda hand its found view back out, since captured locals
        // must be effectively final.
        TextView[] name = new TextView[1];
        AppRun.await(() -> (name[0] = Screen.shown(main.findViewById(R.id.main_frame), "Ustadz Hikmah")) != null, 30000);
        View row = name[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.layout_content).performLongClick();
        // The dialog fragment must exist and have created its view before its rows can be
        // searched.
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && main.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null, 10000);
        tapAction(main.getSupportFragmentManager().findFragmentByTag("dialog"), main.getString(R.string.inter_dialog_post_to_timeline));

        View post = Screen.page(main, com.beldetia.radio.mobile.app.mqfmbandung.post.PostFragment.class).getView();
        assertEquals("Ustadz Hikmah", Screen.text(post, R.id.tv_title));
        ((EditText) post.findViewById(R.id.et_caption)).setText("Follow @ustadz.hikmah for the morning kajian");
        // Marks the post as private; the store entry's isPrivate is checked below.
        post.findViewById(R.id.radio_private).performClick();
        shadowOf(main).clickMenuItem(R.id.action_done);

        // Index 0 of the store's timeline is taken as the newest entry, so the wait ends once the
        // new post is first.
        AppRun.await(() -> standIn.store.timeline(null, null).get(0).getAsJsonObject().get("contentId").getAsString().equals("acc-ustadz"), 10000);
        JsonObject posted = standIn.store.timeline(null, null).get(0).getAsJsonObject();
        assertEquals("Account", posted.get("contentType").getAsString());
        assertEquals("acc-listener", posted.get("accountId").getAsString());
        assertEquals("Follow @ustadz.hikmah for the morning kajian", posted.get("caption").getAsString());
        assertTrue(posted.get("isPrivate").getAsBoolean());
        // Once the post is saved, PostFragment must leave main_frame.
        AppRun.await(() -> !(main.getSupportFragmentManager().findFragmentById(R.id.main_frame)
                instanceof com.beldetia.radio.mobile.app.mqfmbandung.post.PostFragment), 10000);
    }

    /**
     * The account's own post is edited through its card menu and then deleted after confirming the
     * alert. Both the store and the feed must reflect each step.
     */
    @Test
    public void aListenerEditsTheCaptionOfItsPostThenDeletesIt() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        RecyclerView feed = feed(main);
        menuAction(main, Screen.item(feed, "Pengingat pagi ini"), "Edit Post");
        View post = Screen.page(main, com.beldetia.radio.mobile.app.mqfmbandung.post.PostFragment.class).getView();
        EditText caption = post.findViewById(R.id.et_caption);
        // The edit screen opens with the current caption already filled in.
        assertEquals("Pengingat pagi ini", caption.getText().toString());
        caption.setText("Pengingat pagi, dengarkan");
        shadowOf(main).clickMenuItem(R.id.action_done);

        AppRun.await(() -> "Pengingat pagi, dengarkan".equals(standIn.store.find("Feed", "feed-jagalah-hati").get("caption").getAsString()), 10000);
        // The feed is fetched again so that the card found is the one showing the new caption.
        View card = Screen.item(feed(main), "Pengingat pagi, dengarkan");

        menuAction(main, card, "Delete Post");
        // Delete asks for confirmation in an AlertDialog, the latest dialog shown.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> standIn.store.find("Feed", "feed-jagalah-hati") == null, 10000);
        // Checks that the store no longer has the post and that the card has left the list.
        AppRun.await(() -> Screen.shown(feed, "Pengingat pagi, dengarkan") == null, 10000);
    }

    /**
     * A song is posted with a caption and a picked photo through the share screen, then sent to an
     * installed app as text carrying the new post's link.
     */
    @Test
    public void aSongIsPostedToTheTimelineAndSharedToAnotherApp() throws Exception {
        // A package registered with the shadow PackageManager, so the share screen can list it
        // among the apps.
        android.content.pm.PackageInfo whatsApp = new android.content.pm.PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new android.content.pm.ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        shadowOf(main.getPackageManager()).installPackage(whatsApp);

        menuAction(main, Screen.item(feed(main), "A song for the morning"), main.getString(R.string.inter_dialog_post_to_timeline));
        View share = Screen.page(main, com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment.class).getView();
        assertEquals("Jagalah Hati", Screen.text(share, R.id.txt_title_share));
        ((EditText) share.findViewById(R.id.et_caption)).setText("Lagu pagi untuk semua");
        // The cover tap starts an activity for a result. The code then writes a 32×32 PNG to the
        // cache dir and hands its file URI back as that result.
        share.findViewById(R.id.img_cover).performClick(); // a photo of the user's, picked in the system's chooser
        java.io.File photo = new java.io.File(main.getCacheDir(), "pagi.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        RecyclerView apps = share.findViewById(R.id.rv_apps);
        // The share screen's Feed row posts to the timeline; its done button reads "Done" once the
        // upload and the post finish.
        Screen.item(apps, "Feed").performClick();

        AppRun.await(() -> "Done".equals(Screen.text(share, R.id.btn_share_done)), 10000);
        JsonObject posted = standIn.store.timeline(null, null).get(0).getAsJsonObject();
        assertEquals("Lagu pagi untuk semua", posted.get("caption").getAsString());
        assertEquals("acc-listener", posted.get("accountId").getAsString());
        assertEquals("mus-jagalah-hati", posted.get("contentId").getAsString());
        // The photo is uploaded first, and the post then stores the URL the upload returned, under
        // the standIn's files path and prefixed by the account id.
        assertTrue(posted.get("image").getAsString().startsWith(standIn.url() + "files/acc-listener-image-"));

        Screen.item(apps, "WhatsApp").performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The sent text is the caption, a newline, then the post's link, which is built from the
        // id of the store entry just made.
        assertEquals("Lagu pagi untuk semua\nhttps://share.radioapp.example/feed/" + posted.get("id").getAsString() + "?app_source=mqfm-bandung",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The podcast page's share button opens the share screen. Its More row both posts the podcast
     * to the timeline and opens the system chooser with the post's link.
     */
    @Test
    public void aPodcastPagesShareButtonPostsItAndOffersTheLinkToOtherApps() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        Screen.item(feed(main), "New episode: on gratitude").performClick();
        View podcast = Screen.page(main, com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragment.class).getView();
        // The button is waited on until it has a listener, which it only gets after the podcast
        // has loaded.
        AppRun.await(() -> podcast.findViewById(R.id.btnShare) != null && podcast.findViewById(R.id.btnShare).hasOnClickListeners(), 20000);
        podcast.findViewById(R.id.btnShare).performClick();

        View share = Screen.page(main, com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment.class).getView();
        assertEquals("Hikmah Pagi #2", Screen.text(share, R.id.txt_title_share));
        // The store's size before the tap; growth past it shows that More posted.
        int seeded = standIn.store.collection("Feed").size();
        Screen.item((RecyclerView) share.findViewById(R.id.rv_apps), "More").performClick();
        AppRun.await(() -> standIn.store.collection("Feed").size() > seeded, 10000);
        JsonObject posted = standIn.store.timeline(null, null).get(0).getAsJsonObject();
        assertEquals("acc-listener", posted.get("accountId").getAsString());
        assertEquals("pod-hikmah-2", posted.get("contentId").getAsString());
        String id = posted.get("id").getAsString();
        Intent[] chooser = new Intent[1];
        AppRun.await(() -> (chooser[0] = shadowOf(main).getNextStartedActivity()) != null, 10000);
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent sent = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // No caption was typed, so the text begins with the newline that separates the caption
        // from the link.
        assertEquals("\nhttps://share.radioapp.example/feed/" + id + "?app_source=mqfm-bandung", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Report on each kind of post opens a chooser wrapping a mailto ACTION_SENDTO. Its body is the
     * item's link plus the reporter's name and account id.
     */
    @Test
    public void reportOnEachKindOfPostStartsTheReportMailWithTheItemsLink() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        RecyclerView feed = feed(main);
        // Each pair is a card's caption and the kind/id path its report link must carry, one pair
        // for each kind of content.
        String[][] posts = {{"A song for the morning", "Music/mus-jagalah-hati"}, {"New episode: on gratitude", "Upload/pod-hikmah-2"},
                {"Album favorit", "Album/alb-neo-shalawat"}, {"Kajian on gratitude, worth a listen", "RadioContent/ep-syukur"},
                {"Streaming MQFM all day", "Radio/mqfm"}, {"Watch the tabligh akbar", "Video/vid-tabligh-akbar"}, {"Opick never gets old", "Artist/art-opick"}};
        for (String[] post : posts) {
            menuAction(main, Screen.item(feed, post[0]), "Report");
            Intent chooser = shadowOf(main).getNextStartedActivity();
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            // The address goes in EXTRA_EMAIL rather than in the URI, so the data is a bare
            // "mailto:".
            assertEquals("mailto:", mail.getDataString());
            assertEquals("report@radio-app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            assertEquals("https://share.radioapp.example/" + post[1] + "?app_source=mqfm-bandung&rn=Pendengar Setia&rid=acc-listener",
                    mail.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /** The social tab's feed, its first page shown. */
    private static RecyclerView feed(MainActivity main) throws InterruptedException {
        // The main screen's tabs exist only after the launch flow settles. Tab 2 is the social
        // one, and the list is searched for only after it is selected.
        AppRun.await(() -> main.findViewById(R.id.viewpagertab) != null, 20000);
        Screen.menuTab(main, 2);
        RecyclerView[] list = new RecyclerView[1];
        // The list is searched for again on each poll, because the pager may build it later, and
        // it counts only once its first page has items.
        AppRun.await(() -> (list[0] = socialList(main.getWindow().getDecorView())) != null && list[0].getAdapter().getItemCount() > 0, 30000);
        return list[0];
    }

    private static RecyclerView socialList(View view) {
        // isShown skips a SocialAdapter list on a hidden page or screen. The search is depth-first
        // in child order, and the first match wins.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SocialAdapter && view.isShown()) return (RecyclerView) view;
        // A leaf view that is not the list ends this branch with null.
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = socialList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a card's menu button, then the action of this name in the menu it opens. */
    private static void menuAction(MainActivity main, View card, String action) throws InterruptedException {
        card.findViewById(R.id.btnOption).performClick();
        Fragment[] dialog = new Fragment[1];
        AppRun.await(() -> {
            // The search restarts on every poll, and of several ActionDialogs the last one listed
            // is kept.
            dialog[0] = null;
            for (Fragment one : main.getSupportFragmentManager().getFragments()) if (one instanceof ActionDialog) dialog[0] = one;
            // The dialog's view must exist, because tapAction searches its rows.
            return dialog[0] != null && dialog[0].getView() != null;
        }, 10000);
        tapAction(dialog[0], action);
    }

    /** Taps the action of this name in a menu dialog, once it is listed. */
    private static void tapAction(Fragment dialog, String action) throws InterruptedException {
        AppRun.await(() -> Screen.shown(dialog.getView(), action) != null, 10000);
        View row = Screen.shown(dialog.getView(), action);
        while (row.getId() != R.id.btn) row = (View) row.getParent();
        row.performClick();
    }
}
