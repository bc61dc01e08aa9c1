/*
 * Wraps an OkHttp request body so that every chunk written during upload reports progress to a
 * listener. writeTo sends the delegate's bytes through a CountingSink, which adds up bytes written
 * and calls onProgressUpdate after each write with a percentage, the running total and the total
 * length. Type and length come straight from the wrapped body.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressUploadingRequest extends RequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(float percentage, long transfered, long length);
    }

    private final RequestBody delegate;

    /**
     * Called from the writing thread on every chunk.
     */
    private UploadCallbacks listener;

    public ProgressUploadingRequest(RequestBody delegate, UploadCallbacks listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    /**
     * Builds the delegate from a file, so the length is the file size.
     */
    public ProgressUploadingRequest(File file, MediaType mediaType, UploadCallbacks listener) {
        delegate = RequestBody.create(mediaType, file);
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the delegate's length throws, -1 is returned, which OkHttp reads as an unknown
        // length.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counting layer sits between the delegate and the real sink, so every byte the
        // delegate emits passes through it.
        CountingSink countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through CountingSink before writeTo returns, so
        // the final progress report reaches the full length.
        bufferedSink.flush();
    }

    final class CountingSink extends ForwardingSink {
        /**
         * Kept per CountingSink, and a new one is made on each writeTo, so a retried upload counts
         * from zero.
         */
        private long bytesWritten = 0;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Counted only after the write succeeds, so a failed write reports nothing.
            bytesWritten += byteCount;

            // With 512 of 2048 bytes written this reports 25.0; contentLength is read again on
            // each call.
            listener.onProgressUpdate(
                    ((float) bytesWritten * 100) / contentLength(),
                    bytesWritten,
                    contentLength()
            );
        }
    }
}
