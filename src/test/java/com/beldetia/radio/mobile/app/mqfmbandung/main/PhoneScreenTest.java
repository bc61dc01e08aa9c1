/*
 * A Robolectric test with native graphics walks a phone-sized app from the guest's home through
 * login, the preference screen and back to the signed-in main screen. It then visits the tabs, an
 * artist page, a long-press dialog, the radio page, the profile and each drawer item. At each step
 * tap sends a real down and up through the window and asserts the target's click fired. settle
 * then advances the main looper and draws frames, and look saves a PNG and collects views that are
 * controls yet have no size or lie outside their visible clip. All faults gather into one list,
 * and the single assertion at the end reports every one of them together.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens within a few touches of the start on a phone of 360 by 740 dp: each control and text has a size and lies on the screen, and a touch at a control reaches it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest extends WithStandIn {
    @Test
    public void eachScreenOfTheStartShowsItsControlsWhereATouchReachesThem() throws Exception {
        // Faults from every screen gather here, so one run reports them all instead of stopping at
        // the first.
        List<String> faults = new ArrayList<>();
        MainActivity guest = AppRun.launch(MainActivity.class);
        RecyclerView home = guest.findViewById(R.id.rv_content);
        // More than one item means the home list has loaded beyond its first row.
        AppRun.await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1, 20000);
        settle(guest);
        faults.addAll(look("home", guest.getWindow().getDecorView()));
        faults.addAll(tap(guest, AppRun.drawerButton(guest), "drawer-guest"));
        // A null screen name means the touch is still checked but no screen is examined.
        tap(guest, guest.findViewById(R.id.btnSignUp), null);
        // follow starts the activity named by the recorded intent, here the login screen opened by
        // sign-up.
        Activity login = AppRun.follow(shadowOf(guest).getNextStartedActivity(), Activity.class);
        settle(login);
        faults.addAll(look("login", login.getWindow().getDecorView()));
        ((TextView) login.findViewById(R.id.et_username)).setText("pendengar");
        ((TextView) login.findViewById(R.id.et_password)).setText("dengar-mqfm");
        tap(login, login.findViewById(R.id.btn_login), null);
        Intent[] next = new Intent[1];
        AppRun.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 10000);
        Activity preference = AppRun.follow(next[0], Activity.class);
        AppRun.await(() -> {
            // The list is looked up again on each check, because it may not exist before the
            // preference layout is inflated.
            RecyclerView pages = preference.findViewById(R.id.rv_content);
            return pages != null && pages.getChildCount() > 0;
        }, 10000);
        settle(preference);
        faults.addAll(look("preference", preference.getWindow().getDecorView()));
        tap(preference, preference.findViewById(R.id.menu_done), null);
        AppRun.await(() -> (next[0] = shadowOf(preference).getNextStartedActivity()) != null, 10000);
        MainActivity main = AppRun.follow(next[0], MainActivity.class);

        TabLayout tabs = main.findViewById(R.id.viewpagertab);
        for (int i = 0; i < tabs.getTabCount(); i++) faults.addAll(tap(main, tabs.getTabAt(i).view, "tab" + i));
        tap(main, tabs.getTabAt(1).view, null);
        faults.addAll(tap(main, AppRun.row(main.findViewById(R.id.view_pager), "Artists").findViewById(R.id.imgCover), "artist"));
        main.onBackPressed();
        settle(main);
        // Going back rebuilds the home page, so the earlier TabLayout reference is stale and is
        // looked up again.
        tabs = main.findViewById(R.id.viewpagertab); // the home page, made again
        tap(main, tabs.getTabAt(0).view, null);
        View pager = main.findViewById(R.id.view_pager);
        // A long press on the cover opens an action dialog, which is found among the fragments; if
        // there are several, the last one wins.
        tap(AppRun.row(pager, "Kajian Episodes").findViewById(R.id.imgCover), true);
        settle(main);
        DialogFragment option = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActionDialog) option = (DialogFragment) fragment;
        }
        // The dialog has its own window, so its own decor view is examined rather than the
        // activity's.
        faults.addAll(look("option", option.getDialog().getWindow().getDecorView()));
        option.dismiss();
        faults.addAll(tap(main, AppRun.row(pager, "Live Radio").findViewById(R.id.imgCover), "radio"));
        main.onBackPressed();
        settle(main);
        faults.addAll(tap(main, AppRun.drawerButton(main), "drawer"));
        faults.addAll(tap(main, main.findViewById(R.id.nav_view).findViewById(R.id.imgCover), "profile"));
        main.onBackPressed();
        settle(main);
        DrawerLayout drawer = main.findViewById(R.id.navigation_drawer);
        RecyclerView items = main.findViewById(R.id.rvDrawer);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Items that stay in the main screen can close the drawer, so it is reopened before
            // each row. The loop assumes the same rows stay at the same indexes.
            if (!drawer.isDrawerOpen(GravityCompat.START)) tap(main, AppRun.drawerButton(main), null);
            String item = ((TextView) items.getChildAt(i).findViewById(R.id.tvName)).getText().toString();
            // Log out is skipped, because ending the session would change the rows and the screens
            // that follow.
            if (item.equals(main.getString(R.string.inter_log_out))) continue;
            tap(main, items.getChildAt(i), null);
            Intent started = shadowOf(main).getNextStartedActivity();
            // An item that starts another activity is examined in that activity, which is then
            // finished. Otherwise the item changed the main screen, and going back restores it.
            if (started != null && started.getComponent() != null) {
                Activity other = AppRun.follow(started, Activity.class);
                settle(other);
                faults.addAll(look(item, other.getWindow().getDecorView()));
                other.finish();
            } else {
                faults.addAll(look(item, main.getWindow().getDecorView()));
                main.onBackPressed();
                settle(main);
            }
        }

        // Comparing with an empty list makes a failure print every collected fault.
        assertEquals(new ArrayList<String>(), faults);
    }

    /** Touches the view, lets the app answer, and looks at the screen it shows (if named). */
    private static List<String> tap(Activity activity, View view, String screen) throws Exception {
        tap(view, false);
        settle(activity);
        // Without a screen name an empty list comes back, so the caller's addAll adds nothing.
        return screen == null ? new ArrayList<>() : look(screen, activity.getWindow().getDecorView());
    }

    /** Lets the app answer and draw its frames for a second and a half of its clock. */
    private static void settle(Activity activity) throws InterruptedException {
        // 150 steps of 10 ms move the looper's clock 1500 ms. Each step also draws a frame so
        // animations advance, and the short real sleep gives other threads time to deliver their
        // work.
        for (int step = 0; step < 150; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            MainShellTest.frame(activity);
            Thread.sleep(2);
        }
    }

    /** Touches the middle of the view as a finger does, and asserts the touch reached it (or a long one, its long press). */
    private static void tap(View view, boolean longPress) throws Exception {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch point is the view's centre in window coordinates. For example, a 100 by 40
        // view at 20,300 is touched at 70,320.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        boolean[] reached = new boolean[1];
        View.AccessibilityDelegate before = view.getAccessibilityDelegate();
        // Click handling sends TYPE_VIEW_CLICKED, and a long press sends TYPE_VIEW_LONG_CLICKED.
        // Catching the matching event proves the touch reached this view and not one lying over
        // it.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (eventType == (longPress ? AccessibilityEvent.TYPE_VIEW_LONG_CLICKED : AccessibilityEvent.TYPE_VIEW_CLICKED)) reached[0] = true;
                // Events are passed on to the earlier delegate, or to the default handling, so the
                // view behaves as it would untouched.
                if (before != null) before.sendAccessibilityEvent(host, eventType);
                else super.sendAccessibilityEvent(host, eventType);
            }
        });
        long down = SystemClock.uptimeMillis();
        // The touch goes to the root, so normal dispatch decides which view receives it, as with a
        // finger.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // An 800 ms hold passes the long-press timeout, while 50 ms stays a plain tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? 800 : 50));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The earlier delegate is restored before the assertion, so a failure leaves the view as
        // it was.
        view.setAccessibilityDelegate(before);
        assertTrue(name(view) + " at " + x + "," + y + " did not get the touch", reached[0]);
    }

    /** Writes the screen's picture and its views' places, and returns the faults: a control or text of no size or off the window. */
    private static List<String> look(String screen, View root) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The picture goes to target/phone/<screen>.png, and mkdirs creates the folder when it is
        // missing.
        File png = new File("target/phone/" + screen + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> faults = new ArrayList<>();
        StringBuilder tree = new StringBuilder();
        // The first clip is the whole window, with the root at its own size.
        walk(root, "", new Rect(0, 0, root.getWidth(), root.getHeight()), tree, faults);
        // Each fault is prefixed with its screen, for example "home: TextView #tv_title is 0 px".
        faults.replaceAll(fault -> screen + ": " + fault);
        // The view tree is printed only for a screen with faults, to help place the views named in
        // them.
        if (!faults.isEmpty()) System.out.println("== " + screen + "\n" + tree);
        return faults;
    }

    /** Clip: the part of the window its parents show, or null inside what scrolls (a list, a pager), where it may lie further on. */
    private static void walk(View view, String indent, Rect clip, StringBuilder tree, List<String> faults) {
        // Hidden views and their subtrees are skipped, and nothing is checked for them.
        if (view.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        tree.append(indent).append(name(view)).append(' ').append(place.toShortString());
        if (view instanceof TextView) tree.append(" \"").append(((TextView) view).getText()).append('"');
        if (view.hasOnClickListeners()) tree.append(" [click]");
        tree.append('\n');
        // A control is a view with a click listener or a TextView with text, so empty labels and
        // plain layouts are never reported.
        boolean control = view.hasOnClickListeners() || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control && (view.getWidth() == 0 || view.getHeight() == 0)) faults.add(name(view) + " is 0 px");
        else if (control && clip != null && !Rect.intersects(clip, place)) faults.add(name(view) + " is off the screen at " + place.toShortString());
        if (view instanceof ViewGroup) {
            // Inside anything that can scroll, or any RecyclerView, the clip becomes null, because
            // children there may lie further along. Views under it are then checked only for size.
            Rect inner = clip == null || view.canScrollVertically(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(1)
                    || view.canScrollHorizontally(-1) || view instanceof RecyclerView ? null : new Rect(clip);
            // The clip shrinks to the part the parent covers. When they do not overlap the clip
            // becomes empty, and every control below it is reported off the screen.
            if (inner != null && !inner.intersect(place)) inner.setEmpty();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i), indent + "  ", inner, tree, faults);
        }
    }

    private static String name(View view) {
        String id = "";
        try {
            // The id is shown by its resource entry name, for example "Button #btn_login". An id
            // made at run time has no entry, so the lookup throws and the name stays bare.
            if (view.getId() != View.NO_ID) id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException ignored) {
            // an id made at run time
        }
        return view.getClass().getSimpleName() + id;
    }
}
