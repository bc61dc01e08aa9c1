package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.Util;

public class ThemeHelper {
    /* Color of a theme attribute (R.attr.colorText1, ...) in the context's theme */
    public static int getColorAttr(Context context, int attr) {
        return Util.getColorFromAttr(context, attr);
    }
}
