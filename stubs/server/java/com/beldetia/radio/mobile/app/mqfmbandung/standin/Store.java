// Stand-in for the backend's data: the API stand-in's in-memory store, seeded from standin/seed.json.
// Collections of content are keyed by the app's content type names (Radio, Music, ...); "{server}" in the
// seed becomes the stand-in's own address.
package com.beldetia.radio.mobile.app.mqfmbandung.standin;

import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn.Failure;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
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
    }

    public JsonArray collection(String contentType) {
        JsonArray items = seed.getAsJsonObject("contents").getAsJsonArray(contentType);
        return items == null ? new JsonArray() : items;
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
        String owner = token == null ? null : accountTokens.get(token);
        if (owner == null) throw new Failure(401, "Unauthorized");
        if (!owner.equals(accountId)) throw new Failure(403, "Forbidden");
        return owner;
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

    /** The account a session token stands for, or null once it has logged out. */
    public String accountOf(String token) {
        return accountTokens.get(token);
    }

    Object logout(String token) {
        accountTokens.remove(token);
        return null;
    }

    /** The app's start-up items; an account without a phone is also asked to verify one. */
    JsonElement startupPopup(String appId, String token) {
        JsonObject popup = app(appId, "startupPopup").getAsJsonObject().deepCopy();
        JsonObject account = accountOf(token) == null ? null : find("Account", accountOf(token));
        if (account != null && !account.has("phone")) popup.getAsJsonArray("dataList").add(seed.get("phoneVerificationPopup"));
        return popup;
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
        for (String field : new String[]{"username", "firstName", "lastName", "about", "email", "gender", "birthday"}) {
            if (body.has(field)) account.add(field, body.get(field));
        }
        if (body.has("password")) seed.getAsJsonObject("passwords").add(id, body.get("password"));
        if (!account.has("images")) account.add("images", new JsonObject());
        JsonObject images = account.getAsJsonObject("images");
        if (body.has("profilePicture")) {
            for (String size : new String[]{"image64", "image150", "image300", "image640"}) images.add(size, body.get("profilePicture"));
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
}
