/*
 * Shadows MediaSession so that sessions and controllers in one test reach each other. Sessions sit
 * in static maps keyed by their token's mBinder object, and controllers sit in a static list. Each
 * set call stores the value and posts the matching callback to every controller whose token has
 * the same binder. ShadowPlayerController reads these maps, and transport controls and media
 * buttons come back through dispatch into the session's own dispatch methods. A session is
 * registered only on its first setMetadata, setPlaybackState or sendSessionEvent, and reset
 * empties everything between tests.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.start;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's media session service, as a device has it: a session's metadata, state and events reach the
 * controllers made from its token, and their transport controls and media buttons reach the session's callback.
 * (Robolectric's own session talks to no one.) Registered for every test in robolectric.properties.
 */
@Implements(MediaSession.class)
public class ShadowPlayerSession extends ShadowMediaSession {
    /**
     * Keyed by the token's mBinder rather than the token, so distinct token objects for one
     * session find the same entry; entries leave on release or reset.
     */
    private static final Map<Object, MediaSession> sessions = new ConcurrentHashMap<>();
    private static final Map<MediaSession, MediaMetadata> metadata = new ConcurrentHashMap<>();
    private static final Map<MediaSession, PlaybackState> states = new ConcurrentHashMap<>();
    /**
     * A plain list guarded by synchronizing on itself; controllers leave it only through reset.
     */
    private static final List<MediaController> controllers = new ArrayList<>();

    @RealObject
    private MediaSession session;

    @Implementation
    protected void setMetadata(MediaMetadata value) {
        register();
        // A null value removes the entry, because ConcurrentHashMap rejects null values; readers
        // then get null.
        if (value == null) metadata.remove(session);
        else metadata.put(session, value);
        tell(callback -> callback.onMetadataChanged(value));
    }

    @Implementation
    protected void setPlaybackState(PlaybackState value) {
        register();
        if (value == null) states.remove(session);
        else states.put(session, value);
        ReflectionHelpers.setField(session, "mPlaybackState", value); // the session's own media-button handling reads it
        tell(callback -> callback.onPlaybackStateChanged(value));
    }

    @Implementation
    protected void sendSessionEvent(String event, Bundle extras) {
        register();
        tell(callback -> callback.onSessionEvent(event, extras));
    }

    @Implementation
    protected void release() {
        // Removes the session from the token map by value, since its key is not kept; its
        // controllers stay listed but no longer find it.
        sessions.values().remove(session);
        metadata.remove(session);
        states.remove(session);
    }

    private void register() {
        // putIfAbsent keeps the first session registered under a binder key.
        sessions.putIfAbsent(key(session.getSessionToken()), session);
    }

    // delivered on the main looper, as a controller's callback handler does
    private void tell(Consumer<MediaController.Callback> call) {
        Object key = key(session.getSessionToken());
        // Callbacks are copied under the lock and run later, so the lock is never held while a
        // callback runs.
        List<MediaController.Callback> callbacks = new ArrayList<>();
        synchronized (controllers) {
            for (MediaController controller : controllers) {
                // Keys are compared with ==, an identity match on the binder object.
                if (key(controller.getSessionToken()) == key) callbacks.addAll(shadowOf(controller).getCallbacks());
            }
        }
        // Because the calls are posted, callbacks run only when the main looper is idled.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (MediaController.Callback callback : callbacks) call.accept(callback);
        });
    }

    static Object key(MediaSession.Token token) {
        // A null token gives a null key, which makes sessionOf return null.
        return token == null ? null : ReflectionHelpers.getField(token, "mBinder");
    }

    static void addController(MediaController controller) {
        synchronized (controllers) {
            controllers.add(controller);
        }
    }

    static MediaSession sessionOf(MediaSession.Token token) {
        Object key = key(token);
        return key == null ? null : sessions.get(key);
    }

    static MediaMetadata metadataOf(MediaSession session) {
        return session == null ? null : metadata.get(session);
    }

    static PlaybackState stateOf(MediaSession session) {
        return session == null ? null : states.get(session);
    }

    /** Hands a controller's command to the session, as the system does: through the session's own dispatch. */
    static void dispatch(MediaSession.Token token, String method, Object... arguments) {
        MediaSession session = sessionOf(token);
        if (session == null) return;
        // Arguments come as Class and value pairs, so n arguments give n/2 parameters plus a
        // leading RemoteUserInfo; seekTo's (long.class, position) becomes two parameters.
        ClassParameter<?>[] parameters = new ClassParameter<?>[arguments.length / 2 + 1];
        parameters[0] = ClassParameter.from(MediaSessionManager.RemoteUserInfo.class,
                new MediaSessionManager.RemoteUserInfo("com.beldetia.radio.mobile.app.mqfmbandung", Process.myPid(), Process.myUid()));
        for (int i = 0; i < arguments.length; i += 2) {
            // The pair at i and i+1 fills slot i/2+1: pairs starting at 0 and 2 fill slots 1 and
            // 2.
            parameters[i / 2 + 1] = ClassParameter.from((Class<?>) arguments[i], arguments[i + 1]);
        }
        // The method is found by name and parameter types, so the name must match a MediaSession
        // dispatch method taking RemoteUserInfo first.
        ReflectionHelpers.callInstanceMethod(session, method, parameters);
    }

    @Resetter
    public static void reset() {
        // Robolectric runs this between tests; without it the static maps would carry sessions and
        // controllers into the next test.
        ShadowMediaSession.reset();
        sessions.clear();
        metadata.clear();
        states.clear();
        synchronized (controllers) {
            controllers.clear();
        }
    }
}
