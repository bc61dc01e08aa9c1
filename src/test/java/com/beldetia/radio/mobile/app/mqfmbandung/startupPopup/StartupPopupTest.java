/*
 * Signs in on the main screen and checks the start-up pop-ups, taking their expected texts from
 * the seeded "startupPopup" data list. The banner comes first, and its click leads to the referral
 * page. The phone prompt follows, and its button starts the login screen in phone-verification
 * mode. A second launch and a system rebuild then check that the banner is not repeated and that
 * exactly one pop-up fragment exists. awaitPopup separates successive pop-ups: each call passes
 * the dialog already handled, so the wait ends only when a different, showing dialog sits under
 * the "Startup" tag.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.startupPopup;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.StartupDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.login.LoginActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.referral.ReferralFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After sign-in the server's banner, then the phone prompt for an account with no phone; a one-time banner comes once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class StartupPopupTest extends WithStandIn {
    @Test
    public void bannerOpensReferralPhonePromptOpensVerificationAndTheSeenBannerDoesNotComeAgain() throws Exception {
        // The test relies on the seed order: index 0 of dataList is the referral banner and index
        // 1 is the phone prompt. The later assertions read their texts from this seed rather than
        // hard-coding them.
        JsonArray popups = standIn.store.app("mqfm-bandung", "startupPopup").getAsJsonObject().getAsJsonArray("dataList");
        JsonObject phone = popups.get(1).getAsJsonObject();
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");

        // A null previous accepts any showing pop-up, which here is the first one after sign-in.
        StartupDialog banner = awaitPopup(main, null);
        assertEquals("app://referral", popups.get(0).getAsJsonObject().get("action").getAsString());
        banner.getView().findViewById(R.id.img_banner).performClick();
        // The referral page fills in its data after it is attached, so the wait needs the fragment
        // type, its view and the filled-in code text together, within 10000 ms.
        AppRun.await(() -> {
            Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
            return page instanceof ReferralFragment && page.getView() != null
                    && ((TextView) page.getView().findViewById(R.id.tvCode)).getText().toString().equals("PENDENGAR");
        }, 10000);
        View referral = main.getSupportFragmentManager().findFragmentById(R.id.main_frame).getView();
        assertEquals("Pendengar Setia", ((TextView) referral.findViewById(R.id.tvName)).getText().toString());

        // the account has no phone: the stand-in adds the phone prompt, shown when the banner closes
        StartupDialog prompt = awaitPopup(main, banner);
        assertEquals(phone.get("title").getAsString(), ((TextView) prompt.getView().findViewById(R.id.txt_title)).getText().toString());
        assertEquals(phone.get("message").getAsString(), ((TextView) prompt.getView().findViewById(R.id.txt_msg)).getText().toString());
        Button verify = prompt.getView().findViewById(R.id.btn_action);
        assertEquals(phone.get("actionName").getAsString(), verify.getText().toString());
        verify.performClick();
        // Robolectric records the intent started by the verify click, so the target class and its
        // extra can be read without running the login screen.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(LoginActivity.EXTRA_PHONE_VERIFICATION, false));

        // next launch: the one-time banner was seen, the phone prompt (not one-time) comes first
        MainActivity again = AppRun.launch(MainActivity.class);
        StartupDialog next = awaitPopup(again, null);
        // A null img_banner shows that the first dialog now uses the text layout, not the banner
        // layout.
        assertNull(next.getView().findViewById(R.id.img_banner));
        assertEquals(phone.get("title").getAsString(), ((TextView) next.getView().findViewById(R.id.txt_title)).getText().toString());

        // rebuilt by the system, the screen shows its start-up pop-up again, once
        MainActivity restored = AppRun.restore(again);
        StartupDialog shown = awaitPopup(restored, null);
        assertEquals(phone.get("title").getAsString(), ((TextView) shown.getView().findViewById(R.id.txt_title)).getText().toString());
        // Counting StartupDialog fragments catches the restored dialog and a newly created one
        // both being added after the rebuild.
        assertEquals(1, restored.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof StartupDialog).count());
    }

    /** The start-up pop-up the screen shows, once it is another than the given one. */
    private static StartupDialog awaitPopup(MainActivity main, StartupDialog previous) throws InterruptedException {
        // A one-element array lets the lambda hand the found dialog back, since locals captured by
        // a lambda must be effectively final.
        StartupDialog[] shown = new StartupDialog[1];
        AppRun.await(() -> {
            Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("Startup");
            shown[0] = dialog instanceof StartupDialog ? (StartupDialog) dialog : null;
            // The view alone is not enough: a dialog fragment can have its view before its window
            // shows or after dismissal, so getDialog().isShowing() is checked too.
            return shown[0] != null && shown[0] != previous && shown[0].getView() != null
                    && shown[0].getDialog() != null && shown[0].getDialog().isShowing();
        }, 10000);
        return shown[0];
    }
}
