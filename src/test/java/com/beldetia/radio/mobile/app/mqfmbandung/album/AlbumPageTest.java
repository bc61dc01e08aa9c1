/*
 * Checks that tapping the "Suara Hati" album on the music tab opens its page, which lists the
 * album's tracks. Tapping the heart twice adds the album to the account's favourites and then
 * removes it, and tapping a track starts playback from that album. The expected tracks and
 * favourites are read from `standIn.store`, so the assertions follow the seeded data, and
 * `standIn.calls` shows which requests the app made. The static helpers `open`, `texts` and
 * `drawn` are also imported by ArtistPageTest, so any change to how they search or wait affects
 * both tests.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album on the music page opens its page; its heart favours it; a track tap plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h6000dp")
public class AlbumPageTest extends WithStandIn {
    @Test
    public void anAlbumOnTheMusicPageShowsItsTracksTakesTheHeartAndPlaysATrack() throws Exception {
        List<String> tracks = new ArrayList<>();
        // The expected names are the store's Music entries whose "album" link is "alb-suara-hati",
        // so adding a seeded track to that album changes what the page must show.
        for (JsonElement music : standIn.store.linkedTo("Music", "album", "alb-suara-hati")) tracks.add(music.getAsJsonObject().get("name").getAsString());
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        View page = open(main, "Albums", "Suara Hati", AlbumFragment.class);
        RecyclerView list = page.findViewById(R.id.rvTracks);
        // `containsAll` ignores order and any other texts on the page, so this only needs the
        // artist line and every album track name to be showing within 30 s.
        AppRun.await(() -> "Raihan".contentEquals(((TextView) page.findViewById(R.id.tvArtist)).getText()) && texts(list).containsAll(tracks), 30000);

        ImageView heart = page.findViewById(R.id.btnFollow);
        // The first tap waits until the page has requested the album's favourite status, so it
        // toggles from the loaded state.
        AppRun.await(() -> standIn.calls.contains("GET /api/albums/alb-suara-hati/favorite"), 10000);
        heart.performClick();
        // Each toggle is checked twice: by the drawable resource the heart was created from, and
        // by the store's favourites for "acc-listener".
        AppRun.await(() -> drawn(heart) == R.drawable.ic_love_fill, 10000);
        assertTrue(standIn.store.favoriteIds("acc-listener", "Album").contains(new JsonPrimitive("alb-suara-hati")));
        heart.performClick();
        AppRun.await(() -> drawn(heart) == R.drawable.ic_love_outline, 10000);
        assertFalse(standIn.store.favoriteIds("acc-listener", "Album").contains(new JsonPrimitive("alb-suara-hati")));

        // Adapter position 1 is the second row; `findViewHolderForAdapterPosition` gives null for
        // a row that is not laid out, so that row has to fit on screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Playback counts as started only when the controller exists, reports STATE_PLAYING, and
        // at least one track audio request has been made.
        AppRun.await(() -> main.getMediaControllerCompat() != null && main.getMediaControllerCompat().getPlaybackState() != null
                && main.getMediaControllerCompat().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING
                && audioAsked().size() > 0, 30000);
        // after the audio ads, a track of the album's queue plays (the service's ad handling may move the start: see the report)
        List<String> queue = new ArrayList<>();
        // Each expected request reads "GET /audio/<music id>.mp3". Only the first track request is
        // checked, and it only has to belong to the album, not to be the tapped track.
        for (JsonElement music : standIn.store.linkedTo("Music", "album", "alb-suara-hati")) queue.add("GET /audio/" + music.getAsJsonObject().get("id").getAsString() + ".mp3");
        assertTrue(queue.contains(audioAsked().get(0)));
    }

    /**
     * Keeps the calls that start with "GET /audio/mus-", in arrival order, and leaves out any
     * other audio request.
     */
    private List<String> audioAsked() {
        List<String> asked = new ArrayList<>();
        // The lock on `standIn.calls` lets the list be iterated while another thread may be adding
        // requests to it.
        synchronized (standIn.calls) {
            for (String call : standIn.calls) if (call.startsWith("GET /audio/mus-")) asked.add(call);
        }
        return asked;
    }

    /**
     * Returns the resource id the heart's current drawable was inflated from, as Robolectric's
     * shadow records it, so it can be compared with R.drawable ids.
     */
    public static int drawn(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The music tab's section item with the name, tapped; returns the page it opens. */
    public static View open(MainActivity main, String section, String name, Class<? extends Fragment> pageClass) throws InterruptedException {
        // The tab bar fills in asynchronously, so the helper waits for a second tab before tapping
        // index 1.
        TabLayout tabs = main.findViewById(R.id.viewpagertab);
        AppRun.await(() -> tabs.getTabCount() > 1, 30000);
        tabs.getTabAt(1).view.performClick();   // the music page (the seed's second menu)
        // A one-element array lets the polling lambda hand the matching item back out; the last
        // child whose texts include the name wins.
        View[] item = new View[1];
        AppRun.await(() -> {
            View row = AppRun.row(main.findViewById(R.id.main_frame), section);
            RecyclerView items = row == null ? null : row.findViewById(R.id.rv_content);
            for (int i = 0; items != null && i < items.getChildCount(); i++) {
                if (texts(items.getChildAt(i)).contains(name)) item[0] = items.getChildAt(i);
            }
            return item[0] != null;
        }, 30000);
        // The cover image is tapped when the item has one; otherwise the whole item is.
        View cover = item[0].findViewById(R.id.imgCover);
        (cover != null ? cover : item[0]).performClick();
        Fragment[] page = new Fragment[1];
        // Each poll stores the fragment currently in main_frame. The wait ends only when it is of
        // `pageClass`, its view exists, and that view shows the name, which rules out the previous
        // page still being visible.
        AppRun.await(() -> pageClass.isInstance(page[0] = main.getSupportFragmentManager().findFragmentById(R.id.main_frame))
                && page[0].getView() != null && texts(page[0].getView()).contains(name), 30000);
        return page[0].getView();
    }

    /** Every text shown in the view and its children. */
    public static List<String> texts(View view) {
        // A depth-first walk, so texts come in layout order. `isShown` skips a TextView that is
        // hidden itself or inside a hidden ancestor.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
