/*
 * The startup activity. It logs the app in if needed, then fetches the app settings, then
 * downloads the menu icons not yet stored, then opens MainActivity. A login or settings call that
 * fails outright skips straight to onComplete, so the app always moves on. onComplete also serves
 * as the DownloadMenuIconAsync listener method, and it forwards the launch intent's action, data
 * and extras so MainActivity gets what started the app.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmMenu;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.AppSettings;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.LoginAppResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Menu;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.image.DownloadMenuIconAsync;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrepareActivity extends AppCompatActivity implements DownloadMenuIconAsync.DownloadImageListener {
    String TAG = PrepareActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An app already logged in goes straight to the settings call, and the return stops the
        // login call below from running.
        if (AuthenticationUtils.isAppLoggedIn(this)) {
            getAppSetting();
            return;
        }
        AuthenticationUtils.appLogin(this, new Callback<LoginAppResponse>() {
            @Override
            public void onResponse(Call<LoginAppResponse> call, Response<LoginAppResponse> response) {
                // Any response, even an unsuccessful one, moves on to the settings call.
                getAppSetting();
            }

            @Override
            public void onFailure(Call<LoginAppResponse> call, Throwable t) {
                onComplete();
            }
        });
    }

    private void getAppSetting() {
        AppService appService = ServiceGenerator.createServiceWithAuth(AppService.class, this);
        appService.getAppSettings(AuthenticationUtils.getLoggeInAppUserId(this)).enqueue(new Callback<AppSettings>() {
            @Override
            public void onResponse(Call<AppSettings> call, Response<AppSettings> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only a successful response with a body replaces the stored settings;
                    // otherwise the error is logged and the previously stored settings stay in
                    // place.
                    SettingUtil.setAppSettings(response.body());
                } else {
                    Log.e(TAG, response.message());
                }
                // The icon download runs after either branch, using whatever menu SettingUtil
                // holds by then.
                downloadMenuIcons();
            }

            @Override
            public void onFailure(Call<AppSettings> call, Throwable t) {
                Log.e(TAG, String.valueOf(t.getMessage()));
                onComplete();
            }
        });
    }

    // menu icons are kept in Realm (RealmMenu) for the home tabs
    private void downloadMenuIcons() {
        List<String> icons = new ArrayList<>();
        // A menu with a null icon is skipped, as is any icon RealmMenu already reports. Two menus
        // sharing a new icon add it twice.
        for (Menu menu : SettingUtil.getMenu(this)) {
            if (menu.getmIcon() != null && !RealmMenu.isIconExist(menu.getmIcon())) icons.add(menu.getmIcon());
        }
        new DownloadMenuIconAsync(icons, this).execute();
    }

    @Override
    public void onComplete() {
        // Copying the action, data and extras carries a deep link or notification payload on to
        // MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(getIntent().getAction());
        intent.setData(getIntent().getData());
        if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish removes this activity, so Back from MainActivity does not return to the startup
        // screen.
        finish();
    }

    @Override
    public Context getContext() {
        // The download listener asks for a context, and this activity provides itself.
        return this;
    }
}
