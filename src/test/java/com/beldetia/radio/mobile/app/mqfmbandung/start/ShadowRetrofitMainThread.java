package com.beldetia.radio.mobile.app.mqfmbandung.start;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Retrofit as on a device: a Retrofit built without a callback executor calls back on the main thread (its Android
 * platform), where on the JVM it would call back on OkHttp's thread. Used with instrumentedPackages = "retrofit2".
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitMainThread {
    /**
     * Replaces Platform.defaultCallbackExecutor, so every Retrofit callback is posted to the main
     * looper, which the tests drive by idling it.
     */
    @Implementation
    protected Executor defaultCallbackExecutor() {
        // The method reference is an Executor whose execute(r) calls Handler.post(r). The boolean
        // that post returns is dropped.
        return new Handler(Looper.getMainLooper())::post;
    }
}
