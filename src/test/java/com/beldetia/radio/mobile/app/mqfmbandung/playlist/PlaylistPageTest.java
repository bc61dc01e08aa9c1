package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

/** A playlist on the music page opens its page: info, tracks, favourite state; favourite and a track tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class PlaylistPageTest extends WithStandIn {
    @Test
    public void aPlaylistOpensItsPageWhereItIsFavouredAndATrackPlays() throws Exception {
        JsonObject playlist = standIn.store.playlist("pl-snada-pilihan");
        // Each entry the store returns here must show its music name as a row on the page.
        JsonArray entries = standIn.store.playlistContents("pl-snada-pilihan", 0, 0);
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        Screen.menuTab(main, 1);
        Screen.tapInSection(main, "Playlists", playlist.get("name").getAsString());

        View page = Screen.page(main, PlaylistFragment.class).getView();
        Screen.awaitShown(page, playlist.get("name").getAsString());
        // tvUser holds the owner's username as stored.
        assertEquals(playlist.getAsJsonObject("owner").get("username").getAsString(), Screen.text(page, R.id.tvUser));
        Screen.awaitShown(page, playlist.get("caption").getAsString());
        RecyclerView tracks = page.findViewById(R.id.rvTracks);
        for (JsonElement entry : entries) Screen.item(tracks, entry.getAsJsonObject().getAsJsonObject("music").get("name").getAsString());
        // the seed's favourites hold it: the heart is full; the owner's edit and delete are not shown to another account
        ImageView heart = page.findViewById(R.id.btnFollow);
        // A full heart on load means the page has read the favourite state from the seed.
        AppRun.await(() -> heartIs(heart, R.drawable.ic_love_fill), 10000);
        assertEquals(View.GONE, page.findViewById(R.id.btnEdit).getVisibility());

        // Unfavour first; the heart's drawable is then matched by resource id through the shadow.
        heart.performClick();
        AppRun.await(() -> heartIs(heart, R.drawable.ic_love_outline), 10000);
        // The store is read after the heart has changed.
        assertFalse(favoured("pl-snada-pilihan"));
        heart.performClick();
        AppRun.await(() -> heartIs(heart, R.drawable.ic_love_fill), 10000);
        assertTrue(favoured("pl-snada-pilihan"));

        // Index 1 is the second track, so the playlist needs at least two entries.
        JsonObject second = entries.get(1).getAsJsonObject().getAsJsonObject("music");
        // Names and ids are collected for the whole playlist, because the track that plays need
        // not be the one tapped.
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonElement entry : entries) {
            names.add(entry.getAsJsonObject().getAsJsonObject("music").get("name").getAsString());
            ids.add(entry.getAsJsonObject().getAsJsonObject("music").get("id").getAsString());
        }
        Screen.item(tracks, second.get("name").getAsString()).performClick();
        // the media session plays the playlist (after the free member's audio ads, shuffled as a free member's queue is):
        // its controller sees a track of it, loading or playing
        AppRun.await(() -> {
            MediaControllerCompat controller = main.getMediaControllerCompat();
            return controller != null && controller.getMetadata() != null && controller.getPlaybackState() != null
                    && names.contains(controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                    && (controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING
                    || controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_BUFFERING);
        }, 60000);
        // The SvaraMediaPlayer singleton holds the queue's current item, and its id must be one of
        // the playlist's.
        assertTrue(ids.contains(SvaraMediaPlayer.getInstance().getCurrentPlayable().getId()));
    }

    /**
     * Compares the resource the drawable was created from; a missing drawable counts as no match.
     */
    private static boolean heartIs(ImageView heart, int drawable) {
        return heart.getDrawable() != null && shadowOf(heart.getDrawable()).getCreatedFromResId() == drawable;
    }

    /** Whether the store has the listener favour the playlist (what the library lists and the is-favourite call reads). */
    private boolean favoured(String id) {
        // favoriteIds returns a JSON array, so the id is wrapped as a JsonPrimitive to match by
        // equals.
        return standIn.store.favoriteIds("acc-listener", "Playlist").contains(new JsonPrimitive(id));
    }
}
