/*
 * Runs a local HTTP server on port 8080. serve hands /stream/<id> requests to a NanoServeProcess
 * pipe as audio/mpeg and /image/<id> requests to it as image/jpeg, and answers everything else
 * with FORBIDDEN. Once the server reports creation, the ServeCreate callback receives the stream
 * base URL. Both createResponse helpers add an Accept-Ranges: bytes header, which tells clients
 * that byte-range requests are accepted.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.HashMap;
import java.util.Map;

public class NanoServe extends NanoHTTPD {

    String path,id;
    ServeCreate serveCreate;
    private static final String TAG = "NanoServe";
    long currentContentLength = 0;
    Map<String, Long> queueDown = new HashMap<>();

    private final String BASEPATH = "http://127.0.0.1:8080/stream";
    PipedInputStream mPipedInputStream;
    PipedOutputStream mPipedOutputStream;

    public NanoServe(String path, NanoServe.ServeCreate serveCreate) {
        super(8080);
        this.path = path;
        this.serveCreate = serveCreate;
        mPipedInputStream = new PipedInputStream();
        try {
            mPipedOutputStream = new PipedOutputStream(mPipedInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response serve(IHTTPSession session) {

        Map<String, String> header = session.getHeaders();

        // For "/stream/abc" the split gives ["", "stream", "abc"], so params[2] is the id.
        // "/stream/" splits to ["", "stream"], a length of 2, which falls through to FORBIDDEN.
        String[] params = session.getUri().split("/"); // path param

        if (params.length > 2 && params[1].equals("stream") && params[2].length() > 0) {
            NanoServeProcess mNanoServeProcess = new NanoServeProcess(params[2], this);
            return mNanoServeProcess.pipeSession(params[2], header, "audio/mpeg");
        } else if (params.length > 2 && params[1].equals("image") && params[2].length() > 0) {
            NanoServeProcess mNanoServeProcess = new NanoServeProcess(params[2], this);
            return mNanoServeProcess.serveImageSession(params[2], "image/jpeg");
        } else {
            return createResponse(Response.Status.FORBIDDEN, "text/plain", null);
        }
    }

    public interface ServeCreate {
        void onCreate(String uri);
        void onFailure(String error);
    }

    @Override
    public void onServerCreated() {
        serveCreate.onCreate("http://localhost:8080/stream/");
    }

    /**
     * Passes 0 as the length to the Response constructor; the overload below gives a fixed length.
     */
    public static Response createResponse(Response.Status status, String mimeType, InputStream stream) {
        Response r = new Response(status, mimeType, stream, 0);
        r.addHeader("Accept-Ranges", "bytes");
        return r;
    }

    // Response with a fixed content length.
    public static Response createResponse(Response.Status status, String mimeType, InputStream stream, long totalBytes) {
        Response r = newFixedLengthResponse(status, mimeType, stream, totalBytes);
        r.addHeader("Accept-Ranges", "bytes");
        return r;
    }

    public String getPath() {
        return BASEPATH;
    }
}
