/*
 * Opens Terms and Policies from the drawer as a signed-in listener, presses each of three rows in
 * turn and checks the URL loaded and the toolbar title, going back to the list each time. The
 * rows, URL path segments and title strings are parallel arrays matched by index. SettingsTest's
 * helpers open the drawer entry, return the shown fragment and read the loaded URL.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.termsPolicies;

import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingsTest.loadedPage;
import static com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingsTest.openFromDrawer;
import static com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingsTest.shown;
import static org.junit.Assert.assertEquals;

/** The drawer's Terms & Policies; each row opens its page on the stand-in for the device's country. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class TermsPoliciesTest extends WithStandIn {
    @Test
    public void eachRowOpensItsPage() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        // The URL carries the JVM default locale's country, so the expected URLs follow the locale
        // the test runs in.
        String country = Locale.getDefault().getCountry();
        int[] rows = {R.id.btnTermServices, R.id.btnPrivacyPolicy, R.id.btnCommunityGuide};
        String[] pages = {"terms-of-service", "privacy-policy", "community-guidelines"};
        String[] titles = {main.getString(R.string.terms_of_services), main.getString(R.string.privacy_policy),
                main.getString(R.string.community_guidelines)};
        openFromDrawer(main, main.getString(R.string.inter_term_and_policies), TermsPoliciesFragment.class);
        assertEquals("Terms and Policies", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        for (int i = 0; i < rows.length; i++) {
            shown(main).getView().findViewById(rows[i]).performClick();
            // For the first row this expects the server URL plus legal/terms-of-service?country=
            // and the country code.
            assertEquals(standIn.url() + "legal/" + pages[i] + "?country=" + country, loadedPage(main));
            assertEquals(titles[i], ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
            main.onBackPressed();
            // Waits up to 5 seconds for the list page to be back with a view; without it the next
            // row would be looked up on the legal page.
            AppRun.await(() -> shown(main) instanceof TermsPoliciesFragment && shown(main).getView() != null, 5000);
        }
    }
}
