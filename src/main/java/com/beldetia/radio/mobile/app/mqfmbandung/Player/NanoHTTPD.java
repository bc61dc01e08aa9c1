/*
 * Adapts the NanoHTTPD server so a subclass learns when listening has begun: start runs the
 * library's start and only then onServerCreated, so the hook is skipped if start throws. The
 * static factory returns this class's Response, built through its public constructor, and hides
 * the library method of the same signature for callers in subclasses.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import java.io.IOException;
import java.io.InputStream;

// NanoHTTPD (org.nanohttpd 2.3.1) with a public Response constructor and a hook once the server listens.
public abstract class NanoHTTPD extends fi.iki.elonen.NanoHTTPD {

    public NanoHTTPD(int port) {
        super(port);
    }

    @Override
    public void start(int timeout, boolean daemon) throws IOException {
        super.start(timeout, daemon);
        onServerCreated();
    }

    public abstract void onServerCreated();

    public static Response newFixedLengthResponse(Response.IStatus status, String mimeType, InputStream data, long totalBytes) {
        return new Response(status, mimeType, data, totalBytes);
    }

    public static class Response extends fi.iki.elonen.NanoHTTPD.Response {

        public Response(IStatus status, String mimeType, InputStream data, long totalBytes) {
            super(status, mimeType, data, totalBytes);
        }
    }
}
