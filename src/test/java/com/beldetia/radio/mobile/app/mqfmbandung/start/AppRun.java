package com.beldetia.radio.mobile.app.mqfmbandung.start;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.media.MediaBrowserServiceCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaService;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.login.LoginActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.PreferenceActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric as a device would: launcher from the manifest, providers, media service, network. */
public final class AppRun {
    private static final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
    private static Thread.UncaughtExceptionHandler appCrashHandler;

    private AppRun() {
    }

    /** Everything off this machine goes to a dead local port: no run reaches a real host. */
    public static void keepOnLoopback() {
        Proxy dead = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                boolean local = "127.0.0.1".equals(host) || "localhost".equals(host);
                return Collections.singletonList(local ? Proxy.NO_PROXY : dead);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** Sets the device up, boots the LAUNCHER activity and follows the activities the app starts until one of the given class. */
    public static <T extends Activity> T launch(Class<T> until) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), until);
    }

    /** As launch(Class), from the given intent (a link opened from outside), sent to the activity whose manifest filter takes it. */
    public static <T extends Activity> T launch(Intent intent, Class<T> until) throws Exception {
        keepOnLoopback();
        Application app = RuntimeEnvironment.getApplication();
        startDevice(app);
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null) throw new AssertionError("no activity of the manifest takes " + intent);
        return follow(new Intent(intent).setClassName(app, target.activityInfo.name), until);
    }

    /** Starts the activity of the intent and follows the activities the app starts until one of the given class. */
    public static <T extends Activity> T follow(Intent intent, Class<T> until) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            Class<?> activity = Class.forName(intent.getComponent().getClassName());
            Activity started = Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // its first frames (and options menu), drawn at once as on a device
            if (until.isInstance(started)) return until.cast(started);
            Intent[] next = new Intent[1];
            await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000);
            intent = next[0];
        }
    }

    /**
     * Signs in as a guest does: the toolbar's drawer button, the drawer's sign-up button, the login screen's fields,
     * then Done on the preference picker. Returns the main screen the app opens after it.
     */
    public static MainActivity signIn(MainActivity guest, String username, String password) throws Exception {
        PreferenceActivity preference = signInToPreference(guest, username, password);
        shadowOf(preference).clickMenuItem(R.id.menu_done);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(preference).getNextStartedActivity()) != null, 10000);
        return follow(next[0], MainActivity.class);
    }

    /** The first part of signIn: up to the preference picker the login opens, its first page shown. */
    public static PreferenceActivity signInToPreference(MainActivity guest, String username, String password) throws Exception {
        LoginActivity login = openLogin(guest);
        Intent[] next = new Intent[1];
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 10000);
        PreferenceActivity preference = follow(next[0], PreferenceActivity.class);
        await(() -> preference.getSupportFragmentManager().findFragmentById(R.id.main_frame) != null, 10000);
        return preference;
    }

    /** Opens the login screen as a guest does: the toolbar's drawer button, then the drawer's sign-up button. */
    public static LoginActivity openLogin(MainActivity guest) throws Exception {
        drawerButton(guest).performClick();
        guest.findViewById(R.id.btnSignUp).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(guest).getNextStartedActivity()) != null, 10000);
        LoginActivity login = follow(next[0], LoginActivity.class);
        shadowOf(login).setIsTaskRoot(false); // as on a device: it opens in the main screen's task
        return login;
    }

    /** The toolbar's navigation button: the drawer's, on the main screen. */
    public static View drawerButton(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) return child;
        }
        return null;
    }

    private static void startDevice(Application app) throws PackageManager.NameNotFoundException {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            try {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SvaraMediaService.class),
                Robolectric.buildService(SvaraMediaService.class).create().get()
                        .onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        // the app's crash screen ends the process; here a crash is kept and fails the run
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                appCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Puts back the handler the app installed for the newest activity (its crash screen), as on a device. */
    public static void useAppCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(appCrashHandler);
    }

    /** The activity as the system builds it again from its saved state, after ending the app's process in the background. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T restore(T activity) {
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        T again = (T) Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return again;
    }

    /** Runs the main looper in small steps of clock time until the condition holds. */
    public static void await(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(5);
        }
    }

    /**
     * Another device's JSON call (a POST, with the account's token if any): made off the main thread while this one
     * moves the app's clock, as the stand-in answers once it has moved. Its answer.
     */
    public static JsonObject postFromAnotherDevice(String url, String token, JsonObject body) throws Exception {
        FutureTask<JsonObject> call = new FutureTask<>(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        });
        new Thread(call).start();
        await(call::isDone, 10000);
        return call.get();
    }

    /** Another device's sign-in as this account (the login call, on the server at this address): its token. */
    public static String signInFromAnotherDevice(String server, String username, String password) throws Exception {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("username", username);
        credentials.addProperty("password", password);
        return postFromAnotherDevice(server + "api/accounts/login", null, credentials).get("id").getAsString();
    }

    /** The innermost section on screen whose header shows the title (of a pager, on the page it shows). */
    public static View row(View view, String title) {
        if (view instanceof ViewPager2) {
            RecyclerView.ViewHolder page = ((RecyclerView) ((ViewPager2) view).getChildAt(0))
                    .findViewHolderForAdapterPosition(((ViewPager2) view).getCurrentItem());
            return page == null ? null : row(page.itemView, title);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        if (view.getParent() instanceof RecyclerView && view.isShown()) {
            TextView header = view.findViewById(R.id.tv_row_title);
            if (header != null && title.contentEquals(header.getText())) return view;
        }
        return null;
    }

    /** The views on screen, one a line: type, id, text. */
    public static String viewTree(View view) {
        StringBuilder tree = new StringBuilder();
        viewTree(view, "", tree);
        return tree.toString();
    }

    private static void viewTree(View view, String indent, StringBuilder tree) {
        if (view.getVisibility() != View.VISIBLE) return;
        tree.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                tree.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            tree.append(" \"").append(((TextView) view).getText()).append('"');
        }
        tree.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                viewTree(((ViewGroup) view).getChildAt(i), indent + "  ", tree);
            }
        }
    }
}
