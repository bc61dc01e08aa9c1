/*
 * Covers two comment flows against the store's data. In the first, a radio episode is opened from
 * the feed and played. The player's comment button must then open a new PodcastRadioFragment,
 * where a reply is posted to an existing comment and checked in the store and in the request log.
 * In the second, a signed-in listener posts a comment on a podcast page, edits it and deletes it
 * through the row's option menu. Each step is checked on screen, in the store's comment list and
 * by the PUT and DELETE requests.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.comment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio.PodcastRadioFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastPageTest.current;
import static com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastPageTest.openFromFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comments on content: a radio episode's through the player's comment button (a reply), a podcast's on its page (the author's edit and delete). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ContentCommentTest extends WithStandIn {
    @Test
    public void thePlayersCommentButtonLeadsToAnEpisodesCommentsWhereAReplyIsStored() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        // `openFromFeed` returns the opened fragment; only its view is needed here.
        View page = openFromFeed(main, "Kajian on gratitude, worth a listen", PodcastRadioFragment.class).getView();
        Screen.awaitShown(page, "Kajian Subuh: Syukur");
        // The click listener sits on the `toClick` child inside the play button, not on `btnPlay`
        // itself.
        View play = page.findViewById(R.id.btnPlay).findViewById(R.id.toClick);
        AppRun.await(play::hasOnClickListeners, 10000); // the page sets it up once the episode is loaded
        play.performClick();
        View player = main.findViewById(R.id.main_player);
        AppRun.await(() -> player.findViewById(R.id.tvTitle) != null
                && "Kajian Subuh: Syukur".contentEquals(((TextView) player.findViewById(R.id.tvTitle)).getText()), 30000);
        // The current fragment is remembered because the comment button opens a page of the same
        // class. Only a different instance shows that navigation happened.
        Fragment opened = current(main);
        player.findViewById(R.id.btnComment).performClick();
        AppRun.await(() -> current(main) instanceof PodcastRadioFragment && current(main) != opened && current(main).getView() != null, 10000);

        RecyclerView comments = current(main).getView().findViewById(R.id.rvComment);
        View comment = Screen.item(comments, "A reminder I needed today");
        // The formatted count 2 matches the two seeded replies that the reply page lists below.
        Screen.awaitShown(comment, main.getString(R.string.comment_response_count, 2));
        comment.findViewById(R.id.btnReply).performClick();
        View reply = Screen.page(main, CommentReplyFragment.class).getView();
        RecyclerView replies = reply.findViewById(R.id.rvComment);
        Screen.item(replies, "Me too, every single day");
        Screen.item(replies, "Keep listening, insyaAllah");
        Screen.awaitShown(reply, "Kajian Subuh: Syukur");
        ((EditText) reply.findViewById(R.id.etComment)).setText("Aamiin ya Allah");
        reply.findViewById(R.id.btnSend).performClick();
        Screen.shows(replies, "Aamiin ya Allah");
        // The new reply comes after the two seeded ones, which is why it is read at index 2.
        List<JsonObject> stored = standIn.store.replies("cmt-syukur-1");
        assertEquals(3, stored.size());
        assertEquals("acc-listener", stored.get(2).get("accountId").getAsString());
        assertEquals("RadioContent", stored.get(2).get("contentType").getAsString());
        // The path ties the reply to both the episode id and the parent comment id.
        assertTrue(standIn.calls.contains("POST /api/radio_contents/ep-syukur/comments/cmt-syukur-1/replies"));
    }

    @Test
    public void aPodcastPagesCommentIsEditedAndDeletedByItsAuthor() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View page = openFromFeed(main, "New episode: on gratitude", PodcastFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rvComment);
        // Waiting for a seeded comment makes sure the list has loaded before the new comment is
        // sent.
        Screen.item(list, "Keep sharing, barakallah");
        ((EditText) page.findViewById(R.id.etComment)).setText("Beautiful reflection");
        page.findViewById(R.id.btnSend).performClick();
        // The list is fetched once and then polled, so the test depends on the store adding the
        // posted comment to this same list object.
        List<JsonObject> comments = standIn.store.comments("Upload", "pod-hikmah-2");
        AppRun.await(() -> comments.size() == 3, 10000);
        // The new comment's id is kept for checking the PUT and DELETE request paths at the end.
        String id = comments.get(2).get("id").getAsString();

        // The row is looked up again each time it is needed, because editing rebinds it into a
        // form with its own etComment and btnUpdate.
        Screen.optionMenu(main, Screen.shows(list, "Beautiful reflection"), "Edit Comment");
        View editing = Screen.shows(list, "Beautiful reflection");
        ((EditText) editing.findViewById(R.id.etComment)).setText("A beautiful reflection on gratitude");
        editing.findViewById(R.id.btnUpdate).performClick();
        // Waits for the store's message to change, then checks that the server marked the comment
        // as edited.
        AppRun.await(() -> comments.get(2).get("message").getAsString().equals("A beautiful reflection on gratitude"), 10000);
        assertTrue(comments.get(2).get("isEdited").getAsBoolean());
        Screen.shows(list, "A beautiful reflection on gratitude");

        Screen.optionMenu(main, Screen.shows(list, "A beautiful reflection on gratitude"), "Delete Comment");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> comments.size() == 2, 10000);
        // The comment must leave both the store, which drops back to the two seeded comments, and
        // the visible list.
        AppRun.await(() -> Screen.shown(list, "A beautiful reflection on gratitude") == null, 10000);
        assertTrue(standIn.calls.contains("PUT /api/uploads/pod-hikmah-2/comments/" + id));
        assertTrue(standIn.calls.contains("DELETE /api/uploads/pod-hikmah-2/comments/" + id));
    }

}
