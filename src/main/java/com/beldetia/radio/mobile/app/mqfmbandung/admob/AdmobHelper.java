/*
 * Loads a banner ad into a given AdView, or hides the view when ads are turned off for the app or
 * the global accessibility settings deny banner ads. One AdRequest.Builder is created lazily and
 * cached in a static field, and test device ids are added only when it is first created.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.admob;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility.Accessibility;

import java.util.ArrayList;
import java.util.List;

public class AdmobHelper {

    private static AdRequest.Builder adBuilder;
    private static List<AdTestDevicePerson> testDevice = new ArrayList<>();

    public static void getAds(AdView adView) {
        Accessibility accessibility = AuthenticationUtils.getAccessibility(SvaraApplication.getAppContext().getApplicationContext());
        if (!AuthenticationUtils.isAdMobDisable(SvaraApplication.getAppContext().getApplicationContext()) && accessibility.getGlobalAccess().isHasBannerAds()) {
            // The builder is built once, so a setTestDevice call after the first getAds does not
            // change later requests.
            if (adBuilder == null) {
                adBuilder = new AdRequest.Builder();
                // setTestDevice can store null, so the list is checked before iterating.
                if (testDevice != null) {
                    for (AdTestDevicePerson admob : testDevice) {
                        adBuilder.addTestDevice(admob.getId());
                    }
                }
            }
            adView.loadAd(adBuilder.build());
        } else {
            // GONE takes the view out of layout, so no empty banner space is left behind.
            adView.setVisibility(View.GONE);
        }
    }

    public static void setTestDevice(List<AdTestDevicePerson> testDevice) {
        AdmobHelper.testDevice = testDevice;
    }
}
