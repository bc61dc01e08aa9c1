/*
 * Network calls go through ServiceGenerator.createServiceWithAuth and run asynchronously with
 * Retrofit's enqueue; on success they store the returned token, account, roles or accessibility as
 * JSON in one preferences file, and the read-side getters parse that cache on each call, returning
 * an empty object when nothing is stored. Two tokens coexist: the app's own from appLogin and the
 * user's from saveLogin, and getToken prefers the user's. Saving a login refreshes the roles and
 * broadcasts a login event, while logging out wipes user data but keeps the app token. Feature
 * flags and app values come from SettingUtil.getAppSettings, with defaults when it has none.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility.Accessibility;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.AppSettings;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.AccountCurrentRolesAll;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.LoginAppResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.LoginResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.SignUpRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.mqfmbandung.login.LoginActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The session (user and app tokens), the account, its roles and its accessibility, kept in SharedPreferences,
 * and the feature flags of the app settings.
 */

public class AuthenticationUtils {

    private static final String PREF_NAME = "svara.session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_APP_TOKEN = "appToken";
    private static final String KEY_APP_USER_ID = "appUserId";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_ROLES = "roles";
    private static final String KEY_ACCESSIBILITY = "accessibility";
    /**
     * Holds the process id of the run that last showed the preference screen, not a plain flag.
     */
    private static final String KEY_PREFERENCE_SHOWN = "preferenceShown";

    /**
     * Returned unchanged by getBaseShareUrl.
     */
    private static final String BASE_SHARE_URL = "https://share.radioapp.example/";

    /**
     * login, signUp and CheckMembership call exactly one of these per request, once the response
     * or the network error arrives.
     */
    public interface AuthenticationCallback {
        void onSuccess();

        void onFailure(Throwable t);
    }

    /**
     * Opened through the application context, so any Context passed in reaches the same file.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The user token wins, then the app token, then an empty string; after appLogin alone,
     * requests carry the app token.
     */
    public static String getToken(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(KEY_TOKEN, preferences.getString(KEY_APP_TOKEN, ""));
    }

    /**
     * Empty for guests; getCurrentRoles, fetchAccount and CheckMembership send this id to the
     * server.
     */
    public static String getLoggeInUserId(Context context) {
        return getPreferences(context).getString(KEY_USER_ID, "");
    }

    public static String getLoggeInAppUserId(Context context) {
        return getPreferences(context).getString(KEY_APP_USER_ID, "");
    }

    /**
     * Decided only by whether a user token is stored; an app token alone still counts as guest.
     */
    public static boolean isGuest(Context context) {
        return !getPreferences(context).contains(KEY_TOKEN);
    }

