/*
 * Applies the bold font bundled in the app's assets to a text view, skipping silently when the
 * context or view is null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontHelper {
    /* Set typeface Bold */
    public static void Bold(Context context, TextView textView) {
        if (context != null && textView != null) {
            // The typeface is loaded from assets on every call.
            Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/FontBold.ttf");
            textView.setTypeface(face, Typeface.BOLD);
        }
    }
}
