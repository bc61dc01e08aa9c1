// Stand-in for saschpe's exoplayer2-ext-icy: an HTTP data source that asks for ICY metadata, takes it out of the stream and reports it.
package saschpe.exoplayer2.ext.icy;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IcyHttpDataSource extends DefaultHttpDataSource {
    private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';", Pattern.DOTALL);
    private final IcyHeadersListener icyHeadersListener;
    private final IcyMetadataListener icyMetadataListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Map<String, List<String>> responseHeaders;
    private int metadataInterval;
    private int bytesUntilMetadata;

    public interface IcyHeadersListener {
        void onIcyHeaders(IcyHeaders icyHeaders);
    }

    public interface IcyMetadataListener {
        void onIcyMetaData(IcyMetadata icyMetadata);
    }

    public static class IcyHeaders {
        private final Map<String, String> headers;

        IcyHeaders(Map<String, String> headers) {
            this.headers = headers;
        }

        @Override
        public String toString() {
            return "IcyHeaders" + headers;
        }
    }

    public static class IcyMetadata {
        private final String streamTitle;

        IcyMetadata(String streamTitle) {
            this.streamTitle = streamTitle;
        }

        public String getStreamTitle() {
            return streamTitle;
        }
    }

    IcyHttpDataSource(String userAgent, IcyHeadersListener icyHeadersListener, IcyMetadataListener icyMetadataListener) {
        super(userAgent);
        this.icyHeadersListener = icyHeadersListener;
        this.icyMetadataListener = icyMetadataListener;
        setRequestProperty("Icy-MetaData", "1");
    }

    // The metadata is taken out here, so the player is not told the interval (it would take it out a second time).
    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        long length = super.open(dataSpec);
        responseHeaders = new HashMap<>();
        Map<String, String> icyHeaders = new HashMap<>();
        metadataInterval = 0;
        for (Map.Entry<String, List<String>> header : super.getResponseHeaders().entrySet()) {
            String name = header.getKey();
            String value = header.getValue().isEmpty() ? "" : header.getValue().get(0);
            if (name != null && name.toLowerCase().startsWith("icy-")) icyHeaders.put(name.toLowerCase(), value);
            if (name != null && name.equalsIgnoreCase("icy-metaint")) {
                metadataInterval = Integer.parseInt(value.trim());
            } else {
                responseHeaders.put(name, header.getValue());
            }
        }
        bytesUntilMetadata = metadataInterval;
        if (icyHeadersListener != null && !icyHeaders.isEmpty()) {
            IcyHeaders headers = new IcyHeaders(icyHeaders);
            handler.post(() -> icyHeadersListener.onIcyHeaders(headers));
        }
        return length;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders != null ? responseHeaders : super.getResponseHeaders();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        if (metadataInterval <= 0) return super.read(buffer, offset, readLength);
        if (bytesUntilMetadata == 0) {
            if (!readMetadata()) return C.RESULT_END_OF_INPUT;
            bytesUntilMetadata = metadataInterval;
        }
        int read = super.read(buffer, offset, Math.min(readLength, bytesUntilMetadata));
        if (read > 0) bytesUntilMetadata -= read;
        return read;
    }

    // A metadata block is one length byte (times 16) followed by text such as StreamTitle='...';
    private boolean readMetadata() throws HttpDataSourceException {
        byte[] length = new byte[1];
        if (!readFully(length)) return false;
        byte[] metadata = new byte[(length[0] & 0xFF) * 16];
        if (metadata.length == 0) return true;
        if (!readFully(metadata)) return false;
        Matcher matcher = STREAM_TITLE.matcher(new String(metadata, Charset.forName("UTF-8")));
        if (matcher.find() && icyMetadataListener != null) {
            IcyMetadata icyMetadata = new IcyMetadata(matcher.group(1));
            handler.post(() -> icyMetadataListener.onIcyMetaData(icyMetadata));
        }
        return true;
    }

    private boolean readFully(byte[] target) throws HttpDataSourceException {
        int done = 0;
        while (done < target.length) {
            int read = super.read(target, done, target.length - done);
            if (read == C.RESULT_END_OF_INPUT) return false;
            done += read;
        }
        return true;
    }
}
