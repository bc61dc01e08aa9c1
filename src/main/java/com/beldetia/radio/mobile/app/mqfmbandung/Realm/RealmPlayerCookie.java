/*
 * Caches playback cookies for two providers in Realm and hands one to a caller through
 * PlayerCookieCallback. getCookie looks up the stored row by id inside an asynchronous transaction
 * and passes it to cekExpires. cekExpires compares the stored expiry, in seconds, with the current
 * time. From that it either answers from the cache, answers and refreshes, or fetches first
 * through getNewCookie. getNewCookie makes one service call and saves both provider cookies with a
 * single shared expiry. It then answers only for the requested provider. realmInstance is set only
 * by init, so instances must come from there.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.PlayerCookieData;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.CookieResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.StorageService;

import io.realm.Realm;

import java.util.Date;

public class RealmPlayerCookie {
    /**
     * These strings are the row ids. They are also the only provider values getNewCookie answers
     * for; any other id ends in onError.
     */
    public static String COOKIE_ID_GCP = "GCP";
    public static String COOKIE_ID_AWS = "AWS";
    private Realm realmInstance;

    /**
     * A directly constructed object keeps a null realmInstance, so saveCookie and getCookie work
     * only on objects returned here.
     */
    public static RealmPlayerCookie init() {
        RealmPlayerCookie realm = new RealmPlayerCookie();
        realm.realmInstance = Realm.getDefaultInstance();
        return realm;
    }

    /**
     * The write runs on a background transaction through copyToRealmOrUpdate. A save for an
     * existing primary key updates that row instead of adding one. The method returns before the
     * write finishes.
     */
    public void saveCookie(String id, String time, String cookie) {
        realmInstance.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(PlayerCookieData.init(id, time, cookie));
            }
        });
    }

    /**
     * The lookup and cekExpires both run inside the asynchronous transaction, so the callback and
     * any network request start from Realm's background thread. The catch covers only failures
     * raised while scheduling the transaction; those fall back to fetching a new cookie.
     */
    public void getCookie(String id, PlayerCookieCallback callback) {
        try {
            realmInstance.executeTransactionAsync(realm -> {
                PlayerCookieData cookieData = realm.where(PlayerCookieData.class).equalTo("id", id).findFirst();
                cekExpires(id, cookieData, callback);
            });
        } catch (Exception e) {
            cekExpires(id, null, callback);
        }
    }

    /**
     * Uses the stored cookie while it is still valid; when it expires within a minute
     * it is still used but refreshed in the background, and when it expires within
     * ten seconds a new one is fetched first.
     */
    private void cekExpires(String id, PlayerCookieData cookieData, PlayerCookieCallback callback) {
        if (cookieData == null) {
            getNewCookie(id, callback);
            return;
        }

        try {
            // Dividing by 1000 turns the current time from milliseconds into seconds. With an
            // expiry of 1000 and a current time of 900, time is 100 and the cache is used. At 960
            // it is 40, so the cookie is returned and refreshed. At 995 it is 5, so a new cookie
            // is fetched first. A non-numeric expiry throws and goes to the catch.
            long time = Long.parseLong(cookieData.getExpires()) - (new Date().getTime() / 1000);
            if (time > 60) {
                callback.onCookie(cookieData.getCookie());
            } else if (time >= 10) {
                callback.onCookie(cookieData.getCookie());
                // The null callback makes this refresh only rewrite the stored rows, so the
                // caller, already answered above, is not answered a second time.
                getNewCookie(id, null);
            } else {
                getNewCookie(id, callback);
            }
        } catch (Exception e) {
            getNewCookie(id, callback);
        }
    }

    /**
     * provider only selects which of the two returned cookies reaches the callback, and callback
     * may be null for silent refreshes. Both rows are saved before the callback is invoked. The
     * saves are asynchronous, though, so they may not be finished by then.
     */
    public void getNewCookie(String provider, PlayerCookieCallback callback) {
        StorageService storageService = ServiceGenerator.createServiceWithAuth(StorageService.class, SvaraApplication.getAppContext());
        storageService.getCookie().enqueue(new ResponseHelper<CookieResponse>() {
            @Override
            public void onSuccess(CookieResponse response) {
                String time;
                if (response.getCookieGCP() != null && response.getCookieGCP().contains("Expires=")) {
                    // expiry timestamp (seconds) taken from the GCP cookie, shared by both providers
                    time = response.getCookieGCP().split("Expires=")[1].split(":")[0];
                    saveCookie(COOKIE_ID_GCP, time, response.getCookieGCP());
                    // The AWS row is stored with the expiry parsed from the GCP cookie, so both
                    // rows expire together in cekExpires.
                    saveCookie(COOKIE_ID_AWS, time, response.getCookieAWS());

                    if (callback != null) {
                        if (provider.equals(COOKIE_ID_GCP)) {
                            callback.onCookie(response.getCookieGCP());
                        } else if (provider.equals(COOKIE_ID_AWS)) {
                            callback.onCookie(response.getCookieAWS());
                        } else {
                            callback.onError();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * onCookie receives the full cookie string, either from the cache or from the service
     * response. onError carries no detail about the cause.
     */
    public interface PlayerCookieCallback {
        void onCookie(String cookie);

        void onError();
    }
}
