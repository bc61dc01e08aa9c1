/*
 * Shadows MediaController so that a controller, once built, registers itself with
 * ShadowPlayerSession. From then on, session updates reach its callbacks. Metadata and playback
 * state are read from the session registered under the same token binder. While no session has
 * registered for that token, Robolectric's own values are returned. Media-button events become an
 * ACTION_MEDIA_BUTTON intent handed to the session's dispatch.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.start;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.view.KeyEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;

/** A media controller that sees its session's metadata and state and sends media buttons to it (see ShadowPlayerSession). */
@Implements(MediaController.class)
public class ShadowPlayerController extends ShadowMediaController {
    @RealObject
    private MediaController controller;

    @Override
    @Implementation
    protected void __constructor__(Context context, MediaSession.Token token) {
        // Registration follows the real constructor, so the controller's token is already set when
        // ShadowPlayerSession compares token binders.
        super.__constructor__(context, token);
        ShadowPlayerSession.addController(controller);
    }

    @Override
    @Implementation
    protected MediaMetadata getMetadata() {
        // A session is only known once it has set metadata, set state or sent an event; before
        // that, super's value is used.
        MediaSession session = ShadowPlayerSession.sessionOf(controller.getSessionToken());
        return session == null ? super.getMetadata() : ShadowPlayerSession.metadataOf(session);
    }

    @Override
    @Implementation
    protected PlaybackState getPlaybackState() {
        MediaSession session = ShadowPlayerSession.sessionOf(controller.getSessionToken());
        return session == null ? super.getPlaybackState() : ShadowPlayerSession.stateOf(session);
    }

    @Implementation
    protected boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
        // The key event travels as EXTRA_KEY_EVENT inside an intent, in the Class-then-value pair
        // form dispatch expects; true is returned whether or not a session was found.
        ShadowPlayerSession.dispatch(controller.getSessionToken(), "dispatchMediaButton",
                Intent.class, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent));
        return true;
    }
}