    public static boolean isAppLoggedIn(Context context) {
        return getPreferences(context).contains(KEY_APP_TOKEN);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, since Android refuses
     * to start an activity from such a context without it.
     */
    public static void goLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the same login screen with EXTRA_PHONE_VERIFICATION set to true.
     */
    public static void showPhoneVerification(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LoginActivity.EXTRA_PHONE_VERIFICATION, true);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // The app signs in as itself (by its package name); guests use the app's token
    public static void appLogin(Context context, Callback<LoginAppResponse> callback) {
        JsonObject app = new JsonObject();
        app.addProperty("packageName", context.getPackageName());
        ServiceGenerator.createServiceWithAuth(AppService.class, context).appLogin(app).enqueue(new Callback<LoginAppResponse>() {
            @Override
            public void onResponse(Call<LoginAppResponse> call, Response<LoginAppResponse> response) {
                // Only a successful response with a body stores the tokens; the caller's callback
                // is invoked in every case, after the edit is queued.
                if (response.isSuccessful() && response.body() != null) {
                    getPreferences(context).edit()
                            .putString(KEY_APP_TOKEN, response.body().getAccessToken())
                            .putString(KEY_APP_USER_ID, response.body().getUserId())
                            .apply();
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<LoginAppResponse> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    public static void login(Context context, String username, String password, AuthenticationCallback callback) {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("username", username);
        credentials.addProperty("password", password);
        // The app user id from appLogin goes along with the credentials; it is empty if appLogin
        // never succeeded.
        credentials.addProperty("appId", getLoggeInAppUserId(context));
        ServiceGenerator.createServiceWithAuth(AccountsService.class, context).login(credentials).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The session is saved before onSuccess, so the callback already sees the user
                    // as logged in.
                    saveLogin(context, response.body());
                    callback.onSuccess();
                } else {
                    // A non-2xx reply becomes an Exception carrying the server's error body or the
                    // HTTP message.
                    callback.onFailure(new Exception(errorMessage(response)));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    // Keeps the session of a login (e-mail, Google, Facebook or phone) and tells the open screens (live chat)
    public static void saveLogin(Context context, LoginResponse loginResponse) {
        getPreferences(context).edit()
                .putString(KEY_TOKEN, loginResponse.getAccessToken())
                .putString(KEY_USER_ID, loginResponse.getUserId())
                .apply();
        // Runs after the token is written; apply updates the in-memory values at once, so isGuest
        // inside getCurrentRoles already sees the user and fetches roles instead of clearing them.
        getCurrentRoles(context);
        // Sent last, so receivers find the new token already stored, while the roles request may
        // still be in flight.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("svara-login-event"));
    }

    public static void signUp(SignUpRequest request, Context context, String accessToken, AuthenticationCallback callback) {
        // Sends the given access token explicitly as a Bearer header; nothing is saved, and
        // success means only an HTTP 2xx status.
        ServiceGenerator.createServiceWithAuth(AccountsService.class, context).signUp("Bearer " + accessToken, request).enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(new Exception(errorMessage(response)));
                }
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    // Ends the session on the server and here, then opens the login screen
    public static void logout(Activity activity, Callback<Void> callback) {
        ServiceGenerator.createServiceWithAuth(AccountsService.class, activity).logout().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The local session is cleared whether the server call succeeds or fails, and
                // before the caller's callback, which therefore runs after the activity has been
                // asked to finish.
                clearSession(activity);
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                clearSession(activity);
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Removes user data only: the app token and app user id stay, so getToken falls back to the
     * app token after logout, and removing the preference-shown value lets that screen appear
     * again.
     */
    private static void clearSession(Activity activity) {
        getPreferences(activity).edit()
                .remove(KEY_TOKEN).remove(KEY_USER_ID).remove(KEY_ACCOUNT).remove(KEY_ROLES)
                .remove(KEY_ACCESSIBILITY).remove(KEY_PREFERENCE_SHOWN)
                .apply();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every existing activity of the task, so Back
        // cannot return to the logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Reads only the cached JSON through the application context, with no network call; an empty
     * Account when fetchAccount has never stored one.
     */
    public static Account getCurrentAccount() {
        String json = getPreferences(SvaraApplication.getAppContext()).getString(KEY_ACCOUNT, null);
        return json == null ? new Account() : new Gson().fromJson(json, Account.class);
    }

    /**
     * Same as fetchAccount; it differs from the cached getter only by its parameters.
     */
    public static void getCurrentAccount(Context context, Callback<Account> callback) {
        fetchAccount(context, callback);
    }

    public static void fetchAccount(Context context, Callback<Account> callback) {
        ServiceGenerator.createServiceWithAuth(AccountsService.class, context).getProfile(getLoggeInUserId(context)).enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                // Caches the profile on success, then forwards every response and failure
                // unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    getPreferences(context).edit().putString(KEY_ACCOUNT, new Gson().toJson(response.body())).apply();
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Fire-and-forget: nothing is returned and there is no callback, so role checks made right
     * after login can still see the old or empty cache.
     */
    public static void getCurrentRoles(Context context) {
        if (isGuest(context)) {
            getPreferences(context).edit().remove(KEY_ROLES).apply();
            return;
        }
        ServiceGenerator.createServiceWithAuth(AccountsService.class, context).getCurrentRoles(getLoggeInUserId(context)).enqueue(new Callback<AccountCurrentRolesAll>() {
            @Override
            public void onResponse(Call<AccountCurrentRolesAll> call, Response<AccountCurrentRolesAll> response) {
                if (response.isSuccessful() && response.body() != null) {
                    getPreferences(context).edit().putString(KEY_ROLES, new Gson().toJson(response.body())).apply();
                } else {
                    // An HTTP error wipes the cached roles; a network failure, handled below,
                    // keeps whatever was cached.
                    getPreferences(context).edit().remove(KEY_ROLES).apply();
                }
            }

            @Override
            public void onFailure(Call<AccountCurrentRolesAll> call, Throwable t) {
            }
        });
    }

    /**
     * Parses the cache on every call; an empty AccountCurrentRolesAll when nothing is stored.
     */
    private static AccountCurrentRolesAll getRoles(Context context) {
        String json = getPreferences(context).getString(KEY_ROLES, null);
        return json == null ? new AccountCurrentRolesAll() : new Gson().fromJson(json, AccountCurrentRolesAll.class);
    }

    // The radios the account manages: as radio admin or as music manager
    public static AccountCurrentRolesAll.RoleGroup getRolesData(Context context) {
        AccountCurrentRolesAll roles = getRoles(context);
        AccountCurrentRolesAll.RoleGroup radios = new AccountCurrentRolesAll.RoleGroup();
        // Radio admin roles are merged first, so a radio in both groups keeps its admin entry.
        // Example: admin [A, B] and music manager [B, C] give [A, B, C].
        for (AccountCurrentRolesAll.RoleGroup group : new AccountCurrentRolesAll.RoleGroup[]{roles.getRadioAdmin(), roles.getRadioMusicManager()}) {
            if (group == null) continue;
            for (AccountCurrentRolesAll.RoleGroup.BaseRole role : group.getDataList()) {
                boolean listed = false;
                // Duplicates are found by id with a full scan of the list built so far, which also
                // drops repeats inside one group.
                for (AccountCurrentRolesAll.RoleGroup.BaseRole radio : radios.getDataList()) {
                    listed |= radio.getId().equals(role.getId());
                }
                if (!listed) radios.getDataList().add(role);
            }
        }
        return radios;
    }

    public static boolean isAdmin(Context context) {
        // Boolean.TRUE.equals treats a missing admin value as false.
        return Boolean.TRUE.equals(getRoles(context).getAdmin());
    }

    public static boolean isRadioAdmin(Context context) {
        // True only when the group exists and lists at least one radio; isRadioMusicManager
        // follows the same rule.
        AccountCurrentRolesAll.RoleGroup group = getRoles(context).getRadioAdmin();
        return group != null && !group.getDataList().isEmpty();
    }

    public static boolean isRadioMusicManager(Context context) {
        AccountCurrentRolesAll.RoleGroup group = getRoles(context).getRadioMusicManager();
        return group != null && !group.getDataList().isEmpty();
    }

    // Membership and access come from the server only; without them the access is the free one

    public static void CheckMembership(Context context, AuthenticationCallback callback) {
        // Guests get no network call: the cached access is dropped and the callback reports
        // success.
        if (isGuest(context)) {
            getPreferences(context).edit().remove(KEY_ACCESSIBILITY).apply();
            if (callback != null) callback.onSuccess();
            return;
        }
        ServiceGenerator.createServiceWithAuth(AccountsService.class, context)
                .getAccessibility(getLoggeInUserId(context), getLoggeInAppUserId(context))
                .enqueue(new Callback<Accessibility>() {
                    @Override
                    public void onResponse(Call<Accessibility> call, Response<Accessibility> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            getPreferences(context).edit().putString(KEY_ACCESSIBILITY, new Gson().toJson(response.body())).apply();
                            if (callback != null) callback.onSuccess();
                        } else {
                            // An HTTP error drops the cached access and reports failure; a network
                            // failure below reports failure but keeps the old cache.
                            getPreferences(context).edit().remove(KEY_ACCESSIBILITY).apply();
                            if (callback != null) callback.onFailure(new Exception(errorMessage(response)));
                        }
                    }

                    @Override
                    public void onFailure(Call<Accessibility> call, Throwable t) {
                        if (callback != null) callback.onFailure(t);
                    }
                });
    }

    /**
     * Refreshes the cached access without waiting for or reporting the result.
     */
    public static void checkAccessibility(Context context) {
        CheckMembership(context, null);
    }

    /**
     * Reads only the cache written by CheckMembership.
     */
    public static Accessibility getAccessibility(Context context) {
        String json = getPreferences(context).getString(KEY_ACCESSIBILITY, null);
        return json == null ? new Accessibility() : new Gson().fromJson(json, Accessibility.class);
    }

    /**
     * Substitutes a new Features object when the settings or their features are missing, so each
     * flag getter below returns that object's value instead of throwing.
     */
    private static AppSettings.Features getFeatures() {
        AppSettings settings = SettingUtil.getAppSettings();
        return settings == null || settings.getFeatures() == null ? new AppSettings.Features() : settings.getFeatures();
    }

    public static boolean isPaymentEnable(Context context) {
        return getFeatures().isPayment();
    }

    public static boolean isReferralEnable(Context context) {
        return getFeatures().isReferral();
    }

    public static boolean isEnableTheme(Context context) {
        return getFeatures().isTheme();
    }

    public static boolean isEnablePrivateDoc(Context context) {
        return getFeatures().isPrivateDoc();
    }

    public static boolean isDisableSearch(Context context) {
        return getFeatures().isDisableSearch();
    }

    public static boolean isForceUpdate(Context context) {
        return getFeatures().isForceUpdate();
    }

    public static boolean isAdMobDisable(Context context) {
        return getFeatures().isAdMobDisable();
    }

    /**
     * These value getters return an empty string, or a new empty object, when the settings or that
     * value are missing.
     */
    public static String getAudioAdsId() {
        AppSettings settings = SettingUtil.getAppSettings();
        return settings == null || settings.getAudioAdsId() == null ? "" : settings.getAudioAdsId();
    }

    public static String getAppRadioId(Context context) {
        AppSettings settings = SettingUtil.getAppSettings();
        return settings == null || settings.getRadioId() == null ? "" : settings.getRadioId();
    }

    public static AppSettings.AppContents getAppContents() {
        AppSettings settings = SettingUtil.getAppSettings();
        return settings == null || settings.getAppContents() == null ? new AppSettings.AppContents() : settings.getAppContents();
    }

    public static String getCurationOption(Context context) {
        AppSettings settings = SettingUtil.getAppSettings();
        return settings == null || settings.getCurationOption() == null ? "" : settings.getCurationOption();
    }

    public static AppSettings.ShareText getShareText() {
        AppSettings settings = SettingUtil.getAppSettings();
        return settings == null || settings.getShareText() == null ? new AppSettings.ShareText() : settings.getShareText();
    }

    public static String getBaseShareUrl() {
        return BASE_SHARE_URL;
    }

    // The preference screen is offered once per session: once in each run of the app's process

    public static void setPreferenceShow() {
        // Stores the current process id. Example: stored 1234, the app restarts as process 5678,
        // and isPreferenceSouldShow returns true until this is called again.
        getPreferences(SvaraApplication.getAppContext()).edit().putInt(KEY_PREFERENCE_SHOWN, android.os.Process.myPid()).apply();
    }

    public static boolean isPreferenceSouldShow() {
        // -1 when never set, which no process id matches, so the first check in a session returns
        // true.
        return getPreferences(SvaraApplication.getAppContext()).getInt(KEY_PREFERENCE_SHOWN, -1) != android.os.Process.myPid();
    }

    // "longitude,latitude" of the last known location, empty without the location permission
    public static String getLongLat(Context context) {
        // Only the coarse location permission is checked.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return "";
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Uses the network provider's last cached fix without requesting a new one; null when
        // there is none, giving an empty string.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return location == null ? "" : location.getLongitude() + "," + location.getLatitude();
    }

    // The device's own IPv4 address
    public static String getPublicIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Returns the first non-loopback address with four bytes, in the order the
                    // interfaces and their addresses are listed.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) return address.getHostAddress();
                }
            }
        } catch (IOException e) {
            // A SocketException from listing the interfaces lands here, and the method then
            // returns an empty string.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The error body can be read only once, so this message replaces any later parsing of it; when
     * there is no body or reading fails, the HTTP status message is used.
     */
    private static String errorMessage(Response<?> response) {
        try {
            return response.errorBody() != null ? response.errorBody().string() : response.message();
        } catch (IOException e) {
            return response.message();
        }
    }
}
