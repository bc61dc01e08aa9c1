/*
 * Shadows MediaController.TransportControls so each command goes to ShadowPlayerSession.dispatch,
 * named after the matching session dispatch method. Any arguments are passed as Class and value
 * pairs. The owning controller's token selects the session, and a command is dropped when no
 * session is registered for that token.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.start;

import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** A controller's transport controls reach its session's callback (see ShadowPlayerSession). */
@Implements(MediaController.TransportControls.class)
public class ShadowPlayerTransportControls {
    @RealObject
    private MediaController.TransportControls controls;

    private MediaSession.Token token() {
        // this$0 is the inner-class reference to the enclosing MediaController, whose token
        // identifies the session.
        return ((MediaController) ReflectionHelpers.getField(controls, "this$0")).getSessionToken();
    }

    @Implementation
    protected void play() {
        ShadowPlayerSession.dispatch(token(), "dispatchPlay");
    }

    @Implementation
    protected void pause() {
        ShadowPlayerSession.dispatch(token(), "dispatchPause");
    }

    @Implementation
    protected void stop() {
        ShadowPlayerSession.dispatch(token(), "dispatchStop");
    }

    @Implementation
    protected void skipToNext() {
        ShadowPlayerSession.dispatch(token(), "dispatchNext");
    }

    @Implementation
    protected void skipToPrevious() {
        ShadowPlayerSession.dispatch(token(), "dispatchPrevious");
    }

    @Implementation
    protected void seekTo(long position) {
        // long.class is given so the reflective lookup matches dispatchSeekTo's primitive long
        // parameter rather than Long.
        ShadowPlayerSession.dispatch(token(), "dispatchSeekTo", long.class, position);
    }

    @Implementation
    protected void playFromMediaId(String mediaId, Bundle extras) {
        // Types are given explicitly, so null extras still pass with their declared Bundle type.
        ShadowPlayerSession.dispatch(token(), "dispatchPlayFromMediaId", String.class, mediaId, Bundle.class, extras);
    }

    @Implementation
    protected void sendCustomAction(String action, Bundle extras) {
        ShadowPlayerSession.dispatch(token(), "dispatchCustomAction", String.class, action, Bundle.class, extras);
    }
}
