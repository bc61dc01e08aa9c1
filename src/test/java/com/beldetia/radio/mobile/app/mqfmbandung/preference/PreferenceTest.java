package com.beldetia.radio.mobile.app.mqfmbandung.preference;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.PreferenceActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The taste picker after sign-in, from the drawer, and at launch for an account with no preference. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceTest extends WithStandIn {
    /**
     * The account id every store check reads; the tests expect the "pendengar" sign-in to save its
     * tags under it.
     */
    private static final String ACCOUNT = "acc-listener";
    @Test
    public void choosingAfterSignInSavesTheAccountsTags() throws Exception {
        PreferenceActivity picker = AppRun.signInToPreference(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View page = showsThePreferencePages(picker);

        tap(page, "Nasyid");
        // Waiting for the count to reach one before the next tap fixes the stored order, which the
        // assertion below checks as Nasyid first, then Akhlak.
        AppRun.await(() -> standIn.store.preferences(ACCOUNT, "TTX").size() == 1, 10000);
        tap(page, "Akhlak");
        AppRun.await(() -> standIn.store.preferences(ACCOUNT, "TTX").size() == 2, 10000);
        // Ticks are polled apart from the store, since a row's tick can show up after the save has
        // landed.
        AppRun.await(() -> selected(page, "Nasyid") && selected(page, "Akhlak"), 5000);
        assertFalse(selected(page, "Murottal"));
        assertEquals(Arrays.asList("ttx-nasyid", "ttx-akhlak"), standIn.store.preferences(ACCOUNT, "TTX"));

        // Done after sign-in goes on to the main screen, so the next started intent is followed
        // into a MainActivity that must stay open.
        shadowOf(picker).clickMenuItem(R.id.menu_done);
        MainActivity main = AppRun.follow(next(), MainActivity.class);
        assertFalse(main.isFinishing());
        assertEquals(Arrays.asList("ttx-nasyid", "ttx-akhlak"), standIn.store.preferences(ACCOUNT, "TTX"));

        // the drawer's Preference shows the kept tags chosen, and a tap takes one back
        View again = showsThePreferencePages(fromDrawer(main));
        // A fresh picker from the drawer must tick the two saved tags, which shows it reads them
        // back from the store.
        AppRun.await(() -> selected(again, "Nasyid") && selected(again, "Akhlak"), 5000);
        assertFalse(selected(again, "Murottal"));
        tap(again, "Nasyid");
        // The store dropping from two tags to one proves that the second tap removed a tag rather
        // than adding it again.
        AppRun.await(() -> standIn.store.preferences(ACCOUNT, "TTX").size() == 1, 10000);
        AppRun.await(() -> !selected(again, "Nasyid"), 5000);
        assertEquals(Collections.singletonList("ttx-akhlak"), standIn.store.preferences(ACCOUNT, "TTX"));
    }

    @Test
    public void theDrawersPreferenceTakesBackATagTappedASecondTime() throws Exception {
        // This sign-in lands on the main screen, so the picker is first opened from the drawer.
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        PreferenceActivity picker = fromDrawer(main);
        View page = showsThePreferencePages(picker);

        tap(page, "Murottal");
        tap(page, "Shalawat");
        // Both taps go out before any wait, so only the final count of two is checked, not the
        // order.
        AppRun.await(() -> standIn.store.preferences(ACCOUNT, "TTX").size() == 2, 10000);
        AppRun.await(() -> selected(page, "Murottal"), 5000);
        // a second tap on a chosen tag takes it back
        tap(page, "Murottal");
        AppRun.await(() -> standIn.store.preferences(ACCOUNT, "TTX").size() == 1, 10000);
        AppRun.await(() -> !selected(page, "Murottal"), 5000);
        assertTrue(selected(page, "Shalawat"));
        assertEquals(Collections.singletonList("ttx-shalawat"), standIn.store.preferences(ACCOUNT, "TTX"));

        // Opened from the drawer, Done just finishes the picker instead of starting another
        // screen.
        shadowOf(picker).clickMenuItem(R.id.menu_done);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void atLaunchAnAccountWithNoTagGetsThePickerAndOneWithATagDoesNot() throws Exception {
        AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        // A fresh sign-in leaves the account with no tags, the condition the launch check below
        // depends on.
        assertTrue(standIn.store.preferences(ACCOUNT, "TTX").isEmpty());

        // the app is opened again: a new run of its process, still signed in
        ShadowProcess.setPid(2);
        AppRun.launch(MainActivity.class);
        Intent intent = next();
        assertEquals(PreferenceActivity.class.getName(), intent.getComponent().getClassName());
        // At launch the picker carries the same FROM_MAIN extra that the drawer's route sets.
        assertEquals(PreferenceActivity.FROM_MAIN, intent.getStringExtra("from"));
        PreferenceActivity picker = AppRun.follow(intent, PreferenceActivity.class);
        tap(showsThePreferencePages(picker), "Keluarga Sakinah");
        AppRun.await(() -> standIn.store.preferences(ACCOUNT, "TTX").size() == 1, 10000);
        shadowOf(picker).clickMenuItem(R.id.menu_done);
        assertTrue(picker.isFinishing());

        // Third run: the account now has one saved tag, so the picker must not be started.
        ShadowProcess.setPid(3);
        AppRun.launch(MainActivity.class);
        // the settings and the account's tags come back; nothing opens over the main screen
        Application app = RuntimeEnvironment.getApplication();
        // The poll runs for about three seconds. Each pass takes one started intent and fails if
        // it is the picker, and the lambda returns true only once the deadline passes, inside
        // await's ten-second limit.
        long end = System.currentTimeMillis() + 3000;
        AppRun.await(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            assertTrue(started == null || !PreferenceActivity.class.getName().equals(started.getComponent().getClassName()));
            return System.currentTimeMillis() > end;
        }, 10000);
    }

    /** The picker's first page: the sections of the "preference" page and their tags, as the stand-in has them. */
    private View showsThePreferencePages(PreferenceActivity picker) throws InterruptedException {
        View page = picker.findViewById(R.id.main_frame);
        // Tags from both sections, Shalawat and Keluarga Sakinah, must be drawn before the headers
        // and other tags are checked.
        AppRun.await(() -> find(page, R.id.txt_title, "Shalawat") != null && find(page, R.id.txt_title, "Keluarga Sakinah") != null, 10000);
        assertEquals("PREFERENCE", ((Toolbar) picker.findViewById(R.id.toolbar)).getTitle().toString());
        assertNotNull(find(page, R.id.tv_row_title, "GENRE"));
        assertNotNull(find(page, R.id.tv_row_title, "TOPIK KAJIAN"));
        for (String name : new String[]{"Nasyid", "Murottal", "Shalawat", "Akhlak"}) assertNotNull(name, find(page, R.id.txt_title, name));
        return page;
    }

    private static void tap(View page, String name) {
        // Clicks the nearest ancestor that has a click listener, since the title TextView itself
        // may have none.
        clickable(find(page, R.id.txt_title, name)).performClick();
    }

    private static boolean selected(View page, String name) {
        // A tag counts as chosen when the img_selected child of its clickable row is visible.
        return clickable(find(page, R.id.txt_title, name)).findViewById(R.id.img_selected).getVisibility() == View.VISIBLE;
    }

    /**
     * Each call takes one intent off the application's queue, so calls must follow the order the
     * app starts screens; the one-slot array lets the lambda hand the intent out.
     */
    private static Intent next() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        AppRun.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /** The drawer's Preference, tapped: the picker it opens. */
    private static PreferenceActivity fromDrawer(MainActivity main) throws Exception {
        AppRun.drawerButton(main).performClick();
        // the drawer slides open on drawn frames, which Robolectric does not draw: its menu is tapped where it lies
        clickable(find(main.findViewById(R.id.rvDrawer), R.id.tvName, "Preference")).performClick();
        Intent intent = next();
        assertEquals(PreferenceActivity.FROM_MAIN, intent.getStringExtra("from"));
        return AppRun.follow(intent, PreferenceActivity.class);
    }

    /**
     * Depth-first search for a visible TextView with the given id and exact text. A view that is
     * not VISIBLE cuts off its whole subtree, so hidden rows never match; returns the first match
     * in child order, or null.
     */
    private static View find(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Climbs the parent chain to the first view with a click listener; if none exists below the
     * root, the cast or the next call fails with an exception.
     */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }
}
