/*
 * Drives a radio's profile and an event page opened from sections of the home page, and compares
 * what they show with the store of standIn. openFromRow is the path every test takes. It finds a
 * section's row in main_frame, taps the cover of the item with the given name, and waits for a
 * RadioProfileFragment titled with that name. texts, lines and names turn views and store arrays
 * into lists of names, so the page and the store can be compared. drawn reads which drawable
 * resource an ImageView came from, which tells the heart's two states apart.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.payment.ActivityWebViewPayment;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A radio's profile from the home page, its favourite; a paid class-room event's register button, the payment page. */
@RunWith(RobolectricTestRunner.class)
// a tall screen: every row of the profile is laid out at once
@Config(qualifiers = "w411dp-h6000dp")
public class RadioProfileTest extends WithStandIn {
    /**
     * Signs in, opens MQFM Bandung from "Live Radio", checks its hosts, shows, contents, frequency
     * and class rooms, then favours and unfavours it with the heart.
     */
    @Test
    public void aRadioOnHomeOpensItsProfileAndItsHeartFavoursIt() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View page = openFromRow(main, "Live Radio", "MQFM Bandung");

        RecyclerView hosts = page.findViewById(R.id.rv_host);
        // The parts of the page load independently, so one wait covers them all. Only the first
        // five of the radio's contents are expected on the page.
        AppRun.await(() -> hosts.getAdapter().getItemCount() == standIn.store.ofRadio("Host", "mqfm").size()
                && texts(page.findViewById(R.id.rv_shows)).containsAll(names(standIn.store.ofRadio("Show", "mqfm")))
                && texts(page.findViewById(R.id.rv_contents)).containsAll(names(standIn.store.ofRadio("RadioContent", "mqfm")).subList(0, 5))
                && AppRun.row(page, "Kelas Online") != null && AppRun.row(page, "Nasyid di MQFM") != null, 30000);
        List<String> hostNames = new ArrayList<>();
        // Scrolls to each host in turn, because only view holders that are laid out can be read.
        // Their texts are collected as they come.
        for (int i = 0; i < hosts.getAdapter().getItemCount(); i++) {   // swiped along, one by one
            int at = i;
            hosts.scrollToPosition(at);
            AppRun.await(() -> hosts.findViewHolderForAdapterPosition(at) != null, 5000);
            hostNames.addAll(texts(hosts.findViewHolderForAdapterPosition(at).itemView));
        }
        assertTrue(hostNames.containsAll(names(standIn.store.ofRadio("Host", "mqfm"))));
        // The expected text has two spaces between the frequency and the city, exactly as shown.
        assertEquals("102.7 FM  Bandung", ((TextView) page.findViewById(R.id.tv_frequency)).getText().toString());
        AppRun.await(() -> texts(AppRun.row(page, "Kelas Online")).containsAll(List.of("Kelas Tahsin Online", "Kelas Bahasa Arab")), 10000);

