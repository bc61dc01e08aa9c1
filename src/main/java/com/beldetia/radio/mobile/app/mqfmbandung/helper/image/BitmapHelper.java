/*
 * Builds a 100 by 100 ARGB_8888 bitmap filled entirely with the given colour by drawing through a
 * canvas that wraps it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapHelper {

    public static Bitmap fromColor(int color){
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        return bitmap;
    }
}
