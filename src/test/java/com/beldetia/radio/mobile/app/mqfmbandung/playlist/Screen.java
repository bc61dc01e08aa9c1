package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.google.android.material.tabs.TabLayout;

/** What a user looks at and taps on the main screen. */
public final class Screen {
    private Screen() {
    }

    /** The page on the main screen's fragment container, once it is of the class and has its view. */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) throws InterruptedException {
        // The fragment must be of the type and have a view. The cast below reads the container
        // again, not a cached value.
        AppRun.await(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.main_frame))
                && main.getSupportFragmentManager().findFragmentById(R.id.main_frame).getView() != null, 20000);
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.main_frame));
    }

    /** Opens a tab of the main screen's menu (0 home, 1 music, 2 social, ...), once its page has slid in. */
    public static void menuTab(MainActivity main, int index) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.viewpagertab);
        // Tabs may not exist right after launch. Without this wait, getTabAt would give null for
        // the index.
        AppRun.await(() -> tabs.getTabCount() > index, 30000);
        tabs.getTabAt(index).view.performClick();
        // The view pager is looked up through the tab layout's parent. Waiting for the idle scroll
        // state keeps later taps off a page still sliding in.
        ViewPager2 pages = ((View) tabs.getParent()).findViewById(R.id.view_pager);
        AppRun.await(() -> pages.getCurrentItem() == index && pages.getScrollState() == ViewPager2.SCROLL_STATE_IDLE, 30000);
    }

    /** The list of the section on the main screen's pages whose header shows the title, once it holds an item. */
    public static RecyclerView section(MainActivity main, String title) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        AppRun.await(() -> {
            View row = AppRun.row(main.findViewById(R.id.main_frame), title);
            list[0] = row == null ? null : row.findViewById(R.id.rv_content);
            // A section counts as found only once its adapter holds an item; an empty list is
            // waited on.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        }, 30000);
        return list[0];
    }

    /** Taps the item named in the section (on the main screen's pages) whose header shows the title. */
    public static void tapInSection(MainActivity main, String section, String name) throws InterruptedException {
        View item = item(section(main, section), name);
        View cover = item.findViewById(R.id.imgCover);
        (cover != null && cover.hasOnClickListeners() ? cover : item).performClick();
    }

    /** The item of a list that shows the text, scrolled to as a user swipes to it. */
    public static View item(RecyclerView list, String text) throws InterruptedException {
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20000);
        // A position has a view holder only once it is laid out, so each one is scrolled to and
        // awaited before its texts are read. If none matches, the error carries the list's view
        // tree.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int at = i;
            list.scrollToPosition(at);
            AppRun.await(() -> list.findViewHolderForAdapterPosition(at) != null, 20000);
            View item = list.findViewHolderForAdapterPosition(at).itemView;
            if (shown(item, text) != null) return item;
        }
        throw new AssertionError("no item shows " + text + " in " + AppRun.viewTree(list));
    }

    /** The shown text view with exactly the text, or null. */
    public static TextView shown(View view, String text) {
        // A view that is INVISIBLE or GONE is skipped with its whole subtree. Only an exact text
        // match counts, compared by characters, so styled text matches too.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the view shows the text somewhere. */
    public static TextView awaitShown(View view, String text) throws InterruptedException {
        try {
            AppRun.await(() -> shown(view, text) != null, 20000);
        } catch (AssertionError e) {
            // Only a timeout is replaced by one that names the text and dumps the view tree. Any
            // other assertion error passes unchanged.
            if (!"timed out".equals(e.getMessage())) throw e;
            throw new AssertionError("not shown: " + text + "\n" + AppRun.viewTree(view));
        }
        return shown(view, text);
    }

    /** The text a text view of the screen shows. */
    public static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The item of the list that shows the text, once it does. */
    public static View shows(RecyclerView list, String text) throws InterruptedException {
        View[] item = new View[1];
        AppRun.await(() -> {
            try {
                // item throws while the text is not there yet. That is caught here as "not yet",
                // so the outer await retries until 20 s pass.
                return (item[0] = item(list, text)) != null;
            } catch (AssertionError | InterruptedException notYet) {
                return false;
            }
        }, 20000);
        return item[0];
    }

    /** Long-presses the view and taps the item of the option menu it opens. */
    public static void optionMenu(MainActivity main, View view, String item) throws InterruptedException {
        view.performLongClick();
        DialogFragment[] menu = new DialogFragment[1];
        // The menu counts as open only when the "Option" fragment exists and its dialog is
        // showing.
        AppRun.await(() -> (menu[0] = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Option")) != null
                && menu[0].getDialog() != null && menu[0].getDialog().isShowing(), 10000);
        item(menu[0].getDialog().findViewById(R.id.rv_content), item).performClick();
    }

    /** Pulls the list down from its top and lets go, as a user refreshes it (the test draws the screen: native graphics, real draw traversals). */
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws InterruptedException {
        AppRun.await(swipe::isEnabled, 10000);
        // A step is 40 dp. Ten moves, 10 ms apart, pull the finger 400 dp down and it lifts at 110
        // ms. At density 2.625 a step is 105 px, and the finger ends at y = 10 + 1050 = 1060.
        float x = swipe.getWidth() / 2f, step = 40 * swipe.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * step, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, 10 + 10 * step, 0));
        // the spinner moves as the screen is drawn; at its end the list is asked for again, and once it comes the spinner goes
        AppRun.await(() -> !swipe.isRefreshing(), 10000);
    }
}
