/*
 * Keeps one Socket.IO connection over WebSocket for airtime events, authenticates it with a stored
 * token, joins one channel id, and passes ad airtime to a listener. A call to connectSocket closes
 * any earlier socket and binds handlers before it connects. The server must answer "authenticate"
 * with "ok" before the channel id is sent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Stream;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import java.net.URISyntaxException;

import okhttp3.OkHttpClient;

public class StreamSocket {

    private String TAG = "StreamSocket";

    public static final String AIRTIME_ADS = "ADVS_AUDIO";
    public static final String AIRTIME_SONG = "SONG";

    private Socket socket;
    private Context context;
    private SocketListener socketListener;

    public StreamSocket(Context context, SocketListener socketListener){
        this.context = context;
        this.socketListener = socketListener;
    }

    public void connectSocket(String channelId){

        OkHttpClient client = new OkHttpClient();

        // Closes and unbinds the previous socket first, so a reconnect does not leave old handlers
        // calling the listener.
        disconnectSocket();

        IO.Options options = new IO.Options();
        // forceNew asks for a new connection instead of reusing a cached one for the same URL.
        options.forceNew=true;
        options.transports= new String[]{WebSocket.NAME};
        options.webSocketFactory=client;
        options.callFactory=client;

        try {
            socket = IO.socket(ServiceGenerator.getSocketUrl("https://airtime-socket.example/airtime"),options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // Handlers are bound before connect() so the connect event, which starts authentication,
        // is not missed.
        if(socket != null) {
            bindSocketListener(channelId);
            socket.connect();
        }
    }

    private void bindSocketListener(String channelId){
        socket.on(Socket.EVENT_CONNECT, args -> {
            socket.emit("authenticate", AuthenticationUtils.getToken(context));
        });

        socket.on("authenticate", (args) -> {
            Log.d(TAG, "onAuthenticate: " + args[0].toString());
            // Any reply other than "ok" stops here, and the channel id is never sent.
            if(!args[0].toString().equals("ok")) return;

            socket.emit("id",channelId);
        });

        socket.on("id", (args) -> Log.d(TAG, "onId: "+args[0].toString()));

        socket.on("airtime", (args) -> {
            Log.d(TAG, "airtime: ");
            // The payload is read from the second argument, and an absent one is ignored.
            if(args == null || args.length < 2 || args[1] == null) return;

            AirtimeModel airtimeModel = new Gson().fromJson(args[1].toString(),AirtimeModel.class);
            // Only the first entry is checked, so an empty list returns and later entries are
            // ignored.
            if(airtimeModel.getData().size() < 1) return;
            AirtimeData airtimeData = airtimeModel.getData().get(0);

            // Entries of type SONG, or of any other type, do not reach the listener.
            if(airtimeData.type.equals(AIRTIME_ADS)){
                socketListener.onAddAvailable(airtimeData);
            }
        });
    }

    public void disconnectSocket(){
        if(socket != null) {
            socket.disconnect();
            // off() with no arguments removes every handler, so the next bindSocketListener does
            // not add duplicates.
            socket.off();
        }
    }

    public interface SocketListener{
        void onAddAvailable(AirtimeData airtimeData);
    }
}
