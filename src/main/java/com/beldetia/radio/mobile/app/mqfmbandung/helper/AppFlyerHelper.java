package com.beldetia.radio.mobile.app.mqfmbandung.helper;

/* Page reports were sent to AppsFlyer, which this app does not include: nothing is sent */
public class AppFlyerHelper {
    private static AppFlyerHelper instance;

    public static AppFlyerHelper getInstance() {
        if (instance == null) {
            instance = new AppFlyerHelper();
        }
        return instance;
    }

    public void sendPageReport(String page, String title) {
    }
}