        ImageView heart = page.findViewById(R.id.btn_follow);
        heart.performClick();
        // The heart's drawable switching to the filled icon, together with the store, confirms the
        // favourite. The second tap reverts both.
        AppRun.await(() -> drawn(heart) == R.drawable.ic_favorite_black_18dp, 10000);
        assertTrue(standIn.store.favoriteIds("acc-listener", "Radio").contains(new JsonPrimitive("mqfm")));
        heart.performClick();
        AppRun.await(() -> drawn(heart) == R.drawable.ic_favorite_border_black_24dp, 10000);
        // A size of 0 means the listener has no radio favourites left, not only that "mqfm" was
        // removed.
        assertEquals(0, standIn.store.favoriteIds("acc-listener", "Radio").size());
    }

    /** A guest's heart: the server refuses (401), the heart stays empty and nothing is kept. */
    @Test
    public void aGuestsHeartStaysEmpty() throws Exception {
        // Launched without signIn, so the favourite request is refused.
        MainActivity main = AppRun.launch(MainActivity.class);
        View page = openFromRow(main, "Live Radio", "MQFM Bandung");
        ImageView heart = page.findViewById(R.id.btn_follow);
        heart.performClick();
        // Waits for the request to be sent, then waits a fixed second so that a late change to the
        // heart would show.
        AppRun.await(() -> standIn.calls.contains("POST /api/radios/mqfm/favorite"), 10000);
        long end = System.currentTimeMillis() + 1000;
        AppRun.await(() -> System.currentTimeMillis() > end, 5000);
        assertEquals(R.drawable.ic_favorite_border_black_24dp, drawn(heart));
        assertEquals(0, standIn.store.favoriteIds("acc-listener", "Radio").size());
    }

    /**
     * The listener's own class room shows its content with no register button. Another's paid
     * event's register button opens ActivityWebViewPayment on a payment URL that carries the
     * listener's key.
     */
    @Test
    public void aClassRoomEventOfAnotherOpensThePaymentPageAndTheOwnersShowsNoRegister() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View mqfm = openFromRow(main, "Live Radio", "MQFM Bandung");
        AppRun.await(() -> AppRun.row(mqfm, "Kelas Online") != null && texts(AppRun.row(mqfm, "Kelas Online")).contains("Kelas Bahasa Arab"), 30000);

        // the listener's own class room: its content, no register button
        View own = openFromRow(main, "Kelas Online", "Kelas Bahasa Arab");
        AppRun.await(() -> own.findViewById(R.id.contentContainer).getVisibility() == View.VISIBLE, 10000);
        assertFalse(own.findViewById(R.id.tvEventRegister).isShown());
        // btnBack returns to the MQFM profile, so the next openFromRow can find the "Kelas Online"
        // section again.
        own.findViewById(R.id.btnBack).performClick();

        // another's paid event: the register button gets the key and opens the payment page on the server setting
        View event = openFromRow(main, "Kelas Online", "Kelas Tahsin Online");
        AppRun.await(() -> event.findViewById(R.id.tvEventRegister).isShown(), 10000);
        assertEquals("Tahsin Batch 5", ((TextView) event.findViewById(R.id.tvEventName)).getText().toString());
        event.findViewById(R.id.tvEventRegister).performClick();
        Intent[] next = new Intent[1];
        // The started activity is polled for, because the intent follows a request to the server.
        AppRun.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        // The expected URL is the server's base URL, then the package's payment path, then the
        // listener's payment key as the key parameter.
        String url = standIn.url() + "payment/paymentmethod/pkg-tahsin-5?key=" + standIn.store.paymentKeyOf("acc-listener");
        assertEquals(url, next[0].getStringExtra("url"));
        assertTrue(standIn.calls.contains("GET /"));
        // Builds the payment activity from that same intent, and its WebView must load the same
        // URL.
        ActivityWebViewPayment payment = Robolectric.buildActivity(ActivityWebViewPayment.class, next[0]).setup().get();
        assertEquals(url, shadowOf((WebView) payment.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Taps the item named in the section of the page on screen; returns the radio profile it opens, once named. */
    private static View openFromRow(MainActivity main, String section, String name) throws InterruptedException {
        RecyclerView[] items = new RecyclerView[1];
        AppRun.await(() -> {
            View row = AppRun.row(main.findViewById(R.id.main_frame), section);
            items[0] = row == null ? null : row.findViewById(R.id.rv_content);
            // Waits until the section's row exists and one of its items shows the name on its
            // first line.
            return items[0] != null && lines(items[0]).contains(name);
        }, 30000);
        // Child index equals list index because lines reads the same children in order. Only
        // laid-out children are searched, which is why the screen is tall.
        items[0].getChildAt(lines(items[0]).indexOf(name)).findViewById(R.id.imgCover).performClick();
        Fragment[] page = new Fragment[1];
        AppRun.await(() -> (page[0] = main.getSupportFragmentManager().findFragmentById(R.id.main_frame)) instanceof RadioProfileFragment
                && page[0].getView() != null
                && name.contentEquals(((TextView) page[0].getView().findViewById(R.id.tv_radio_name)).getText()), 30000);
        return page[0].getView();
    }

    private static int drawn(ImageView image) {
        // Robolectric's drawable shadow reports the resource id the drawable was created from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static List<String> names(JsonArray items) {
        List<String> names = new ArrayList<>();
        for (JsonElement item : items) names.add(item.getAsJsonObject().get("name").getAsString());
        return names;
    }

    /** The first lines of a section's items. */
    private static List<String> lines(RecyclerView items) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView name = items.getChildAt(i).findViewById(R.id.tvLine1);
            // Children without a tvLine1 add an empty string, so indices stay aligned with
            // getChildAt.
            names.add(name == null ? "" : name.getText().toString());
        }
        return names;
    }

    /** Every text shown in the view and its children. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only TextViews that are shown count, and the method recurses into every child of a
        // ViewGroup.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
