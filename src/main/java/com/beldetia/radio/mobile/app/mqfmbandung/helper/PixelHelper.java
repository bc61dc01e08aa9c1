/*
 * Converts a dp value to whole pixels using the screen's display metrics.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public class PixelHelper {
    public static int dpToPixel(float dp, DisplayMetrics metrics) {
        // applyDimension scales dp by the screen density and Math.round takes the nearest integer;
        // 16 dp at density 2.0 gives 32.
        return Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dp,
                        metrics
                )
        );
    }
}
