/*
 * Test helpers that find views by the text they show and drive the main screen with direct clicks.
 * A depth-first search over visible views finds a text, and row climbs from that text to the row
 * of its list. tapCover and longPressAction act on that row's cover. player and playerShowing wait
 * for the fragment in the player container, and openDrawer taps the toolbar button and then draws
 * frames until the drawer reports open. Every wait hands AppRun.await a condition and a limit, and
 * the condition is checked again until it holds.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;

import java.util.ArrayList;
import java.util.List;

/** The taps of the player's tests: an item's cover on a page, the full player's buttons, the drawer. */
final class PlayerTaps {
    /**
     * The private constructor means the class is used only through its static helpers.
     */
    private PlayerTaps() {
    }

    /** The visible text view showing exactly this text, or null. */
    static TextView text(View view, String text) {
        // A hidden view cuts off its whole subtree, so a text inside a GONE or INVISIBLE parent is
        // never found, even when its own view is VISIBLE; a null view also yields null.
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        // The match is on the whole text, so "Play" does not match "Play now". A view is checked
        // before its children, so the first match in depth-first child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts a view shows, its own and its children's. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // This keeps the same visibility rule as text: a hidden parent adds nothing, and a null
        // view gives an empty list rather than null.
        if (view == null || view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Texts come out depth-first in child order, which is the order callers see when they
            // check with contains.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The row of a list that shows this text. */
    static View row(View root, String text) throws InterruptedException {
        // The one-element array lets the lambda store the view it found, because a lambda can only
        // capture effectively final locals.
        TextView[] found = new TextView[1];
        AppRun.await(() -> (found[0] = text(root, text)) != null, 30000);
        View row = found[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Taps the cover of the page's item of this title (it plays a playable item). */
    static void tapCover(View page, String title) throws InterruptedException {
        // performClick calls the cover's listener directly, with no touch dispatch, so the cover's
        // size or position plays no part.
        row(page, title).findViewById(R.id.imgCover).performClick();
    }

    /** Long-presses the cover of the page's item of this title, then taps the action of this name in its dialog. */
    static void longPressAction(MainActivity main, View page, String title, String action) throws InterruptedException {
        row(page, title).findViewById(R.id.imgCover).performLongClick();
        Fragment[] dialog = new Fragment[1];
        // The wait needs the tagged fragment, its view and the action's text all present, because
        // the dialog is added before its content is laid out.
        AppRun.await(() -> (dialog[0] = main.getSupportFragmentManager().findFragmentByTag("dialog")) != null
                && dialog[0].getView() != null && text(dialog[0].getView(), action) != null, 10000);
        // The dialog's actions are rows of a list too, so row is reused on the dialog's view and
        // that row's btn is clicked.
        row(dialog[0].getView(), action).findViewById(R.id.btn).performClick();
        // Waiting for the tagged fragment to go keeps later steps from finding the closing dialog.
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") == null, 10000);
    }

    /** The full player's view, once it shows. */
    static View player(MainActivity main) throws InterruptedException {
        Fragment[] player = new Fragment[1];
        // Both the fragment and its view are awaited, because the fragment can be attached before
        // its view is created.
        AppRun.await(() -> (player[0] = main.getSupportFragmentManager().findFragmentById(R.id.main_player)) != null
                && player[0].getView() != null, 10000);
        return player[0].getView();
    }

    /** Waits until the full player shows this title (from the session's metadata). */
    static View playerShowing(MainActivity main, String title) throws InterruptedException {
        View player = player(main);
        TextView tvTitle = player.findViewById(R.id.tvTitle);
        // tvTitle is looked up once, and each check reads that same view's current text.
        AppRun.await(() -> title.equals(tvTitle.getText().toString()), 30000);
        return player;
    }

    /** Opens the drawer with the toolbar's button. */
    static void openDrawer(MainActivity main) throws InterruptedException {
        AppRun.drawerButton(main).performClick();
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(R.id.navigation_drawer);
        // frame always returns true, so it only adds its side effect: each check draws a frame,
        // which moves the drawer's slide on until isDrawerOpen holds.
        AppRun.await(() -> frame(main) && drawer.isDrawerOpen(main.findViewById(R.id.nav_view)), 10000);
    }

    /** Draws a frame of the screen, as a device does on each vsync: the drawer's slide moves on in its draw. */
    static boolean frame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor's size, and the picture is drawn off screen and discarded.
        // A decor with zero width or height makes createBitmap throw.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** The titles of the drawer's rows, top down. */
    static List<String> drawerItems(MainActivity main) {
        RecyclerView rows = main.findViewById(R.id.rvDrawer);
        List<String> names = new ArrayList<>();
        // Only the rows the list has laid out are read, and each must hold a tvName TextView.
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }
}
