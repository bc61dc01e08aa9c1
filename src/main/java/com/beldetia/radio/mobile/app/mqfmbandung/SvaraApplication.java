/*
 * Sets up process-wide state at app start: keeps the Application instance for static access,
 * initialises Realm, and on every activity creation installs an ExceptionHandler for uncaught
 * exceptions. The static getters depend on onCreate having run; before that the instance is null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import com.beldetia.radio.mobile.app.mqfmbandung.helper.ExceptionHandler;

import io.realm.Realm;

public class SvaraApplication extends Application {
    private static SvaraApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the static getters already work for anything later in this method.
        instance = this;
        Realm.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // the crash screen is started from the newest activity
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(activity));
            }

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    /**
     * Returns an empty string if the package manager cannot find this package.
     */
    public static String getVersionName() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
