/*
 * Drives the comment screen of a feed post through Robolectric, signed in as a listener account.
 * Each step is checked both on screen and in the data held by standIn. The first test sends a
 * comment, replies under another user's comment, then edits and deletes its own comment through
 * the long-press menu. The second presses send with an empty box and checks that nothing reaches
 * the server. Both tests reach the screen through openComments. The closing waits of the first
 * test expect the list it fetched from the store earlier to show later writes.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.CommentReplyFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastPageTest;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A post's comments, opened by a feed card's comment button: comment, reply, the author's edit and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SocialCommentTest extends WithStandIn {
    /**
     * Text of the feed card whose comments both tests open; openComments waits until a card with
     * this text is found.
     */
    private static final String POST = "New episode: on gratitude";
    @Test
    public void aPostsCommentsTakeACommentAReplyAndTheAuthorsEditAndDelete() throws Exception {
        // Sign-in comes first, because the new comment's accountId is expected to be this
        // account's id, acc-listener.
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View page = openComments(main).getView();
        RecyclerView list = page.findViewById(R.id.rvComment);
        // Screen.item here waits for the two comments already on the post, so the count of 3 below
        // means exactly one was added.
        Screen.item(list, "This episode made my morning");
        Screen.item(list, "Gratitude opens every door");

        ((EditText) page.findViewById(R.id.etComment)).setText("Barakallah for sharing");
        page.findViewById(R.id.btnSend).performClick();
        Screen.shows(list, "Barakallah for sharing");
        // The two existing comments plus the new one, which comes last, so index 2 is the comment
        // just sent.
        List<JsonObject> comments = standIn.store.comments("Feed", "feed-hikmah-2");
        assertEquals(3, comments.size());
        assertEquals("acc-listener", comments.get(2).get("accountId").getAsString());

        // a reply to another's comment: its replies, then the new one, kept under the comment
        Screen.item(list, "This episode made my morning").findViewById(R.id.btnReply).performClick();
        // The reply page's list reuses the rvComment id, so it is looked up inside that page's
        // view and not the main screen.
        View reply = Screen.page(main, CommentReplyFragment.class).getView();
        RecyclerView replies = reply.findViewById(R.id.rvComment);
        Screen.item(replies, "Alhamdulillah, glad to hear it");
        Screen.item(replies, "Same here");
        // Waits for this text on the reply page before typing and sending.
        Screen.awaitShown(reply, "Hikmah Pagi #2");
        ((EditText) reply.findViewById(R.id.etComment)).setText("Aamiin");
        reply.findViewById(R.id.btnSend).performClick();
        Screen.shows(replies, "Aamiin");
        // Two replies existed, so three after sending, with the new one last; the parent comment's
        // replyCount must reach 3 as well.
        List<JsonObject> stored = standIn.store.replies("cmt-feed-hikmah-1");
        assertEquals(3, stored.size());
        assertEquals("Aamiin", stored.get(2).get("message").getAsString());
        assertEquals(3, standIn.store.commentById("cmt-feed-hikmah-1").get("replyCount").getAsInt());

        // back on the post: the author's long-press menu edits, then deletes the comment
        reply.findViewById(R.id.btnBack).performClick();
        // The comment page and its list are looked up again after going back, not taken from page
        // and list.
        View again = Screen.page(main, SocialCommentFragment.class).getView();
        RecyclerView list2 = again.findViewById(R.id.rvComment);
        // Picks the edit entry from the long-press menu of the own comment, which turns that row
        // into an editable field with an update button.
        Screen.optionMenu(main, Screen.item(list2, "Barakallah for sharing"), "Edit Comment");
        View editing = Screen.item(list2, "Barakallah for sharing");
        ((EditText) editing.findViewById(R.id.etComment)).setText("Barakallah, thank you for sharing");
        editing.findViewById(R.id.btnUpdate).performClick();
        // The update lands later, so the held comments list is polled for up to ten seconds; the
        // same update must also set isEdited.
        AppRun.await(() -> comments.get(2).get("message").getAsString().equals("Barakallah, thank you for sharing"), 10000);
        assertTrue(comments.get(2).get("isEdited").getAsBoolean());
        Screen.shows(list2, "Barakallah, thank you for sharing");

        // Delete asks for confirmation first; the positive button of the newest dialog confirms
        // it.
        Screen.optionMenu(main, Screen.item(list2, "Barakallah, thank you for sharing"), "Delete Comment");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removal is checked in the store, back to the two earlier comments, and on screen, where
        // shown returning null means the row is gone.
        AppRun.await(() -> comments.size() == 2, 10000);
        AppRun.await(() -> Screen.shown(list2, "Barakallah, thank you for sharing") == null, 10000);
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View page = openComments(main).getView();
        // Waits for the list to load, so send is pressed on a ready page with the box left empty.
        Screen.item(page.findViewById(R.id.rvComment), "Gratitude opens every door");
        page.findViewById(R.id.btnSend).performClick();
        // The warning is searched for in the whole content view, not in the list.
        Screen.awaitShown(main.findViewById(android.R.id.content), "Please enter your comment first.");
        assertEquals(2, standIn.store.comments("Feed", "feed-hikmah-2").size());
        // Besides the count staying at 2, no POST to a feeds path may appear among the calls the
        // server recorded.
        assertTrue(standIn.calls.stream().noneMatch(call -> call.startsWith("POST /api/feeds/")));
    }

    /** The Social tab, then the comment button of the post's card. */
    private static SocialCommentFragment openComments(MainActivity main) throws InterruptedException {
        Screen.menuTab(main, 2);
        // A one-slot array lets the polling lambda hand back the card it found, since a lambda can
        // only capture effectively final locals.
        View[] card = new View[1];
        // Allows up to 20 seconds, as the feed cards arrive from the server.
        AppRun.await(() -> (card[0] = PodcastPageTest.post(main, POST)) != null, 20000);
        card[0].findViewById(R.id.btnComment).performClick();
        return Screen.page(main, SocialCommentFragment.class);
    }

}
