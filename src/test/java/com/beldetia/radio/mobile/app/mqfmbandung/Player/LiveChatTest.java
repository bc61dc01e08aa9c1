/*
 * Exercises live chat in the radio player through the UI. openChat plays the home's live radio,
 * opens the radio player and waits for the chat history; each test then types, taps and
 * long-presses as a user would. A second socket.io client, made by listen, joins the same room and
 * records what the room receives, so sends and deletions are checked on the wire as well as in
 * standIn's store. Here the standIn is started before each test and stopped after it, and
 * stopServer disconnects that extra client first.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.login.LoginActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live chat in the radio player (against the socket stand-in) and its moderation by a radio admin. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class LiveChatTest {
    private ApiStandIn standIn;
    /**
     * The listening client made by listen. It stays null in tests that never call listen, hence
     * the null check in stopServer.
     */
    private Socket other;

    @Before
    public void startServer() throws IOException {
        standIn = ApiStandIn.start();
    }

    @After
    public void stopServer() {
        // The extra client is disconnected first, so no client is still connected when the server
        // stops.
        if (other != null) other.disconnect();
        standIn.stop();
    }

    @Test
    public void listenerSeesTheChatAndSendsAMessageTheRoomGets() throws Exception {
        MainActivity main = openChat(AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm"));
        // the last messages, newest first, and the pinned announcement
        assertEquals(Arrays.asList("Listening from Jakarta", "Please play Jagalah Hati", "Assalamualaikum, greetings from Cimahi",
                "Kajian Subuh starts at 05:00, join us!"), messages(main));
        // The pinned announcement is also the oldest message in the list above, so the same text
        // appears in both places.
        assertEquals("Kajian Subuh starts at 05:00, join us!", text(main, R.id.tvPinnedChat));
        // "@sah" asks for the room's participants
        typeInChat(main, "@sah");
        // Typing a name fragment after @ shows the participants panel. The reply is asynchronous,
        // so the wait covers both the panel becoming visible and the first match; the second
        // username is then checked at once.
        AppRun.await(() -> main.findViewById(R.id.containerParticipants).getVisibility() == View.VISIBLE
                && texts(main.findViewById(R.id.rvParticipants)).contains("@sahabatmq"), 10000);
        assertTrue(texts(main.findViewById(R.id.rvParticipants)).contains("@sahabat.hati"));

        // Called before sending, so the second client is already in the room when the message goes
        // out.
        BlockingQueue<String> heard = listen();
        typeInChat(main, "Salam dari Bandung");
        main.findViewById(R.id.btnSend).performClick();
        // Index 0 is the newest row, and the checklist button appearing is part of the condition.
        AppRun.await(() -> messages(main).get(0).equals("Salam dari Bandung")
                && main.findViewById(R.id.btn_chat_checklist).getVisibility() == View.VISIBLE, 10000);
        assertEquals("", text(main, R.id.etChat));
        // Waits up to ten seconds for the first relayed message. Its raw payload text must carry
        // the message under m and the sender's username under u.
        String relayed = heard.poll(10, TimeUnit.SECONDS);
        assertTrue(relayed, relayed.contains("\"m\":\"Salam dari Bandung\"") && relayed.contains("\"u\":\"pendengar\""));
        JsonElement kept = standIn.store.lastChat("mqfm", 1, null).getAsJsonArray("dataList").get(0);
        assertEquals("Salam dari Bandung", kept.getAsJsonObject().get("m").getAsString());
        // The store keeps the sender as an account id, while the socket payload carries the
        // username.
        assertEquals("acc-listener", kept.getAsJsonObject().get("aId").getAsString());

        // a listener gets no moderation menu
        assertFalse(chatRow(main, "Please play Jagalah Hati").performLongClick());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void guestsEmptyMessageIsNotSentAndTheirMessageAsksForLogin() throws Exception {
        MainActivity main = openChat(AppRun.launch(MainActivity.class));
        // The first tap, with an empty box, must start nothing.
        main.findViewById(R.id.btnSend).performClick();
        typeInChat(main, "Halo");
        main.findViewById(R.id.btnSend).performClick();
        // getNextStartedActivity takes started intents off a queue in order. The first is the
        // login screen, and the second call finds none left, which proves the empty send started
        // nothing.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity()); // the empty message started nothing
        // Still four stored messages, so the guest's text never reached the store.
        assertEquals(4, standIn.store.lastChat("mqfm", 0, null).getAsJsonArray("dataList").size());
    }

    @Test
    public void radioAdminDeletesPinsAndUnpinsMessages() throws Exception {
        MainActivity main = openChat(AppRun.signIn(AppRun.launch(MainActivity.class), "studio.mqfm", "studio-mqfm"));
        // The listener joins before any moderation, so it can hear the deletion.
        BlockingQueue<String> heard = listen();

        // long-press, Delete chat, Delete: the message leaves the list, the store and the room
        AppRun.await(() -> chatRow(main, "Please play Jagalah Hati").performLongClick(), 10000);
        choose(main, "Delete chat");
        AppRun.await(() -> !messages(main).contains("Please play Jagalah Hati"), 10000);
        // The store drops from four messages to three.
        assertEquals(3, standIn.store.lastChat("mqfm", 0, null).getAsJsonArray("dataList").size());
        String deleted = heard.poll(10, TimeUnit.SECONDS);
        // The listener's deleteMessage handler prefixes the event name, so the entry starts with
        // it and carries the deleted message's id.
        assertTrue(deleted, deleted.startsWith("deleteMessage") && deleted.contains("msg-mqfm-request"));

        // Pin chat: the banner shows it
        assertTrue(chatRow(main, "Listening from Jakarta").performLongClick());
        choose(main, "Pin chat");
        AppRun.await(() -> text(main, R.id.tvPinnedChat).equals("Listening from Jakarta"), 10000);
        // The store's pinned record now points at the chosen message by its id.
        assertEquals("msg-mqfm-hadir", standIn.store.pinnedChat("mqfm").get("id").getAsString());

        // the banner's Remove pinned message, Unpin: the banner slides away
        main.findViewById(R.id.tvPinnedChat).performClick();
        choose(main, "Remove pinned message");
        // The banner counts as gone once its container is translated by the full screen width
        // (slid off to the right) and its click listener has been removed.
        int width = main.getResources().getDisplayMetrics().widthPixels;
        AppRun.await(() -> !main.findViewById(R.id.tvPinnedChat).hasOnClickListeners()
                && main.findViewById(R.id.containerPinnedChat).getTranslationX() == width, 10000);
        // The pinned record remains but loses its message field.
        assertFalse(standIn.store.pinnedChat("mqfm").has("m"));
    }

    /** Plays the home's live radio and opens the radio player from the mini player; waits for its chat. */
    private static MainActivity openChat(MainActivity main) throws Exception {
        tapItem(main, "MQFM Bandung");
        // performClick on a view without a listener does nothing, so the play button must first
        // exist and be wired.
        AppRun.await(() -> main.findViewById(R.id.btn_play) != null && main.findViewById(R.id.btn_play).hasOnClickListeners(), 20000);
        main.findViewById(R.id.btn_play).performClick();
        AppRun.await(() -> playbackState(main) == PlaybackStateCompat.STATE_PLAYING, 30000);
        main.findViewById(R.id.miniPlayer).performClick();
        // The mini player opens the radio player. Three or more rows and a visible chat box mean
        // the history has loaded.
        AppRun.await(() -> main.findViewById(R.id.rvChat) != null && messages(main).size() >= 3
                && main.findViewById(R.id.frameChatBox).getVisibility() == View.VISIBLE, 30000);
        return main;
    }

    /** A second client of the room, as the socket.io client a listener's app is: it hears what the room hears. */
    private BlockingQueue<String> listen() throws Exception {
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        // Receives a marker once the room is joined, separately from the recorded traffic.
        BlockingQueue<String> joined = new LinkedBlockingQueue<>();
        other = IO.socket(ServiceGenerator.getSocketUrl("https://aws-socket.svara.id/radio"));
        // Joining is a handshake: on connect it emits authenticate, on the authenticate reply it
        // emits id with the room, and the id reply marks it joined.
        other.on(Socket.EVENT_CONNECT, args -> other.emit("authenticate", ""));
        other.on("authenticate", args -> other.emit("id", "mqfm"));
        other.on("id", args -> joined.add("id"));
        other.on("message", args -> heard.add(args[0].toString()));
        // Deletions are recorded with their event name in front, so they can be told apart from
        // messages in the one queue.
        other.on("deleteMessage", args -> heard.add("deleteMessage " + args[0]));
        other.connect();
        // Blocks up to ten seconds for the join. poll yields null on timeout, which fails the
        // equality.
        assertEquals("id", joined.poll(10, TimeUnit.SECONDS));
        return heard;
    }

    /** Taps the option of the moderation dialog, then the confirmation's positive button. */
    private static void choose(MainActivity main, String option) throws InterruptedException {
        // A one-element array lets the lambda hand the found view out, since captured locals must
        // be effectively final.
        View[] row = new View[1];
        AppRun.await(() -> {
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
            return dialog != null && dialog.getView() != null && (row[0] = viewWithText(dialog.getView(), option)) != null;
        }, 10000);
        while (!row[0].hasOnClickListeners()) row[0] = (View) row[0].getParent();
        // The option's text view need not be clickable itself, so the loop above climbs to the
        // nearest ancestor that has a click listener.
        row[0].performClick();
        // The latest dialog is the confirmation the option opened. It must be an appcompat
        // AlertDialog for the cast and the positive button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void typeInChat(MainActivity main, String text) {
        TextView chat = main.findViewById(R.id.etChat);
        // Sets the text directly, then places the cursor after the last character, where typing
        // would leave it.
        chat.setText(text);
        ((android.widget.EditText) chat).setSelection(text.length());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The chat's messages as listed, newest first. */
    private static List<String> messages(MainActivity main) {
        // Keyed by adapter position, so rows come out in position order whatever order the
        // RecyclerView keeps its child views in. With position 0 newest, the result is newest
        // first.
        TreeMap<Integer, String> messages = new TreeMap<>();
        RecyclerView list = main.findViewById(R.id.rvChat);
        // Only rows currently laid out are children, so messages scrolled off screen are not
        // included. A missing list gives an empty result.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.txt_chat_content);
            if (content != null) messages.put(list.getChildAdapterPosition(list.getChildAt(i)), content.getText().toString());
        }
        return new ArrayList<>(messages.values());
    }

    /**
     * Climbs from the matching text to the first ancestor that contains container_chat, and
     * returns that container, which handles the long-press.
     */
    private static View chatRow(MainActivity main, String message) {
        View content = viewWithText(main.findViewById(R.id.rvChat), message);
        View row = content;
        while (row.findViewById(R.id.container_chat) == null) row = (View) row.getParent();
        return row.findViewById(R.id.container_chat);
    }

    /**
     * Collects the text of every TextView under the view, depth-first, nested ones included.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static int playbackState(MainActivity main) {
        // Returns -1 when there is no controller or no state yet, a value no PlaybackStateCompat
        // state takes.
        return main.getMediaControllerCompat() == null || main.getMediaControllerCompat().getPlaybackState() == null ? -1
                : main.getMediaControllerCompat().getPlaybackState().getState();
    }

    /** Taps the cover of the curation item with the given name, as a user does. */
    private static void tapItem(MainActivity main, String name) throws InterruptedException {
        View[] item = new View[1];
        // The search is limited to the home's rv_content list and retried until the item appears.
        AppRun.await(() -> (item[0] = viewWithText(main.findViewById(R.id.rv_content), name)) != null, 30000);
        View card = item[0];
        while (card.findViewById(R.id.imgCover) == null) card = (View) card.getParent();
        card.findViewById(R.id.imgCover).performClick();
    }

    /**
     * Returns the first TextView, depth-first, whose whole text equals the given one, or null when
     * there is none.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
