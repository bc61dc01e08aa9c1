// Stand-in for the app's backend: an HTTP server on 127.0.0.1 that answers the app's Retrofit calls from an
// in-memory store (Store, seeded from standin/seed.json). Routes are read from the app's own service interfaces;
// answers go through the app's own model classes. A call it does not serve gets 404.
package com.beldetia.radio.mobile.app.mqfmbandung.standin;

import android.os.SystemClock;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AlbumService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ArtistService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CurationService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.DocumentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.SearchService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.DocumentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FeedService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.LoginOther;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ReferralService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AdsService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.StorageService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.MixService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics.UserActivities;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AnalyticsService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.MusicService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioContentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.UploadService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ClassRoomService;
import com.beldetia.radio.mobile.app.mqfmbandung.membership.PaymentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.VideoService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ChatService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AttributeService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CategoryService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RssService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.TagService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.VideoUploadService;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public class ApiStandIn {

    public interface Handler {
        Object handle(Request request);
    }

    /** What a handler throws to answer with an error status. */
    public static class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static class Request {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final String body;
        final String token;
        byte[] bytes;

        Request(String query, String body, String authorization) {
            if (query != null) {
                for (String pair : query.split("&")) {
                    int at = pair.indexOf('=');
                    if (at > 0) this.query.put(decode(pair.substring(0, at)), decode(pair.substring(at + 1)));
                }
            }
            this.body = body;
            this.token = authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
        }

        public String path(String name) {
            return path.get(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        public int query(String name, int otherwise) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        }

        public JsonObject body() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        public String token() {
            return token;
        }

        /** The file of a one-part multipart body: its name and bytes. */
        public Map.Entry<String, byte[]> file() {
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            String boundary = text.substring(0, text.indexOf("\r\n"));
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(text);
            int start = text.indexOf("\r\n\r\n") + 4;
            return new java.util.AbstractMap.SimpleEntry<>(name.find() ? name.group(1) : "file",
                    java.util.Arrays.copyOfRange(bytes, start, text.indexOf("\r\n" + boundary, start)));
        }
    }

    private static class Route {
        final String backend;
        final String verb;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Method method;
        final Handler handler;

        Route(String backend, String verb, String template, Method method, Handler handler) {
            this.backend = backend;
            this.verb = verb;
            this.method = method;
            this.handler = handler;
            Matcher names = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            while (names.find()) this.names.add(names.group(1));
            pattern = Pattern.compile(template.replaceFirst("^/", "").replaceAll("\\{\\w+\\}", "([^/]+)"));
        }
    }

    /** A network's time: an answer never comes before the first frame of the screen that asked. */
    private static final long LATENCY_MILLIS = 150;
    /** The same on the app's clock, whatever the machine's speed: its first frames are drawn within it. */
    private static final long FRAME_MILLIS = 20;

    private final HttpServer server;
    private final String url;
    public final Store store;
    /** The socket.io stand-in, on the next port, sharing the store. */
    public SocketStandIn sockets;
    /** The calls that reached the stand-in, "VERB /path", in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean stopped;
    /** The requests being answered. */
    private final AtomicInteger serving = new AtomicInteger();
    private final Gson reader = appGson();
    private final Gson writer = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        // what a server sends: the @Expose fields of classes that mark theirs, all fields of those that don't,
        // and none of the state the model bases keep on the device but isSelected, a preference page's mark of a chosen item
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            Class<?> owner = field.getDeclaringClass();
            if (owner == BaseModel.class && !field.getName().equals("isSelected") || owner == ModelWithAction.class || owner == PlayableModel.class) return true;
            return field.getAnnotation(Expose.class) == null && marksExposed(owner);
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

    private static boolean marksExposed(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Expose.class)) return true;
        }
        return false;
    }

    private ApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            serving.incrementAndGet();
            try {
                serve(exchange);
            } finally {
                serving.decrementAndGet();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        store = new Store(url);
        register();
        server.start();
    }

    /** Starts the stand-in and points the app's one server setting at it. */
    public static ApiStandIn start() throws IOException {
        ApiStandIn standIn = new ApiStandIn();
        while (standIn.sockets == null) {
            try {
                standIn.sockets = new SocketStandIn(standIn.store, standIn.server.getAddress().getPort() + 1);
            } catch (IllegalStateException portTaken) {
                standIn.server.stop(0);
                standIn = new ApiStandIn();
            }
        }
        System.setProperty("mqfm.server", standIn.url);
        return standIn;
    }

    public String url() {
        return url;
    }

    /** Whether no request is being answered. */
    public boolean quiet() {
        return serving.get() == 0;
    }

    public void stop() {
        stopped = true;
        System.clearProperty("mqfm.server");
        server.stop(0);
        sockets.stop();
    }

    /** The calls served so far; each later job adds what its calls need. */
    private void register() {
        on("api", AppService.class, "appLogin", r -> store.appLogin(r.body()));
        on("api", AppService.class, "getAppSettings", r -> store.app(r.path("id"), "settings"));
        on("api", AppService.class, "getStartupPopup", r -> store.startupPopup(r.token(), r.path("id")));
        on("api", AccountsService.class, "login", r -> store.login(r.body()));
        on("api", AccountsService.class, "getProfile", r -> store.account(r.token(), r.path("id")));
        on("api", AccountsService.class, "getCurrentRoles", r -> store.roles(r.token(), r.path("id")));
        on("api", AccountsService.class, "getAccessibility", r -> store.accessibility(r.token(), r.path("id")));
        on("curation", CurationService.class, "getCurationPages", r -> store.curationPage(r.path("id")));
        on("curation", CurationService.class, "getDynamicCurationPages", r -> store.curationPage(r.path("id")));
        on("curation", CurationService.class, "getCurationPagesContents",
                r -> store.contents(r.body().getAsJsonObject("dataProp"), r.query("offset", readInt(r.body(), "offset")),
                        readInt(r.body(), "limit")));
        on("api", SearchService.class, "search", r -> store.search(r.query("query"), r.query("type"), r.query("offset", 0), r.query("limit", 0)));
        // The pages a link opens
        on("api", AlbumService.class, "getAlbumInfo", r -> store.find("Album", r.path("id")));
        on("api", AlbumService.class, "getMusics", r -> Store.page("Music", store.linkedTo("Music", "album", r.path("id")),
                r.query("offset", 0), r.query("limit", 0)));
        on("api", AlbumService.class, "getSimilarAlbum", r -> Store.page("Album", store.similar("Album", r.path("id")), 0, 0));
        on("api", ArtistService.class, "getArtistProfile", r -> store.find("Artist", r.path("id")));
        on("api", ArtistService.class, "getTopMusics", r -> Store.page("Music", store.linkedTo("Music", "artists", r.path("id")),
                r.query("offset", 0), r.query("limit", 0)));
        on("api", ArtistService.class, "getAlbums", r -> Store.page("Album", store.linkedTo("Album", "artists", r.path("id")),
                r.query("offset", 0), r.query("limit", 0)));
        on("api", ArtistService.class, "getSimilarArtist", r -> Store.page("Artist", store.similar("Artist", r.path("id")),
                r.query("offset", 0), r.query("limit", 0)));
        on("api", PlaylistService.class, "getPlaylistInfo", r -> store.playlist(r.path("id")));
        on("api", PlaylistService.class, "getPlaylistContents", r -> store.playlistContents(r.path("id"), r.query("offset", 0), r.query("take", 0)));
        on("api", FavoritesService.class, "isAlbumFavorited", r -> store.favored(r.token(), "Album", r.path("id")));
        on("api", FavoritesService.class, "isArtistFavorited", r -> store.favored(r.token(), "Artist", r.path("id")));
        on("api", FavoritesService.class, "isPlaylistFavorited", r -> store.favored(r.token(), "Playlist", r.path("id")));
        on("api", AccountsService.class, "isFollowing", r -> store.follows(r.token(), r.path("id")));
        on("api", AccountsService.class, "getAccountStats", r -> store.accountStats(r.path("id")));
        on("api", FeedService.class, "getUserFeeds", r -> store.timeline(r.path("id"), r.query("timestamp"), r.token()));
        on("curation", CurationService.class, "getTtxPage", r -> store.ttxPage(r.path("id")));
        on("api", LoginOther.class, "GET_TOKEN", r -> store.facebookLogin(r.query("access_token")));
        on("api", AccountsService.class, "signUp", r -> store.signUp(r.token(), r.body()));
        on("api", FeedService.class, "getFeeds", r -> store.timeline(null, r.query("timestamp"), r.token()));
        on("api", FavoritesService.class, "getFavoritesPlaylist",
                r -> store.favorites(r.token(), "Playlist", r.query("offset", 0), r.query("limit", 0)));
        on("referral", ReferralService.class, "getCode", r -> store.referralCode(r.path("id")));
        on("api", AppService.class, "getPreferenceCurationPages", r -> store.preferencePage(r.path("pageId")));
        on("api", AppService.class, "getPreferenceCurationContents",
                r -> store.preferenceContents(r.token(), r.body().getAsJsonObject("dataProp"), readInt(r.body(), "offset"), readInt(r.body(), "limit")));
        on("api", AppService.class, "getCurrentPreference", r -> store.currentPreference(r.token(), r.path("id"), r.query("type")));
        on("api", AppService.class, "setPreference", r -> {
            store.choosePreference(r.token(), r.path("id"), r.query("type"), r.query("value"), true);
            return null;
        });
        on("api", AppService.class, "removePreference", r -> {
            store.choosePreference(r.token(), r.path("id"), r.query("type"), r.query("value"), false);
            return null;
        });
        on("api", LoginOther.class, "LOGIN_PHONE", r -> store.loginPhone(r.token(), r.query("phone")));
        on("api", AccountsService.class, "logout", r -> store.logout(r.token()));
        // one route for PUT accounts/{id}: UPDATE (profile completion) and updateUserSetting
        on("api", AccountsService.class, "updateUserSetting", r -> store.updateAccount(r.token(), r.path("id"), r.body()));
        on("api", AccountsService.class, "uploadProfilePicture", r -> store.upload(r.token(), "profilePicture", r.file()));
        on("api", AccountsService.class, "uploadCoverPicture", r -> store.upload(r.token(), "coverPicture", r.file()));
        // The song, podcast and radio-episode pages (likes and comments by content type and id), the activity list
        on("api", MusicService.class, "getMusicById", r -> store.content("Music", r.path("id")));
        on("api", UploadService.class, "getuploadById", r -> store.content("Upload", r.path("id")));
        on("api", RadioContentService.class, "getRadioContentById", r -> store.content("RadioContent", r.path("id")));
        on("api", UploadService.class, "getStats", r -> store.stats(store.typeOf(r.path("id"), "Upload", "Music"), r.path("id")));
        on("api", UploadService.class, "checkLike", r -> store.likeOf(r.token(), store.typeOf(r.path("id"), "Upload", "Music"), r.path("id")));
        on("api", UploadService.class, "like", r -> store.like(r.token(), store.typeOf(r.path("id"), "Upload", "Music"), r.path("id"), false));
        on("api", UploadService.class, "dislike", r -> store.like(r.token(), store.typeOf(r.path("id"), "Upload", "Music"), r.path("id"), true));
        on("api", UploadService.class, "unLike", r -> {
            store.unlike(r.token(), store.typeOf(r.path("id"), "Upload", "Music"), r.path("id"));
            return null;
        });
        on("api", RadioContentService.class, "getStats", r -> store.stats("RadioContent", r.path("id")));
        on("api", RadioContentService.class, "checkLike", r -> store.likeOf(r.token(), "RadioContent", r.path("id")));
        on("api", RadioContentService.class, "like", r -> store.like(r.token(), "RadioContent", r.path("id"), false));
        on("api", RadioContentService.class, "dislike", r -> store.like(r.token(), "RadioContent", r.path("id"), true));
        on("api", RadioContentService.class, "unLike", r -> {
            store.unlike(r.token(), "RadioContent", r.path("id"));
            return null;
        });
        on("api", CommentService.class, "getMusicComment", r -> store.commentPage("Music", r.path("id"), r.query("offset", 0), r.query("limit", 0)));
        on("api", CommentService.class, "getUploadComment", r -> store.commentPage("Upload", r.path("id"), r.query("offset", 0), r.query("limit", 0)));
        on("api", CommentService.class, "getRadioContentComment",
                r -> store.commentPage("RadioContent", r.path("id"), r.query("offset", 0), r.query("limit", 0)));
        on("api", CommentService.class, "postMusicComment", r -> store.postComment(r.token(), "Music", r.path("id"), r.body()));
        on("api", CommentService.class, "postUploadComment", r -> store.postComment(r.token(), "Upload", r.path("id"), r.body()));
        on("api", CommentService.class, "postRadioContentComment", r -> store.postComment(r.token(), "RadioContent", r.path("id"), r.body()));
        on("analytics", AnalyticsService.class, "getUserActivities",
                r -> store.activities(r.token(), r.path("id"), r.query("page", 0), r.query("limit", 0)));
        // Playback (audio and live streams are served by AudioStandIn)
        on("api", StorageService.class, "getCookie", r -> store.cookie(r.token()));
        on("ads", AdsService.class, "getAds", r -> store.audioAds(r.path("id")));
        on("ads", AdsService.class, "sendReport", r -> {
            store.reportAds(r.path("id"));
            return null;
        });
        on("api", RadioService.class, "getRadioProfile", r -> store.find("Radio", r.path("id")));
        on("api", MixService.class, "getPlaylistContents", r -> store.mixContents(r.path("id")));
        // Live chat and its moderation (the socket stand-in tells the room)
        on("api", RadioService.class, "getRadioApp", r -> store.find("Radio", r.path("id")));
        on("api", AccountsService.class, "getCurrentRadioRoles", r -> store.radioRoles(r.token(), r.path("id"), r.path("radioId")));
        on("api", RadioService.class, "getLastChat", r -> store.lastChat(r.path("id"), r.query("limit", 0), r.query("ts")));
        on("api", RadioService.class, "getPinnedChat", r -> store.pinnedChat(r.path("id")));
        on("api", RadioService.class, "getRoomParticipants", r -> store.chatParticipants(r.path("id"), r.query("q")));
        on("api", RadioService.class, "putPinnedChat", r -> {
            JsonObject pinned = store.pinChat(r.token(), r.path("id"), r.path("messageId"));
            sockets.toRadio(r.path("id"), "pinMessage", pinned);
            return pinned;
        });
        on("api", RadioService.class, "deletePinnedMessage", r -> {
            sockets.toRadio(r.path("id"), "pinMessage", store.unpinChat(r.token(), r.path("id")));
            return null;
        });
        on("api", RadioService.class, "deleteChatMessage", r -> {
            sockets.toRadio(r.path("id"), "deleteMessage", store.deleteChat(r.token(), r.path("id"), r.path("messageId")));
            return null;
        });
        // The radio profile's schedule, rundown and requests
        on("api", RadioService.class, "getRadioShows", r -> store.radioShows(r.path("id")));
        on("api", RadioService.class, "getCurrentDayPrograms", r -> store.rundown(r.path("id"), "programs"));
        on("api", RadioService.class, "getRundown", r -> store.rundown(r.path("id"), "rundown"));
        on("api", RadioService.class, "getRequest", r -> store.rundown(r.path("id"), "requests"));
        on("api", RadioService.class, "sendRequest", r -> {
            store.sendRequest(r.token(), r.path("id"), r.body());
            return null;
        });
        // Radio profile, class rooms and the payment key (GET "/" lands on the server root), favourites
        on("api", RadioService.class, "getRadioHosts", r -> store.ofRadio("Host", r.path("id")));
        on("api", RadioService.class, "getRadioContents", r -> Store.page("RadioContent", store.ofRadio("RadioContent", r.path("id")),
                r.query("offset", 0), r.query("limit", 0)));
        on("api", RadioService.class, "getCurationPages", r -> store.radioPage(r.path("id")));
        on("features", ClassRoomService.class, "isRadioClassRoom", r -> store.radioClassRoom(r.path("radioId")));
        on("features", ClassRoomService.class, "isMyRoom", r -> store.isMyClassRoom(r.token(), r.path("id")));
        on("", PaymentService.class, "getKey", r -> {
            JsonObject key = new JsonObject();
            key.addProperty("key", store.paymentKey(r.token()));
            return key;
        });
        on("api", FavoritesService.class, "isRadioFavored", r -> {
            store.favored(r.token(), "Radio", r.path("id"));
            return store.radioFavorite(r.token(), r.path("id"));
        });
        for (String type : new String[]{"Radio", "Album", "Artist"}) {
            on("api", FavoritesService.class, "add" + type + "ToFavorite", r -> {
                store.favor(r.token(), type, r.path("id"), true);
                return null;
            });
            on("api", FavoritesService.class, "remove" + type + "FromFavorite", r -> {
                store.favor(r.token(), type, r.path("id"), false);
                return null;
            });
        }
        // Playlist favourite, profile tabs, follow, series and video pages, likes and comments
        on("api", FavoritesService.class, "addPlaylistToFavorite", r -> {
            store.favor(r.token(), "Playlist", r.path("id"), true);
            return null;
        });
        on("api", FavoritesService.class, "removePlaylistFromFavorite", r -> {
            store.favor(r.token(), "Playlist", r.path("id"), false);
            return null;
        });
        on("api", AccountsService.class, "follow", r -> {
            store.follow(r.token(), r.path("id"), true);
            return null;
        });
        on("api", AccountsService.class, "unfollow", r -> {
            store.follow(r.token(), r.path("id"), false);
            return null;
        });
        on("api", AccountsService.class, "GET_FOLLOWER", r -> store.followList(r.path("id"), true, r.query("offset", 0), r.query("limit", 0)));
        on("api", AccountsService.class, "GET_FOLLOWING", r -> store.followList(r.path("id"), false, r.query("offset", 0), r.query("limit", 0)));
        on("api", PlaylistService.class, "getUserPlaylist", r -> Store.page("Playlist", store.owned("Playlist", "accountId", r.path("id"), "playlist"),
                r.query("offset", 0), r.query("limit", 0)));
        on("api", PlaylistService.class, "getUserSeries", r -> Store.page("Playlist", store.owned("Playlist", "accountId", r.path("id"), "user-series"),
                r.query("offset", 0), r.query("limit", 0)));
        on("api", PlaylistService.class, "getUserProram", r -> Store.page("Playlist", store.owned("Playlist", "accountId", r.path("id"), "program"),
                r.query("offset", 0), r.query("limit", 0)));
        on("api", AccountsService.class, "getAcountUploads", r -> Store.page("Upload", store.owned("Upload", "accountId", r.path("id"), null),
                r.query("offset", 0), r.query("limit", 0)));
        on("api", AccountsService.class, "getAccountDocument", r -> Store.page("Document", store.owned("Document", "accountId", r.path("id"), null),
                r.query("offset", 0), r.query("limit", 0)));
        on("api", VideoService.class, "getUserVideos", r -> Store.page("Video", store.owned("Video", "ownerId", r.path("id"), null),
                r.query("offset", 0), r.query("limit", 0)));
        on("api", PlaylistService.class, "delete", r -> {
            store.delete(r.token(), "Playlist", "accountId", r.path("id"));
            return null;
        });
        on("api", VideoService.class, "getVideo", r -> store.video(r.path("id")));
        on("api", VideoService.class, "deleteVideo", r -> {
            JsonObject video = store.video(r.path("id"));
            store.delete(r.token(), "Video", "uploaderId", r.path("id"));
            return video;
        });
        for (String type : new String[]{"Playlist", "Video"}) {
            Class<?> service = type.equals("Playlist") ? PlaylistService.class : VideoService.class;
            on("api", service, "getStats", r -> store.stats(type, r.path("id")));
            on("api", service, "checkLike", r -> store.likeOf(r.token(), type, r.path("id")));
            on("api", service, "like", r -> store.like(r.token(), type, r.path("id"), false));
            on("api", service, "dislike", r -> store.like(r.token(), type, r.path("id"), true));
            on("api", service, "unLike", r -> {
                store.unlike(r.token(), type, r.path("id"));
                return null;
            });
            on("api", CommentService.class, "get" + type + "Comment", r -> store.commentPage(type, r.path("id"), r.query("offset", 0), r.query("limit", 0)));
            on("api", CommentService.class, "post" + type + "Comment", r -> store.postComment(r.token(), type, r.path("id"), r.body()));
        }
        // Notifications (read-all before {id}), direct-message rooms and messages (a room id "a+b" arrives decoded as "a b")
        on("api", AccountsService.class, "getNotification", r -> store.notifications(r.token(), r.query("offset", 0), r.query("limit", 0)));
        on("api", AccountsService.class, "markAllReadNotification", r -> {
            store.readAllNotifications(r.token());
            return null;
        });
        on("api", AccountsService.class, "readNotification", r -> {
            store.readNotification(r.token(), r.path("id"), "true".equals(r.query("read")));
            return null;
        });
        on("api", ChatService.class, "getRooms", r -> store.directRooms(r.token(), r.query("offset", 0), r.query("limit", 0)));
        on("api", ChatService.class, "getRoomMessage", r -> store.directMessages(r.token(), r.path("room_id").replace(' ', '+'),
                r.query("limit", 0), r.query("ts")));
        on("api", ChatService.class, "getTargetMessage", r -> store.directMessages(r.token(), store.directRoomWith(r.token(), r.path("target")),
                r.query("limit", 0), r.query("ts")));
        // Add to a playlist, create and edit one (cover, contents), link it to a radio
        on("api", PlaylistService.class, "postPlaylistContents", r -> store.addToPlaylist(r.token(), r.path("id"), r.body()));
        on("api", PlaylistService.class, "createPlaylist", r -> store.createPlaylist(r.token(), r.body()));
        on("api", PlaylistService.class, "edit", r -> store.editPlaylist(r.token(), r.path("id"), r.body()));
        on("api", PlaylistService.class, "uploadPlaylistImage", r -> store.upload(r.token(), "image", r.file()));
        on("api", PlaylistService.class, "upsertPlaylist", r -> {
            store.upsertPlaylist(r.token(), r.path("id"), r.body());
            return null;
        });
        // The feed's pages and likes, posts written, edited and deleted, their pictures
        on("api", FeedService.class, "getFeed", r -> store.feed(r.token(), r.path("id")));
        on("api", FeedService.class, "likeFeed", r -> store.likeFeed(r.token(), r.path("id"), true));
        on("api", FeedService.class, "unlikeFeed", r -> store.likeFeed(r.token(), r.path("id"), false));
        on("api", FeedService.class, "postToTimeline", r -> store.postFeed(r.token(), r.body()));
        on("api", FeedService.class, "editTimeline", r -> store.editFeed(r.token(), r.path("id"), r.body()));
        on("api", FeedService.class, "deleteFeed", r -> {
            store.delete(r.token(), "Feed", "accountId", r.path("id"));
            return null;
        });
        on("api", FeedService.class, "uploadFeedImage", r -> store.upload(r.token(), "image", r.file()));
        // The library's lists, favourites of songs, podcasts and radio episodes, radio subscriptions, private documents
        for (String type : new String[]{"Music", "Artist", "Album", "RadioContent", "Upload", "Series"}) {
            String getter = type.equals("RadioContent") ? "RadioContents" : type;
            on("api", FavoritesService.class, "getFavorites" + getter, r -> store.favorites(r.token(), type, type.equals("Series") ? "Playlist" : type,
                    r.query("offset", 0), r.query("limit", 0)));
        }
        for (String type : new String[]{"Music", "RadioContent", "Upload"}) {
            on("api", FavoritesService.class, "is" + type + "Favorited", r -> store.favored(r.token(), type, r.path("id")));
            on("api", FavoritesService.class, "add" + type + "ToFavorite", r -> {
                store.favor(r.token(), type, r.path("id"), true);
                return null;
            });
            on("api", FavoritesService.class, "remove" + type + "FromFavorite", r -> {
                store.favor(r.token(), type, r.path("id"), false);
                return null;
            });
        }
        // one route for GET favorites/radios (getFavoritesRadio, getSubscribedRadio) and one for PUT radios/{id}/favorite (subscribe, unsubscribe)
        on("api", FavoritesService.class, "getFavoritesRadio", r -> store.favoriteRadios(r.token(), r.query("filter"), r.query("offset", 0), r.query("limit", 0)));
        on("api", FavoritesService.class, "unsubscribe", r -> {
            store.subscribe(r.token(), r.path("id"), "true".equals(r.query("subscribed")));
            return null;
        });
        on("features", DocumentService.class, "getPrivateDoc", r -> store.privateDocuments(r.token(), r.query("offset", 0), r.query("limit", 0)));
        // A post and its comments; replies under their comment, the author's edits and deletes, for posts and each content type
        java.util.function.Function<Request, String> commentId = r -> r.path(r.path("commentId") != null ? "commentId" : "commentid");
        on("api", CommentService.class, "getFeedComments", r -> store.commentPage("Feed", r.path("id"), r.query("offset", 0), r.query("limit", 0)));
        on("api", CommentService.class, "postComment", r -> store.postComment(r.token(), "Feed", r.path("id"), r.body()));
        on("api", CommentService.class, "editComment", r -> store.editComment(r.token(), null, commentId.apply(r), r.body()));
        on("api", CommentService.class, "deleteComment", r -> store.deleteComment(r.token(), null, commentId.apply(r)));
        on("api", CommentService.class, "getReplyComments", r -> store.replyPage(r.path("id"), commentId.apply(r), r.query("offset", 0), r.query("limit", 0)));
        on("api", CommentService.class, "replyComment", r -> store.reply(r.token(), r.path("id"), commentId.apply(r), r.body()));
        for (String type : new String[]{"Upload", "Playlist", "Video", "RadioContent"}) {
            on("api", CommentService.class, "get" + type + "ReplyComments",
                    r -> store.replyPage(r.path("id"), commentId.apply(r), r.query("offset", 0), r.query("limit", 0)));
            on("api", CommentService.class, "reply" + type + "Comment", r -> store.reply(r.token(), r.path("id"), commentId.apply(r), r.body()));
        }
        for (String type : new String[]{"Music", "Upload", "Playlist", "Video", "RadioContent"}) {
            on("api", CommentService.class, "edit" + type + "Comment", r -> store.editComment(r.token(), r.path("id"), commentId.apply(r), r.body()));
            on("api", CommentService.class, "delete" + type + "Comment", r -> store.deleteComment(r.token(), r.path("id"), commentId.apply(r)));
        }
        // A podcast's upload and edit (audio, cover, categories, tags), series made and edited, RSS import
        on("api", UploadService.class, "uploadAudio", r -> store.upload(r.token(), "audio", r.file()));
        on("api", UploadService.class, "uploadCoverArt", r -> store.upload(r.token(), "coverArt", r.file()));
        on("api", UploadService.class, "postUpload", r -> store.postUpload(r.token(), r.body()));
        on("api", UploadService.class, "editUpload", r -> store.editUpload(r.token(), r.path("id"), r.body()));
        on("api", AttributeService.class, "getUploadAttributes", r -> store.attributes("Upload", r.path("id")));
        on("api", AttributeService.class, "getPlaylistAttributes", r -> store.attributes("Playlist", r.path("id")));
        on("api", CategoryService.class, "getPlaylistCategory", r -> store.generalCategories());
        on("api", TagService.class, "searchTag", r -> store.searchTag(r.path("key")));
        on("api", TagService.class, "createTag", r -> store.createTag(r.path("key")));
        on("rss", RssService.class, "postRss", r -> store.importRss(r.token(), r.body()));
        // Class-video progress, referral (redeem, counts, ranks, rules, rewards), Google Play validation
        on("analytics", AnalyticsService.class, "getVideoProgressData", r -> store.videoProgress(r.token(), r.path("id"), r.body().get("ownerId").getAsString()));
        on("analytics", AnalyticsService.class, "getVideoTotalProgress", r -> store.videoTotal(r.token(), r.path("id"), r.body().get("ownerId").getAsString()));
        on("referral", ReferralService.class, "getSelfRefer", r -> store.selfRefer(r.path("deviceId")));
        on("referral", ReferralService.class, "redeem", r -> store.redeem(r.token(), r.path("code"), r.body()));
        on("referral", ReferralService.class, "getMyReward", r -> store.waitingReward(r.path("code")));
        for (String window : new String[]{"Today", "Weekly", "Monthly", "All"}) {
            on("referral", ReferralService.class, "getCount" + window, r -> store.referralCountAnswer(r.path("accountId"), window.toLowerCase()));
        }
        on("referral", ReferralService.class, "getRank", r -> store.referralRank(r.path("between"), r.query("codeId")));
        on("referral", ReferralService.class, "getRules", r -> store.referralPart("rules"));
        on("payment", PaymentService.class, "validate", r -> store.validatePurchase(r.token(), r.body()));
        // A video's upload (covers, the video, its file at the address createVideo answers), documents, catalogue edits
        on("api", VideoService.class, "uploadCover", r -> store.upload(r.token(), r.path("kind"), r.file()));
        on("api", VideoService.class, "createVideo", r -> store.createVideo(r.token(), r.body()));
        on("video-files", VideoUploadService.class, "putVideoFile", r -> {
            store.videoFile(r.query("video"), r.bytes);
            return null;
        });
        on("api", StorageService.class, "uploadFile", r -> store.storeFile(r.token(), r.path("containerName"), r.file()));
        on("features", DocumentService.class, "getDocument", r -> store.document(r.token(), r.path("id")));
        on("features", DocumentService.class, "createDocument", r -> store.createDocument(r.token(), r.body()));
        on("features", DocumentService.class, "updateDocument", r -> store.updateDocument(r.token(), r.path("id"), r.body()));
        on("features", DocumentService.class, "delete", r -> {
            store.delete(r.token(), "Document", "accountId", r.path("id"));
            return null;
        });
        on("features", DocumentService.class, "getReceivers", r -> store.receivers(r.token(), r.path("id")));
        on("features", DocumentService.class, "addReceiver", r -> store.addReceiver(r.token(), r.body().get("documentId").getAsString(),
                r.body().get("accountId").getAsString()));
        on("features", DocumentService.class, "removeReceiver", r -> store.removeReceiver(r.token(), r.path("mappingId")));
        on("api", MusicService.class, "editMusic", r -> store.editCatalogue(r.token(), "Music", r.path("id"), r.body()));
        on("api", AlbumService.class, "editAlbum", r -> store.editCatalogue(r.token(), "Album", r.path("id"), r.body()));
        on("api", ArtistService.class, "editArtist", r -> store.editCatalogue(r.token(), "Artist", r.path("id"), r.body()));
        on("api", AlbumService.class, "uploadAlbumImage", r -> store.catalogueImage(r.token(), r.file()));
        on("api", ArtistService.class, "uploadArtistImage", r -> store.catalogueImage(r.token(), r.file()));
    }

    private static int readInt(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : value.getAsInt();
    }

    private void on(String backend, Class<?> service, String methodName, Handler handler) {
        for (Method method : service.getMethods()) {
            if (!method.getName().equals(methodName)) continue;
            String[] verbAndPath = verbAndPath(method);
            routes.add(new Route(backend, verbAndPath[0], verbAndPath[1], method, handler));
            return;
        }
        throw new IllegalArgumentException(service.getSimpleName() + " has no " + methodName);
    }

    private static String[] verbAndPath(Method method) {
        if (method.isAnnotationPresent(GET.class)) return new String[]{"GET", method.getAnnotation(GET.class).value()};
        if (method.isAnnotationPresent(POST.class)) return new String[]{"POST", method.getAnnotation(POST.class).value()};
        if (method.isAnnotationPresent(PUT.class)) return new String[]{"PUT", method.getAnnotation(PUT.class).value()};
        if (method.isAnnotationPresent(DELETE.class)) return new String[]{"DELETE", method.getAnnotation(DELETE.class).value()};
        throw new IllegalArgumentException(method + " has no HTTP verb");
    }

    private void serve(HttpExchange exchange) throws IOException {
        long asked = SystemClock.uptimeMillis();
        try {
            Thread.sleep(LATENCY_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String path = exchange.getRequestURI().getRawPath().substring(1);
        String verb = exchange.getRequestMethod();
        calls.add(verb + " /" + path);
        try {
            int slash = path.indexOf('/');
            String backend = slash < 0 ? path : path.substring(0, slash);
            String rest = slash < 0 ? "" : path.substring(slash + 1);
            if (backend.equals("files") && verb.equals("GET")) {
                send(exchange, 200, "image/png", store.image(rest));
                return;
            }
            if (verb.equals("GET") && AudioStandIn.serve(exchange, store, backend, rest)) return;
            if (verb.equals("GET") && LiveVideoStandIn.serve(exchange, store, backend, rest)) return;
            if (verb.equals("GET") && backend.equals("feeds") && store.rssFeed(rest) != null) { // an RSS feed's host
                send(exchange, 200, "application/rss+xml", store.rssFeed(rest));
                return;
            }
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(rest);
                if (!route.backend.equals(backend) || !route.verb.equals(verb) || !matcher.matches()) continue;
                awaitAppClock(asked);
                byte[] bytes = read(exchange.getRequestBody());
                Request request = new Request(exchange.getRequestURI().getRawQuery(), new String(bytes, StandardCharsets.UTF_8),
                        exchange.getRequestHeaders().getFirst("Authorization"));
                request.bytes = bytes;
                for (int i = 0; i < route.names.size(); i++) request.path.put(route.names.get(i), decode(matcher.group(i + 1)));
                answer(exchange, route, route.handler.handle(request));
                return;
            }
            System.err.println("api stand-in: not served: " + verb + " /" + path);
            send(exchange, 404, "application/json", "{\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        } catch (Failure failure) {
            JsonObject error = new JsonObject();
            error.addProperty("message", failure.getMessage());
            send(exchange, failure.status, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // The app's clock (Robolectric's, moved as the main looper runs) has moved past the asking screen's first frames since
    // the call came: on a busy machine the wall's latency can pass before them, which a device always draws first.
    private void awaitAppClock(long asked) {
        while (!stopped && SystemClock.uptimeMillis() < asked + FRAME_MILLIS) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    // The answer is read into the type the app's interface declares and written back from it, so that only
    // what the app's model classes hold goes out.
    private void answer(HttpExchange exchange, Route route, Object result) throws IOException {
        Type type = ((ParameterizedType) route.method.getGenericReturnType()).getActualTypeArguments()[0];
        if (type == Void.class) {
            send(exchange, 200, "application/json", new byte[0]);
            return;
        }
        if (result == null) throw new Failure(404, "not found");
        JsonElement json = result instanceof JsonElement ? (JsonElement) result : writer.toJsonTree(result);
        if (type == UserActivities.class) { // read by its own deserializer (ISO dates), sent as built
            send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object model = reader.fromJson(json, type);
        send(exchange, 200, "application/json", writer.toJson(model, type).getBytes(StandardCharsets.UTF_8));
    }

    private static Gson appGson() {
        try {
            Field gson = ServiceGenerator.class.getDeclaredField("gson");
            gson.setAccessible(true);
            return (Gson) gson.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
