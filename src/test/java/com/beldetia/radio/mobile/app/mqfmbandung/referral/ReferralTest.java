/*
 * A single Robolectric test runs the referral page, opened from the drawer by a signed-in user, in
 * several steps that each rely on the server store and the back stack left by the step before. It
 * checks the seeded code and counts, redeems three codes in turn, and visits the rank page twice.
 * It then opens the claim page and the terms page. The private helpers read what is on screen:
 * text reads one TextView, texts collects every visible non-editable text under a view in tree
 * order, and awaitSnackbar polls the whole window for a message.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.referral;

import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingsTest.loadedPage;
import static com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingsTest.openFromDrawer;
import static com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drawer's Referral: code, counts, rules and reward; one's own and an unknown code are refused, a friend's is kept; ranks, claim, terms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ReferralTest extends WithStandIn {
    @Test
    public void codeCountsRedeemRanksClaimAndTerms() throws Exception {
        // the device's own identity, as every device has one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-pendengar");
        // signIn goes through the login and preference screens and returns the new MainActivity
        // that opens afterwards.
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View page = openFromDrawer(main, main.getString(R.string.inter_referral), ReferralFragment.class).getView();
        // The assertions below read the counts, the winner and the rewards, so the wait covers one
        // sign of each having loaded.
        AppRun.await(() -> text(page, R.id.tvCountTotal).equals("4") && text(page, R.id.tvWinnerTitle).length() > 0
                && texts(page.findViewById(R.id.rvReward)).contains("Voucher Buku Islami"), 10000);
        // the seed: four friends used PENDENGAR, today, 3 days, 20 days and 90 days ago
        assertEquals("PENDENGAR", text(page, R.id.tvCode));
        // The counts add up over time: today has 1, the week adds the one from 3 days ago (2), the
        // month adds the one from 20 days ago (3), and the total adds the one from 90 days ago
        // (4).
        assertEquals(Arrays.asList("1", "2", "3", "4"), Arrays.asList(text(page, R.id.tvCountToday), text(page, R.id.tvCountWeek),
                text(page, R.id.tvCountMonth), text(page, R.id.tvCountTotal)));
        // Each reward row gives three texts in tree order: its name, its duration and the
        // referrals it needs.
        assertEquals(Arrays.asList("Mukena Premium", "1 month", "3 referrals", "Voucher Buku Islami", "7 day", "2 referrals"),
                texts(page.findViewById(R.id.rvReward)));
        assertEquals("Selamat, Pendengar!", text(page, R.id.tvWinnerTitle));

        // one's own code and an unknown code get the app's refusal; a friend's code is kept and counts for its owner
        EditText code = page.findViewById(R.id.etRedeem);
        code.setText("PENDENGAR");
        page.findViewById(R.id.btnSubmitCode).performClick();
        awaitSnackbar(main, "Can't invite your self");
        // The next code is typed only once the field accepts input again.
        AppRun.await(code::isEnabled, 5000);
        code.setText("BUKANKODE");
        page.findViewById(R.id.btnSubmitCode).performClick();
        awaitSnackbar(main, "Invalid code");
        AppRun.await(code::isEnabled, 5000);
        // Zero before the redeem means that the 1 checked afterwards comes from this redeem alone.
        assertEquals(0, standIn.store.referralCount("acc-studio", "today"));
        code.setText("STUDIOMQFM");
        page.findViewById(R.id.btnSubmitCode).performClick();
        awaitSnackbar(main, "Redeem code successfully");
        // After a successful redeem, the submit button is gone and the field keeps the redeemed
        // code.
        AppRun.await(() -> page.findViewById(R.id.btnSubmitCode).getVisibility() == View.GONE, 5000);
        assertEquals("You are invited by", text(page, R.id.tvEnterInviteCode));
        assertEquals("STUDIOMQFM", code.getText().toString());
        assertEquals(1, standIn.store.referralCount("acc-studio", "today"));
        assertEquals(3, standIn.store.referralCount("acc-studio", "total"));

        // back before the rank's answer: the page, gone, takes no answer
        page.findViewById(R.id.btnRankAll).performClick();
        AppRun.await(() -> shown(main) instanceof ReferralRankFragment && shown(main).getView() != null, 10000);
        // Back is pressed while the rank request may still be pending. The wait below includes
        // standIn.quiet(), so a late answer arrives while the test is still watching, and any
        // crash it causes fails the run through await.
        main.onBackPressed();
        AppRun.await(() -> shown(main) instanceof ReferralFragment && shown(main).getView() != null && standIn.quiet(), 10000);

        // the overall rank: PENDENGAR 4, STUDIOMQFM 3, USTADZHIKMAH 1
        shown(main).getView().findViewById(R.id.btnRankAll).performClick();
        // At least nine texts means that all three rank rows, each with three texts, are bound.
        AppRun.await(() -> shown(main) instanceof ReferralRankFragment && shown(main).getView() != null
                && texts(shown(main).getView().findViewById(R.id.rvRank)).size() >= 9, 10000);
        View ranks = shown(main).getView();
        assertEquals("Ranking #1", text(ranks, R.id.tvCurrentRank));
        // The ranks follow the referral counts from high to low: 4, 3, 1.
        assertEquals(Arrays.asList("Pendengar Setia", "#1", "@pendengar", "Studio MQFM", "#2", "@studio.mqfm", "Ustadz Hikmah", "#3", "@ustadz.hikmah"),
                texts(ranks.findViewById(R.id.rvRank)));
        main.onBackPressed();

        // the waiting reward's claim page and the terms link, on the stand-in
        AppRun.await(() -> shown(main) instanceof ReferralFragment && shown(main).getView() != null, 5000);
        shown(main).getView().findViewById(R.id.btnClaim).performClick();
        // The claim page's path ends with the user's own code.
        assertEquals(standIn.url() + "referral/claims/PENDENGAR", loadedPage(main));
        main.onBackPressed();
        AppRun.await(() -> shown(main) instanceof ReferralFragment && shown(main).getView() != null, 5000);
        TextView terms = shown(main).getView().findViewById(R.id.tvTermCondition);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        assertEquals(standIn.url() + "legal/referral/terms-and-conditions", loadedPage(main));
    }

    private static void awaitSnackbar(MainActivity main, String message) throws InterruptedException {
        // Searching the decor view finds the message wherever the snackbar is attached in the
        // window.
        AppRun.await(() -> texts(main.getWindow().getDecorView()).contains(message), 5000);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // EditText is left out so that typed codes never enter the lists compared above.
        if (view instanceof TextView && !(view instanceof EditText)) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
