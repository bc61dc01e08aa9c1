package com.beldetia.radio.mobile.app.mqfmbandung.video;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Video.VideoPlayerContentFullFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Video.VideoPlayerFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Video.VideoPlayerPipFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.Screen;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A video of the home page's Videos row opens the video player: ExoPlayer on the stand-in's URL, title and stats;
 * like, dislike, comment; full screen and back; minimised to the floating player and back; the uploader's delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class VideoPlayerTest extends WithStandIn {
    @Test
    public void aVideoOfTheHomePagePlaysTakesLikesAndCommentsMinimisesAndIsDeletedByItsUploader() throws Exception {
        JsonObject video = standIn.store.video("vid-kajian-subuh");
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        Screen.tapInSection(main, "Videos", video.get("name").getAsString());

        View player = player(main, VideoPlayerFragment.class).getView();
        // The player must be loaded with the video's raw URL.
        assertEquals(video.getAsJsonObject("playable").get("raw").getAsString(),
                main.getVideoPlayerContent().getVideoPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // the stand-in's media host answers the video's URL with its sound track (a WAV tone): ExoPlayer plays it
        AppRun.await(() -> main.getVideoPlayerContent().getVideoPlayer().isPlaying(), 20000);
        assertEquals(video.get("name").getAsString(), Screen.text(player, R.id.tvTitle));
        Screen.awaitShown(player, video.get("caption").getAsString());
        Screen.awaitShown(player.findViewById(R.id.tvLikeCount), "0");
        Screen.awaitShown(player.findViewById(R.id.tvCommentCount), main.getString(R.string.comments_formatted, 0));

        player.findViewById(R.id.btnLike).performClick();
        Screen.awaitShown(player.findViewById(R.id.tvLikeCount), "1");
        // A like is stored as false under the account, and a dislike as true.
        AppRun.await(() -> Boolean.FALSE.equals(standIn.store.likes("Video", "vid-kajian-subuh").get("acc-listener")), 5000);
        player.findViewById(R.id.btnDisLike).performClick();
        Screen.awaitShown(player.findViewById(R.id.tvDisLikeCount), "1");
        assertEquals("0", Screen.text(player, R.id.tvLikeCount));
        // The dislike replaces the like: true for this account, and no false left for anyone.
        AppRun.await(() -> Boolean.TRUE.equals(standIn.store.likes("Video", "vid-kajian-subuh").get("acc-listener"))
                && !standIn.store.likes("Video", "vid-kajian-subuh").containsValue(false), 5000);

        ((EditText) player.findViewById(R.id.etComment)).setText("Terima kasih");
        player.findViewById(R.id.btnSend).performClick();
        Screen.awaitShown(player.findViewById(R.id.tvCommentCount), main.getString(R.string.comments_formatted, 1));
        Screen.item(player.findViewById(R.id.rvComment), "Terima kasih");
        // Index 0 holds this comment only because the video had none before.
        assertEquals("acc-listener", standIn.store.comments("Video", "vid-kajian-subuh").get(0).get("accountId").getAsString());

        // full screen and back; minimised (the back key) to the floating player, and from it back to the player
        player.findViewById(R.id.btnFullScreen).performClick();
        // The full-screen fragment's own btnFullScreen leads back to the normal player.
        player(main, VideoPlayerContentFullFragment.class).getView().findViewById(R.id.btnFullScreen).performClick();
        player(main, VideoPlayerFragment.class);
        // The back key minimises: the floating player takes its container and main_player is
        // emptied.
        main.onBackPressed();
        AppRun.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.parentPipVideoPlayer) instanceof VideoPlayerPipFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.main_player) == null, 10000);
        main.getSupportFragmentManager().findFragmentById(R.id.parentPipVideoPlayer).getView().findViewById(R.id.btnFullScreen).performClick();
        player = player(main, VideoPlayerFragment.class).getView();

        // the uploader's delete, confirmed in the dialog
        View delete = player.findViewById(R.id.btnDelete);
        // The delete button is visible but gets its click listener later; a tap before that does
        // nothing.
        AppRun.await(() -> delete.hasOnClickListeners(), 10000);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> standIn.store.find("Video", "vid-kajian-subuh") == null, 10000);
        // After the delete, the activity holds no video player content.
        assertNull(main.getVideoPlayerContent());
    }

    /** The fragment on the player's container, once it is of the class and has its view. */
    private static <T extends Fragment> T player(MainActivity main, Class<T> type) throws InterruptedException {
        // A fragment can be attached before its view is made, so both its class and its view are
        // awaited.
        AppRun.await(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.main_player))
                && main.getSupportFragmentManager().findFragmentById(R.id.main_player).getView() != null, 10000);
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.main_player));
    }
}
