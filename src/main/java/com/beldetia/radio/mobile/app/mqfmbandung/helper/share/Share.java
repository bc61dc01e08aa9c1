package com.beldetia.radio.mobile.app.mqfmbandung.helper.share;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;

public class Share {
    /* Query parameter naming the app a share link comes from */
    public static String getAppSource(Context context) {
        return "app_source=" + AuthenticationUtils.getLoggeInAppUserId(context);
    }
}
