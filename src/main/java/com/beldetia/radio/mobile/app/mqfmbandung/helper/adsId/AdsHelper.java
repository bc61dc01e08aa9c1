package com.beldetia.radio.mobile.app.mqfmbandung.helper.adsId;

import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdsHelper {
    private static String adsId;
    private static boolean requested = false;

    /* The device's advertising id; null until it has been read (off the main thread) or if it can't be read */
    public static String getAdsId() {
        if (!requested) {
            requested = true;
            new Thread(() -> {
                try {
                    adsId = AdvertisingIdClient.getAdvertisingIdInfo(SvaraApplication.getAppContext()).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
        return adsId;
    }
}
