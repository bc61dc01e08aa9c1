/*
 * Gathers the parameters for an ad request, filling most of them in the constructor. The
 * constructor stores the caller's playback values. It then asks AuthenticationUtils for the public
 * IP and AdsHelper for the advertising id, and builds a user-agent string from the device's
 * android.os.Build fields. Getters and setters then let some of these values be read or replaced.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ads;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.adsId.AdsHelper;

public class parm {

    boolean force;
    String localIPAddress = "203.0.113.87";
    String adsId;
    String ipAddress;
    String userAgent;
    String userAgentType;
    /**
     * Defaults to "midroll"; only setAdType changes it.
     */
    String adType = "midroll";
    int maxDur;
    String riseContentCode;
    String contentId;
    String contentType;
    String radioId;

    /**
     * The public IP is read once here, so a later change of network needs setIpAddress to show up.
     */
    public parm(boolean force,int maxDur,String riseContentCode,String contentType,String contentId,String radioId){
        this.force = force;
        this.maxDur = maxDur;
        this.riseContentCode = riseContentCode;
        this.contentId = contentId;
        this.contentType = contentType;
        this.ipAddress = AuthenticationUtils.getPublicIp();
        this.radioId = radioId;

        // If the helper returns null, adsId stays null; otherwise an id "abc" is stored as
        // "gaid:abc".
        if(AdsHelper.getAdsId()!=null) {
            this.adsId = "gaid:" + AdsHelper.getAdsId();
        }
        // With release 14, brand b and build id i, the part in parentheses reads "(Linux; U;
        // Android 14; b; Build/i)".
        this.userAgent = "Svara/1.6.8 (Linux; U; Android "
                + android.os.Build.VERSION.RELEASE + "; "
                + android.os.Build.BRAND +"; Build/"
                + android.os.Build.ID + ")";

        this.userAgentType = "android";
    }


    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getLocalIPAddress() {
        return localIPAddress;
    }

    public void setLocalIPAddress(String localIPAddress) {
        this.localIPAddress = localIPAddress;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public int getMaxDur() {
        return maxDur;
    }

    public void setMaxDur(int maxDur) {
        this.maxDur = maxDur;
    }

    public String getRiseContentCode() {
        return riseContentCode;
    }

    public void setRiseContentCode(String riseContentCode) {
        this.riseContentCode = riseContentCode;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
