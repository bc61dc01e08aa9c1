// Stand-in for the app's socket.io servers: a netty-socketio server on 127.0.0.1, on the port after the API stand-in's
// (ServiceGenerator.getSocketUrl), sharing its Store. Namespaces: /radio (live chat), /direct (direct messages) and
// /airtime (the ad service's, which is not rebuilt: it answers authenticate and id, and sends nothing else).
package com.beldetia.radio.mobile.app.mqfmbandung.standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

public class SocketStandIn {
    private final SocketIOServer server;
    private final Store store;
    private final ObjectMapper json = new ObjectMapper();

    SocketStandIn(Store store, int port) {
        this.store = store;
        Configuration configuration = new Configuration();
        configuration.setHostname("127.0.0.1");
        configuration.setPort(port);
        configuration.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(configuration);
        radio(server.addNamespace("/radio"));
        direct(server.addNamespace("/direct"));
        answerJoin(server.addNamespace("/airtime"));
        try {
            server.start();
        } catch (Exception portTaken) {
            server.stop();
            throw new IllegalStateException(portTaken);
        }
    }

    /** Stops it in the background: netty's graceful shutdown takes seconds, and each start takes new ports. */
    public void stop() {
        Thread stopping = new Thread(server::stop, "socket stand-in stop");
        stopping.setDaemon(true);
        stopping.start();
    }

    /** Every namespace: authenticate (the session token; none, or an app's, is a guest's) answers ok. */
    private void authenticate(SocketIONamespace namespace) {
        namespace.addEventListener("authenticate", Object.class, (client, token, ack) -> {
            String account = token == null ? null : store.accountOf(token.toString());
            if (account != null) client.set("account", account);
            client.sendEvent("authenticate", "ok");
        });
    }

    /** The ad service's: it answers authenticate and id, and sends nothing else. */
    private void answerJoin(SocketIONamespace namespace) {
        authenticate(namespace);
        namespace.addEventListener("id", Object.class, (client, id, ack) -> client.sendEvent("id", String.valueOf(id)));
    }

    // a radio's room: who is in it (chatters), what is said (message to the others, messageStat to the sender)
    private void radio(SocketIONamespace namespace) {
        authenticate(namespace);
        namespace.addEventListener("id", Object.class, (client, id, ack) -> {
            join(namespace, client, String.valueOf(id));
            client.sendEvent("id", String.valueOf(id));
        });
        namespace.addEventListener("message", Object.class, (client, data, ack) -> say(namespace, client, data));
        namespace.addDisconnectListener(client -> {
            String room = client.get("room");
            if (room == null) return;
            store.leaveChat(room, client.get("account"));
            long left = namespace.getRoomOperations(room).getClients().stream().filter(other -> !other.getSessionId().equals(client.getSessionId())).count();
            namespace.getRoomOperations(room).sendEvent("chatters", client, left);
        });
    }

    // a conversation: "id" names a room (mId, "room") or the other account (mId, "target"), whose room is the pair's
    private void direct(SocketIONamespace namespace) {
        authenticate(namespace);
        namespace.addMultiTypeEventListener("id", (client, args, ack) -> {
            String id = args.get(0);
            String me = client.get("account");
            boolean target = args.size() > 1 && "target".equals(args.get(1)) && me != null;
            String room = "direct/" + (!target ? id : me.compareTo(id) < 0 ? me + "+" + id : id + "+" + me);
            client.joinRoom(room);
            client.set("room", room);
            client.sendEvent("id", id);
        }, String.class, String.class);
        namespace.addEventListener("message", Object.class, (client, data, ack) -> say(namespace, client, data));
    }

    private void join(SocketIONamespace namespace, SocketIOClient client, String room) {
        client.joinRoom(room);
        client.set("room", room);
        store.joinChat(room, client.get("account"));
        namespace.getRoomOperations(room).sendEvent("chatters", namespace.getRoomOperations(room).getClients().size());
    }

    /** A message {m, k} (the app sends it as JSON text): kept in the store, relayed to the room, confirmed to the sender. */
    private void say(SocketIONamespace namespace, SocketIOClient client, Object data) {
        String room = client.get("room");
        JsonObject sent = data instanceof String ? JsonParser.parseString((String) data).getAsJsonObject() : toGson(data);
        String text = sent.has("m") ? sent.get("m").getAsString() : "";
        JsonObject message = room == null ? null : store.addChat(room, client.get("account"), text, sent.has("k") ? sent.get("k").getAsString() : "");
        if (message == null) {
            client.sendEvent("messageStat", "error", toJackson(sent));
            return;
        }
        client.sendEvent("messageStat", "ok", toJackson(message));
        namespace.getRoomOperations(room).sendEvent("message", client, toJackson(message));
    }

    /** Sends an event to everyone in a radio's room (the API's moderation calls: deleteMessage, pinMessage). */
    public void toRadio(String radioId, String event, JsonElement data) {
        server.getNamespace("/radio").getRoomOperations(radioId).sendEvent(event, toJackson(data));
    }

    private Object toJackson(JsonElement data) {
        try {
            return json.readTree(data.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject toGson(Object data) {
        try {
            return data instanceof Map ? JsonParser.parseString(json.writeValueAsString(data)).getAsJsonObject() : new JsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
