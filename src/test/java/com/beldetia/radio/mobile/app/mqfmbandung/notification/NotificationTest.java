/*
 * A Robolectric test of the drawer's Notifications screen that compares what the app shows with
 * the notifications standIn.store holds for the listener. Before signing in, it counts unread
 * entries in the store and expects the drawer badge to show the same number. It then taps a
 * playlist like, a follow and a direct message, each checked both in the store's read flags and on
 * screen, with a back press between them. It ends with "mark all read". unread and read query the
 * store, while badge, drawerItem and row read the views, so each step is checked on both sides.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.notification;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.directMessage.DirectMessageFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.PlaylistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drawer's Notifications, made by the stand-in from the store's follows, likes, comments and direct messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class NotificationTest extends WithStandIn {
    @Test
    public void theDrawerCountsUnreadATapOpensItsPlaylistOrRoomFollowBackAndMarkAllRead() throws Exception {
        // The unread count is taken from the store before the app loads anything; more than five
        // are needed for the steps below to have rows to tap.
        int unread = unread();
        assertTrue(unread > 5);
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        openDrawerItem(main, main.getString(R.string.inter_notification));
        // The drawer's badge must show the same number the store reports as unread.
        AppRun.await(() -> badge(main).equals(String.valueOf(unread)), 10000);
        drawerItem(main, main.getString(R.string.inter_notification)).performClick();

        // a like of the listener's playlist: read, and its playlist opens
        RecyclerView list = Screen.page(main, NotificationFragment.class).getView().findViewById(R.id.rv_content);
        // The subtitle is the localized like event, filled with the liked type "Playlist"; row
        // scrolls through the whole list until it finds it.
        View like = row(list, "Sahabat Hati", main.getString(R.string.inter_notification_event_like, "Playlist"));
        assertEquals(View.VISIBLE, like.findViewById(R.id.viewUnread).getVisibility());
        like.performClick();
        // Tapping the like opens the liked playlist's page, which is awaited by its name.
        Screen.awaitShown(Screen.page(main, PlaylistFragment.class).getView(), "Penyejuk Hati");
        // Opening a notification marks it read in the store under its id.
        AppRun.await(() -> read("like-Playlist-pl-penyejuk-hati-acc-sahabat-hati"), 5000);
        // Exactly one fewer unread shows that only the tapped notification was marked.
        assertEquals(unread - 1, unread());
        AppRun.await(() -> badge(main).equals(String.valueOf(unread - 1)), 5000);
        // Back returns to the notification list, whose view is fetched again below rather than
        // reusing the old reference.
        main.onBackPressed();

        // a follower the listener does not follow: Follow back
        RecyclerView again = Screen.page(main, NotificationFragment.class).getView().findViewById(R.id.rv_content);
        // A follow from an account the listener does not follow yet offers "Follow"; one from an
        // account already followed shows "Following".
        View follow = row(again, "Sahabat MQ", main.getString(R.string.inter_notification_event_follow));
        assertEquals(main.getString(R.string.inter_notification_follow), Screen.text(follow, R.id.textButton));
        assertEquals(main.getString(R.string.inter_notification_following),
                Screen.text(row(again, "Ustadz Hikmah", main.getString(R.string.inter_notification_event_follow)), R.id.textButton));
        follow.findViewById(R.id.textButton).performClick();
        // Follow back adds the follower's id to the listener's follows in the store.
        AppRun.await(() -> standIn.store.followsOf("acc-listener").contains(new JsonPrimitive("acc-sahabat")), 5000);
        // The row is found again after the click, since the list may have rebound its views, and
        // must now read "Following".
        Screen.awaitShown(row(again, "Sahabat MQ", main.getString(R.string.inter_notification_event_follow)),
                main.getString(R.string.inter_notification_following));

        // a direct message: its room opens
        row(again, "Studio MQFM message you", "Of course, send it here").performClick();
        // The room is awaited by an earlier message in the conversation, which shows its history
        // loaded.
        Screen.awaitShown(Screen.page(main, DirectMessageFragment.class).getView(), "Waalaikumsalam, may I send a request?");
        AppRun.await(() -> read("direct-dm-studio-3"), 5000);
        main.onBackPressed();

        // Mark all read: the count is gone, and no row is unread
        again = Screen.page(main, NotificationFragment.class).getView().findViewById(R.id.rv_content);
        // Mark all read asks for confirmation, and the dialog's positive button confirms it.
        Screen.page(main, NotificationFragment.class).getView().findViewById(R.id.btn_mark_read).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once confirmed, the store must hold no unread notification, and the badge must then
        // disappear.
        AppRun.await(() -> unread() == 0, 5000);
        AppRun.await(() -> badge(main).isEmpty(), 5000);
        // again is reassigned above, so it is not effectively final; this final copy lets the
        // lambda below use it.
        RecyclerView reloaded = again;
        // Needing at least one child keeps an empty, reloading list from passing noneUnread by
        // having no rows to check.
        AppRun.await(() -> reloaded.getChildCount() > 0 && noneUnread(reloaded), 5000);
    }

    /** The count the drawer's Notification item shows; "" for none. */
    private static String badge(MainActivity main) {
        // The empty string stands for no count both when the drawer item is missing and when its
        // badge is hidden.
        View item = drawerItem(main, main.getString(R.string.inter_notification));
        TextView badge = item == null ? null : item.findViewById(R.id.tvBadge);
        return badge != null && badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /**
     * Counts entries whose read flag is false among those notificationsOf returns for these
     * arguments.
     */
    private int unread() {
        int unread = 0;
        for (JsonElement made : standIn.store.notificationsOf("acc-listener", 0, 20)) {
            if (!made.getAsJsonObject().get("read").getAsBoolean()) unread++;
        }
        return unread;
    }

    /**
     * Returns false for an id that is missing, so an await on it keeps polling until the entry
     * exists and is read.
     */
    private boolean read(String id) {
        for (JsonElement made : standIn.store.notificationsOf("acc-listener", 0, 0)) {
            if (made.getAsJsonObject().get("id").getAsString().equals(id)) return made.getAsJsonObject().get("read").getAsBoolean();
        }
        return false;
    }

    /**
     * Only laid-out rows are checked: a visible viewUnread marker on any of them fails the check.
     */
    private static boolean noneUnread(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.viewUnread).getVisibility() == View.VISIBLE) return false;
        }
        return true;
    }

    /** The notification whose title and subtitle show the texts, scrolled to. */
    private static View row(RecyclerView list, String title, String subtitle) throws InterruptedException {
        // Waits up to 20 seconds for the adapter to hold items, so rows loaded from the network
        // can be searched.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int at = i;
            // Each position is scrolled into view and awaited until its holder is bound, so rows
            // off screen are compared too.
            list.scrollToPosition(at);
            AppRun.await(() -> list.findViewHolderForAdapterPosition(at) != null, 5000);
            View item = list.findViewHolderForAdapterPosition(at).itemView;
            if (title.equals(Screen.text(item, R.id.tvTitle)) && subtitle.equals(Screen.text(item, R.id.tvSubtitle))) return item;
        }
        // When nothing matches, the error carries the list's view tree for diagnosis.
        throw new AssertionError("no notification " + title + " " + subtitle + " in " + AppRun.viewTree(list));
    }

    /** Opens the drawer by the toolbar's button; its item with the name. */
    public static View openDrawerItem(MainActivity main, String name) throws InterruptedException {
        // The drawer is opened through the toolbar's button; the wait returns the item once the
        // drawer lists the name.
        AppRun.drawerButton(main).performClick();
        View[] item = new View[1];
        AppRun.await(() -> (item[0] = drawerItem(main, name)) != null, 10000);
        return item[0];
    }

    /** The drawer's item with the name, as it is now; null if none shows it. */
    public static View drawerItem(MainActivity main, String name) {
        RecyclerView drawer = main.findViewById(R.id.nav_view).findViewById(R.id.rvDrawer);
        // Screen.shown gives a view showing the name; the loop climbs its parents to the drawer's
        // direct child, which is the item row.
        View item = Screen.shown(drawer, name);
        while (item != null && item.getParent() != drawer) item = (View) item.getParent();
        return item;
    }
}
