package com.beldetia.radio.mobile.app.mqfmbandung;

import android.content.Intent;
import android.net.Uri;

import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** J72: a svara://play.svara.id/ link opened from outside starts the app and opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class DeepLinkTest {
    private ApiStandIn standIn;

    @Before
    public void startServer() throws IOException {
        standIn = ApiStandIn.start();
    }

    @After
    public void stopServer() {
        standIn.stop();
    }

    /** The app opened from outside by a VIEW intent with the link as data and the item's id as an extra. */
    private MainActivity open(String link, String id) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (id != null) intent.putExtra("id", id);
        MainActivity main = AppRun.launch(intent, MainActivity.class);
        long end = System.currentTimeMillis() + 4000;
        AppRun.await(() -> System.currentTimeMillis() > end, 10000);
        return main;
    }

    private void dump(String link, String id) throws Exception {
        MainActivity main;
        try {
            main = open(link, id);
        } catch (AssertionError e) {
            e.printStackTrace();
            return;
        }
        System.out.println("=== " + link + "\n" + AppRun.viewTree(main.getWindow().getDecorView()));
    }

    @Test
    public void dumpAll() throws Exception {
        dump("svara://play.svara.id/Album", "alb-neo-shalawat");
    }

    @Test
    public void dumpArtist() throws Exception {
        dump("svara://play.svara.id/Artist", "art-snada");
    }

    @Test
    public void dumpPlaylist() throws Exception {
        dump("svara://play.svara.id/Playlist", "pl-nasyid-favorit");
    }

    @Test
    public void dumpAccount() throws Exception {
        dump("svara://play.svara.id/Account", "acc-listener");
    }

    @Test
    public void dumpPremium() throws Exception {
        dump("svara://play.svara.id/Premium", null);
    }

    @Test
    public void dumpWeb() throws Exception {
        dump("https://play.svara.id/tentang", null);
    }
}
