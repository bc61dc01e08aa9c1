package com.beldetia.radio.mobile.app.mqfmbandung.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.read;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.pick;
import static com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadPodcastTest.png;

/** The drawer's gear opens my profile's settings; name, username, gender, birthday, avatar and cover are saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class UserSettingTest extends WithStandIn {
    @Test
    public void savedProfileIsKeptAndShownInTheDrawer() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        AppRun.drawerButton(main).performClick();
        main.findViewById(R.id.btnUserSetting).performClick();
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof UserSettingFragment, 10000);
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.main_frame).getView();
        // The form fills in from the account asynchronously, so the username is polled before the
        // form is read.
        AppRun.await(() -> field(screen, R.id.etUsername).length() > 0, 10000);
        assertEquals("pendengar", field(screen, R.id.etUsername).getText().toString());
        assertEquals("Pendengar", field(screen, R.id.etFirstName).getText().toString());

        field(screen, R.id.etFirstName).setText("Siti");
        field(screen, R.id.etLastName).setText("Aminah");
        field(screen, R.id.etUsername).setText("sitiaminah");
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(2);
        // Focusing the birthday field opens the date dialog; no click is made.
        screen.findViewById(R.id.etBirthDay).requestFocus();
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentByTag("date") != null, 5000);
        DatePickerDialog date = (DatePickerDialog) main.getSupportFragmentManager().findFragmentByTag("date");
        date.onYearSelected(1992);
        // Months count from zero here, so month 2 is March, and the field shows "1992-3-15" with
        // no zero padding.
        date.onDayOfMonthSelected(1992, 2, 15);
        date.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        assertEquals("1992-3-15", ((TextView) screen.findViewById(R.id.etBirthDay)).getText().toString());

        // the storage permission is asked once (the system grants the storage group), then the picker answers
        byte[] avatar = png(0x3366cc);
        byte[] cover = png(0xcc6633);
        screen.findViewById(R.id.imgProfile).performClick();
        // The avatar click raises the only permission request, and it is answered with one grant;
        // the cover click is answered by the picker with no new request.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        pick(main, avatar, "avatar.png");
        screen.findViewById(R.id.imgCover).performClick();
        pick(main, cover, "cover.png");

        shadowOf(main).clickMenuItem(R.id.action_save);

        TextView name = main.findViewById(R.id.nav_view).findViewById(R.id.tvName);
        // Waits for both the header name and the stored cover, the last parts to arrive, before
        // reading the saved account.
        AppRun.await(() -> name.getText().toString().equals("Siti Aminah")
                && standIn.store.find("Account", "acc-listener").getAsJsonObject("images").getAsJsonObject("coverImages") != null, 20000);
        assertEquals("@sitiaminah", ((TextView) main.findViewById(R.id.nav_view).findViewById(R.id.tvUsername)).getText().toString());
        JsonObject account = standIn.store.find("Account", "acc-listener");
        assertEquals("sitiaminah", account.get("username").getAsString());
        assertEquals("Siti", account.get("firstName").getAsString());
        assertEquals("Aminah", account.get("lastName").getAsString());
        assertEquals("female", account.get("gender").getAsString());
        assertEquals("1992-3-15", account.get("birthday").getAsString());
        // The stored image addresses are read back, and their bytes must equal exactly what was
        // picked.
        assertArrayEquals(avatar, read(account.getAsJsonObject("images").get("image150").getAsString()));
        assertArrayEquals(cover, read(account.getAsJsonObject("images").getAsJsonObject("coverImages").get("coverImage640").getAsString()));

        // my profile, from the drawer's header, shows them too
        main.findViewById(R.id.nav_view).findViewById(R.id.imgCover).performClick();
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof UserProfileFragment, 10000);
        View profile = main.getSupportFragmentManager().findFragmentById(R.id.main_frame).getView();
        AppRun.await(() -> ((TextView) profile.findViewById(R.id.tvUsername)).getText().toString().equals("@sitiaminah"), 10000);
        assertEquals("Siti Aminah", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());
    }

    /**
     * Each input is a row layout whose EditText has the id etValue, so the row id is looked up
     * first.
     */
    private static EditText field(View screen, int id) {
        return screen.findViewById(id).findViewById(R.id.etValue);
    }

}
