/*
 * Checks the drawer's Activities page and the video progress page reached from it. After signing
 * in, the test opens Activities through `SettingsTest`'s drawer helper and waits for the rows to
 * load. It checks each row's title and subtitle texts, taps the episode row's click area, and
 * expects a `PodcastRadioFragment` showing that episode, then goes back. The video progress button
 * then opens `FragmentVideoProgress`, whose summary and per-video owner and percentage texts are
 * checked. The `texts` and `rowWith` helpers find rows by the visible strings they contain.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.FragmentVideoProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio.PodcastRadioFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingsTest.openFromDrawer;
import static com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drawer's Activities lists what the account played; an episode's row opens its page; video progress of the app's radio. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ActivitiesPageTest extends WithStandIn {
    @Test
    public void activitiesListThePlaysAndVideoProgressShowsTheRadiosVideos() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        openFromDrawer(main, main.getString(R.string.inter_activities), ActivitiesFragment.class);
        RecyclerView rows = shown(main).getView().findViewById(R.id.rvContent);
        // Rows arrive asynchronously, so the test waits for one expected string before asserting
        // the full set.
        AppRun.await(() -> texts(rows).contains("Listening podcast"), 10000);
        // the upload's owner in the seed has no names: its row shows the name and an empty owner
        assertTrue(texts(rows).containsAll(Arrays.asList("Jagalah Hati - Snada", "Playing music",
                "Kajian Subuh: Syukur - MQFM Bandung", "Listening channel content", "Hikmah Pagi #1 -  ", "Listening podcast")));

        // the episode's row opens the episode's page
        rowWith(rows, "Kajian Subuh: Syukur - MQFM Bandung").findViewById(R.id.clickArea).performClick();
        // The fragment may be swapped in before its view exists, and `tvName` must match to
        // confirm that the tapped episode's page opened.
        AppRun.await(() -> shown(main) instanceof PodcastRadioFragment && shown(main).getView() != null
                && "Kajian Subuh: Syukur".contentEquals(((TextView) shown(main).getView().findViewById(R.id.tvName)).getText()), 10000);
        main.onBackPressed();
        // The `ActivitiesFragment` view must be back before its button can be looked up.
        AppRun.await(() -> shown(main) instanceof ActivitiesFragment && shown(main).getView() != null, 10000);

        // the app's radio (mqfm) has two videos; the account watched half of one and all of the other
        View button = shown(main).getView().findViewById(R.id.btnShowVideoProgress);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        AppRun.await(() -> shown(main) instanceof FragmentVideoProgress && shown(main).getView() != null, 10000);
        RecyclerView videos = shown(main).getView().findViewById(R.id.rvContent);
        // The summary and the rows can bind separately, so both are awaited together.
        AppRun.await(() -> texts(videos).contains("62% (2 of 2 videos)") && texts(videos).contains("Kelas Tahsin: Makharijul Huruf"), 10000);
        View tabligh = rowWith(videos, "Tabligh Akbar Daarut Tauhiid");
        assertEquals("MQFM Bandung", ((TextView) tabligh.findViewById(R.id.tvOwnerDesc)).getText().toString());
        assertEquals("50%", ((TextView) tabligh.findViewById(R.id.tvSeek)).getText().toString());
        assertEquals("100%", ((TextView) rowWith(videos, "Kelas Tahsin: Makharijul Huruf").findViewById(R.id.tvSeek)).getText().toString());
        assertEquals(main.getString(R.string.inter_video_progress), ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Only children the `RecyclerView` currently has laid out are searched, so a row beyond the
     * tall configured screen would not be found. The failure message lists every visible text to
     * show what was there instead.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /**
     * Visible text is collected depth-first in child order, for example `Hikmah Pagi #1 -  ` as
     * one string per `TextView`.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An `INVISIBLE` or `GONE` view is skipped together with its whole subtree, so hidden
        // placeholders never match.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
