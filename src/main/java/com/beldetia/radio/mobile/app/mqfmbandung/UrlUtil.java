package com.beldetia.radio.mobile.app.mqfmbandung;

import android.webkit.URLUtil;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;

public class UrlUtil {

    /* A path the API returns relative to its host becomes an absolute URL; URLs and local files stay as they are */
    public static String appendApiUrl(String url) {
        if (url == null || url.isEmpty() || url.contains("://") || url.startsWith("/")) {
            return url;
        }
        return ServiceGenerator.getActiveApiURL() + url;
    }

    /* Audio files are served by the API host too */
    public static String appendApiUrlAudio(String url) {
        return appendApiUrl(url);
    }

    public static boolean verifyUrl(String url) {
        return url != null && URLUtil.isValidUrl(url);
    }
}
