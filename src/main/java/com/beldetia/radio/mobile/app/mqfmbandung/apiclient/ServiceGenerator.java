/*
 * Builds Retrofit service proxies for each backend, all sharing one Gson with custom type adapters
 * and each on its own OkHttp client. A base URL comes from url(), which swaps production hosts for
 * a single override server when the mqfm.server system property is set. Each client adds an
 * interceptor that puts the stored token on every request lacking an Authorization header.
 * Document and audio clients also wrap response bodies so a ProgressListener sees each chunk as it
 * is read. Plain URL helpers for sockets, local images and legal pages follow the same override
 * rule.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.deserializer.ActivitiesSerializer;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.deserializer.PreferenceListSerializer;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.deserializer.SearchResultDeserializer;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.deserializer.TtxDatalistSerializer;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.deserializer.VideoDeserializer;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics.UserActivities;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.TtxCurationModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.search.SearchResult;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CurationService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.DocumentService;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.ListPreferenceModel;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * Called once per read of a wrapped body: buffer holds just the bytes of that read,
     * contentLength is -1 when unknown, done is true on the end-of-stream read, and count numbers
     * the calls from 1.
     */
    public interface ProgressListener {
        void update(Buffer buffer, long bytesRead, long contentLength, long totalBytesRead, boolean done, int count);
    }

    private static final String LOCAL_IMAGE_URL = "http://127.0.0.1:8080/image/";

    /**
     * Shared by every service built here; each registered adapter replaces default parsing for its
     * type.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(SearchResult.class, new SearchResultDeserializer())
            .registerTypeAdapter(UserActivities.class, new ActivitiesSerializer())
            .registerTypeAdapter(ListPreferenceModel.class, new PreferenceListSerializer())
            .registerTypeAdapter(TtxCurationModel.class, new TtxDatalistSerializer())
            .registerTypeAdapter(Video.class, new VideoDeserializer())
            .create();

    /**
     * Every factory builds a fresh Retrofit and OkHttpClient, so services share no connection
     * pool; callers wanting reuse must keep the returned instance.
     */
    public static <S> S createServiceWithAuth(Class<S> serviceClass, Context context) {
        return create(serviceClass, url("api", "https://api.radio-backend.example/"), client(context, "Bearer "));
    }

    /**
     * Ten-minute write and read timeouts replace OkHttp's ten-second defaults for long uploads.
     */
    public static <S> S createServiceUpload(Class<S> serviceClass, Context context) {
        return create(serviceClass, url("api", "https://api.radio-backend.example/"), client(context, "Bearer ")
                .writeTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES));
    }

    public static CurationService createCurationService(Context context) {
        return create(CurationService.class, url("curation", "https://curation.radio-backend.example/"), client(context, "Bearer "));
    }

    public static <S> S createServiceAdditionalFeatures(Class<S> serviceClass, Context context) {
        return create(serviceClass, url("features", "https://features.radio-backend.example/"), client(context, "Bearer "));
    }

    /**
     * The token interceptor runs before the progress one, since OkHttp calls application
     * interceptors in the order they were added.
     */
    public static DocumentService createServiceDownloadDocument(Context context, ProgressListener progressListener) {
        return create(DocumentService.class, url("document", "https://document.radio-backend.example/"),
                progress(client(context, "Bearer "), progressListener));
    }

    public static <S> S createServiceAds(Class<S> serviceClass, Context context) {
        return create(serviceClass, url("ads", "https://ads.radio-backend.example/"), client(context, "Bearer "));
    }

    public static <S> S createServiceReferral(Class<S> serviceClass, Context context) {
        return create(serviceClass, url("referral", "https://referral.radioapp.example/"), client(context, "Bearer "));
    }

    // the audio url is requested as given (@Url); the base only serves Retrofit
    public static <S> S createServiceAudio(Class<S> serviceClass, Context context, String audioUrl, ProgressListener progressListener) {
        return create(serviceClass, url("audio", "http://apibeta.audio-service.example/"),
                progress(client(context, "Bearer "), progressListener));
    }

    public static <S> S createServiceAnalytics(Class<S> serviceClass, Context context) {
        return create(serviceClass, url("analytics", "https://analytics.radio-backend.example/"), client(context, "Bearer "));
    }

    // the payment hosts take the bare token (as ActivityWebViewPayment sends it)
    public static <S> S createServicePayment(Class<S> serviceClass, Context context) {
        return create(serviceClass, url("payment", "https://payment.radiohost.example/"), client(context, ""));
    }

    public static <S> S createRssService(Class<S> serviceClass, Context context) {
        return create(serviceClass, url("rss", "https://rss.radio-backend.example/"), client(context, "Bearer "));
    }

    /**
     * Follows the same override as the api services, so it matches the host that
     * createServiceWithAuth targets.
     */
    public static String getActiveApiURL() {
        return url("api", "https://api.radio-backend.example/");
    }

    // a socket.io server (its namespace is the path): with mqfm.server set, the server's host on the next port
    public static String getSocketUrl(String production) {
        // Example: with the property on port 8099 and a production path /live, the result keeps
        // the property's scheme and host, uses port 8100 and ends in /live.
        String server = System.getProperty("mqfm.server");
        if (server == null || server.isEmpty()) return production;
        // URI.create throws IllegalArgumentException on a malformed property value.
        URI uri = URI.create(server);
        return uri.getScheme() + "://" + uri.getHost() + ":" + (uri.getPort() + 1) + URI.create(production).getPath();
    }

    // offline cover art, served by the local NanoServe
    public static String getLocalImage(String id) {
        // The id is appended as-is, with no encoding.
        return LOCAL_IMAGE_URL + id;
    }

    public static String getTermServiceUrl(String countryCode) {
        // countryCode goes into the query string unencoded.
        return url("legal", "https://legal.radioapp.example/") + "terms-of-service?country=" + countryCode;
    }

    public static String getPrivacyPolicyUrl(String countryCode) {
        return url("legal", "https://legal.radioapp.example/") + "privacy-policy?country=" + countryCode;
    }

    public static String getCommunityGuideUrl(String countryCode) {
        return url("legal", "https://legal.radioapp.example/") + "community-guidelines?country=" + countryCode;
    }

    // -Dmqfm.server=http://127.0.0.1:8099/ points every backend at that server, each under <server><name>/
    public static String url(String name, String production) {
        // Retrofit requires a base URL ending in '/', which the appended '/' ensures; the property
        // value itself needs a trailing '/' so that name starts a new path segment, e.g. the
        // server plus "api" gives <server>api/.
        String server = System.getProperty("mqfm.server");
        return server == null || server.isEmpty() ? production : server + name + "/";
    }

    /**
     * scheme is the prefix written before the token, "Bearer " or empty.
     */
    private static OkHttpClient.Builder client(Context context, String scheme) {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // Read on each request, so a token stored after the service was built is still sent.
            String token = AuthenticationUtils.getToken(context);
            // Requests without a token go out unchanged, and an Authorization header set on the
            // call itself wins over the stored one.
            if (token.isEmpty() || request.header("Authorization") != null) return chain.proceed(request);
            return chain.proceed(request.newBuilder().header("Authorization", scheme + token).build());
        });
    }

    private static OkHttpClient.Builder progress(OkHttpClient.Builder client, ProgressListener listener) {
        return client.addInterceptor(chain -> {
            // The body is only wrapped here; progress is reported later, as whoever consumes the
            // body reads it.
            okhttp3.Response response = chain.proceed(chain.request());
            return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
        });
    }

    private static <S> S create(Class<S> serviceClass, String baseUrl, OkHttpClient.Builder client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                // callbacks on the main thread, as Retrofit gives them on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(serviceClass);
    }

    // Hands each chunk read from the body to the listener
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        /**
         * Created on the first source() call and reused, so every reader shares one stream and the
         * counters keep running.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalBytesRead = 0;
                    int count = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // Appends up to byteCount bytes to the end of sink and returns how many,
                        // or -1 at end of stream.
                        long bytesRead = super.read(sink, byteCount);
                        Buffer chunk = new Buffer();
                        if (bytesRead > 0) {
                            totalBytesRead += bytesRead;
                            // Copies only the bytes this call added, without consuming sink: if
                            // sink held 100 bytes and 50 arrive, its size is 150 and bytes 100 to
                            // 149 are copied.
                            sink.copyTo(chunk, sink.size() - bytesRead, bytesRead);
                        }
                        // Fires on every call, including the final -1 read, whose chunk is empty
                        // and whose total is unchanged.
                        listener.update(chunk, bytesRead, body.contentLength(), totalBytesRead, bytesRead == -1, ++count);
                        return bytesRead;
                    }
                });
            }
            return source;
        }
    }
}
