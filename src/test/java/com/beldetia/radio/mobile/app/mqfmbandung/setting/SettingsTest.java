/*
 * Exercises the drawer's Settings page: the signed-in line, two switches, the language menu, and
 * the terms and privacy rows. Picking a language starts MainActivity again with action
 * openSetting, and the new activity must show Settings with the new language and the flipped
 * switches. The class also holds helpers other tests import. openFromDrawer finds a drawer row by
 * its label and waits for the given fragment in main_frame, shown returns that fragment, and
 * loadedPage waits for a WebviewFragment and reads the URL its WebView last loaded.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.setting;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.WebviewFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's Settings; the language is stored and the app restarts on the settings in it; switches kept; terms and privacy pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SettingsTest extends WithStandIn {
    @Test
    public void languageAndSwitchesAreKeptAndTheRowsOpenTheLegalPages() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View screen = openFromDrawer(main, main.getString(R.string.inter_settings), SettingFragment.class).getView();
        TextView loggedIn = screen.findViewById(R.id.text_login_as);
        AppRun.await(() -> loggedIn.getText().length() > 0, 10000);
        // The account line waits for the signed-in user to load, then reads the username.
        assertEquals("Logged in as pendengar", loggedIn.getText().toString());
        assertEquals("English", ((TextView) screen.findViewById(R.id.tvLanguage)).getText().toString());

        // auto play on, the free-content pop-up off
        CompoundButton autoPlay = screen.findViewById(R.id.switch_auto_play);
        CompoundButton freePopup = screen.findViewById(R.id.switch_free_popup);
        // Defaults are auto play off and the pop-up on; each click flips one, and the flipped
        // values are checked after the restart.
        assertFalse(autoPlay.isChecked());
        assertTrue(freePopup.isChecked());
        autoPlay.performClick();
        freePopup.performClick();

        // the language row's menu: Bahasa Indonesia
        screen.findViewById(R.id.language).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The language row opens a PopupWindow; the latest one Robolectric recorded is taken, and
        // its ListView is found by type.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView languages = find(popup.getContentView(), ListView.class);
        // Two entries are expected, with Bahasa Indonesia at position 1.
        AppRun.await(() -> languages.getChildCount() == 2, 5000);
        assertEquals("Bahasa Indonesia", ((TextView) find(languages.getChildAt(1), TextView.class)).getText().toString());
        // performItemClick with the child, its position and its id acts as a tap on the second
        // entry.
        languages.performItemClick(languages.getChildAt(1), 1, languages.getItemIdAtPosition(1));
        Intent[] restart = new Intent[1];
        // The restart intent is read from the activity's own started intents.
        AppRun.await(() -> (restart[0] = shadowOf(main).getNextStartedActivity()) != null, 5000);
        assertEquals("openSetting", restart[0].getAction());

        MainActivity again = AppRun.follow(restart[0], MainActivity.class);
        AppRun.await(() -> shown(again) instanceof SettingFragment && shown(again).getView() != null, 10000);
        View settings = shown(again).getView();
        // The expected language also passes through Locale, so whichever code Locale uses for
        // Indonesian, both sides match.
        assertEquals(new java.util.Locale("in").getLanguage(), again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Bahasa Indonesia", ((TextView) settings.findViewById(R.id.tvLanguage)).getText().toString());
        assertTrue(((CompoundButton) settings.findViewById(R.id.switch_auto_play)).isChecked());
        assertFalse(((CompoundButton) settings.findViewById(R.id.switch_free_popup)).isChecked());
        // The switches are checked in storage too: auto play through getAutoPlayOpen, the pop-up
        // through getNotifPlayer.
        assertTrue(SettingUtil.getAutoPlayOpen(app));
        assertFalse(SettingUtil.getNotifPlayer(app));

        // the terms and privacy rows open the stand-in's pages for the device's country
        String country = java.util.Locale.getDefault().getCountry();
        // The legal pages take the device's default country as a query parameter.
        settings.findViewById(R.id.tvTnC).performClick();
        assertEquals(standIn.url() + "legal/terms-of-service?country=" + country, loadedPage(again));
        again.onBackPressed();
        AppRun.await(() -> shown(again) instanceof SettingFragment && shown(again).getView() != null, 5000);
        shown(again).getView().findViewById(R.id.tvPP).performClick();
        assertEquals(standIn.url() + "legal/privacy-policy?country=" + country, loadedPage(again));
        // The privacy page's title view must show the privacy_policy string.
        assertEquals(again.getString(R.string.privacy_policy), ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Opens the drawer with the toolbar's button and taps its row of the given name; returns the page it shows. */
    public static Fragment openFromDrawer(MainActivity main, String name, Class<? extends Fragment> page) throws Exception {
        AppRun.drawerButton(main).performClick();
        RecyclerView rows = main.findViewById(R.id.nav_view).findViewById(R.id.rvDrawer);
        View[] row = new View[1];
        // Only rows the RecyclerView has created can match, and if several share the label the
        // last one wins.
        AppRun.await(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText())) row[0] = rows.getChildAt(i);
            }
            return row[0] != null;
        }, 10000);
        row[0].performClick();
        // With a null page the method returns right after the tap, without waiting for a fragment.
        if (page == null) return null;
        AppRun.await(() -> page.isInstance(shown(main)) && shown(main).getView() != null, 10000);
        return shown(main);
    }

    public static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /** The URL the web page shown now was handed. */
    public static String loadedPage(MainActivity main) throws Exception {
        // Waits for the web fragment's view, then asks Robolectric's WebView shadow for the last
        // URL loadUrl was given.
        AppRun.await(() -> shown(main) instanceof WebviewFragment && shown(main).getView() != null, 5000);
        return shadowOf((WebView) shown(main).getView().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Depth-first search for the first view of the given type, the root included; unlike the other
     * helpers it does not skip hidden views.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
