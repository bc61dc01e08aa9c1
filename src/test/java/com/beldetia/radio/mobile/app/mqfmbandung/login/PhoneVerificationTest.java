/*
 * Signs in an account whose store record has no phone, then waits for the start-up items, closing
 * any banner, until the "Verify your phone" item shows. Its action starts LoginActivity, which is
 * built directly from the started intent. The first test picks Indonesia, sends a code and reads
 * the number and code from the log tagged "SMS". It types the code and checks the phone saved in
 * standIn.store, and that a new MainActivity no longer offers the item. The second test types a
 * wrong code and checks the message and that no phone was stored.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.StartupDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start-up item of an account without a phone opens the phone screen; the verified number is kept. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationTest extends WithStandIn {
    @Test
    public void verifiedNumberIsKeptAndTheItemIsNotOfferedAgain() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        StartupDialog item = awaitPhoneItem(main);
        assertEquals("Verify your phone", ((TextView) item.getView().findViewById(R.id.txt_title)).getText().toString());
        LoginActivity login = openPhoneScreen(main, item);

        // the country picker: search "Indonesia", tap it
        login.findViewById(com.hbb20.R.id.rlClickConsumer).performClick();
        // Tapping the picker's click area opens its dialog, which is the latest dialog Robolectric
        // has recorded.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(com.hbb20.R.id.editText_search)).setText("Indonesia");
        RecyclerView countries = picker.findViewById(com.hbb20.R.id.recycler_countryDialog);
        // Searching "Indonesia" narrows the list to a single country, which is then tapped.
        AppRun.await(() -> countries.getChildCount() == 1, 5000);
        countries.getChildAt(0).performClick();
        ((EditText) login.findViewById(R.id.etPhone)).setText("81234567890");
        login.findViewById(R.id.btnSendCode).performClick();
        // The stored form is the country's dialling code "+62" followed by the typed digits
        // "81234567890".
        String number = "+6281234567890";
        assertEquals("A code was sent to " + number, ((TextView) login.findViewById(R.id.tvInfo)).getText().toString());
        // the text message: the number and its code
        String[] sms = ShadowLog.getLogsForTag("SMS").get(0).msg.split(" ");
        // The first "SMS" log entry is space-separated: the number first, then the code.
        assertEquals(number, sms[0]);
        int[] fields = {R.id.etCode0, R.id.etCode1, R.id.etCode2, R.id.etCode3, R.id.etCode4, R.id.etCode5};
        // One character per field, six fields in all, so the logged code must be at least six
        // characters long.
        for (int i = 0; i < fields.length; i++) ((EditText) login.findViewById(fields[i])).setText(sms[1].substring(i, i + 1));
        login.findViewById(R.id.btnVerify).performClick();

        AppRun.await(login::isFinishing, 10000);
        assertEquals(number, standIn.store.find("Account", "acc-listener").get("phone").getAsString());
        // the next start asks for its start-up items again: the phone item is no longer among them
        MainActivity next = AppRun.follow(new Intent(main, MainActivity.class), MainActivity.class);
        // Waits about 2000 ms on the wall clock so the new start can fetch its items before the
        // absence is checked.
        long answered = System.currentTimeMillis() + 2000;
        AppRun.await(() -> System.currentTimeMillis() > answered, 5000);
        assertNull(shownItem(next));
    }

    @Test
    public void wrongCodeIsToldAndTheAccountKeepsNoPhone() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        LoginActivity login = openPhoneScreen(main, awaitPhoneItem(main));

        ((EditText) login.findViewById(R.id.etPhone)).setText("81234567890");
        login.findViewById(R.id.btnSendCode).performClick();
        ((EditText) login.findViewById(R.id.etCode0)).setText("9");
        // Only the first of the six code fields is filled, with "9".
        login.findViewById(R.id.btnVerify).performClick();

        // Checked right after the tap; the screen stays open and the record still has no "phone"
        // key.
        assertEquals("The verification code is invalid", ((TextView) login.findViewById(R.id.tvInfo)).getText().toString());
        assertFalse(login.isFinishing());
        assertFalse(standIn.store.find("Account", "acc-listener").has("phone"));
    }

    /** The start-up items one after the other: the banner is closed, the phone item stays. */
    private static StartupDialog awaitPhoneItem(MainActivity main) throws InterruptedException {
        // A banner item is closed and false is returned, so await polls again and the next item
        // can show; any other item ends the wait.
        AppRun.await(() -> {
            StartupDialog shown = shownItem(main);
            if (shown != null && shown.getView().findViewById(R.id.img_banner) != null) {
                shown.getView().findViewById(R.id.imageClose).performClick();
                return false;
            }
            return shown != null;
        }, 10000);
        return shownItem(main);
    }

    private static LoginActivity openPhoneScreen(MainActivity main, StartupDialog item) throws Exception {
        // The item's action button starts LoginActivity; Robolectric only records the intent, so
        // the test builds the activity from it.
        item.getView().findViewById(R.id.btn_action).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        AppRun.await(() -> login.findViewById(R.id.btnSendCode) != null, 5000);
        return login;
    }

    private static StartupDialog shownItem(MainActivity main) {
        // Returns the first StartupDialog that is added, not being removed and has a view, or null
        // when none shows.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StartupDialog && fragment.isAdded() && !fragment.isRemoving() && fragment.getView() != null)
                return (StartupDialog) fragment;
        }
        return null;
    }
}
