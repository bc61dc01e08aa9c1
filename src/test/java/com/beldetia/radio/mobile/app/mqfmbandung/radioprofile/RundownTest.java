/*
 * Opens the radio profile through ScheduleTest.openRadioProfile, taps its rundown button and
 * compares the RundownFragment with standIn.store.rundown for "programs", "rundown" and
 * "requests". It then sends a listener's request through the message menu. A too-short message
 * only raises a toast and leaves the store unchanged; a longer one is stored first and shown
 * first, with the sender written as the display name, a dash and the username, and the input is
 * cleared.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.rundown.RundownFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The radio profile's Rundown shows today's programme, the rundown and the requests; a listener sends a request. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class RundownTest extends WithStandIn {
    @Test
    public void rundownShowsTodayAndASentRequestJoinsTheList() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View profile = ScheduleTest.openRadioProfile(main);
        View button = profile.findViewById(R.id.btn_show_rundown);
        // Waits for the radio name so the profile has loaded before its rundown button is clicked.
        AppRun.await(() -> ((TextView) profile.findViewById(R.id.tv_radio_name)).getText().length() > 0, 10000);
        button.performClick();
        AppRun.await(() -> ScheduleTest.current(main) instanceof RundownFragment && ScheduleTest.current(main).getView() != null, 10000);
        View rundown = ScheduleTest.current(main).getView();
        RecyclerView songs = rundown.findViewById(R.id.rv_content);
        RecyclerView requests = rundown.findViewById(R.id.rv_request);
        // The seeded counts are 3 rundown rows and 2 requests; waiting for them and the programme
        // name means every list has loaded.
        AppRun.await(() -> songs.getChildCount() == 3 && requests.getChildCount() == 2
                && ((TextView) rundown.findViewById(R.id.txt_primary)).getText().length() > 0, 10000);

        // today's active programme, the rundown and the listeners' requests, as the stand-in holds them
        JsonObject today = standIn.store.rundown("mqfm", "programs").getAsJsonObject();
        // activeIndex picks the programme within programs; for example, activeIndex 1 selects the
        // second entry.
        JsonObject active = today.getAsJsonArray("programs").get(today.get("activeIndex").getAsInt()).getAsJsonObject();
        assertEquals(active.get("name").getAsString(), ((TextView) rundown.findViewById(R.id.txt_primary)).getText().toString());
        assertEquals(active.get("description").getAsString(), ((TextView) rundown.findViewById(R.id.txt_secondary)).getText().toString());
        // The field lists come in store order, so the rows must be shown in the same order.
        assertEquals(field(standIn.store.rundown("mqfm", "rundown"), "content"), texts(songs, R.id.txt_content));
        assertEquals(List.of("Song", "Ads", "Sound"), texts(songs, R.id.txt_type));
        assertEquals(field(standIn.store.rundown("mqfm", "requests"), "content"), texts(requests, R.id.tv_comment));

        // the message icon opens the request layer; a message of ten letters or fewer is refused by the app
        shadowOf(main).clickMenuItem(R.id.action_mesage);
        EditText message = rundown.findViewById(R.id.edit_new_comment);
        // "Minta lagu" is exactly ten characters counting the space, the longest length refused.
        message.setText("Minta lagu");
        rundown.findViewById(R.id.img_new_comment).performClick();
        AppRun.await(() -> true, 500);
        assertEquals("Message too short.", ShadowToast.getTextOfLatestToast());
        // The store still holds the two seeded requests.
        assertEquals(2, standIn.store.rundown("mqfm", "requests").getAsJsonArray().size());

        String request = "Minta lagu Tombo Ati untuk ibu di Bandung";
        message.setText(request);
        rundown.findViewById(R.id.img_new_comment).performClick();
        // Success is both the toast and a third request row. The new request sits at index 0 in
        // the store and in the list's first child, so newest comes first.
        AppRun.await(() -> "Message sent.".equals(ShadowToast.getTextOfLatestToast()) && requests.getChildCount() == 3, 10000);
        JsonObject stored = standIn.store.rundown("mqfm", "requests").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(request, stored.get("content").getAsString());
        assertEquals("Pendengar Setia - pendengar", stored.get("sender").getAsString());
        assertEquals(request, ((TextView) requests.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("Pendengar Setia - pendengar", ((TextView) requests.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The input is emptied after a successful send.
        assertEquals("", message.getText().toString());
    }

    private static List<String> field(JsonElement items, String name) {
        List<String> values = new ArrayList<>();
        // items must be a JsonArray of objects that each hold name as a string, or this throws.
        for (JsonElement item : (JsonArray) items) values.add(item.getAsJsonObject().get(name).getAsString());
        return values;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> values = new ArrayList<>();
        // Reads one value per laid-out child; every child must contain a TextView with that id.
        for (int i = 0; i < list.getChildCount(); i++) values.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return values;
    }
}
