/*
 * Streams audio and images for one track id as NanoHTTPD responses, with each request answered
 * from either numbered part files in the app's external files directory or byte arrays in Realm
 * records. For the part-file path, pipe() creates the track directory, opens part file 1 and
 * enqueues a Retrofit download; the progress listener copies each incoming buffer into the current
 * part file and rolls over to the next one. pipe() spins until canStream is set, then serveFiles()
 * joins all part files into one array and answers the Range header. canStream, isFailure, mCount,
 * outputStream and nanoServe.currentContentLength are shared between the request thread and the
 * download callbacks. pipe() must open outputStream before the listener writes to it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.beldetia.radio.mobile.app.mqfmbandung.IOUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.ImageFile;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.MusicFile;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.audio.AudioService;

import io.realm.Realm;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state for one track id; the id given to the constructor names the directory that
 * serveFiles() and the listener use.
 */
public class NanoServeProcess {

    private static final String TAG = "NanoServe";
    NanoServe nanoServe;
    private String id = "";
    /**
     * Gate for the wait loop in pipe(); it is volatile because the Retrofit callback, the
     * AsyncTask and the progress listener set it from other threads.
     */
    volatile boolean canStream = false;
    /**
     * Read by pipe() only after canStream turns true; when set, pipe() answers 403 instead of
     * serving.
     */
    volatile boolean isFailure = false;
    InputStream inputStream = null;
    /**
     * Stream of the part file being written, opened in pipe() and closed and replaced by the
     * listener on rollover or end of stream.
     */
    OutputStream outputStream = null;
    private byte[] mGbyte;
    /**
     * Number of the part file being written, which is also its file name inside the track
     * directory; pipe() resets it to 1 before a new download.
     */
    int mCount = 1;
    /**
     * 200*1024 = 204800 bytes, used both as the listener's copy buffer size and as the per-part
     * threshold that triggers a rollover.
     */
    long savedByte = 200*1024;
    public NanoServeProcess(String id, NanoServe nanoServe) {
        this.id = id;
        this.nanoServe = nanoServe;
        this.mGbyte = new byte[0];

    }

    /**
     * Passes 0 as the length so the other overload falls back to file.length().
     */
    private NanoHTTPD.Response serveFile(String url, Map<String, String> header, File file, String mimeType) {
        return serveFile(url, header, file, mimeType, 0);
    }

