/*
 * Runs one Robolectric test that launches MainActivity against standIn and waits until the home
 * content list holds more than one item. It then prints the view tree and draws the decor view
 * into a PNG file. main runs it outside a test runner through JUnitCore, printing each failure
 * trace and exiting with 0 on success and 1 otherwise. Native graphics mode lets draw produce real
 * pixels.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): starts the API stand-in in Robolectric's sandbox, as the tests do, boots the app's
 * LAUNCHER activity under Robolectric, follows it to MainActivity, prints the home screen's view tree and writes it
 * as a PNG (target/start/home.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen extends WithStandIn {

    public static void main(String[] args) throws Exception {
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        System.out.println("API stand-in on " + standIn.url());
        MainActivity main = AppRun.launch(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        // Waits up to 30 seconds for rv_content to have an adapter with more than one item, taken
        // as the home screen having loaded.
        AppRun.await(() -> {
            RecyclerView sections = screen.findViewById(R.id.rv_content);
            return sections != null && sections.getAdapter() != null && sections.getAdapter().getItemCount() > 1;
        }, 30000);
        System.out.println(AppRun.viewTree(screen));

        // The bitmap takes the decor view's laid-out size, which is why it is made only after the
        // wait above.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start/home.png");
        // mkdirs creates target/start when it is missing; its result is not checked.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // The quality value of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen written to " + png.getAbsolutePath());
    }
}
