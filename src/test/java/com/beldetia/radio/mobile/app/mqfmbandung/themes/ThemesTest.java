/*
 * Switches the app to the dark theme through the drawer's Themes page and checks both the saved
 * setting and the colours of the restarted main screen. The light theme's white background and
 * check mark are confirmed first. Pressing dark shows a spinner and starts a new activity,
 * captured as an intent and followed with AppRun.follow. The new activity's theme colours and its
 * Themes page must then show dark.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.themes;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingsTest.openFromDrawer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's Themes; dark is saved and the main screen starts again in the dark theme. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ThemesTest extends WithStandIn {
    @Test
    public void darkIsSavedAndTheMainScreenRestartsInIt() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        // 0xFFFFFFFF is opaque white, the light theme's background.
        assertEquals(0xFFFFFFFF, color(main, R.attr.colorBackground1));
        View themes = openFromDrawer(main, main.getString(R.string.inter_themes), ThemesFragment.class).getView();
        assertEquals(View.VISIBLE, themes.findViewById(R.id.checkLight).getVisibility());
        assertEquals(View.GONE, themes.findViewById(R.id.checkDark).getVisibility());

        themes.findViewById(R.id.btnDark).performClick();
        // The spinner is checked at once, before the restart intent arrives.
        assertEquals(View.VISIBLE, themes.findViewById(R.id.spin_kit).getVisibility());
        Intent[] restart = new Intent[1];
        // Polls up to 5 seconds for the started activity's intent, handing it out of the lambda
        // through the array slot.
        AppRun.await(() -> (restart[0] = shadowOf(main).getNextStartedActivity()) != null, 5000);
        assertEquals(CustomProject.DARK_THEME, SettingUtil.getTheme(main));

        MainActivity again = AppRun.follow(restart[0], MainActivity.class);
        // In the dark theme the background is opaque 0xFF121212 and the text white.
        assertEquals(0xFF121212, color(again, R.attr.colorBackground1));
        assertEquals(0xFFFFFFFF, color(again, R.attr.colorText1));
        View reopened = openFromDrawer(again, again.getString(R.string.inter_themes), ThemesFragment.class).getView();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.checkDark).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.checkLight).getVisibility());
    }

    /** A colour of the theme the screen is in. */
    private static int color(MainActivity main, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the final colour; an
        // attribute absent from the theme leaves data at 0.
        main.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
