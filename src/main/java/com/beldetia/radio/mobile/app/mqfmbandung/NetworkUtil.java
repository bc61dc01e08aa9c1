/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, reached
 * through the application context so callers need no Context. A missing manager or network counts
 * as offline.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) SvaraApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isOnline() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /* Connected, and not over a 2G mobile network too slow to stream */
    public static boolean isNetworkSupport() {
        NetworkInfo info = getActiveNetwork();
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Any connection that is not mobile, such as Wi-Fi, counts as fast enough.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        // Among mobile links only the listed 2G subtypes are refused; for example EDGE gives false
        // and LTE true.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }
}