    /**
     * Serves a single file from disk; the ETag is the hex hashCode of the absolute path,
     * lastModified and length concatenated, so any change to the file's size or time gives a new
     * tag.
     */
    private NanoHTTPD.Response serveFile(String url, Map<String, String> header, File file, String mimeType, int fileLen) {
        Log.e(TAG, "serveFile");
        Log.e(TAG, "uri: "+url);
        Log.e(TAG, "header: "+header.values());
        NanoHTTPD.Response res;
        try {
            // Calculate etag
            String etag = Integer.toHexString((file.getAbsolutePath() + file.lastModified() + "" + file.length()).hashCode());

            // Support (simple) skipping:
            long startFrom = 0;
            // -1 marks an open-ended range and is replaced by the last byte index below.
            long endAt = -1;
            String range = header.get("range");
            if (range != null) {
                if (range.startsWith("bytes=")) {
                    range = range.substring("bytes=".length());
                    int minus = range.indexOf('-');
                    try {
                        if (minus > 0) {
                            // startFrom is assigned before endAt is parsed, so for "bytes=100-"
                            // the empty tail throws, is swallowed, and the result is start 100
                            // with endAt -1; "bytes=-500" has '-' at index 0 and leaves start 0.
                            startFrom = Long.parseLong(range.substring(0, minus));
                            endAt = Long.parseLong(range.substring(minus + 1));
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
            }

            // The If-None-Match comparison only matters when there is no Range header, since
            // ranged requests take the other branch.
            boolean headerIfNoneMatchPresentAndMatching = etag.equals(header.get("if-none-match"));

            // Change return code and add Content-Range header when skipping is
            // requested
            long fileLength = fileLen == 0 ? file.length() : fileLen;

            // startFrom can't be negative here because the parsed text stops at the first '-', so
            // any request carrying a Range header, even one not starting with "bytes=", enters
            // this branch.
            if (range != null && startFrom >= 0) {
                if (startFrom >= fileLength) {
                    res = NanoServe.createResponse(NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE, "text/plain", null);
                    // The 416 reply reports the full length so the client can retry with a valid
                    // range.
                    res.addHeader("Content-Range", "bytes 0-0/" + fileLength);
                    res.addHeader("ETag", etag);
                } else {
                    if (endAt < 0) {
                        endAt = fileLength - 1;
                    }
                    // Worked example with fileLength 1000 and "bytes=100-": endAt becomes 999,
                    // newLen 900, and Content-Range reads bytes 100-999/1000.
                    long newLen = endAt - startFrom + 1;
                    if (newLen < 0) {
                        newLen = 0;
                    }

                    final long dataLen = newLen;
                    // available() is overridden to report the range length, cast to int, instead
                    // of the bytes left in the file.
                    InputStream fis = new FileInputStream(file) {
                        @Override
                        public int available() throws IOException {
                            return (int) dataLen;
                        }
                    };
                    // Skipping moves the stream to the first requested byte; the response does not
                    // cut the stream at endAt itself.
                    fis.skip(startFrom);
                    res = NanoServe.createResponse(NanoHTTPD.Response.Status.PARTIAL_CONTENT, mimeType, fis);
                    res.addHeader("Content-Length", "" + dataLen);
                    res.addHeader("Content-Range", "bytes " + startFrom + "-" + endAt + "/" + fileLength);
                    res.addHeader("ETag", etag);
                }
            } else {
                if (headerIfNoneMatchPresentAndMatching) {
                    res = NanoServe.createResponse(NanoHTTPD.Response.Status.NOT_MODIFIED, mimeType, null);
                } else {
                    res = NanoServe.createResponse(NanoHTTPD.Response.Status.OK, mimeType, new FileInputStream(file));
                    res.addHeader("Content-Length", "" + fileLength);
                    res.addHeader("ETag", etag);
                }
            }
        } catch (IOException ioe) {
            // Any IOException, for example the file being missing, becomes a 403 with no body.
            res = NanoServe.createResponse(NanoHTTPD.Response.Status.FORBIDDEN, "text/plain", null);
        }
        Log.e(TAG, "here");
        return res;
    }

    /**
     * Builds the body by reading every file in this.id's directory through IOUtil.readFiles, sized
     * by nanoServe.currentContentLength, then answers the range the same way as serveFile but
     * without an ETag.
     */
    public NanoHTTPD.Response serveFiles(Map<String, String> header, String mimeType) {

        String range = header.get("range");
        long startFrom = 0;
        long endAt = -1;

        if (range != null) {
            if (range.startsWith("bytes=")) {
                range = range.substring("bytes=".length());
                int minus = range.indexOf('-');
                try {
                    if (minus > 0) {
                        startFrom = Long.parseLong(range.substring(0, minus));
                        endAt = Long.parseLong(range.substring(minus + 1));
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }

        // Rejects an id whose canonical path leaves the external files directory, before any file
        // access.
        if (!staysInBase(id)) {
            return NanoServe.createResponse(NanoHTTPD.Response.Status.FORBIDDEN, "text/plain", null);
        }

        File file = new File(
                SvaraApplication.getAppContext().getExternalFilesDir(null)
                        + File.separator+id);

        byte[] data = new byte[0];
        try {
            // The int cast limits the expected length to Integer.MAX_VALUE; if the read throws,
            // the stack trace is printed and data stays an empty array.
            data = IOUtil.readFiles(file.listFiles(), (int) nanoServe.currentContentLength);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // currentContentLength only grows here, so it is at least the number of bytes already
        // assembled from the parts.
        if (nanoServe.currentContentLength < data.length)
            nanoServe.currentContentLength = data.length;

        // The reported total comes from currentContentLength, which the listener sets to the
        // download's content length, so it can exceed data.length while parts are still arriving.
        long bufLength = nanoServe.currentContentLength;

        NanoHTTPD.Response res;
        if (range != null && startFrom >= 0) {
            Log.e("SERVER","startFrom >= 0");
            if (startFrom >= bufLength) {
                res = NanoServe.createResponse(NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE, "text/plain", null, bufLength);
                res.addHeader("Content-Range", "bytes 0-0/" + bufLength);
            } else {
                if (endAt < 0) {
                    endAt = bufLength - 1;
                }
                long newLen = endAt - startFrom + 1;
                if (newLen < 0) {
                    newLen = 0;
                }

                // The stream wraps the whole assembled array and is positioned by skip(); newLen
                // is passed to createResponse as the declared length.
                ByteArrayInputStream fis = new ByteArrayInputStream(data) ;
                fis.skip(startFrom);
                res = NanoServe.createResponse(NanoHTTPD.Response.Status.PARTIAL_CONTENT, mimeType, fis, newLen);
                res.addHeader("Content-Length", "" + newLen);
                 res.addHeader("Content-Range", "bytes " + startFrom + "-" + endAt + "/" + bufLength);
            }

        } else {

            // Reached only when there is no Range header, so the Content-Range below always reads
            // bytes 0-.
            Log.e("SERVER","else");
            ByteArrayInputStream fis = new ByteArrayInputStream(data) ;
            res = NanoServe.createResponse(NanoHTTPD.Response.Status.OK, mimeType, fis, nanoServe.currentContentLength);
            res.addHeader("Content-Length", "" + nanoServe.currentContentLength);
            res.addHeader("Content-Range", "bytes " + startFrom + "-");
        }


        Log.e(TAG, "here");
        return res;
    }

    /**
     * Serves a track stored in Realm: the MusicFile with this id is looked up in the default
     * instance, and its data array is served only once isComplite() is true.
     */
    public NanoHTTPD.Response serveFilesSession(String id, Map<String, String> header, String mimeType) {
        Log.e("nananna", "here");
        MusicFile musicFile = Realm.getDefaultInstance()
                .where(MusicFile.class)
                .equalTo("id",id).findFirst();

        if (musicFile.isComplite()) {

            String range = header.get("range");

            long startFrom = 0;
            long endAt = -1;
            if (range != null) {
                if (range.startsWith("bytes=")) {
                    range = range.substring("bytes=".length());
                    int minus = range.indexOf('-');
                    try {
                        if (minus > 0) {
                            startFrom = Long.parseLong(range.substring(0, minus));
                            endAt = Long.parseLong(range.substring(minus + 1));
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
            }

            Log.e(TAG, "header: "+startFrom);

            // The length comes from the stored byte array, not from nanoServe, so this path shares
            // no state with the download.
            long bufLength = musicFile.getData().length;

            NanoHTTPD.Response res;
            if (range != null && startFrom >= 0) {
                Log.e("SERVER", "startFrom >= 0");
                if (startFrom >= bufLength) {
                    res = NanoServe.createResponse(NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE, "text/plain", null, bufLength);
                    res.addHeader("Content-Range", "bytes 0-0/" + bufLength);
                } else {
                    if (endAt < 0) {
                        endAt = bufLength - 1;
                    }
                    // With 5000 stored bytes and "bytes=4000-", endAt becomes 4999, newLen 1000,
                    // and Content-Range reads bytes 4000-4999/5000.
                    long newLen = endAt - startFrom + 1;

                    if (newLen < 0) {
                        newLen = 0;
                    }


                    Log.e("SERVER", "header: " + musicFile.getData().length);
                    ByteArrayInputStream fis = new ByteArrayInputStream(musicFile.getData());
                    fis.skip(startFrom);
                    res = NanoServe.createResponse(NanoHTTPD.Response.Status.PARTIAL_CONTENT, mimeType, fis, newLen);
                    res.addHeader("Content-Length", "" + newLen);
                    res.addHeader("Content-Range", "bytes " + startFrom + "-" + endAt + "/" + bufLength);
                }

            } else {

                Log.e("SERVER", "else");
                ByteArrayInputStream fis = new ByteArrayInputStream(musicFile.getData());
                res = NanoServe.createResponse(NanoHTTPD.Response.Status.OK, mimeType, fis, musicFile.getData().length);
                res.addHeader("Content-Length", "" + musicFile.getData().length);
                res.addHeader("Content-Range", "bytes " + startFrom + "-");
            }
            return res;
        } else {
            // An incomplete record gets a 500 with an empty body and a zero total in
            // Content-Range.
            NanoHTTPD.Response res;
            res = NanoServe.createResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, "text/plain", null, 0L);
            res.addHeader("Content-Range", "bytes 0-0/" + 0);
            return res;
        }

    }

    /**
     * Looks up an ImageFile by id and sends its whole byte array with status 206 and a
     * Content-Length but no Content-Range; an empty array gives a 500.
     */
    public NanoHTTPD.Response serveImageSession(String id, String mimeType) {
        ImageFile imageFile = Realm.getDefaultInstance()
                .where(ImageFile.class)
                .equalTo("id",id).findFirst();
        NanoHTTPD.Response res;
        if (imageFile.getData().length > 0) {
            ByteArrayInputStream fis = new ByteArrayInputStream(imageFile.getData());
            res = NanoServe.createResponse(NanoHTTPD.Response.Status.PARTIAL_CONTENT, mimeType, fis, imageFile.getData().length);
            res.addHeader("Content-Length", "" + imageFile.getData().length);

        }else {
            res = NanoServe.createResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, "text/plain", null, 0L);
            res.addHeader("Content-Range", "bytes 0-0/" + 0);
        }
        return res;
    }

    /**
     * Reads the start offset as the text between the first '=' and the first '-' of the Range
     * header; Integer.parseInt throws on anything else, and nothing here catches it.
     */
    private NanoHTTPD.Response pipeFile(Map<String,String> header,String mimeType,long fileLength,InputStream inputStream) {
        long startFrom = 0;


        // Obtain the "Range" header from the request

        if( header.containsKey("range")) {

            String range = header.get("range");

            //  Now separate the range header.
            // Format is : Range: bytes=0-120301
            String tmp = range.substring( range.indexOf("=")+1, range.indexOf("-"));
            startFrom = Integer.parseInt( tmp );
        }

        File file = new File(
                SvaraApplication.getAppContext().getExternalFilesDir(null)
                        + File.separator+id);

        byte[] data = new byte[0];
        try {
            data = IOUtil.readFiles(file.listFiles(), (int) nanoServe.currentContentLength);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (nanoServe.currentContentLength < data.length)
            nanoServe.currentContentLength = data.length;

        Log.e("SERVER", "curentContentlength: "+nanoServe.currentContentLength);
        Log.e("SERVER", "range: "+startFrom);

        // Worked example with currentContentLength 1000 and start 200: remainingChunk is 800,
        // bufLength 800, and Content-Range reads bytes 200-1000/1000.
        long remainingChunk = nanoServe.currentContentLength- startFrom;

        Log.e("SERVER", "remainingChunk: "+remainingChunk);

        long bufLength = remainingChunk >= nanoServe.currentContentLength? nanoServe.currentContentLength :remainingChunk;
        Log.e("SERVER", "bufLength: "+bufLength);

        // The stream starts at byte 0 of the assembled data, and Content-Length states the full
        // length whatever the start offset is.
        ByteArrayInputStream fis = new ByteArrayInputStream(data) ;

        NanoHTTPD.Response res;
        res = NanoServe.createResponse(NanoHTTPD.Response.Status.PARTIAL_CONTENT, mimeType, fis);
        res.addHeader("Content-Length", "" + nanoServe.currentContentLength);
        res.addHeader("Content-Range", "bytes "+startFrom+"-"+(startFrom+bufLength)+"/"+(nanoServe.currentContentLength));
        Log.e("SERVER", "Inside server sent " + String.format("bytes %s-%s/%s",startFrom,startFrom+bufLength,nanoServe.currentContentLength));
        return res;

    }

    /**
     * True while a download for this id is running or part 1 already exists; pipe() starts a new
     * download only when it is false.
     */
    boolean isFacthing = false;

    /**
     * Resolves both the base directory and base/name to canonical paths, so "..", symlinks and
     * similar tricks are judged by where they really point; a path equal to the base or below it
     * passes, and an IOException counts as outside.
     */
    private static boolean staysInBase(String name) {
        File base = SvaraApplication.getAppContext().getExternalFilesDir(null);
        try {
            String basePath = new File(String.valueOf(base)).getCanonicalPath();
            String path = new File(base + File.separator + name).getCanonicalPath();
            return path.equals(basePath) || path.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Both the argument id and the stored id must stay inside the base directory; the directory
     * and part files here are built from the argument, while serveFiles() reads from this.id.
     */
    NanoHTTPD.Response pipe(String id,Map<String,String> header,String mimeType) {
        if (!staysInBase(id) || !staysInBase(this.id)) {
            return NanoServe.createResponse(NanoHTTPD.Response.Status.FORBIDDEN, "text/plain", null);
        }
        final File mFile = new File(SvaraApplication.getAppContext().getExternalFilesDir(null)
                + File.separator+ id);
        final File firstPart = new File(SvaraApplication.getAppContext().getExternalFilesDir(null)
                + File.separator+ id+"/"+"1");
        //Only download when the first part does not exist yet.

        if (!mFile.exists()) {
            // A missing directory means nothing has been downloaded, so both flags are cleared to
            // force a fetch.
            mFile.mkdirs();
            isFacthing = false;
            canStream = false;
        } else {

            // An existing part 1 means an earlier download produced data, so the fetch is skipped
            // and the wait loop below exits at once.
            if (firstPart.exists()) {
                isFacthing = true;
                canStream = true;
            }else {

                isFacthing = false;
                canStream = false;
            }
        }

        if (!isFacthing) {
            // Part numbering restarts at 1, and part 1 is opened before the call is enqueued
            // because the progress listener writes to outputStream as soon as data arrives.
            mCount = 1;
            isFacthing = true;
            try {
                final File partFile = new File(SvaraApplication.getAppContext().getExternalFilesDir(null)
                        + File.separator + id+"/"+mCount);
                outputStream = new FileOutputStream(partFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            final Context context = SvaraApplication.getAppContext();

            // The progress listener is handed to the service factory; its update() is what writes
            // the part files.
            AudioService audioService =
                    ServiceGenerator.createServiceAudio(AudioService.class, context,
                    ServiceGenerator.url("audio", "http://apibeta.audio-service.example/api/audio/radio-music/download/")+id,progresListener);

            Call<ResponseBody> call =  audioService.getAudio(ServiceGenerator.url("audio", "http://apibeta.audio-service.example/api/audio/radio-music/download/")+id);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // On success the flags are set from an AsyncTask background thread; the error
                    // branches set canStream as well, so the waiting request thread is released
                    // either way.
                    if (response.isSuccessful()) {
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                canStream = true;
                                isFailure = false;
                                return null;
                            }
                        }.execute();

                    } else {
                        Log.e("Get Audio", "not success: "+response.message() );
                        canStream = true;
                        isFailure = true;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Get Audio", "error: "+t );
                    canStream = true;
                    isFailure = true;
                    // Only the transport-failure path clears isFacthing; an unsuccessful HTTP
                    // status leaves it set.
                    isFacthing = false;
                }
            });


        }

        // Busy-wait until the download signals that data can be served
        while (!canStream) { Thread.yield(); }

        // By this point canStream has been set by a callback, by the listener, or by the
        // existing-part branch above.
        if (isFailure) {
            return NanoServe.createResponse(NanoHTTPD.Response.Status.FORBIDDEN, "text/plain", null);
        }


        // Serves whatever part files exist at this moment, which during a download may be only a
        // prefix of the track.
        return serveFiles(header,mimeType);
    }

    NanoHTTPD.Response pipeSession(String id,Map<String,String> header,String mimeType) {

        // Delegates to the Realm-backed path; no download or part file is involved.
        return serveFilesSession(id, header, mimeType);

    }

    /**
     * Parses Range like serveFile but always answers 200 with nanoServe.mPipedInputStream as the
     * body; nothing is skipped, so startFrom appears only in the Content-Range text.
     */
    NanoHTTPD.Response testPipe(Map<String, String> header, String mimeType) {
        long startFrom = 0;
        long endAt = -1;
        String range = header.get("range");
        if (range != null) {
            if (range.startsWith("bytes=")) {
                range = range.substring("bytes=".length());
                int minus = range.indexOf('-');
                try {
                    if (minus > 0) {
                        startFrom = Long.parseLong(range.substring(0, minus));
                        endAt = Long.parseLong(range.substring(minus + 1));
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }

        long bufLength = nanoServe.currentContentLength;

        NanoHTTPD.Response res;
        if (range != null && startFrom >= 0) {
            Log.e("SERVER","startFrom >= 0");
            if (startFrom >= bufLength) {
                res = NanoServe.createResponse(NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE, "text/plain", null, bufLength);
                res.addHeader("Content-Range", "bytes 0-0/" + bufLength);
            } else {
                if (endAt < 0) {
                    endAt = bufLength - 1;
                }
                long newLen = endAt - startFrom + 1;
                if (newLen < 0) {
                    newLen = 0;
                }

                // The declared length is the full currentContentLength, not the requested range
                // length.
                res = NanoServe.createResponse(NanoHTTPD.Response.Status.OK, mimeType, nanoServe.mPipedInputStream, bufLength);
                res.addHeader("Content-Length", "" + bufLength);
                res.addHeader("Content-Range", "bytes " + startFrom + "-" + endAt + "/" + bufLength);
                // Both Content-Length and a chunked Transfer-Encoding header are added to the same
                // response.
                res.addHeader("Transfer-Encoding", "chunked");
            }

        } else {

            Log.e("SERVER","else");

            res = NanoServe.createResponse(NanoHTTPD.Response.Status.OK, mimeType, nanoServe.mPipedInputStream, nanoServe.currentContentLength);
            res.addHeader("Content-Length", "" + nanoServe.currentContentLength);
            res.addHeader("Content-Range", "bytes " + startFrom + "-");
            res.addHeader("Transfer-Encoding", "chunked");
        }


        Log.e(TAG, "here");
        return res;
    }

    /**
     * Receives each buffer of the download together with the running total (loopCount) and the
     * content length, and copies the buffer into the current part file.
     */
    ServiceGenerator.ProgressListener progresListener = new ServiceGenerator.ProgressListener() {

        @Override
        public void update(Buffer buffer, long bytesRead, long contentLength,
                           long loopCount, boolean done, int progressCount) {

            Log.e("Get Audio", "=======================");
            Log.e("Get Audio", "bytesRead: " + bytesRead);
            Log.e("Get Audio", "contentLength: " + contentLength);
            Log.e("Get Audio", "totalBytesRead: " + loopCount);
            Log.e("Get Audio", ("" + (100 * loopCount / contentLength) + "% done\n"));

            // Publishing the content length here is what lets serveFiles() report the full track
            // size while parts are still missing.
            nanoServe.currentContentLength = contentLength;
            // bytesRead of -1 marks the end of the body: the current part is closed and no
            // rollover check is made.
            if (bytesRead == -1) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
            int read = 0;
            int offset = 0;
            long file_download = 0;

            try {
                byte[] b = new byte[(int)savedByte];
                inputStream = buffer.inputStream();
                // The first part starts with a "Svara" marker
                if (NanoServeProcess.this.mCount == 1) {
                    ByteArrayInputStream word = new ByteArrayInputStream("Svara".getBytes()) ;
                    // offset becomes the number of marker bytes copied into the front of b, so the
                    // first read fills the array after them.
                    offset = word.read(b);
                }
                while( (read = inputStream.read(b, offset, (int)savedByte - offset)) != -1) {

                    // The first write covers the marker plus the data just read; for example, 5
                    // marker bytes and a 1000-byte read write 1005 bytes, after which offset is 0.
                    outputStream.write(b, 0, offset + read);
                    offset = 0;
                    file_download += read;
                    Log.e("Get Audio",  "read: "+read+
                            " file download: " + file_download + " of " + contentLength);
                }
                outputStream.flush();

                // A completed copy releases pipe()'s wait and clears any earlier failure flag; an
                // IOException during the copy is swallowed and leaves both flags unchanged.
                canStream = true;
                isFailure = false;
            } catch (IOException e) {

            }


            // Start a new part file once the current part is full
            if (mCount*savedByte < loopCount) {
                // loopCount is the running byte total, so with mCount 1 and 250000 bytes read,
                // 204800 < 250000 moves writing to part 2; the check runs after the write, so a
                // part can exceed 204800 bytes, and at most one new part is opened per call.
                mCount = mCount + 1;
                try {
                    outputStream.close();
                    final File mFile = new File(SvaraApplication.getAppContext().getExternalFilesDir(null)
                            + File.separator + id+"/"+mCount);
                    outputStream = new FileOutputStream(mFile);
                    canStream = true;
                    isFailure = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure to open the next part still sets canStream, so a waiting pipe()
                    // returns 403 instead of spinning.
                    canStream = true;
                    isFailure = true;
                }
            }
        }

    };

    /**
     * Copies a whole response body into <title>.mp3 in the external files directory in 4096-byte
     * chunks, returning false on any IOException, including one thrown while closing.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String title) {
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                File futureStudioIconFile = new File(SvaraApplication.getAppContext().getExternalFilesDir(null)
                        + File.separator + title+".mp3");
                byte[] fileReader = new byte[4096];
                // The content length is used only in the log line and does not bound the copy
                // loop.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);
                int read = 0;
                while ((read = inputStream.read(fileReader)) != -1) {

                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.e("Get Audio",  "read: "+read+
                            " file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return true;

            } catch (IOException e) {
                return false;
            } finally {
                // The streams are closed in finally so they close even when a read or write fails
                // partway.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Same copy as the other overload but from a caller-supplied stream; fileSize is only logged,
     * and the stream passed in is closed here, so the caller must not reuse it.
     */
    private boolean writeResponseBodyToDisk(InputStream inputStream, long fileSize, String title) {
        try {
            OutputStream outputStream = null;
            try {
                File futureStudioIconFile = new File(SvaraApplication.getAppContext().getExternalFilesDir(null)
                        + File.separator + title+".mp3");
                byte[] fileReader = new byte[4096];
                long fileSizeDownloaded = 0;
                outputStream = new FileOutputStream(futureStudioIconFile);
                int read = 0;
                while ((read = inputStream.read(fileReader)) != -1) {

                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.e("Get Audio",  "read: "+read+
                            " file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return true;

            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
