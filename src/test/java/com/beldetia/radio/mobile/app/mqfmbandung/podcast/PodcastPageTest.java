/*
 * Drives the app under Robolectric to check an upload's page reached from the Social tab's
 * timeline. A signed-in listener's like, dislike and comment must change both the counts on screen
 * and what standIn.store records, and share and edit must move main_frame to their fragments; a
 * guest's comment starts the login screen instead. The public static helpers are also used by
 * EpisodePageTest: openFromFeed selects the tab, keeps calling post (which scrolls the timeline)
 * until the caption's row appears, clicks it and waits for the asked fragment class in main_frame.
 * The text and texts helpers read what is on screen for the assertions.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.podcast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.login.LoginActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user upload's page, opened from its post in the Social tab's timeline: like, dislike, comment, share, the owner's edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class PodcastPageTest extends WithStandIn {
    @Test
    public void theFeedsUploadPostOpensItsPageWhereLikesAndCommentsReachTheStore() throws Exception {
        // The signed-in account is the one the store records as "acc-listener", which later
        // assertions rely on.
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        PodcastFragment page = openFromFeed(main, "New episode: on gratitude", PodcastFragment.class);
        View view = page.getView();
        TextView likes = view.findViewById(R.id.tvLikeCount);
        // The page fills in after loading, so this waits for the author line, a non-empty like
        // count and a seeded comment; asserting earlier could read empty placeholders.
        AppRun.await(() -> text(view, R.id.tvUser).equals("by @pendengar") && likes.getText().length() > 0
                && texts(view.findViewById(R.id.rvComment)).contains("Keep sharing, barakallah"), 10000);
        assertEquals("Hikmah Pagi #2", text(view, R.id.tvName));
        // Comparing the whole list from texts also proves that exactly one visible text is shown
        // under tvDescription.
        assertEquals(Arrays.asList("On gratitude"), texts(view.findViewById(R.id.tvDescription)));
        // the seed: two likes, one dislike, two comments
        assertEquals("2", likes.getText().toString());
        assertEquals("1", text(view, R.id.tvDisLikeCount));
        assertEquals("2", text(view, R.id.tvCommentCount));

        // Like raises the store's likeCount from 2 to 3. The wait is on the store rather than the
        // view, so the count is known to have been recorded before the view is checked.
        view.findViewById(R.id.btnLike).performClick();
        AppRun.await(() -> standIn.store.stats("Upload", "pod-hikmah-2").get("likeCount").getAsInt() == 3, 10000);
        assertEquals("3", likes.getText().toString());
        // Dislike after a like: dislikeCount goes from 1 to 2 while the shown likes drop from 3
        // back to 2, so this account's like does not stay alongside its dislike.
        view.findViewById(R.id.btnDisLike).performClick();
        AppRun.await(() -> standIn.store.stats("Upload", "pod-hikmah-2").get("dislikeCount").getAsInt() == 2, 10000);
        assertEquals(Boolean.TRUE, standIn.store.likes("Upload", "pod-hikmah-2").get("acc-listener"));
        assertEquals("2", likes.getText().toString());
        assertEquals("2", text(view, R.id.tvDisLikeCount));

        ((EditText) view.findViewById(R.id.etComment)).setText("Beautiful reflection");
        // The comment is sent only after the text is set; success shows as the comment count going
        // from 2 to 3 and as a third store entry (index 2) carrying the signed-in account's id.
        view.findViewById(R.id.btnSend).performClick();
        AppRun.await(() -> texts(view.findViewById(R.id.rvComment)).contains("Beautiful reflection"), 10000);
        assertEquals("3", text(view, R.id.tvCommentCount));
        assertEquals(3, standIn.store.comments("Upload", "pod-hikmah-2").size());
        assertEquals("acc-listener", standIn.store.comments("Upload", "pod-hikmah-2").get(2).get("accountId").getAsString());

        // Share replaces the page with ShareFragment, and back restores a PodcastFragment. Its
        // view is looked up again rather than reusing view, because the restored page may have a
        // new view.
        view.findViewById(R.id.btnShare).performClick();
        AppRun.await(() -> current(main) instanceof ShareFragment, 10000);
        main.onBackPressed();
        AppRun.await(() -> current(main) instanceof PodcastFragment && current(main).getView() != null, 10000);
        View again = current(main).getView();
        // The edit button only becomes visible after the page has loaded; this account is the
        // upload's owner ("by @pendengar").
        AppRun.await(() -> again.findViewById(R.id.btnEdit).getVisibility() == View.VISIBLE, 10000);
        again.findViewById(R.id.btnEdit).performClick();
        AppRun.await(() -> current(main) instanceof UploadFragment && current(main).getView() != null, 10000);
        // The edit form opens prefilled with the upload's title and description.
        assertEquals("Hikmah Pagi #2", text(current(main).getView(), R.id.etTitle));
        assertEquals("On gratitude", text(current(main).getView(), R.id.etDescription));
    }

    @Test
    public void aGuestsCommentTakesThemToLogin() throws Exception {
        // There is no signIn here, so the page is used as a guest.
        MainActivity main = AppRun.launch(MainActivity.class);
        PodcastFragment page = openFromFeed(main, "New episode: on gratitude", PodcastFragment.class);
        View view = page.getView();
        ((EditText) view.findViewById(R.id.etComment)).setText("Salam");
        view.findViewById(R.id.btnSend).performClick();
        // Robolectric records activities started from main; the next one must be LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The store still holds only the two seeded comments, so the guest's text was never
        // posted.
        assertEquals(2, standIn.store.comments("Upload", "pod-hikmah-2").size());
    }

    /** The Social tab, then a tap on the timeline's post with the given caption. */
    public static <T extends Fragment> T openFromFeed(MainActivity main, String caption, Class<T> page) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.viewpagertab);
        // Tab index 2 is the Social tab whose timeline holds the posts.
        tabs.getTabAt(2).view.performClick();
        // A lambda can't assign a local, so a one-element array carries the found row out of the
        // wait.
        View[] post = new View[1];
        // Each check calls post, and each miss scrolls the timeline 300 px. Repeated checks
        // therefore walk down the list until the caption's row is laid out, for up to 20000.
        AppRun.await(() -> (post[0] = post(main, caption)) != null, 20000);
        post[0].performClick();
        // The wait passes only once main_frame holds an instance of the requested class whose view
        // exists, so the cast that follows can't fail.
        AppRun.await(() -> page.isInstance(current(main)) && current(main).getView() != null, 10000);
        return page.cast(current(main));
    }

    /** The timeline's row showing the caption (its item view), scrolled down to where it is needed. */
    public static View post(MainActivity main, String caption) {
        // Only RecyclerViews that are shown and have the rv_content id count as the timeline;
        // other lists found under main_frame are skipped.
        for (RecyclerView list : lists(main.findViewById(R.id.main_frame))) {
            if (list.getId() != R.id.rv_content) continue;
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only children currently laid out are searched, and a row matches when any
                // visible text inside it equals the caption.
                if (texts(list.getChildAt(i)).contains(caption)) return list.getChildAt(i);
            }
            // An empty list is not scrolled, since it hasn't loaded yet; a miss returns null so
            // the caller's wait retries.
            if (list.getChildCount() > 0) list.scrollBy(0, 300);
        }
        return null;
    }

    private static List<RecyclerView> lists(View view) {
        List<RecyclerView> lists = new ArrayList<>();
        // A null view, or one that isn't shown (itself or an ancestor hidden), adds nothing and
        // its subtree isn't searched.
        if (view == null || !view.isShown()) return lists;
        // A RecyclerView is both kept and searched, so nested lists follow their parent in
        // depth-first order.
        if (view instanceof RecyclerView) lists.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists.addAll(lists(((ViewGroup) view).getChildAt(i)));
        }
        return lists;
    }

    public static Fragment current(MainActivity main) {
        // The fragment in main_frame is the page on screen; null before any is added.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    public static String text(View view, int id) {
        // Throws if id is missing from view or isn't a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the view's own visibility is checked, not its ancestors'; a GONE or INVISIBLE view
        // drops itself and its whole subtree. EditTexts count, being TextViews.
        if (view == null || view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
