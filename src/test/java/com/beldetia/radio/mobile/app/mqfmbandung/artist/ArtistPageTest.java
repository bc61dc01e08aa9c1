package com.beldetia.radio.mobile.app.mqfmbandung.artist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import static com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumPageTest.drawn;
import static com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumPageTest.open;
import static com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumPageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An artist on the music page opens the artist page (top tracks, albums, similar artists); its heart favours the artist; one with no songs opens too. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h6000dp")
public class ArtistPageTest extends WithStandIn {
    @Test
    public void anArtistOnTheMusicPageShowsItsRowsAndTakesTheHeart() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        // Uses AlbumPageTest's open, which taps the item on the music tab's Artists section.
        View page = open(main, "Artists", "Raihan", ArtistFragment.class);
        // Raihan's tracks, and the rows (swiped sideways) of his albums and of the artists like him
        RecyclerView albums = page.findViewById(R.id.rv_albums);
        RecyclerView similar = page.findViewById(R.id.rv_similarArtist);
        // The adapters' item counts cover rows off screen sideways, which texts cannot read. They
        // must match the store's linked albums and similar artists.
        AppRun.await(() -> texts(page.findViewById(R.id.rv_tracks)).containsAll(Arrays.asList("Iman Mutiara", "Mata Hati"))
                && albums.getAdapter().getItemCount() == standIn.store.linkedTo("Album", "artists", "art-raihan").size()
                && similar.getAdapter().getItemCount() == standIn.store.similar("Artist", "art-raihan").size(), 30000);
        // texts reads only laid-out views, so these two must be among the first items of their
        // rows.
        assertTrue(texts(albums).contains("Puji-Pujian") && texts(similar).contains("Snada"));
        // more tracks than the five shown: "more" stays; all the albums shown: no "more"
        assertEquals(View.VISIBLE, page.findViewById(R.id.moreTrack).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.moreAlbum).getVisibility());
        assertEquals("Raihan", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());

        ImageView heart = page.findViewById(R.id.btn_follow);
        // The favourite status is awaited before the tap, so its answer cannot undo the heart's
        // state.
        AppRun.await(() -> standIn.calls.contains("GET /api/artists/art-raihan/favorite"), 10000);
        heart.performClick();
        AppRun.await(() -> drawn(heart) == R.drawable.ic_love_fill, 10000);
        // The store is checked as well as the icon, so the change must have reached the server.
        assertTrue(standIn.store.favoriteIds("acc-listener", "Artist").contains(new JsonPrimitive("art-raihan")));
        heart.performClick();
        AppRun.await(() -> drawn(heart) == R.drawable.ic_love_outline, 10000);
        assertFalse(standIn.store.favoriteIds("acc-listener", "Artist").contains(new JsonPrimitive("art-raihan")));

        // an artist with no songs: its page shows its album and the artists like it
        main.onBackPressed();
        // Going back returned to the music page, where open can find the Artists section again.
        View opick = open(main, "Artists", "Opick", ArtistFragment.class);
        RecyclerView opickSimilar = opick.findViewById(R.id.rv_similarArtist);
        // With no songs, the page still has to load its album and the artists like it.
        AppRun.await(() -> texts(opick.findViewById(R.id.rv_albums)).contains("Istighfar")
                && opickSimilar.getAdapter().getItemCount() == standIn.store.similar("Artist", "art-opick").size(), 30000);
        assertTrue(texts(opickSimilar).contains("Snada"));
    }
}
