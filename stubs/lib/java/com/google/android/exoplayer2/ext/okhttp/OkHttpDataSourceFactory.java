// Stand-in for ExoPlayer's extension-okhttp (OkHttpDataSourceFactory): data sources that read over HTTP through OkHttp.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDataSourceFactory implements DataSource.Factory {
    private final Call.Factory client;
    private final String userAgent;
    private final TransferListener listener;

    public OkHttpDataSourceFactory(Call.Factory client, String userAgent, TransferListener listener) {
        this.client = client;
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        OkHttpDataSource dataSource = new OkHttpDataSource(client, userAgent);
        if (listener != null) dataSource.addTransferListener(listener);
        return dataSource;
    }

    private static class OkHttpDataSource extends BaseDataSource {
        private final Call.Factory client;
        private final String userAgent;
        private Response response;
        private InputStream stream;
        private long bytesRemaining;

        OkHttpDataSource(Call.Factory client, String userAgent) {
            super(true);
            this.client = client;
            this.userAgent = userAgent;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            transferInitializing(dataSpec);
            Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
            if (userAgent != null) request.header("User-Agent", userAgent);
            for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
                String end = dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
                request.header("Range", "bytes=" + dataSpec.position + "-" + end);
            }
            // An IOException from the call propagates as it is here, whereas ExoPlayer's own
            // OkHttpDataSource wraps it in an HttpDataSourceException.
            response = client.newCall(request.build()).execute();
            if (!response.isSuccessful()) {
                Map<String, List<String>> headers = response.headers().toMultimap();
                int code = response.code();
                closeResponse();
                throw new HttpDataSource.InvalidResponseCodeException(code, headers, dataSpec);
            }
            stream = response.body().byteStream();
            // a server that ignores the range answers 200 from the start
            long skip = response.code() == 200 ? dataSpec.position : 0;
            while (skip > 0) {
                long skipped = stream.skip(skip);
                // When skipping stops yielding bytes, this loop just ends, whereas ExoPlayer's own
                // data source throws an EOFException if it runs out while skipping.
                if (skipped <= 0) break;
                skip -= skipped;
            }
            long contentLength = response.body().contentLength();
            bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                    : contentLength == -1 ? C.LENGTH_UNSET : contentLength - (response.code() == 200 ? dataSpec.position : 0);
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            if (readLength == 0) return 0;
            if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
            int toRead = bytesRemaining == C.LENGTH_UNSET ? readLength : (int) Math.min(readLength, bytesRemaining);
            int read = stream.read(buffer, offset, toRead);
            if (read == -1) return C.RESULT_END_OF_INPUT;
            if (bytesRemaining != C.LENGTH_UNSET) bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        }

        @Override
        public Uri getUri() {
            return response == null ? null : Uri.parse(response.request().url().toString());
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return response == null ? super.getResponseHeaders() : response.headers().toMultimap();
        }

        @Override
        public void close() {
            if (response != null) {
                closeResponse();
                transferEnded();
            }
        }

        private void closeResponse() {
            response.close();
            response = null;
            stream = null;
        }
    }
}
