/*
 * Runs the direct-message screens against an ApiStandIn that each test starts in `startServer` and
 * stops in `stopServer`. The first test opens a room from the drawer and checks its messages,
 * newest first. It then joins the same room as the other account on a second socket, through
 * `joinAs`, and checks both directions of traffic. The second test opens a chat from a user
 * profile and checks that tapping Send with an empty field adds nothing on screen or in the store.
 * The `other` socket is shared between `joinAs` and teardown.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.directMessage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.notification.NotificationTest;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Direct messages, from the drawer's Messages and from a profile's Message, over the socket stand-in's /direct. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class DirectMessageTest {
    private ApiStandIn standIn;
    /**
     * Set only by `joinAs`; it stays null in tests that do not use it, which is why teardown
     * checks it.
     */
    private Socket other;

    @Before
    public void startServer() throws IOException {
        standIn = ApiStandIn.start();
    }

    @After
    public void stopServer() {
        // The extra socket is disconnected before the server it talks to stops.
        if (other != null) other.disconnect();
        standIn.stop();
    }

    @Test
    public void aRoomFromTheDrawerShowsItsMessagesAndTheOtherPartyGetsWhatIsSent() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        NotificationTest.openDrawerItem(main, main.getString(R.string.inter_messages)).performClick();
        RecyclerView rooms = Screen.page(main, ChatRoomFragment.class).getView().findViewById(R.id.rv_content);
        View studio = Screen.item(rooms, "Studio MQFM");
        // Each room row shows that room's latest message.
        assertEquals("Of course, send it here", Screen.text(studio, R.id.tv_message));
        assertEquals("Jazakallah khair, Ustadz", Screen.text(Screen.item(rooms, "Ustadz Hikmah"), R.id.tv_message));
        studio.performClick();

        View chat = openedChat(main);
        // `messages` lists newest first, so the latest message, also shown on the room row, comes
        // first.
        AppRun.await(() -> messages(chat).size() == 3, 10000);
        assertEquals(Arrays.asList("Of course, send it here", "Waalaikumsalam, may I send a request?",
                "Assalamualaikum, thank you for listening"), messages(chat));

        // the studio, signed in on its own socket, is the other party
        BlockingQueue<String> heard = joinAs("studio.mqfm", "studio-mqfm", "acc-listener");
        ((TextView) chat.findViewById(R.id.et_field_chat)).setText("Please play Jagalah Hati after Kajian Subuh");
        chat.findViewById(R.id.btn_send_chat).performClick();
        // A sent message must appear at the top of the list.
        AppRun.await(() -> !messages(chat).isEmpty() && messages(chat).get(0).equals("Please play Jagalah Hati after Kajian Subuh"), 10000);
        // The input field must be cleared after sending.
        assertEquals("", Screen.text(chat, R.id.et_field_chat));
        // Waits up to 10 s for the studio socket's `message` event; the poll returns null if
        // nothing arrives.
        String received = heard.poll(10, TimeUnit.SECONDS);
        // The relayed payload carries the text under "m" and the sender's username under "u".
        assertTrue(received, received.contains("\"m\":\"Please play Jagalah Hati after Kajian Subuh\"") && received.contains("\"u\":\"pendengar\""));
        // The room key joins the two account ids. The message read back is the first entry of the
        // store's dataList, and it must record the listener as the sender.
        JsonObject kept = standIn.store.lastChat("direct/acc-listener+acc-studio", 1, null).getAsJsonArray("dataList").get(0).getAsJsonObject();
        assertEquals("Please play Jagalah Hati after Kajian Subuh", kept.get("m").getAsString());
        assertEquals("acc-listener", kept.get("aId").getAsString());

        // the studio's answer reaches the listener's open chat
        other.emit("message", "{\"m\":\"Insya Allah, right after it\",\"k\":\"studio-1\"}");
        // Text sent from the other socket must reach the open chat and show as its newest message.
        AppRun.await(() -> !messages(chat).isEmpty() && messages(chat).get(0).equals("Insya Allah, right after it"), 10000);
    }

    /** A profile's Message opens the chat with that account (its target messages); the harmless mistake: Send with nothing typed. */
    @Test
    public void aProfilesMessageOpensTheChatWithItsAccountAndAnEmptyMessageIsNotSent() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        // The post to open is looked for on the tab at index 2.
        Screen.menuTab(main, 2);
        View post = Screen.awaitShown(main.findViewById(R.id.main_frame), "A song for the morning");
        while (!(post.getParent() instanceof RecyclerView)) post = (View) post.getParent();
        // Tapping the post's userInfo area opens its author's profile.
        post.findViewById(R.id.userInfo).performClick();
        View profile = Screen.page(main, com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment.class).getView();
        Screen.awaitShown(profile.findViewById(R.id.tvName), "Ustadz Hikmah");
        profile.findViewById(R.id.btnMessage).performClick();

        View chat = openedChat(main);
        // The chat page titles itself with the other account's username.
        assertEquals("ustadz.hikmah", Screen.page(main, DirectMessageFragment.class).getFragmentTitle(main));
        AppRun.await(() -> messages(chat).equals(Arrays.asList("Jazakallah khair, Ustadz", "Barakallah for sharing the series")), 10000);

        // The field was never filled in, so Send is tapped with nothing typed.
        chat.findViewById(R.id.btn_send_chat).performClick();
        // Nothing signals that no send happened, so `await` is used as a fixed wait of about 1.5
        // s, bounded by its 5000 ms timeout.
        long later = System.currentTimeMillis() + 1500;
        AppRun.await(() -> System.currentTimeMillis() > later, 5000);
        assertEquals(2, messages(chat).size());
        // The room still holds only its two seeded messages.
        assertEquals(2, standIn.store.lastChat("direct/acc-listener+acc-ustadz", 0, null).getAsJsonArray("dataList").size());
    }

    /** The chat page once its socket has joined the room (the chat box shows). */
    private static View openedChat(MainActivity main) throws InterruptedException {
        // The chat box becomes visible only once the page's socket has joined the room, so this
        // wait keeps sends from starting too early.
        View chat = Screen.page(main, DirectMessageFragment.class).getView();
        AppRun.await(() -> chat.findViewById(R.id.frame_chat_box).getVisibility() == View.VISIBLE, 10000);
        return chat;
    }

    /** Signs in as an account (the login call) and joins, on a socket of its own, its room with the other account. */
    private BlockingQueue<String> joinAs(String username, String password, String otherAccount) throws Exception {
        // The token comes from a login call made as a separate device, so the listener's own
        // session is untouched.
        String token = AppRun.signInFromAnotherDevice(standIn.url(), username, password);

        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        BlockingQueue<String> joined = new LinkedBlockingQueue<>();
        other = IO.socket(ServiceGenerator.getSocketUrl("https://chat-server.example/direct"));
        // Handlers are registered before `connect`: connect, send the token with "authenticate",
        // on its reply send "id" naming the other account, and treat the "id" reply as joined.
        other.on(Socket.EVENT_CONNECT, args -> other.emit("authenticate", token));
        other.on("authenticate", args -> other.emit("id", otherAccount, "target"));
        other.on("id", args -> joined.add("id"));
        // Each `message` event's first argument is queued as a string for the test to inspect.
        other.on("message", args -> heard.add(args[0].toString()));
        other.connect();
        // `poll` gives null on timeout, so the assertion fails if the room is not joined within 10
        // s.
        assertEquals("id", joined.poll(10, TimeUnit.SECONDS));
        return heard;
    }

    /** The chat's messages as listed, newest first. */
    private static List<String> messages(View chat) {
        // Keyed by adapter position, so the TreeMap orders the laid-out rows by their position.
        // Rows without txt_chat_content are skipped, and only rows that are currently laid out are
        // counted.
        TreeMap<Integer, String> messages = new TreeMap<>();
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.txt_chat_content);
            if (content != null) messages.put(list.getChildAdapterPosition(list.getChildAt(i)), content.getText().toString());
        }
        return new ArrayList<>(messages.values());
    }
}
