/*
 * Exercises the stream quality choice end to end. After confirming that standIn's app settings
 * turn useCompressAudio on, the test signs in, plays a podcast, opens the quality popup, picks
 * Low, and then expects the setting to read low and a new request for that quality. Requests are
 * observed through standIn.calls, whose entries are method-and-path strings, so the file suffix
 * after the upload id shows which quality was fetched.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With compressed audio on in the app's settings, the player's quality button picks the stream's quality and reloads it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class AudioQualityTest extends WithStandIn {
    @Test
    public void aChosenQualityIsKeptAndTheStreamReloadsAtIt() throws Exception {
        // The test depends on this flag being true in the store; if it is false the test stops
        // here.
        assertTrue(standIn.store.app("mqfm-bandung", "settings").getAsJsonObject().getAsJsonObject("features").get("useCompressAudio").getAsBoolean());
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        String podcast = standIn.store.find("Upload", "pod-hikmah-3").get("name").getAsString();

        // a podcast from the CDN plays at the quality kept so far: the original
        PlayerTaps.tapCover(main.findViewById(R.id.main_frame), podcast);
        View player = PlayerTaps.playerShowing(main, podcast);
        AppRun.await(() -> standIn.calls.contains("GET /audio/pod-hikmah-3.original"), 30000);

        // the quality button's menu: "Low"
        View btnQuality = player.findViewById(R.id.btnQuality);
        assertEquals(View.VISIBLE, btnQuality.getVisibility());
        btnQuality.performClick();
        // Robolectric keeps the last PopupWindow that was shown, which is the menu opened by the
        // click just before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = listIn(popup.getContentView());
        // Items are matched on their toString, so the adapter's items must print their label.
        // Every item equal to Low is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().equals("Low")) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, menu.getAdapter().getItemId(i));
            }
        }

        // kept in the app's settings, and the stream is asked for again at that quality
        assertEquals("low", SettingUtil.getStreamAudioQuality());
        AppRun.await(() -> standIn.calls.contains("GET /audio/pod-hikmah-3.low"), 30000);
    }

    /**
     * Depth-first search for the first ListView, since the popup's content view can wrap the list
     * in other layouts. Returns null when there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
