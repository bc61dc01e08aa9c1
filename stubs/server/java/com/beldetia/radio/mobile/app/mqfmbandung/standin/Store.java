// Stand-in for the backend's data: the API stand-in's in-memory store, seeded from standin/seed.json.
// Collections of content are keyed by the app's content type names (Radio, Music, ...); "{server}" in the
// seed becomes the stand-in's own address.
package com.beldetia.radio.mobile.app.mqfmbandung.standin;

import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn.Failure;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Store {
    private final JsonObject seed;
    /** Session tokens handed out by the logins: token -> app id or account id. */
    private final Map<String, String> appTokens = new HashMap<>();
    private final Map<String, String> accountTokens = new HashMap<>();
    /** Uploaded files by name, served under files/. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final String serverUrl;

    Store(String serverUrl) throws IOException {
        this.serverUrl = serverUrl;
        try (InputStream in = Store.class.getResourceAsStream("/standin/seed.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[8192];
            for (int n; (n = reader.read(buffer)) > 0; ) text.append(buffer, 0, n);
            seed = JsonParser.parseString(text.toString().replace("{server}", serverUrl)).getAsJsonObject();
        }
        allSizes(seed);
        for (String type : new String[]{"Music", "RadioContent", "Upload"}) { // a playable item with no audio of its own: the media stand-in's
            for (JsonElement item : collection(type)) {
                if (!item.getAsJsonObject().has("audio")) item.getAsJsonObject().addProperty("audio", serverUrl + "audio/" + item.getAsJsonObject().get("id").getAsString() + ".mp3");
            }
        }
    }

    /** Every size of a picture that the app's Images model reads, the original included. */
    private static final String[] SIZES = {"image64", "image150", "image300", "image640", "imagew640", "imageOri"};

    /** Gives each images object of the seed the sizes it lacks, as the picture it has. */
    private static void allSizes(JsonElement element) {
        if (element.isJsonArray()) for (JsonElement one : element.getAsJsonArray()) allSizes(one);
        if (!element.isJsonObject()) return;
        JsonObject object = element.getAsJsonObject();
        JsonElement picture = object.has("image300") ? object.get("image300") : object.get("image150");
        for (String size : SIZES) if (picture != null && !object.has(size)) object.add(size, picture);
        for (Map.Entry<String, JsonElement> field : object.entrySet()) allSizes(field.getValue());
    }

    /** The items of a content type (named in any case: the app asks for "TTX", the seed keeps "Ttx"). */
    public JsonArray collection(String contentType) {
        for (Map.Entry<String, JsonElement> items : seed.getAsJsonObject("contents").entrySet()) {
            if (items.getKey().equalsIgnoreCase(contentType)) return items.getValue().getAsJsonArray();
        }
        return new JsonArray();
    }

    public JsonObject find(String contentType, String id) {
        for (JsonElement item : collection(contentType)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    private JsonObject appByPackage(String packageName) {
        for (JsonElement app : seed.getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("packageName").getAsString().equals(packageName)) return app.getAsJsonObject();
        }
        return null;
    }

    JsonObject appLogin(JsonObject body) {
        JsonObject app = appByPackage(body.get("packageName").getAsString());
        if (app == null) throw new Failure(401, "unknown app");
        return session(appTokens, app.get("id").getAsString());
    }

    public JsonElement app(String appId, String part) {
        for (JsonElement app : seed.getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("id").getAsString().equals(appId)) return app.getAsJsonObject().get(part);
        }
        return null;
    }

    JsonObject login(JsonObject body) {
        String username = body.get("username").getAsString();
        JsonObject credentials = seed.getAsJsonObject("passwords");
        for (JsonElement account : collection("Account")) {
            JsonObject item = account.getAsJsonObject();
            boolean named = username.equals(item.get("username").getAsString()) || username.equals(item.get("email").getAsString());
            if (named && credentials.has(item.get("id").getAsString())
                    && credentials.get(item.get("id").getAsString()).getAsString().equals(body.get("password").getAsString())) {
                return session(accountTokens, item.get("id").getAsString());
            }
        }
        throw new Failure(401, "Wrong username or password");
    }

    private static JsonObject session(Map<String, String> tokens, String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        JsonObject session = new JsonObject();
        session.addProperty("id", token);
        session.addProperty("userId", userId);
        return session;
    }

    /** The account id a request's token stands for; a call on another account's private data is refused. */
    private String signedIn(String token, String accountId) {
        String owner = signedIn(token);
        if (!owner.equals(accountId)) throw new Failure(403, "Forbidden");
        return owner;
    }

    /** The account a request's token stands for; a guest's or an unknown token is refused. */
    private String signedIn(String token) {
        String account = token == null ? null : accountTokens.get(token);
        if (account == null) throw new Failure(401, "Unauthorized");
        return account;
    }

    JsonObject account(String token, String id) {
        if (token == null || !accountTokens.containsKey(token) && !appTokens.containsKey(token)) throw new Failure(401, "Unauthorized");
        return find("Account", id);
    }

    JsonElement roles(String token, String id) {
        return seed.getAsJsonObject("roles").get(signedIn(token, id));
    }

    JsonElement accessibility(String token, String id) {
        return seed.getAsJsonObject("accessibility").get(signedIn(token, id));
    }

    public JsonElement curationPage(String id) {
        return seed.getAsJsonObject("curationPages").get(id);
    }

    /** A tag's (ttx) page: its sections, as a curation page's. */
    public JsonElement ttxPage(String id) {
        return seed.getAsJsonObject("ttxPages").get(id);
    }

    /** A section's contents: the items of dataProp's content type, those it names by id (or all), paged. */
    public JsonObject contents(JsonObject dataProp, int offset, int limit) {
        String contentType = dataProp.get("contentType").getAsString();
        JsonArray items = new JsonArray();
        if (dataProp.has("ids")) {
            for (JsonElement id : dataProp.getAsJsonArray("ids")) {
                JsonObject item = find(contentType, id.getAsString());
                if (item != null) items.add(item);
            }
        } else {
            items = collection(contentType);
        }
        return page(contentType, items, offset, limit);
    }

    static JsonObject page(String contentType, JsonArray items, int offset, int limit) {
        JsonArray dataList = new JsonArray();
        int end = limit > 0 ? Math.min(items.size(), offset + limit) : items.size();
        for (int i = offset; i < end; i++) dataList.add(items.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("contentType", contentType);
        page.add("dataList", dataList);
        page.addProperty("hasNext", end < items.size());
        page.addProperty("count", dataList.size());
        page.addProperty("totalCount", items.size());
        return page;
    }

    /** The preferences each account has chosen: account id -> type (lower case) -> values, in the order chosen. */
    private final Map<String, Map<String, List<String>>> preferences = new HashMap<>();

    public JsonElement preferencePage(String id) {
        return seed.getAsJsonObject("preferencePages").get(id);
    }

    /** The values an account has chosen of a type (TTX: tag and genre ids). */
    public synchronized List<String> preferences(String accountId, String type) {
        Map<String, List<String>> chosen = preferences.get(accountId);
        List<String> values = chosen == null ? null : chosen.get(type.toLowerCase());
        return values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    /** Adds (or, chosen false, removes) a value of a type to the signed-in account's preferences. */
    synchronized void choosePreference(String token, String accountId, String type, String value, boolean chosen) {
        if (type == null || type.isEmpty() || value == null || value.isEmpty()) throw new Failure(400, "type and value are required");
        List<String> values = preferences.computeIfAbsent(signedIn(token, accountId), id -> new HashMap<>())
                .computeIfAbsent(type.toLowerCase(), t -> new ArrayList<>());
        values.remove(value);
        if (chosen) values.add(value);
    }

    /** The signed-in account's preferences of a type: the chosen items as the contents hold them. */
    JsonArray currentPreference(String token, String accountId, String type) {
        JsonArray items = new JsonArray();
        for (String value : preferences(signedIn(token, accountId), type)) {
            JsonObject item = find(type.toUpperCase(), value);
            items.add(item != null ? item : new JsonPrimitive(value));
        }
        return items;
    }

    /** A preference section's items, those the signed-in account has chosen marked as the app's model reads it (isSelected). */
    JsonObject preferenceContents(String token, JsonObject dataProp, int offset, int limit) {
        JsonObject page = contents(dataProp, offset, limit).deepCopy();
        List<String> chosen = preferences(accountOf(token), dataProp.get("contentType").getAsString());
        for (JsonElement item : page.getAsJsonArray("dataList")) item.getAsJsonObject().addProperty("isSelected", chosen.contains(item.getAsJsonObject().get("id").getAsString()));
        return page;
    }

    /** Art: a plain square in a colour of its own for each file name. */
    byte[] image(String name) throws IOException {
        if (uploads.containsKey(name)) return uploads.get(name);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Search: per content type (songs, artists, albums, radios, podcasts, playlists, users), the items whose
     *  name (an account's username or full name) holds the query, case-insensitively; a type asked for is paged. */
    public JsonArray search(String query, String type, int offset, int limit) {
        String needle = query == null ? "" : query.toLowerCase();
        JsonArray results = new JsonArray();
        for (String contentType : new String[]{"Music", "Artist", "Album", "Radio", "Upload", "Playlist", "Account"}) {
            if (type != null && !type.isEmpty() && !type.equalsIgnoreCase(contentType)) continue;
            JsonArray found = new JsonArray();
            for (JsonElement element : collection(contentType)) {
                JsonObject item = element.getAsJsonObject();
                StringBuilder name = new StringBuilder();
                for (String field : new String[]{"name", "title", "username", "firstName", "lastName"}) {
                    if (item.has(field) && item.get(field).isJsonPrimitive()) name.append(item.get(field).getAsString()).append(' ');
                }
                if (needle.isEmpty() || !name.toString().toLowerCase().contains(needle)) continue;
                item = item.deepCopy();
                if (item.has("accountId") && !item.has("owner")) item.add("owner", find("Account", item.get("accountId").getAsString()));
                found.add(item);
            }
            if (type == null || type.isEmpty()) {
                if (found.size() > 0) results.add(page(contentType, found, 0, 0));
            } else {
                results.add(page(contentType, found, offset, limit));
            }
        }
        return results;
    }

    // The album, artist, playlist and account pages a link opens

    /** The items of a type whose field (an object, or a list of objects) names the given id. */
    public JsonArray linkedTo(String contentType, String field, String id) {
        JsonArray items = new JsonArray();
        for (JsonElement item : collection(contentType)) {
            JsonElement link = item.getAsJsonObject().get(field);
            JsonArray links = link != null && link.isJsonArray() ? link.getAsJsonArray() : new JsonArray();
            if (link != null && link.isJsonObject()) links.add(link);
            for (JsonElement one : links) {
                if (id.equals(one.getAsJsonObject().get("id").getAsString())) {
                    items.add(item);
                    break;
                }
            }
        }
        return items;
    }

    /** The other items of a type in the same genre. */
    public JsonArray similar(String contentType, String id) {
        JsonObject self = find(contentType, id);
        JsonArray items = new JsonArray();
        for (JsonElement item : collection(contentType)) {
            if (self != null && item != self && Objects.equals(item.getAsJsonObject().get("genre"), self.get("genre"))) items.add(item);
        }
        return items;
    }

    /** A playlist as the server sends it: with its owner's account. */
    public JsonObject playlist(String id) {
        JsonObject playlist = find("Playlist", id);
        if (playlist == null) return null;
        JsonObject answer = playlist.deepCopy();
        answer.add("owner", find("Account", playlist.get("accountId").getAsString()));
        if (playlist.has("radioId")) answer.add("radio", find("Radio", playlist.get("radioId").getAsString()));
        return answer;
    }

    /** A playlist's entries from offset, at most take of them, each with its content. */
    public JsonArray playlistContents(String id, int offset, int take) {
        if (find("Playlist", id) == null) return null;
        JsonArray ids = find("Playlist", id).getAsJsonArray("contents");
        JsonArray entries = new JsonArray();
        for (int i = offset; i < ids.size() && (take <= 0 || i < offset + take); i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id + "-" + i);
            entry.addProperty("playlistId", id);
            entry.addProperty("contentId", ids.get(i).getAsString());
            entry.addProperty("order", i);
            for (String type : new String[]{"Music", "RadioContent", "Upload"}) {
                if (find(type, ids.get(i).getAsString()) != null) withContent(entry, type, ids.get(i).getAsString());
            }
            entries.add(entry);
        }
        return entries;
    }

    /** A "does the signed-in account follow (or favour) it" call: answered if it does, 404 if not. */
    JsonArray follows(String token, String id) {
        String account = token == null ? null : accountTokens.get(token);
        JsonArray followed = account == null ? null : seed.getAsJsonObject("follows").getAsJsonArray(account);
        if (followed == null || !followed.contains(new JsonPrimitive(id))) throw new Failure(404, "not followed");
        return followed;
    }

    /** An account's followers and followings, counted from the follows. */
    JsonObject accountStats(String id) {
        int followers = 0;
        int followings = 0;
        for (Map.Entry<String, JsonElement> account : seed.getAsJsonObject("follows").entrySet()) {
            if (account.getValue().getAsJsonArray().contains(new JsonPrimitive(id))) followers++;
            if (account.getKey().equals(id)) {
                for (JsonElement one : account.getValue().getAsJsonArray()) if (find("Account", one.getAsString()) != null) followings++;
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("followers", followers);
        stats.addProperty("followings", followings);
        JsonObject answer = new JsonObject();
        answer.add("accountStats", stats);
        return answer;
    }

    /** Puts the content named into an entry (a playlist entry, a feed) under the key of its type, as the server joins it. */
    private JsonObject withContent(JsonObject entry, String contentType, String id) {
        entry.addProperty("contentType", contentType);
        entry.add(Character.toLowerCase(contentType.charAt(0)) + contentType.substring(1), find(contentType, id));
        return entry;
    }

    /** An account's timeline (or, for no account, the social timeline): a page of its feeds, newest first (older than timestamp, if given), each with its owner and content. */
    public synchronized JsonArray timeline(String accountId, String timestamp) {
        List<JsonObject> feeds = new ArrayList<>();
        for (JsonElement item : collection("Feed")) {
            JsonObject feed = item.getAsJsonObject();
            if (accountId != null && !feed.get("accountId").getAsString().equals(accountId)) continue;
            if (timestamp != null && !Instant.parse(feed.get("createdAt").getAsString()).isBefore(Instant.parse(timestamp))) continue;
            feeds.add(feedAnswer(feed));
        }
        feeds.sort(Comparator.comparing((JsonObject feed) -> Instant.parse(feed.get("createdAt").getAsString())).reversed());
        JsonArray answer = new JsonArray();
        feeds.stream().limit(FEED_PAGE).forEach(answer::add);
        return answer;
    }

    /** Facebook sign-in: the account linked to the Facebook token. */
    JsonObject facebookLogin(String facebookToken) {
        // The Facebook token is only a key into the seed's facebookTokens. Facebook's Graph API is
        // never asked whose token it is, so any string listed there signs in.
        JsonElement accountId = seed.getAsJsonObject("facebookTokens").get(facebookToken == null ? "" : facebookToken);
        if (accountId == null) throw new Failure(401, "Unknown Facebook token");
        return session(accountTokens, accountId.getAsString());
    }

    /** A new account, made by the app (its token) for the sign-up form; username and e-mail are unique. */
    JsonObject signUp(String token, JsonObject request) {
        if (token == null || !appTokens.containsKey(token)) throw new Failure(401, "Unauthorized");
        String username = request.get("username").getAsString();
        checkFree(null, "username", username);
        checkFree(null, "email", request.get("email").getAsString());
        JsonObject account = new JsonObject();
        account.addProperty("id", "acc-" + username);
        for (String field : new String[]{"username", "firstName", "lastName", "email", "gender", "birthday"}) {
            if (request.has(field)) account.add(field, request.get(field));
        }
        collection("Account").add(account);
        seed.getAsJsonObject("passwords").addProperty("acc-" + username, request.get("password").getAsString());
        return account;
    }

    private void checkFree(String ownId, String field, String value) {
        for (JsonElement item : collection("Account")) {
            JsonObject other = item.getAsJsonObject();
            if (!other.get("id").getAsString().equals(ownId) && other.has(field) && other.get(field).getAsString().equalsIgnoreCase(value)) {
                throw new Failure(422, field + " already exists");
            }
        }
    }

    /** The app's start-up pop-ups: the phone-verification one only for a signed-in account that has no phone. */
    JsonObject startupPopup(String token, String appId) {
        String accountId = token == null ? null : accountTokens.get(token);
        JsonObject account = accountId == null ? null : find("Account", accountId);
        boolean noPhone = account != null && (!account.has("phone") || account.get("phone").getAsString().isEmpty());
        JsonArray items = new JsonArray();
        for (JsonElement item : app(appId, "startupPopup").getAsJsonObject().getAsJsonArray("dataList")) {
            if (noPhone || !item.getAsJsonObject().get("type").getAsString().equals("phoneVerification")) items.add(item);
        }
        JsonObject popups = new JsonObject();
        popups.add("dataList", items);
        return popups;
    }

    /** The signed-in account's favourites of a content type, paged. */
    JsonObject favorites(String token, String contentType, int offset, int limit) {
        JsonArray items = new JsonArray();
        for (JsonElement id : favoriteIds(signedIn(token), contentType)) items.add(find(contentType, id.getAsString()));
        return page(contentType, items, offset, limit);
    }

    /** An account's referral code: its username in capitals. */
    JsonObject referralCode(String accountId) {
        JsonObject account = find("Account", accountId);
        if (account == null) throw new Failure(404, "not found");
        JsonObject code = new JsonObject();
        code.addProperty("code", account.get("username").getAsString().toUpperCase().replaceAll("[^A-Z0-9]", ""));
        return code;
    }

    // Phone, log out, profile and pictures
    /** The account a session token stands for, or null once it has logged out. */
    public String accountOf(String token) {
        return accountTokens.get(token);
    }

    Object logout(String token) {
        accountTokens.remove(token);
        return null;
    }

    /** A phone verified by the sign-in service: a signed-in account takes it; the account with that phone signs in. */
    JsonObject loginPhone(String token, String phone) {
        if (accountOf(token) != null) find("Account", accountOf(token)).addProperty("phone", phone);
        for (JsonElement account : collection("Account")) {
            JsonObject item = account.getAsJsonObject();
            if (item.has("phone") && item.get("phone").getAsString().equals(phone)) return session(accountTokens, item.get("id").getAsString());
        }
        throw new Failure(401, "No account with this phone");
    }

    /** A partial update of the signed-in account: the fields sent; pictures become its images. */
    JsonObject updateAccount(String token, String id, JsonObject body) {
        JsonObject account = find("Account", signedIn(token, id));
        if (body.has("username")) checkFree(id, "username", body.get("username").getAsString());
        for (String field : new String[]{"username", "firstName", "lastName", "about", "email", "gender", "birthday"}) {
            if (body.has(field)) account.add(field, body.get(field));
        }
        if (body.has("password")) seed.getAsJsonObject("passwords").add(id, body.get("password"));
        if (!account.has("images")) account.add("images", new JsonObject());
        JsonObject images = account.getAsJsonObject("images");
        if (body.has("profilePicture")) {
            for (String size : SIZES) images.add(size, body.get("profilePicture"));
        }
        if (body.has("headerImage")) {
            JsonObject cover = new JsonObject();
            for (String size : new String[]{"coverImage300", "coverImage640", "coverImage1280"}) cover.add(size, body.get("headerImage"));
            images.add("coverImages", cover);
        }
        return account;
    }

    /** Keeps an uploaded picture of the signed-in account and answers with its address. */
    JsonObject upload(String token, String kind, Map.Entry<String, byte[]> file) {
        String name = signedIn(token, accountOf(token)) + "-" + kind + "-" + UUID.randomUUID() + "-" + file.getKey();
        uploads.put(name, file.getValue());
        JsonObject answer = new JsonObject();
        answer.addProperty(kind, serverUrl + "files/" + name);
        return answer;
    }

    // Content pages; likes and comments kept per content type and id, their counts computed

    /** Likes: "Type/id" -> account id -> true for a dislike, false for a like (seeded from "likes"). */
    private final Map<String, Map<String, Boolean>> likes = new HashMap<>();
    /** Comments: "Type/id" -> comments, oldest first (seeded from "comments"). */
    private final Map<String, List<JsonObject>> comments = new HashMap<>();

    /** The first of the given content types that holds the id (the app likes a song through the uploads' calls). */
    public String typeOf(String id, String... contentTypes) {
        for (String type : contentTypes) if (find(type, id) != null) return type;
        return contentTypes[0];
    }

    /** A content as its page reads it: an upload with its owner, a radio episode with its radio. */
    public JsonObject content(String contentType, String id) {
        JsonObject item = find(contentType, id);
        if (item == null) return null;
        item = item.deepCopy();
        if (item.has("accountId") && !item.has("owner")) item.add("owner", find("Account", item.get("accountId").getAsString()));
        if (item.has("radioId") && !item.has("radio")) item.add("radio", find("Radio", item.get("radioId").getAsString()));
        return item;
    }

    public synchronized Map<String, Boolean> likes(String contentType, String id) {
        return likes.computeIfAbsent(contentType + "/" + id, key -> {
            Map<String, Boolean> seeded = new HashMap<>();
            JsonObject all = seed.getAsJsonObject("likes");
            if (all != null && all.has(key)) {
                for (Map.Entry<String, JsonElement> one : all.getAsJsonObject(key).entrySet()) seeded.put(one.getKey(), one.getValue().getAsBoolean());
            }
            return seeded;
        });
    }

    public synchronized List<JsonObject> comments(String contentType, String id) {
        return comments.computeIfAbsent(contentType + "/" + id, key -> {
            List<JsonObject> seeded = new ArrayList<>();
            JsonObject all = seed.getAsJsonObject("comments");
            if (all != null && all.has(key)) {
                for (JsonElement one : all.getAsJsonArray(key)) seeded.add(comment(contentType, id, one.getAsJsonObject().deepCopy()));
            }
            return seeded;
        });
    }

    private JsonObject comment(String contentType, String id, JsonObject comment) {
        comment.addProperty("contentType", contentType);
        comment.addProperty("contentId", id);
        comment.add("account", find("Account", comment.get("accountId").getAsString()));
        if (seededReplies(comment.get("id").getAsString()) != null) comment.addProperty("replyCount", seededReplies(comment.get("id").getAsString()).size());
        return comment;
    }

    /** Likes, dislikes and comments of a content, counted. */
    public synchronized JsonObject stats(String contentType, String id) {
        int liked = 0;
        for (boolean dislike : likes(contentType, id).values()) if (!dislike) liked++;
        JsonObject stats = new JsonObject();
        stats.addProperty("likeCount", liked);
        stats.addProperty("dislikeCount", likes(contentType, id).size() - liked);
        stats.addProperty("commentCount", comments(contentType, id).size());
        stats.addProperty("shareCount", 0);
        return stats;
    }

    /** The signed-in account's like (or dislike) of a content; 404 if it has none. */
    synchronized JsonObject likeOf(String token, String contentType, String id) {
        Boolean dislike = likes(contentType, id).get(signedIn(token));
        if (dislike == null) throw new Failure(404, "not liked");
        JsonObject like = new JsonObject();
        like.addProperty("dislike", dislike);
        return like;
    }

    /** Likes (dislike false) or dislikes a content for the signed-in account; a guest is refused. */
    synchronized JsonObject like(String token, String contentType, String id, boolean dislike) {
        if (find(contentType, id) == null) throw new Failure(404, "not found");
        likes(contentType, id).put(signedIn(token), dislike);
        return likeOf(token, contentType, id);
    }

    synchronized void unlike(String token, String contentType, String id) {
        likes(contentType, id).remove(signedIn(token));
    }

    /** A content's comments, newest first, paged. */
    synchronized JsonObject commentPage(String contentType, String id, int offset, int limit) {
        JsonArray items = new JsonArray();
        List<JsonObject> all = comments(contentType, id);
        for (int i = all.size() - 1; i >= 0; i--) items.add(all.get(i));
        return page("Comment", items, offset, limit);
    }

    /** A comment by the signed-in account on a content. */
    synchronized JsonObject postComment(String token, String contentType, String id, JsonObject request) {
        if (find(contentType, id) == null) throw new Failure(404, "not found");
        String message = request.has("message") ? request.get("message").getAsString() : "";
        if (message.trim().isEmpty()) throw new Failure(422, "message is required");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "cmt-" + UUID.randomUUID());
        comment.addProperty("accountId", signedIn(token));
        comment.addProperty("message", message);
        comment.addProperty("createdAt", Instant.now().toString());
        comment.addProperty("replyCount", 0);
        comments(contentType, id).add(comment(contentType, id, comment));
        return comment;
    }

    /** An account's activity list (seeded from "activities"), each with its content, newest first, paged by page and limit. */
    JsonObject activities(String token, String accountId, int page, int limit) {
        JsonArray all = seed.getAsJsonObject("activities").getAsJsonArray(signedIn(token, accountId));
        JsonArray data = new JsonArray();
        int end = all == null ? 0 : limit > 0 ? Math.min(all.size(), page + limit) : all.size();
        for (int i = page; i < end; i++) {
            JsonObject activity = all.get(i).getAsJsonObject().deepCopy();
            activity.add("content", content(activity.get("contentType").getAsString(), activity.get("contentId").getAsString()));
            data.add(activity);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", data.size());
        answer.addProperty("hasNext", all != null && end < all.size());
        answer.addProperty("totalCount", all == null ? 0 : all.size());
        answer.addProperty("startDate", "2026-11-01T00:00:00.000Z");
        answer.addProperty("endDate", Instant.now().toString());
        answer.add("data", data);
        return answer;
    }

    // Playback (an item's audio length, the show on air, audio ads and their reports, CDN cookies)
    private final List<String> adsReports = new ArrayList<>();

    /** Seconds of audio of a playable item (content or audio ad) by id, from its "duration"; 0 when unknown. */
    public int audioSeconds(String id) {
        for (Map.Entry<String, JsonElement> items : seed.getAsJsonObject("contents").entrySet()) {
            for (JsonElement item : items.getValue().getAsJsonArray()) {
                JsonObject content = item.getAsJsonObject();
                if (content.has("id") && content.get("id").getAsString().equals(id)) {
                    return content.has("duration") ? content.get("duration").getAsInt() : 0;
                }
            }
        }
        for (Map.Entry<String, JsonElement> ads : seed.getAsJsonObject("audioAds").entrySet()) {
            for (JsonElement ad : ads.getValue().getAsJsonArray()) {
                if (ad.getAsJsonObject().get("adsId").getAsString().equals(id)) return ad.getAsJsonObject().get("duration").getAsInt();
            }
        }
        return 0;
    }

    /** The title of the show a radio has on air now (its ICY StreamTitle), or null. */
    public synchronized String onAir(String radioId) {
        JsonElement title = seed.getAsJsonObject("onAir").get(radioId);
        return title == null ? null : title.getAsString();
    }

    public synchronized void setOnAir(String radioId, String title) {
        seed.getAsJsonObject("onAir").addProperty(radioId, title);
    }

    JsonArray audioAds(String audioAdsId) {
        JsonElement ads = seed.getAsJsonObject("audioAds").get(audioAdsId);
        return ads == null ? new JsonArray() : ads.getAsJsonArray();
    }

    /** The ads whose play was reported, by adsId, in order. */
    public synchronized List<String> adsReports() {
        return new ArrayList<>(adsReports);
    }

    synchronized void reportAds(String adsId) {
        adsReports.add(adsId);
    }

    /** The CDN's signed cookies, for a signed-in or app token. */
    JsonObject cookie(String token) {
        if (token == null || !accountTokens.containsKey(token) && !appTokens.containsKey(token)) throw new Failure(401, "Unauthorized");
        JsonObject cookie = new JsonObject();
        // Expires is real: an hour from now, in Unix seconds. Signature is the session token
        // itself, where Cloud CDN expects a base64url HMAC-SHA1 of the cookie's fields, made with
        // the key that KeyName names.
        cookie.addProperty("cookieGCP", "Cloud-CDN-Cookie=URLPrefix=c2VydmVy:Expires=" + (System.currentTimeMillis() / 1000 + 3600) + ":KeyName=mqfm:Signature=" + token);
        // CloudFront's signed cookies come with CloudFront-Key-Pair-Id and a policy or expiry
        // cookie, and their signature is made with a key pair. Here the one cookie carries only
        // the session token.
        cookie.addProperty("cookieAWS", "CloudFront-Signature=" + token);
        return cookie;
    }

    /** A song's mix (what a listener without on-demand hears): the song, then the other songs of its genre. */
    public JsonArray mixContents(String musicId) {
        JsonObject song = find("Music", musicId);
        if (song == null) return null;
        List<String> ids = new ArrayList<>();
        ids.add(musicId);
        for (JsonElement item : collection("Music")) {
            JsonObject other = item.getAsJsonObject();
            if (!ids.contains(other.get("id").getAsString()) && Objects.equals(other.get("genre"), song.get("genre"))) {
                ids.add(other.get("id").getAsString());
            }
        }
        JsonArray entries = new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", "mix-" + musicId + "-" + i);
            entry.addProperty("contentId", ids.get(i));
            entry.addProperty("order", i);
            entries.add(withContent(entry, "Music", ids.get(i)));
        }
        return entries;
    }

    // Live chat (the socket stand-in's rooms; last messages, pinned message, participants) and its moderation

    /** Who is in each chat room now: room -> the account id of each client in it ("" for a guest). */
    private final Map<String, List<String>> chatters = new HashMap<>();

    private JsonObject chatRoom(String room) {
        JsonObject chats = seed.getAsJsonObject("chats");
        if (!chats.has(room)) {
            JsonObject fresh = new JsonObject();
            fresh.add("messages", new JsonArray());
            chats.add(room, fresh);
        }
        return chats.getAsJsonObject(room);
    }

    synchronized void joinChat(String room, String accountId) {
        chatters.computeIfAbsent(room, r -> new ArrayList<>()).add(accountId == null ? "" : accountId);
    }

    synchronized void leaveChat(String room, String accountId) {
        if (chatters.containsKey(room)) chatters.get(room).remove(accountId == null ? "" : accountId);
    }

    /** A kept message as the chat sends it: with its author's name, username and picture. */
    private JsonObject chatMessage(JsonElement kept) {
        JsonObject message = kept.getAsJsonObject().deepCopy();
        JsonObject author = find("Account", message.get("aId").getAsString());
        message.addProperty("n", author.get("firstName").getAsString() + " " + author.get("lastName").getAsString());
        message.addProperty("u", author.get("username").getAsString());
        message.addProperty("i", author.has("images") ? author.getAsJsonObject("images").get("image150").getAsString() : "");
        if (!message.has("t")) message.addProperty("t", "cht");
        return message;
    }

    /** A signed-in account's message to a room, kept and answered as sent; null for a guest's or an empty one. */
    public synchronized JsonObject addChat(String room, String accountId, String text, String key) {
        if (accountId == null || text.trim().isEmpty()) return null;
        JsonObject message = new JsonObject();
        message.addProperty("id", "msg-" + UUID.randomUUID());
        message.addProperty("aId", accountId);
        message.addProperty("radioId", room);
        message.addProperty("m", text);
        message.addProperty("k", key);
        message.addProperty("d", Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString());
        chatRoom(room).getAsJsonArray("messages").add(message);
        return chatMessage(message);
    }

    /** A room's messages sent before ts (all, without it), newest first, at most limit. */
    public synchronized JsonObject lastChat(String room, int limit, String ts) {
        List<JsonObject> older = new ArrayList<>();
        for (JsonElement kept : chatRoom(room).getAsJsonArray("messages")) {
            Instant sent = Instant.parse(kept.getAsJsonObject().get("d").getAsString());
            if (ts == null || ts.isEmpty() || sent.isBefore(Instant.parse(ts))) older.add(chatMessage(kept));
        }
        older.sort(Comparator.comparing((JsonObject message) -> Instant.parse(message.get("d").getAsString())).reversed());
        JsonArray dataList = new JsonArray();
        for (int i = 0; i < older.size() && (limit <= 0 || i < limit); i++) dataList.add(older.get(i));
        JsonObject answer = new JsonObject();
        answer.add("dataList", dataList);
        return answer;
    }

    private JsonObject chatById(String room, String messageId) {
        for (JsonElement kept : chatRoom(room).getAsJsonArray("messages")) {
            if (kept.getAsJsonObject().get("id").getAsString().equals(messageId)) return kept.getAsJsonObject();
        }
        return null;
    }

    /** The room's pinned message; an empty one when none is pinned. */
    public synchronized JsonObject pinnedChat(String room) {
        JsonElement id = chatRoom(room).get("pinned");
        JsonObject pinned = id == null || id.isJsonNull() ? null : chatById(room, id.getAsString());
        return pinned == null ? new JsonObject() : chatMessage(pinned);
    }

    /** The radio's roles of an account: admin, and the role names whose radios hold this one. */
    JsonObject radioRoles(String token, String accountId, String radioId) {
        JsonObject roles = seed.getAsJsonObject("roles").getAsJsonObject(signedIn(token, accountId));
        JsonObject answer = new JsonObject();
        JsonArray names = new JsonArray();
        answer.addProperty("admin", roles != null && roles.get("admin").getAsBoolean());
        for (Map.Entry<String, JsonElement> role : roles == null ? new JsonObject().entrySet() : roles.entrySet()) {
            if (!role.getValue().isJsonObject()) continue;
            for (JsonElement radio : role.getValue().getAsJsonObject().getAsJsonArray("dataList")) {
                if (radio.getAsJsonObject().get("id").getAsString().equals(radioId)) names.add(role.getKey());
            }
        }
        answer.add("rolesName", names);
        return answer;
    }

    /** Moderation is the radio's editors': an admin, or a radioadmin of that radio. */
    private void radioEditor(String token, String radioId) {
        String account = token == null ? null : accountTokens.get(token);
        if (account == null) throw new Failure(401, "Unauthorized");
        JsonObject roles = radioRoles(token, account, radioId);
        if (!roles.get("admin").getAsBoolean() && !roles.getAsJsonArray("rolesName").contains(new JsonPrimitive("radioadmin"))) {
            throw new Failure(403, "Forbidden");
        }
    }

    /** Pins a message of the room; answers it. */
    synchronized JsonObject pinChat(String token, String room, String messageId) {
        radioEditor(token, room);
        if (chatById(room, messageId) == null) throw new Failure(404, "not found");
        chatRoom(room).addProperty("pinned", messageId);
        return pinnedChat(room);
    }

    /** Unpins the room's message; answers the empty pinned message the chat shows as none. */
    synchronized JsonObject unpinChat(String token, String room) {
        radioEditor(token, room);
        chatRoom(room).remove("pinned");
        JsonObject none = new JsonObject();
        none.addProperty("radioId", room);
        none.addProperty("m", "");
        return none;
    }

    /** Deletes a message of the room; answers the deleted message. */
    synchronized JsonObject deleteChat(String token, String room, String messageId) {
        radioEditor(token, room);
        JsonObject kept = chatById(room, messageId);
        if (kept == null) throw new Failure(404, "not found");
        chatRoom(room).getAsJsonArray("messages").remove(kept);
        return chatMessage(kept);
    }

    /** The room's participants (who is in it and who has written in it) whose name or username holds q. */
    public synchronized JsonArray chatParticipants(String room, String q) {
        List<String> ids = new ArrayList<>(chatters.getOrDefault(room, new ArrayList<>()));
        for (JsonElement kept : chatRoom(room).getAsJsonArray("messages")) ids.add(kept.getAsJsonObject().get("aId").getAsString());
        JsonArray accounts = new JsonArray();
        for (String id : ids) {
            JsonObject account = find("Account", id);
            if (account == null || accounts.contains(account)) continue;
            String name = account.get("username").getAsString() + " " + account.get("firstName").getAsString() + " " + account.get("lastName").getAsString();
            if (q == null || name.toLowerCase().contains(q.toLowerCase())) accounts.add(account);
        }
        return accounts;
    }

    // A radio's shows, today's programmes, rundown and the listeners' requests
    /** A radio's shows (its programme schedule). */
    public JsonArray radioShows(String radioId) {
        JsonArray shows = new JsonArray();
        for (JsonElement show : collection("Show")) {
            if (radioId.equals(show.getAsJsonObject().get("radioId").getAsString())) shows.add(show);
        }
        return shows;
    }

    /** A radio's rundown part (activeIndex, rundown, requests); today's programmes are the RadioProgram items. */
    public JsonElement rundown(String radioId, String part) {
        JsonObject rundown = seed.getAsJsonObject("radioRundowns").getAsJsonObject(radioId);
        if (rundown == null) return null;
        if (!part.equals("programs")) return rundown.get(part);
        JsonObject today = new JsonObject();
        today.add("activeIndex", rundown.get("activeIndex"));
        today.add("programs", collection("RadioProgram"));
        return today;
    }

    /** A song request or message to the studio from the signed-in account, newest first. */
    synchronized void sendRequest(String token, String radioId, JsonObject body) {
        String accountId = token == null ? null : accountTokens.get(token);
        if (accountId == null) throw new Failure(401, "Unauthorized");
        JsonArray requests = (JsonArray) rundown(radioId, "requests");
        if (requests == null) throw new Failure(404, "not found");
        JsonObject account = find("Account", accountId);
        JsonObject request = new JsonObject();
        request.addProperty("radioId", radioId);
        request.addProperty("sender", account.get("firstName").getAsString() + " " + account.get("lastName").getAsString()
                + " - " + account.get("username").getAsString());
        request.add("content", body.get("message"));
        JsonArray newest = new JsonArray();
        newest.add(request);
        newest.addAll(requests);
        seed.getAsJsonObject("radioRundowns").getAsJsonObject(radioId).add("requests", newest);
    }

    // Favourites in one place (favorites: account -> type -> ids), a radio's items, class rooms, payment key

    /** The signed-in account's favourite of a type: answered if it is one, 404 if not (401 for a guest). */
    synchronized JsonArray favored(String token, String contentType, String id) {
        JsonArray ids = favoriteIds(signedIn(token), contentType);
        if (!ids.contains(new JsonPrimitive(id))) throw new Failure(404, "not a favourite");
        return ids;
    }

    /** Adds (on) or removes an item to or from the signed-in account's favourites of its type. */
    synchronized void favor(String token, String contentType, String id, boolean on) {
        String account = signedIn(token);
        if (find(contentType, id) == null) throw new Failure(404, "not found");
        JsonObject favorites = seed.getAsJsonObject("favorites");
        if (!favorites.has(account)) favorites.add(account, new JsonObject());
        JsonObject mine = favorites.getAsJsonObject(account);
        if (!mine.has(contentType)) mine.add(contentType, new JsonArray());
        mine.getAsJsonArray(contentType).remove(new JsonPrimitive(id));
        if (on) mine.getAsJsonArray(contentType).add(id);
    }

    /** The ids of an account's favourites of a type. */
    public synchronized JsonArray favoriteIds(String accountId, String contentType) {
        JsonObject favorites = seed.getAsJsonObject("favorites").getAsJsonObject(accountId);
        return favorites == null || !favorites.has(contentType) ? new JsonArray() : favorites.getAsJsonArray(contentType).deepCopy();
    }

    /** The items of a type that belong to a radio (their radioId). */
    public JsonArray ofRadio(String contentType, String radioId) {
        JsonArray items = new JsonArray();
        for (JsonElement item : collection(contentType)) {
            JsonElement owner = item.getAsJsonObject().get("radioId");
            if (owner != null && radioId.equals(owner.getAsString())) items.add(item);
        }
        return items;
    }

    /** A radio's own curation page (its curationPageId). */
    public JsonElement radioPage(String radioId) {
        JsonObject radio = find("Radio", radioId);
        return radio == null || !radio.has("curationPageId") ? new JsonArray() : curationPage(radio.get("curationPageId").getAsString());
    }

    public JsonObject classRoomOf(String radioId) {
        for (JsonElement room : seed.getAsJsonArray("classRooms")) {
            if (room.getAsJsonObject().get("radioId").getAsString().equals(radioId)) return room.getAsJsonObject();
        }
        return null;
    }

    /** Is the radio a class room, and which. */
    JsonObject radioClassRoom(String radioId) {
        JsonObject room = classRoomOf(radioId);
        JsonObject answer = new JsonObject();
        answer.addProperty("isClassRoom", room != null);
        if (room != null) answer.add("classRoom", room);
        return answer;
    }

    /** Is the class room the signed-in account's own. */
    JsonObject isMyClassRoom(String token, String roomId) {
        String account = token == null ? null : accountTokens.get(token);
        boolean mine = false;
        for (JsonElement room : seed.getAsJsonArray("classRooms")) {
            JsonObject one = room.getAsJsonObject();
            if (one.get("id").getAsString().equals(roomId) && one.get("ownerId").getAsString().equals(account)) mine = true;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isMyClassRoom", mine);
        return answer;
    }

    /** The payment pages' key for the caller (an account or the app): made once per caller. */
    public synchronized String paymentKey(String token) {
        String caller = token == null ? null : accountTokens.containsKey(token) ? accountTokens.get(token) : appTokens.get(token);
        if (caller == null) throw new Failure(401, "Unauthorized");
        return paymentKeyOf(caller);
    }

    public synchronized String paymentKeyOf(String caller) {
        return paymentKeys.computeIfAbsent(caller, c -> "key-" + UUID.nameUUIDFromBytes(c.getBytes(StandardCharsets.UTF_8)));
    }

    private final Map<String, String> paymentKeys = new HashMap<>();

    // Playlist favourites, user profile tabs, follows, series and video pages

    private static void put(JsonArray list, String id, boolean on) {
        list.remove(new JsonPrimitive(id));
        if (on) list.add(id);
    }

    /** The ids an account follows (what isFollowing reads). */
    public synchronized JsonArray followsOf(String accountId) {
        JsonArray follows = seed.getAsJsonObject("follows").getAsJsonArray(accountId);
        return follows == null ? new JsonArray() : follows.deepCopy();
    }

    /** Follows (or unfollows) an account. */
    synchronized void follow(String token, String accountId, boolean on) {
        String account = signedIn(token);
        if (find("Account", accountId) == null || account.equals(accountId)) throw new Failure(422, "cannot follow");
        JsonObject follows = seed.getAsJsonObject("follows");
        if (!follows.has(account)) follows.add(account, new JsonArray());
        put(follows.getAsJsonArray(account), accountId, on);
    }

    /** The accounts that follow an account (followers true), or that it follows. */
    synchronized JsonArray followList(String id, boolean followers, int offset, int limit) {
        JsonArray accounts = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("follows").entrySet()) {
            if (followers && entry.getValue().getAsJsonArray().contains(new JsonPrimitive(id))) accounts.add(find("Account", entry.getKey()));
            if (!followers && entry.getKey().equals(id)) {
                for (JsonElement one : entry.getValue().getAsJsonArray()) if (find("Account", one.getAsString()) != null) accounts.add(find("Account", one.getAsString()));
            }
        }
        return page("Account", accounts, offset, limit).getAsJsonArray("dataList");
    }

    /** An account's items of a type whose field (accountId, ownerId, kind) holds the value; kinds of playlist: playlist, user-series, program. */
    public JsonArray owned(String contentType, String ownerField, String accountId, String kind) {
        JsonArray items = new JsonArray();
        for (JsonElement element : collection(contentType)) {
            JsonObject item = element.getAsJsonObject();
            if (!item.has(ownerField) || !item.get(ownerField).getAsString().equals(accountId)) continue;
            String itemKind = item.has("kind") ? item.get("kind").getAsString() : "";
            if (kind != null && !(kind.equals("playlist") ? !itemKind.equals("user-series") && !itemKind.equals("program") : itemKind.equals(kind))) continue;
            item = item.deepCopy();
            if (item.has("accountId")) item.add("owner", find("Account", item.get("accountId").getAsString()));
            if (item.has("radioId") && contentType.equals("Playlist")) item.add("radio", find("Radio", item.get("radioId").getAsString()));
            if (item.has("ownerType")) item.add("owner", find(item.get("ownerType").getAsString(), item.get("ownerId").getAsString()));
            items.add(item);
        }
        return items;
    }

    /** A video as the server sends it: with its owner (a radio or an account). */
    public JsonObject video(String id) {
        JsonObject video = find("Video", id);
        if (video == null) return null;
        JsonObject answer = video.deepCopy();
        answer.add("owner", find(video.get("ownerType").getAsString(), video.get("ownerId").getAsString()));
        return answer;
    }

    /** Deletes an item of the signed-in account's own (its owner field names it). */
    synchronized void delete(String token, String contentType, String ownerField, String id) {
        JsonObject item = find(contentType, id);
        if (item == null) throw new Failure(404, "not found");
        if (!item.get(ownerField).getAsString().equals(signedIn(token))) throw new Failure(403, "Forbidden");
        collection(contentType).remove(item);
    }

    // Notifications made from the store (follows of, likes and comments on one's own items, direct messages); direct-message rooms

    /** The notifications each account has read: account id -> notification ids. */
    private final Map<String, List<String>> readNotifications = new HashMap<>();
    /** When a like or a follow (which keep no time) was first notified: notification id -> time. */
    private final Map<String, String> notifiedAt = new HashMap<>();

    /** The signed-in account's notifications, newest first, paged; each read or not. */
    synchronized JsonArray notifications(String token, int offset, int limit) {
        return notificationsOf(signedIn(token), offset, limit);
    }

    public synchronized JsonArray notificationsOf(String me, int offset, int limit) {
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, JsonElement> follower : seed.getAsJsonObject("follows").entrySet()) {
            if (follower.getValue().getAsJsonArray().contains(new JsonPrimitive(me))) {
                all.add(notification(me, "follow-" + follower.getKey(), "follow", "Account", follower.getKey(), follower.getKey(), null, null));
            }
        }
        for (String type : new String[]{"Feed", "Playlist", "Upload", "Video"}) {
            for (JsonElement element : collection(type)) {
                JsonObject item = element.getAsJsonObject();
                JsonElement owner = item.has("accountId") ? item.get("accountId") : item.get("ownerId");
                if (owner == null || !owner.getAsString().equals(me)) continue;
                String id = item.get("id").getAsString();
                for (Map.Entry<String, Boolean> like : likes(type, id).entrySet()) {
                    if (like.getValue() || like.getKey().equals(me)) continue;
                    all.add(notification(me, "like-" + type + "-" + id + "-" + like.getKey(), "like", type, id, like.getKey(), item, null));
                }
                for (JsonObject comment : comments(type, id)) {
                    if (comment.get("accountId").getAsString().equals(me)) continue;
                    JsonObject made = notification(me, "comment-" + comment.get("id").getAsString(), "comment", type, id,
                            comment.get("accountId").getAsString(), item, comment.get("createdAt").getAsString());
                    made.getAsJsonObject("message").addProperty("title", comment.get("message").getAsString());
                    all.add(made);
                }
            }
        }
        for (Map.Entry<String, JsonElement> room : seed.getAsJsonObject("chats").entrySet()) {
            String roomId = room.getKey().replaceFirst("^direct/", "");
            if (!room.getKey().startsWith("direct/") || !java.util.Arrays.asList(roomId.split("\\+")).contains(me)) continue;
            for (JsonElement kept : room.getValue().getAsJsonObject().getAsJsonArray("messages")) {
                JsonObject message = chatMessage(kept);
                String author = message.get("aId").getAsString();
                if (author.equals(me)) continue;
                JsonObject made = notification(me, "direct-" + message.get("id").getAsString(), "direct", "Account", author, author, null,
                        message.get("d").getAsString());
                made.getAsJsonObject("message").addProperty("title", message.get("m").getAsString());
                made.getAsJsonObject("message").addProperty("username", message.get("u").getAsString());
                made.getAsJsonObject("message").getAsJsonObject("data").addProperty("roomId", roomId);
                made.getAsJsonObject("message").getAsJsonObject("data").addProperty("roomType", "direct");
                all.add(made);
            }
        }
        all.sort(Comparator.comparing((JsonObject made) -> Instant.parse(made.get("created").getAsString())).reversed());
        JsonArray answer = new JsonArray();
        for (int i = offset; i < all.size() && (limit <= 0 || i < offset + limit); i++) answer.add(all.get(i));
        return answer;
    }

    private JsonObject notification(String me, String id, String eventType, String contentType, String contentId, String fromId,
                                     JsonObject item, String created) {
        JsonObject from = find("Account", fromId).deepCopy();
        from.addProperty("isFollowed", followsOf(me).contains(new JsonPrimitive(fromId)));
        JsonArray froms = new JsonArray();
        froms.add(from);
        JsonObject message = new JsonObject();
        message.add("data", new JsonObject());
        JsonObject made = new JsonObject();
        made.addProperty("id", id);
        made.addProperty("eventType", eventType);
        made.addProperty("contentType", contentType);
        made.addProperty("contentId", contentId);
        made.addProperty("read", readNotifications.getOrDefault(me, new ArrayList<>()).contains(id));
        made.addProperty("created", created != null ? created : notifiedAt.computeIfAbsent(id, key -> Instant.now().toString()));
        made.add("from", froms);
        made.add("message", message);
        if (item != null && item.has("images")) made.add("images", item.get("images"));
        return made;
    }

    /** Marks one of the signed-in account's notifications read (or unread). */
    synchronized void readNotification(String token, String id, boolean read) {
        List<String> ids = readNotifications.computeIfAbsent(signedIn(token), account -> new ArrayList<>());
        ids.remove(id);
        if (read) ids.add(id);
    }

    /** Marks all the signed-in account's notifications read. */
    synchronized void readAllNotifications(String token) {
        for (JsonElement made : notifications(token, 0, 0)) readNotification(token, made.getAsJsonObject().get("id").getAsString(), true);
    }

    /** A direct room is named by its two accounts, "a+b" in order (as the socket stand-in names a target's room). */
    public String directRoom(String accountId, String otherId) {
        return accountId.compareTo(otherId) < 0 ? accountId + "+" + otherId : otherId + "+" + accountId;
    }

    /** The signed-in account's direct rooms, the latest first: the other account's name and picture, the last message. */
    synchronized JsonObject directRooms(String token, int offset, int limit) {
        String me = signedIn(token);
        List<JsonObject> rooms = new ArrayList<>();
        for (Map.Entry<String, JsonElement> kept : seed.getAsJsonObject("chats").entrySet()) {
            String roomId = kept.getKey().replaceFirst("^direct/", "");
            List<String> pair = java.util.Arrays.asList(roomId.split("\\+"));
            if (!kept.getKey().startsWith("direct/") || !pair.contains(me)) continue;
            JsonArray last = lastChat(kept.getKey(), 1, null).getAsJsonArray("dataList");
            if (last.size() == 0) continue;
            JsonObject other = find("Account", pair.get(0).equals(me) ? pair.get(1) : pair.get(0));
            JsonObject name = new JsonObject();
            name.addProperty("name", other.get("firstName").getAsString() + " " + other.get("lastName").getAsString());
            JsonObject room = new JsonObject();
            room.addProperty("roomId", roomId);
            room.add("d", last.get(0).getAsJsonObject().get("d"));
            room.add("lastMessage", last.get(0));
            room.add("dynamicName", name);
            room.add("dynamicImages", other.has("images") ? other.get("images") : new JsonObject());
            rooms.add(room);
        }
        rooms.sort(Comparator.comparing((JsonObject room) -> Instant.parse(room.get("d").getAsString())).reversed());
        JsonArray items = new JsonArray();
        rooms.forEach(items::add);
        return page("ChatRoom", items, offset, limit);
    }

    /** A direct room's messages before ts, newest first, at most limit; only for one of its two accounts. */
    synchronized JsonObject directMessages(String token, String roomId, int limit, String ts) {
        if (!java.util.Arrays.asList(roomId.split("\\+")).contains(signedIn(token))) throw new Failure(403, "Forbidden");
        return lastChat("direct/" + roomId, limit, ts);
    }

    /** The signed-in account's room with another account. */
    String directRoomWith(String token, String otherId) {
        return directRoom(signedIn(token), otherId);
    }

    // Playlists made, filled and edited by their owners, and linked to a radio

    /** The signed-in account's own playlist; another's is refused. */
    private JsonObject ownPlaylist(String token, String id) {
        JsonObject playlist = find("Playlist", id);
        if (playlist == null) throw new Failure(404, "not found");
        if (!playlist.get("accountId").getAsString().equals(signedIn(token))) throw new Failure(403, "Forbidden");
        return playlist;
    }

    /** Adds contents (songs, podcasts, radio episodes by id) at the end of an own playlist; answers the playlist. */
    synchronized JsonObject addToPlaylist(String token, String id, JsonObject body) {
        JsonArray contents = ownPlaylist(token, id).getAsJsonArray("contents");
        for (JsonElement content : body.getAsJsonArray("contents")) {
            String contentId = content.getAsString();
            if (find("Music", contentId) == null && find("Upload", contentId) == null && find("RadioContent", contentId) == null) {
                throw new Failure(404, "no content " + contentId);
            }
            if (!contents.contains(content)) contents.add(content);
        }
        find("Playlist", id).addProperty("contentCount", contents.size());
        return playlist(id);
    }

    /** A new playlist of the signed-in account, empty, in its library (favourites); a name is required. */
    synchronized JsonObject createPlaylist(String token, JsonObject request) {
        String account = signedIn(token);
        if (!request.has("name") || request.get("name").getAsString().trim().isEmpty()) throw new Failure(422, "name is required");
        JsonObject playlist = new JsonObject();
        playlist.addProperty("id", "pl-" + UUID.randomUUID());
        playlist.addProperty("accountId", account);
        playlist.addProperty("createdAt", Instant.now().toString());
        playlist.add("contents", new JsonArray());
        playlist.addProperty("contentCount", 0);
        collection("Playlist").add(playlist);
        setPlaylist(playlist, request);
        favor(token, "Playlist", playlist.get("id").getAsString(), true);
        return playlist(playlist.get("id").getAsString());
    }

    /** Edits an own playlist: the fields sent (an empty radioId unlinks it from its radio); answers the playlist. */
    synchronized JsonObject editPlaylist(String token, String id, JsonObject request) {
        setPlaylist(ownPlaylist(token, id), request);
        return playlist(id);
    }

    private void setPlaylist(JsonObject playlist, JsonObject request) {
        for (String field : new String[]{"name", "caption", "kind", "ttxIds"}) if (request.has(field)) playlist.add(field, request.get(field)); // ttxIds
        if (request.has("private")) playlist.add("isPrivate", request.get("private"));
        if (request.has("image")) {
            JsonObject images = new JsonObject();
            for (String size : SIZES) images.add(size, request.get("image"));
            playlist.add("images", images);
        }
        if (request.has("radioId") && request.get("radioId").getAsString().isEmpty()) playlist.remove("radioId");
        else if (request.has("radioId") && find("Radio", request.get("radioId").getAsString()) == null) throw new Failure(404, "no radio");
        else if (request.has("radioId")) playlist.add("radioId", request.get("radioId"));
    }

    /** Sets an own playlist's contents to the upserted list, in its order: an entry kept (its entry id) or a content added (contentId). */
    synchronized void upsertPlaylist(String token, String id, JsonObject request) {
        JsonObject playlist = ownPlaylist(token, id);
        JsonArray old = playlist.getAsJsonArray("contents");
        JsonArray contents = new JsonArray();
        for (JsonElement element : request.has("upsertContent") ? request.getAsJsonArray("upsertContent") : new JsonArray()) {
            JsonObject upsert = element.getAsJsonObject();
            if (upsert.has("id") && upsert.get("id").getAsString().startsWith(id + "-")) contents.add(old.get(Integer.parseInt(upsert.get("id").getAsString().substring(id.length() + 1))));
            else contents.add(upsert.has("contentId") ? upsert.get("contentId") : upsert.get("id")); // a series' edit names an entry by its content id
        }
        playlist.add("contents", contents);
        playlist.addProperty("contentCount", contents.size());
    }

    // Timeline pages, feed likes, posts written, edited and deleted
    /** The feeds a timeline page holds (the app asks for the next page by the last one's createdAt). */
    static final int FEED_PAGE = 10;

    /** A feed as the server sends it: with its owner, and its content (with the content's owner). */
    private JsonObject feedAnswer(JsonObject feed) {
        String type = feed.get("contentType").getAsString();
        String id = feed.get("contentId").getAsString();
        JsonObject answer = feed.deepCopy();
        answer.addProperty("contentType", type);
        answer.add(Character.toLowerCase(type.charAt(0)) + type.substring(1), type.equals("Video") ? video(id) : type.equals("Playlist") ? playlist(id) : content(type, id));
        answer.add("owner", find("Account", feed.get("accountId").getAsString()));
        answer.addProperty("commentsCount", comments("Feed", feed.get("id").getAsString()).size());
        return answer;
    }

    /** A timeline page as the token's account sees it: liked marks the feeds it likes. */
    public synchronized JsonArray timeline(String accountId, String timestamp, String token) {
        JsonArray feeds = timeline(accountId, timestamp);
        String reader = token == null ? null : accountTokens.get(token);
        for (JsonElement feed : feeds) feed.getAsJsonObject().addProperty("liked", reader != null && likes("Feed", feed.getAsJsonObject().get("id").getAsString()).containsKey(reader));
        return feeds;
    }

    /** One feed, as a timeline holds it. */
    public synchronized JsonObject feed(String token, String id) {
        JsonObject feed = find("Feed", id);
        if (feed == null) return null;
        JsonObject answer = feedAnswer(feed);
        String reader = token == null ? null : accountTokens.get(token);
        answer.addProperty("liked", reader != null && likes("Feed", id).containsKey(reader));
        return answer;
    }

    /** Likes (on) or unlikes a feed for the signed-in account; its likesCount follows. */
    synchronized JsonObject likeFeed(String token, String id, boolean on) {
        String account = signedIn(token);
        JsonObject feed = find("Feed", id);
        if (feed == null) throw new Failure(404, "not found");
        boolean had = likes("Feed", id).containsKey(account);
        if (on) like(token, "Feed", id, false);
        else unlike(token, "Feed", id);
        feed.addProperty("likesCount", feed.get("likesCount").getAsInt() + (on && !had ? 1 : !on && had ? -1 : 0));
        JsonObject count = new JsonObject();
        count.addProperty("count", feed.get("likesCount").getAsInt());
        return count;
    }

    /** A post of the signed-in account (a content with a caption, and an image) on top of its timeline. */
    synchronized JsonObject postFeed(String token, JsonObject body) {
        String account = signedIn(token);
        String type = body.has("contentType") ? body.get("contentType").getAsString() : "";
        String contentId = body.has("contentId") ? body.get("contentId").getAsString() : "";
        if (find(type, contentId) == null) throw new Failure(422, "contentType and contentId are required");
        JsonObject feed = new JsonObject();
        feed.addProperty("id", "feed-" + UUID.randomUUID());
        feed.addProperty("accountId", account);
        feed.addProperty("contentType", type);
        feed.addProperty("contentId", contentId);
        for (String field : new String[]{"caption", "reason", "image", "isPrivate"}) if (body.has(field)) feed.add(field, body.get(field));
        if (!feed.has("caption")) feed.addProperty("caption", "");
        if (!feed.has("reason")) feed.addProperty("reason", "");
        feed.addProperty("likesCount", 0);
        feed.addProperty("commentsCount", 0);
        feed.addProperty("createdAt", Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString());
        collection("Feed").add(feed);
        return feedAnswer(feed);
    }

    /** Edits the caption (and image) of the signed-in account's own feed. */
    synchronized JsonObject editFeed(String token, String id, JsonObject body) {
        JsonObject feed = find("Feed", id);
        if (feed == null) throw new Failure(404, "not found");
        if (!feed.get("accountId").getAsString().equals(signedIn(token))) throw new Failure(403, "Forbidden");
        for (String field : new String[]{"caption", "image", "isPrivate"}) if (body.has(field)) feed.add(field, body.get(field));
        return feedAnswer(feed);
    }

    // The library's lists (series are playlists kept as "Series"), radio subscriptions ("Subscribed"), private documents

    /** The signed-in account's favourites kept under a name whose items are of a content type, paged. */
    JsonObject favorites(String token, String kept, String contentType, int offset, int limit) {
        JsonArray items = new JsonArray();
        for (JsonElement id : favoriteIds(signedIn(token), kept)) items.add(find(contentType, id.getAsString()));
        return page(contentType, items, offset, limit);
    }

    /** The signed-in account's favourite radios, subscribed or not as the filter ({"subscribed": true}) asks. */
    JsonObject favoriteRadios(String token, String filter, int offset, int limit) {
        String account = signedIn(token);
        boolean subscribed = filter != null && JsonParser.parseString(filter).getAsJsonObject().get("subscribed").getAsBoolean();
        JsonArray subscriptions = favoriteIds(account, "Subscribed");
        JsonArray items = new JsonArray();
        for (JsonElement id : favoriteIds(account, "Radio")) if (subscriptions.contains(id) == subscribed) items.add(find("Radio", id.getAsString()));
        return page("Radio", items, offset, limit);
    }

    /** Is a favourite radio subscribed (the answer of isRadioFavored). */
    JsonObject radioFavorite(String token, String radioId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("exist", true);
        answer.addProperty("subscribed", favoriteIds(signedIn(token), "Subscribed").contains(new JsonPrimitive(radioId)));
        return answer;
    }

    /** Subscribes to a radio (it becomes a favourite too) or unsubscribes (it stays a favourite). */
    synchronized void subscribe(String token, String radioId, boolean on) {
        if (on) favor(token, "Radio", radioId, true);
        JsonObject mine = seed.getAsJsonObject("favorites").getAsJsonObject(signedIn(token));
        if (mine == null) throw new Failure(404, "not a favourite");
        if (!mine.has("Subscribed")) mine.add("Subscribed", new JsonArray());
        put(mine.getAsJsonArray("Subscribed"), radioId, on);
    }

    // Comments on posts and on content: replies kept under their comment, edits and deletes by the author

    /** Replies: comment id -> replies, oldest first (seeded from "replies"). */
    private final Map<String, List<JsonObject>> replies = new HashMap<>();

    private JsonArray seededReplies(String commentId) {
        JsonObject all = seed.getAsJsonObject("replies");
        return all == null || !all.has(commentId) ? null : all.getAsJsonArray(commentId);
    }

    /** The comment or reply with the id, wherever it is kept; null if there is none. */
    public synchronized JsonObject commentById(String commentId) {
        for (String key : seed.getAsJsonObject("comments").keySet()) comments(key.substring(0, key.indexOf('/')), key.substring(key.indexOf('/') + 1));
        List<List<JsonObject>> lists = new ArrayList<>(comments.values());
        lists.addAll(replies.values());
        for (List<JsonObject> list : lists) {
            for (JsonObject comment : list) if (comment.get("id").getAsString().equals(commentId)) return comment;
        }
        return null;
    }

    private JsonObject commentOf(String contentId, String commentId) {
        JsonObject comment = commentById(commentId);
        if (comment == null || contentId != null && !contentId.equals(comment.get("contentId").getAsString())) throw new Failure(404, "not found");
        return comment;
    }

    /** The replies to a comment, oldest first. */
    public synchronized List<JsonObject> replies(String commentId) {
        JsonObject parent = commentById(commentId);
        if (parent == null) return new ArrayList<>();
        return replies.computeIfAbsent(commentId, key -> {
            List<JsonObject> seeded = new ArrayList<>();
            if (seededReplies(key) != null) {
                for (JsonElement one : seededReplies(key)) seeded.add(reply(parent, one.getAsJsonObject().deepCopy()));
            }
            return seeded;
        });
    }

    private JsonObject reply(JsonObject parent, JsonObject reply) {
        reply.addProperty("commentId", parent.get("id").getAsString());
        return comment(parent.get("contentType").getAsString(), parent.get("contentId").getAsString(), reply);
    }

    /** The replies to a comment of a content, newest first, paged. */
    synchronized JsonObject replyPage(String contentId, String commentId, int offset, int limit) {
        commentOf(contentId, commentId);
        JsonArray items = new JsonArray();
        List<JsonObject> all = replies(commentId);
        for (int i = all.size() - 1; i >= 0; i--) items.add(all.get(i));
        return page("Comment", items, offset, limit);
    }

    /** A reply by the signed-in account to a comment of a content; the comment counts it. */
    synchronized JsonObject reply(String token, String contentId, String commentId, JsonObject request) {
        JsonObject parent = commentOf(contentId, commentId);
        String message = request.has("message") ? request.get("message").getAsString() : "";
        if (message.trim().isEmpty()) throw new Failure(422, "message is required");
        JsonObject reply = new JsonObject();
        reply.addProperty("id", "rep-" + UUID.randomUUID());
        reply.addProperty("accountId", signedIn(token));
        reply.addProperty("message", message);
        reply.addProperty("createdAt", Instant.now().toString());
        reply.addProperty("replyCount", 0);
        replies(commentId).add(reply(parent, reply));
        parent.addProperty("replyCount", replies(commentId).size());
        return reply;
    }

    private JsonObject ownComment(String token, String contentId, String commentId) {
        JsonObject comment = commentOf(contentId, commentId);
        if (!comment.get("accountId").getAsString().equals(signedIn(token))) throw new Failure(403, "Forbidden");
        return comment;
    }

    /** The author's new text of a comment or reply (contentId null: any content). */
    synchronized JsonObject editComment(String token, String contentId, String commentId, JsonObject request) {
        JsonObject comment = ownComment(token, contentId, commentId);
        String message = request.has("message") ? request.get("message").getAsString() : "";
        if (message.trim().isEmpty()) throw new Failure(422, "message is required");
        comment.addProperty("message", message);
        comment.addProperty("isEdited", true);
        comment.addProperty("updatedAt", Instant.now().toString());
        return comment;
    }

    /** Deletes the author's comment or reply (contentId null: any content); a reply's comment counts one less. */
    synchronized JsonObject deleteComment(String token, String contentId, String commentId) {
        JsonObject comment = ownComment(token, contentId, commentId);
        for (List<JsonObject> list : comments.values()) list.remove(comment);
        for (List<JsonObject> list : replies.values()) list.remove(comment);
        if (comment.has("commentId")) {
            JsonObject parent = commentById(comment.get("commentId").getAsString());
            if (parent != null) parent.addProperty("replyCount", replies(parent.get("id").getAsString()).size());
        }
        JsonObject deleted = new JsonObject();
        deleted.addProperty("count", 1);
        return deleted;
    }

    // Uploads (a podcast's fields, its categories and tags), series made and edited, RSS feeds and their import

    /** A new upload of the signed-in account from the form's fields; its cover art becomes its images. */
    synchronized JsonObject postUpload(String token, JsonObject body) {
        JsonObject upload = new JsonObject();
        upload.addProperty("id", "upl-" + UUID.randomUUID().toString().substring(0, 8));
        upload.addProperty("accountId", signedIn(token));
        upload.addProperty("createdAt", Instant.now().toString());
        collection("Upload").add(uploadFields(upload, body));
        return content("Upload", upload.get("id").getAsString());
    }

    /** The owner's edit of an upload: the fields sent. */
    synchronized JsonObject editUpload(String token, String id, JsonObject body) {
        JsonObject upload = find("Upload", id);
        if (upload == null) throw new Failure(404, "not found");
        if (!upload.get("accountId").getAsString().equals(signedIn(token))) throw new Failure(403, "Forbidden");
        uploadFields(upload, body);
        return content("Upload", id);
    }

    private JsonObject uploadFields(JsonObject upload, JsonObject body) {
        for (String field : new String[]{"name", "caption", "isPrivate", "isExplicit", "duration", "audio", "coverArt", "ttxIds"}) {
            if (body.has(field) && !body.get(field).isJsonNull()) upload.add(field, body.get(field));
        }
        if (upload.has("coverArt")) upload.add("images", images(upload.get("coverArt").getAsString()));
        return upload;
    }

    private static JsonObject images(String url) {
        JsonObject images = new JsonObject();
        for (String size : SIZES) images.addProperty(size, url);
        return images;
    }

    /** The app's general categories (seed "generalCategories"), as the category tree. */
    JsonArray generalCategories() {
        JsonArray categories = new JsonArray();
        for (JsonElement id : seed.getAsJsonArray("generalCategories")) categories.add(find("Ttx", id.getAsString()));
        return categories;
    }

    /** An item's ttxIds split into its categories and its tags. */
    JsonObject attributes(String contentType, String id) {
        JsonObject item = find(contentType, id);
        if (item == null) throw new Failure(404, "not found");
        JsonObject answer = new JsonObject();
        answer.add("categories", new JsonArray());
        answer.add("tags", new JsonArray());
        for (JsonElement ttxId : item.has("ttxIds") ? item.getAsJsonArray("ttxIds") : new JsonArray()) {
            JsonObject ttx = find("Ttx", ttxId.getAsString());
            if (ttx != null) answer.getAsJsonArray(seed.getAsJsonArray("generalCategories").contains(ttxId) ? "categories" : "tags").add(ttx);
        }
        return answer;
    }

    /** The tags whose name holds the key. */
    JsonArray searchTag(String key) {
        JsonArray tags = new JsonArray();
        for (JsonElement ttx : collection("Ttx")) {
            if (ttx.getAsJsonObject().getAsJsonObject("t").get("name").getAsString().toLowerCase().contains(key.toLowerCase())) tags.add(ttx);
        }
        return tags;
    }

    /** The tag of that name, made if there is none. */
    synchronized JsonObject createTag(String name) {
        for (JsonElement ttx : collection("Ttx")) {
            if (ttx.getAsJsonObject().getAsJsonObject("t").get("name").getAsString().equalsIgnoreCase(name)) return ttx.getAsJsonObject();
        }
        JsonObject ttx = new JsonObject();
        String slug = name.toLowerCase().replaceAll("[^a-z0-9]+", "-");
        ttx.addProperty("id", "ttx-" + slug);
        JsonObject term = new JsonObject();
        term.addProperty("name", name);
        term.addProperty("slug", slug);
        ttx.add("t", term);
        collection("Ttx").add(ttx);
        return ttx;
    }

    /** An RSS feed of the seed ("rssFeeds"), as its host sends it. */
    public byte[] rssFeed(String id) {
        JsonObject feed = seed.getAsJsonObject("rssFeeds").getAsJsonObject(id);
        if (feed == null) return null;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n");
        xml.append("<title>").append(feed.get("title").getAsString()).append("</title>\n");
        xml.append("<description>").append(feed.get("description").getAsString()).append("</description>\n");
        for (JsonElement item : feed.getAsJsonArray("items")) {
            JsonObject one = item.getAsJsonObject();
            xml.append("<item><title>").append(one.get("title").getAsString()).append("</title><enclosure url=\"")
                    .append(serverUrl).append("audio/").append(one.get("id").getAsString()).append(".mp3\" type=\"audio/mpeg\"/></item>\n");
        }
        return xml.append("</channel>\n</rss>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A series of the signed-in account from an RSS feed of this server: its items become its uploads. */
    synchronized JsonObject importRss(String token, JsonObject body) {
        String account = signedIn(token);
        String url = body.get("url").getAsString();
        JsonObject feed = url.startsWith(serverUrl + "feeds/") ? seed.getAsJsonObject("rssFeeds").getAsJsonObject(url.substring(serverUrl.length() + 6)) : null;
        if (feed == null) throw new Failure(422, "not an RSS feed");
        for (JsonElement one : collection("Playlist")) {
            if (url.equals(one.getAsJsonObject().has("rss") ? one.getAsJsonObject().get("rss").getAsString() : null)) throw new Failure(422, "already imported");
        }
        JsonObject request = new JsonObject();
        request.add("name", feed.get("title"));
        request.add("caption", feed.get("description"));
        request.addProperty("kind", "user-series");
        request.add("ttxIds", body.get("ttxIds"));
        JsonObject series = find("Playlist", createPlaylist(token, request).get("id").getAsString());
        series.addProperty("rss", url);
        for (JsonElement item : feed.getAsJsonArray("items")) {
            JsonObject upload = item.getAsJsonObject().deepCopy();
            upload.add("name", upload.remove("title"));
            upload.addProperty("audio", serverUrl + "audio/" + upload.get("id").getAsString() + ".mp3");
            upload.addProperty("accountId", account);
            upload.addProperty("isPrivate", false);
            upload.addProperty("createdAt", Instant.now().toString());
            collection("Upload").add(upload);
            series.getAsJsonArray("contents").add(upload.get("id"));
        }
        series.addProperty("contentCount", series.getAsJsonArray("contents").size());
        return playlist(series.get("id").getAsString());
    }
    // Class-video progress, referral (redemptions, counts, ranks, rules, rewards), Google Play validations

    /** An account's progress on an owner's videos (seed "videoProgress": account -> video id -> seconds watched). */
    synchronized JsonObject videoProgress(String token, String accountId, String ownerId) {
        JsonObject watched = seed.getAsJsonObject("videoProgress").getAsJsonObject(signedIn(token, accountId));
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : watched == null ? new JsonObject().entrySet() : watched.entrySet()) {
            JsonObject video = video(entry.getKey());
            if (video == null || !video.get("ownerId").getAsString().equals(ownerId)) continue;
            long length = video.get("duration").getAsLong() * 1000;
            long played = Math.min(length, entry.getValue().getAsLong() * 1000);
            JsonObject stats = new JsonObject();
            stats.addProperty("contentId", entry.getKey());
            stats.addProperty("progress", played * 100 / length + "%");
            stats.add("maxCurrent", millis(played));
            stats.add("length", millis(length));
            JsonObject item = new JsonObject();
            for (String field : new String[]{"name", "images", "owner", "createdAt"}) item.add(field, video.get(field));
            item.add("stats", stats);
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** The total of videoProgress over all the owner's videos: watched count and share of their length. */
    synchronized JsonObject videoTotal(String token, String accountId, String ownerId) {
        long length = 0;
        long played = 0;
        int all = 0;
        for (JsonElement video : collection("Video")) {
            if (!video.getAsJsonObject().get("ownerId").getAsString().equals(ownerId)) continue;
            length += video.getAsJsonObject().get("duration").getAsLong() * 1000;
            all++;
        }
        JsonArray items = videoProgress(token, accountId, ownerId).getAsJsonArray("data");
        for (JsonElement item : items) played += item.getAsJsonObject().getAsJsonObject("stats").getAsJsonObject("maxCurrent").get("value").getAsLong();
        JsonObject total = new JsonObject();
        total.addProperty("contentType", "Video");
        total.addProperty("progressCount", items.size() + " of " + all + " videos");
        total.addProperty("progressPercent", (length == 0 ? 0 : played * 100 / length) + "%");
        total.add("totalDuration", millis(length));
        total.add("totalPlayed", millis(played));
        JsonArray data = new JsonArray();
        data.add(total);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("totalCount", 1);
        return answer;
    }

    private static JsonObject millis(long value) {
        JsonObject duration = new JsonObject();
        duration.addProperty("value", value);
        duration.addProperty("unit", "millisecond");
        return duration;
    }

    /** Redemptions of referral codes (seed "referral"."referrals", "daysAgo" made a time): code, ownerId, accountId, deviceId, ts. */
    private List<JsonObject> referrals;

    public synchronized List<JsonObject> referrals() {
        if (referrals == null) {
            referrals = new ArrayList<>();
            for (JsonElement seeded : seed.getAsJsonObject("referral").getAsJsonArray("referrals")) {
                JsonObject one = seeded.getAsJsonObject().deepCopy();
                one.addProperty("ownerId", codeOwner(one.get("code").getAsString()));
                one.addProperty("ts", Instant.now().minus(java.time.Duration.ofDays(one.remove("daysAgo").getAsLong())).toString());
                referrals.add(one);
            }
        }
        return referrals;
    }

    /** The account whose referral code it is, or null. */
    private String codeOwner(String code) {
        for (JsonElement account : collection("Account")) {
            String id = account.getAsJsonObject().get("id").getAsString();
            if (referralCode(id).get("code").getAsString().equalsIgnoreCase(code)) return id;
        }
        return null;
    }

    /** A device redeems a code for the signed-in account: refused for an unknown code (406), one's own (403), a second time (409). */
    synchronized JsonObject redeem(String token, String code, JsonObject request) {
        String account = signedIn(token, request.get("accountId").getAsString());
        String owner = codeOwner(code);
        if (owner == null || code.isEmpty()) throw new Failure(406, "Invalid code");
        if (owner.equals(account)) throw new Failure(403, "Can't invite yourself");
        for (JsonObject one : referrals()) {
            if (one.get("deviceId").getAsString().equals(request.get("deviceId").getAsString())) throw new Failure(409, "Already redeemed");
        }
        JsonObject referral = new JsonObject();
        referral.addProperty("code", referralCode(owner).get("code").getAsString());
        referral.addProperty("ownerId", owner);
        referral.addProperty("accountId", account);
        referral.addProperty("deviceId", request.get("deviceId").getAsString());
        referral.addProperty("ts", Instant.now().toString());
        referrals().add(referral);
        return selfRefer(request.get("deviceId").getAsString());
    }

    /** The code this device redeemed, 404 if none. */
    synchronized JsonObject selfRefer(String deviceId) {
        for (JsonObject one : referrals()) {
            if (one.get("deviceId").getAsString().equals(deviceId)) {
                JsonObject answer = new JsonObject();
                answer.add("codeId", one.get("code"));
                return answer;
            }
        }
        throw new Failure(404, "not referred");
    }

    /** How many redeemed an account's code in a window: daily (today, UTC), weekly, monthly (7, 30 days), total. */
    public synchronized int referralCount(String accountId, String window) {
        int count = 0;
        for (JsonObject one : referrals()) {
            if (one.get("ownerId").getAsString().equals(accountId) && inWindow(Instant.parse(one.get("ts").getAsString()), window)) count++;
        }
        return count;
    }

    private static boolean inWindow(Instant ts, String window) {
        Instant now = Instant.now();
        switch (window) {
            case "daily":
            case "today":
                return ts.truncatedTo(java.time.temporal.ChronoUnit.DAYS).equals(now.truncatedTo(java.time.temporal.ChronoUnit.DAYS));
            case "weekly":
                return ts.isAfter(now.minus(java.time.Duration.ofDays(7)));
            case "monthly":
                return ts.isAfter(now.minus(java.time.Duration.ofDays(30)));
            default:
                return true;
        }
    }

    JsonObject referralCountAnswer(String accountId, String window) {
        JsonObject answer = new JsonObject();
        answer.addProperty("count", referralCount(accountId, window));
        return answer;
    }

    /** The accounts by how many redeemed their codes in the window, and the rank of the code's owner (0 when unranked). */
    synchronized JsonObject referralRank(String window, String code) {
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject one : referrals()) {
            if (inWindow(Instant.parse(one.get("ts").getAsString()), window)) counts.merge(one.get("ownerId").getAsString(), 1, Integer::sum);
        }
        List<String> owners = new ArrayList<>(counts.keySet());
        owners.sort((a, b) -> counts.get(b) - counts.get(a));
        JsonArray ranking = new JsonArray();
        for (int i = 0; i < owners.size(); i++) {
            JsonObject rank = new JsonObject();
            rank.add("account", find("Account", owners.get(i)));
            rank.addProperty("ranking", i + 1);
            ranking.add(rank);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("yourRank", owners.indexOf(codeOwner(code)) + 1);
        answer.add("ranking", ranking);
        return answer;
    }

    JsonElement referralPart(String part) {
        return seed.getAsJsonObject("referral").get(part);
    }

    /** A code's reward waiting to be claimed (seed "referral"."rewards"), 404 if none. */
    JsonObject waitingReward(String code) {
        JsonObject rewards = seed.getAsJsonObject("referral").getAsJsonObject("rewards");
        if (!rewards.has(code)) throw new Failure(404, "no reward");
        return rewards.getAsJsonObject(code);
    }

    /** Google Play purchases reported for validation, by the caller's token: orderId, packageName, productId, purchaseToken. */
    public final List<JsonObject> purchases = new ArrayList<>();

    synchronized JsonObject validatePurchase(String token, JsonObject purchase) {
        // Google Play is never asked. Every purchase is kept as reported and answered with an
        // empty object, whatever its purchaseToken.
        purchase.addProperty("caller", accountOf(token) != null ? accountOf(token) : String.valueOf(appTokens.get(token)));
        purchases.add(purchase);
        return new JsonObject();
    }

    // A video's upload, documents and their receivers, catalogue edits
    /** A new video of the signed-in account, its covers already uploaded; answered with where its file goes (a PUT of the bytes). */
    synchronized JsonObject createVideo(String token, JsonObject body) {
        String account = signedIn(token);
        if (!"Account".equals(body.get("ownerType").getAsString()) || !account.equals(body.get("ownerId").getAsString())) throw new Failure(403, "Forbidden");
        JsonObject video = new JsonObject();
        video.addProperty("id", "vid-" + UUID.randomUUID());
        for (String field : new String[]{"name", "caption", "duration", "ownerType", "ownerId", "ttxIds"}) if (body.has(field)) video.add(field, body.get(field));
        JsonObject images = new JsonObject();
        for (String size : SIZES) images.add(size, body.get("coverArt"));
        images.add("imageWide", body.get("coverArtWide"));
        video.add("images", images);
        video.addProperty("uploaderId", account);
        video.addProperty("createdAt", Instant.now().toString());
        collection("Video").add(video);
        JsonObject upload = new JsonObject();
        upload.addProperty("url", serverUrl + "video-files?video=" + video.get("id").getAsString());
        upload.addProperty("method", "PUT");
        upload.addProperty("fieldsInputAt", "headers");
        upload.addProperty("fileInputAt", "binary");
        upload.add("fields", new JsonObject());
        JsonObject answer = new JsonObject();
        answer.add("contentUpload", upload);
        return answer;
    }

    /** The file of a video made by createVideo (the address it answered with is its permission): kept, and the video plays it. */
    synchronized void videoFile(String videoId, byte[] bytes) {
        JsonObject video = find("Video", videoId);
        if (video == null || video.has("playable")) throw new Failure(403, "Forbidden");
        uploads.put(videoId + ".mp4", bytes);
        JsonObject playable = new JsonObject();
        playable.addProperty("raw", serverUrl + "files/" + videoId + ".mp4");
        video.add("playable", playable);
    }

    /** A file put in storage by the signed-in account: kept under a key of its own, served under files/. */
    synchronized JsonObject storeFile(String token, String container, Map.Entry<String, byte[]> file) {
        String key = signedIn(token) + "-" + UUID.randomUUID() + "-" + file.getKey();
        uploads.put(key, file.getValue());
        JsonObject stored = new JsonObject();
        stored.addProperty("container", container);
        stored.addProperty("key", key);
        stored.addProperty("keyId", "key-" + UUID.randomUUID());
        stored.addProperty("fileSize", file.getValue().length);
        stored.addProperty("provider", "standin");
        return stored;
    }

    /** Who may read a document: its owner, anyone if it is public, its receivers if private. */
    private boolean mayRead(String accountId, JsonObject document) {
        if (!document.get("private").getAsBoolean() || document.get("accountId").getAsString().equals(accountId)) return true;
        for (JsonElement mapping : seed.getAsJsonArray("documentReceivers")) {
            JsonObject one = mapping.getAsJsonObject();
            if (one.get("documentId").getAsString().equals(document.get("id").getAsString()) && one.get("accountId").getAsString().equals(accountId)) return true;
        }
        return false;
    }

    /** A document as the server sends it: with its owner; a private one only to its owner and receivers. */
    public synchronized JsonObject document(String token, String id) {
        JsonObject document = find("Document", id);
        if (document == null) throw new Failure(404, "not found");
        if (!mayRead(accountOf(token), document)) throw new Failure(403, "Forbidden");
        JsonObject answer = document.deepCopy();
        answer.add("owner", find("Account", document.get("accountId").getAsString()));
        return answer;
    }

    /** The private documents shared with the signed-in account (it is one of their receivers), newest first, paged. */
    synchronized JsonObject privateDocuments(String token, int offset, int limit) {
        String account = signedIn(token);
        JsonArray shared = new JsonArray();
        for (JsonElement element : collection("Document")) {
            JsonObject document = element.getAsJsonObject();
            if (document.get("private").getAsBoolean() && (document.get("accountId").getAsString().equals(account) || mayRead(account, document))) {
                shared.add(document(token, document.get("id").getAsString()));
            }
        }
        List<JsonElement> sorted = new ArrayList<>();
        shared.forEach(sorted::add);
        sorted.sort(Comparator.comparing((JsonElement one) -> one.getAsJsonObject().get("createdAt").getAsString()).reversed());
        JsonArray items = new JsonArray();
        sorted.forEach(items::add);
        return page("Document", items, offset, limit);
    }

    /** A document of the signed-in account from the form (its file already in storage); its receivers from raporUser. */
    synchronized JsonObject createDocument(String token, JsonObject form) {
        JsonObject document = new JsonObject();
        document.addProperty("id", "doc-" + UUID.randomUUID());
        document.addProperty("accountId", signedIn(token));
        document.addProperty("createdAt", Instant.now().toString());
        document.addProperty("image", "");
        collection("Document").add(document);
        documentFields(document, form);
        for (JsonElement receiver : form.getAsJsonArray("raporUser")) {
            addReceiver(token, document.get("id").getAsString(), receiver.getAsJsonObject().get("accountId").getAsString());
        }
        return document;
    }

    /** The owner's edit of a document: the form's fields; a new file or cover when the form names one. */
    synchronized JsonObject updateDocument(String token, String id, JsonObject form) {
        JsonObject document = ownDocument(token, id);
        documentFields(document, form);
        return document;
    }

    private void documentFields(JsonObject document, JsonObject form) {
        for (String field : new String[]{"name", "caption", "private", "ttxIds"}) if (form.has(field)) document.add(field, form.get(field));
        if (form.has("key")) {
            for (String field : new String[]{"container", "keyId", "fileSize", "provider"}) document.add(field, form.get(field));
            document.addProperty("content", serverUrl + "files/" + form.get("key").getAsString());
            String type = java.net.URLConnection.getFileNameMap().getContentTypeFor("file." + form.get("container").getAsString());
            document.addProperty("mimeType", type == null ? "application/octet-stream" : type);
        }
        if (form.has("image")) {
            document.add("image", form.get("image"));
            JsonObject images = new JsonObject();
            for (String size : SIZES) images.addProperty(size, serverUrl + "files/" + form.get("image").getAsString());
            document.add("images", images);
        }
    }

    private JsonObject ownDocument(String token, String id) {
        JsonObject document = find("Document", id);
        if (document == null) throw new Failure(404, "not found");
        if (!document.get("accountId").getAsString().equals(signedIn(token))) throw new Failure(403, "Forbidden");
        return document;
    }

    /** A document's receivers (its owner asks): each mapping's id with the account. */
    synchronized JsonArray receivers(String token, String documentId) {
        ownDocument(token, documentId);
        JsonArray answer = new JsonArray();
        for (JsonElement mapping : seed.getAsJsonArray("documentReceivers")) {
            if (mapping.getAsJsonObject().get("documentId").getAsString().equals(documentId)) answer.add(receiver(mapping.getAsJsonObject()));
        }
        return answer;
    }

    private JsonObject receiver(JsonObject mapping) {
        JsonObject answer = new JsonObject();
        answer.add("id", mapping.get("id"));
        answer.add("account", find("Account", mapping.get("accountId").getAsString()));
        return answer;
    }

    /** The ids of the accounts that receive a document. */
    public synchronized List<String> receiverIds(String documentId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement mapping : seed.getAsJsonArray("documentReceivers")) {
            if (mapping.getAsJsonObject().get("documentId").getAsString().equals(documentId)) ids.add(mapping.getAsJsonObject().get("accountId").getAsString());
        }
        return ids;
    }

    /** The owner shares a document with an account. */
    synchronized JsonObject addReceiver(String token, String documentId, String accountId) {
        ownDocument(token, documentId);
        if (find("Account", accountId) == null) throw new Failure(404, "no such account");
        JsonObject mapping = new JsonObject();
        mapping.addProperty("id", "rcv-" + UUID.randomUUID());
        mapping.addProperty("documentId", documentId);
        mapping.addProperty("accountId", accountId);
        seed.getAsJsonArray("documentReceivers").add(mapping);
        return receiver(mapping);
    }

    /** The owner stops sharing a document with the account of the mapping. */
    synchronized JsonPrimitive removeReceiver(String token, String mappingId) {
        JsonArray mappings = seed.getAsJsonArray("documentReceivers");
        for (JsonElement mapping : mappings) {
            if (!mapping.getAsJsonObject().get("id").getAsString().equals(mappingId)) continue;
            ownDocument(token, mapping.getAsJsonObject().get("documentId").getAsString());
            mappings.remove(mapping);
            return new JsonPrimitive(mappingId);
        }
        throw new Failure(404, "not found");
    }

    /** Catalogue edits are an admin's or a radio music manager's. */
    private void catalogueEditor(String token) {
        JsonObject roles = seed.getAsJsonObject("roles").getAsJsonObject(signedIn(token));
        boolean editor = roles != null && (roles.get("admin").getAsBoolean()
                || roles.getAsJsonObject("radiomusicmanager").getAsJsonArray("dataList").size() > 0);
        if (!editor) throw new Failure(403, "Forbidden");
    }

    /** An album's or artist's new picture, kept; answered with its address. */
    synchronized JsonObject catalogueImage(String token, Map.Entry<String, byte[]> file) {
        catalogueEditor(token);
        String name = "catalogue-" + UUID.randomUUID() + "-" + file.getKey();
        uploads.put(name, file.getValue());
        JsonObject answer = new JsonObject();
        answer.addProperty("coverArtS", serverUrl + "files/" + name);
        return answer;
    }

    /** An editor's change of a song, album or artist: the fields sent, the picture in every size; its name where others name it. */
    synchronized JsonObject editCatalogue(String token, String contentType, String id, JsonObject body) {
        catalogueEditor(token);
        JsonObject item = find(contentType, id);
        if (item == null) throw new Failure(404, "not found");
        JsonElement oldName = item.get("name");
        for (String field : new String[]{"name", "genre", "lyrics", "country", "description"}) if (body.has(field)) item.add(field, body.get(field));
        if (body.has("coverArtS") && item.has("images")) {
            for (Map.Entry<String, JsonElement> size : item.getAsJsonObject("images").entrySet()) size.setValue(body.get("coverArtS"));
        }
        if (body.has("name") && !contentType.equals("Music")) {
            String link = contentType.equals("Album") ? "album" : "artists";
            for (String type : new String[]{"Music", "Album"}) {
                for (JsonElement other : collection(type)) {
                    JsonObject one = other.getAsJsonObject();
                    JsonArray links = new JsonArray();
                    if (one.get(link) instanceof JsonArray) links = one.getAsJsonArray(link);
                    else if (one.get(link) instanceof JsonObject) links.add(one.get(link));
                    for (JsonElement named : links) {
                        if (!id.equals(named.getAsJsonObject().get("id").getAsString())) continue;
                        named.getAsJsonObject().add("name", body.get("name"));
                        if (oldName.equals(one.get("artist"))) one.add("artist", body.get("name"));
                    }
                }
            }
        }
        return item;
    }
}
