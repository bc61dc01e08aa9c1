package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility;

/**
 * Global accessibility entity representation
 * For get general access of resource service accessibility like, global access about banner ads and offline download function
 */

public class GlobalAccess {

    boolean hasBannerAds;

    boolean canTakeOffline;

    public GlobalAccess() {
        super();
        this.resetDefault();
    }

    public void resetDefault() {
        hasBannerAds = true;
        canTakeOffline = false;
    }

    public boolean isHasBannerAds() {
        return hasBannerAds;
    }

    public void setHasBannerAds(boolean hasBannerAds) {
        this.hasBannerAds = hasBannerAds;
    }

    public boolean isCanTakeOffline() {
        return canTakeOffline;
    }

    public void setCanTakeOffline(boolean canTakeOffline) {
        this.canTakeOffline = canTakeOffline;
    }
}
