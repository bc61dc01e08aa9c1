/*
 * Shows one direct-message conversation, either a room or a single user, with paged history loaded
 * by DirectMessageAdapter and live messages arriving over a Socket.IO connection. The fragment is
 * built by newInstancce, reads its arguments in onCreate, and opens the socket in onCreateView.
 * The socket handshake runs connect, then token authentication, then the conversation id, and the
 * input box is shown only once the server acknowledges that id. Incoming and confirmed outgoing
 * messages become ChatModel rows inserted at position 0. The socket is torn down in onDestroyView.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.directMessage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.transports.WebSocket;

import java.net.URISyntaxException;

import okhttp3.OkHttpClient;

/**
 * The socket, views and adapter are shared between the view lifecycle methods and the socket
 * listeners, which call back on Socket.IO's own threads.
 */
public class DirectMessageFragment extends BaseFragment {

    private Socket socket;
    public final static String EXTRA_IS_ROOM = "is_room";
    public final static String EXTRA_ROOM_OR_USER_ID = "rooom_user_id";
    /**
     * Set only when the host context is an Activity; while it is null, initSocket registers no
     * listeners at all.
     */
    private Activity mActivity;
    private View frameChatBox;
    private RecyclerView rvChat;
    private EditText editChat;
    private String mId;
    private ImageButton btnSendChat;
    private DirectMessageAdapter mAdapter;
    private Boolean isRoom;

    /**
     * Packs the id, the room flag and the title into the arguments, which onCreate and
     * getFragmentTitle read back, so instances should come from this method.
     */
    public static DirectMessageFragment newInstancce(String mId, Boolean isRoom, String title) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ROOM_OR_USER_ID, mId);
        args.putString("title", title);
        args.putBoolean(EXTRA_IS_ROOM, isRoom);
        DirectMessageFragment fragment = new DirectMessageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public DirectMessageFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            mActivity = (Activity) context;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getArguments().getString(EXTRA_ROOM_OR_USER_ID);
        isRoom = getArguments().getBoolean(EXTRA_IS_ROOM);
        // The adapter is created once per fragment instance, so the loaded history survives the
        // view being recreated.
        mAdapter = new DirectMessageAdapter(getBaseActivity(), mId, isRoom);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_direct_message, container, false);
        frameChatBox = view.findViewById(R.id.frame_chat_box);
        // Kept hidden so nothing can be sent before the server has accepted the conversation id.
        frameChatBox.setVisibility(View.GONE);
        rvChat = (RecyclerView) view.findViewById(R.id.rv_chat);
        editChat = (EditText) view.findViewById(R.id.et_field_chat);
        btnSendChat = (ImageButton) view.findViewById(R.id.btn_send_chat);

        // Reverse layout puts position 0 at the bottom, so inserting new messages at index 0 shows
        // them at the bottom, newest last.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        rvChat.setLayoutManager(llm);
        rvChat.setAdapter(mAdapter);
        rvChat.setNestedScrollingEnabled(false);
        // The scroll listener is an inner class of the adapter, so it pages older history through
        // that same adapter instance.
        rvChat.addOnScrollListener(mAdapter.new EndlessScrollListener(llm));
        mAdapter.initData();
        // Runs on every view creation; connectSocket drops any earlier socket first, so listeners
        // never stack up.
        initSocket();
        btnSendChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is ignored, and guests are sent to login instead of sending.
                if (editChat.getText().length() < 1) return;
                if (AuthenticationUtils.isGuest(getContext())) {
                    AuthenticationUtils.goLogin(getBaseActivity());
                } else {
                    sendMessage(editChat.getText().toString());
                }
            }
        });
        return view;
    }

    /**
     * The field is cleared right away, but the message enters the list only when the server
     * answers with a messageStat event.
     */
    public void sendMessage(String body) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("m", body);
        // The "k" value joins the current ISO date with the conversation id, so two sends from the
        // same conversation differ only by their timestamp.
        jsonObject.addProperty("k", DateUtils.getCurrentIsoDate() + mId);

        socket.emit("message", jsonObject);
        editChat.setText("");
    }

    protected void initSocket() {
        connectSocket();
        if (mActivity != null && socket != null) {
            // Once connected, the fragment sends the stored auth token, which starts the server's
            // authentication step.
            socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                public void call(Object... data) {
                    if (socket == null || mActivity == null) return;
                    socket.emit("authenticate",
                            AuthenticationUtils.getToken(mActivity.getApplicationContext()));
                }
            });
            socket.on("authenticate", new Emitter.Listener() {
                @Override
                public void call(Object... objects) {
                    if (socket != null) {
                        // After authentication, the id is sent tagged "room" or "target" depending
                        // on the isRoom argument.
                        if (isRoom) {
                            socket.emit("id", mId, "room");
                        } else {
                            socket.emit("id", mId, "target");
                        }
                    }
                }
            });

            socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... objects) {
                }
            });

            socket.on("id", new Emitter.Listener() {
                @Override
                public void call(Object... objects) {
                    // Socket callbacks are not on the main thread, so view changes are posted
                    // through runOnUiThread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFrameChatBox();
                        }
                    });


                }
            });

            socket.on("message", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MessageChatObject messageChatobject = new Gson().fromJson(args[0].toString(), MessageChatObject.class);
                            // Messages of type "ann" are dropped and never reach the list.
                            if (!messageChatobject.getT().equals("ann")) {
                                addChat(messageChatobject);
                            }
                        }
                    });
                }
            });

            socket.on("messageStat", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Acknowledgement of the fragment's own send: args[0] is the status
                            // and args[1] the stored message, which is added only when the status
                            // is "ok".
                            if (args[0].equals("ok")) {
                                MessageChatObject messageChatobject = new Gson().fromJson(args[1].toString(), MessageChatObject.class);
                                Log.e("messageChatobject", messageChatobject.getD().getTime() + "");
                                addChat(messageChatobject);
                            }
                        }
                    });
                }
            });
        }
    }

    protected void connectSocket() {
        // Removes every listener from the previous socket, so its callbacks cannot fire alongside
        // the new one.
        if (socket != null) {
            socket.disconnect();
            socket.off();
        }

        OkHttpClient okHttpClient = new OkHttpClient();

        IO.Options mOptions = new IO.Options();
        // forceNew gives this fragment its own connection instead of sharing a cached one, and
        // only the WebSocket transport is allowed, carried by OkHttp.
        mOptions.forceNew = true;
        mOptions.transports = new String[]{WebSocket.NAME};
        mOptions.webSocketFactory = okHttpClient;
        mOptions.callFactory = okHttpClient;

        try {
            socket = IO.socket(ServiceGenerator.getSocketUrl("https://chat-server.example/direct"), mOptions);
        } catch (URISyntaxException e) {
            Log.e("URISyntaxException", e.getMessage());
            e.printStackTrace();
        }
        if (socket != null) {
            socket.connect();
        }
        return;
    }

    protected void showFrameChatBox() {
        frameChatBox.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the message into a ChatModel, passing its date both as an ISO 8601 string and as
     * epoch milliseconds.
     */
    public void addChat(MessageChatObject messageChat) {
        if (rvChat == null) return;
        ChatModel chatModel= new ChatModel(messageChat.getN(),
                messageChat.getU(),
                messageChat.getM(), messageChat.getI(), messageChat.getT(), DateUtils.dateToStringISO8601(messageChat.getD()), messageChat.getaId(), messageChat.getRadioId(), messageChat.getId(), messageChat.getD().getTime(),
                messageChat.getE(),
                messageChat.getK()
        );
        if (mAdapter != null) {
            mAdapter.add(chatModel, 0);
            scrolling();
        }

    }

    @Override
    public void onDestroyView() {
        if (socket != null) {
            socket.disconnect();
            // Clearing the listeners and the field keeps late socket callbacks from touching views
            // that no longer exist.
            socket.off();
            socket = null;
        }
        super.onDestroyView();
    }

    @Override
    public String getFragmentTitle(Context context) {
        // Falls back to the default string resource when there are no arguments or no "title" key.
        if (getArguments() == null) return context.getString(R.string.fragment_direct_message);
        return getArguments().getString("title", context.getString(R.string.fragment_direct_message));
    }

    @Override
    public void deleteSelected(int postition) {

    }

    // Scrolls to the newest message only when the list is already near it
    public void scrolling(){
        if (rvChat == null) return ;

        // Together these values give the unseen scroll distance past the visible window. For
        // example, a range of 5000, an extent of 1000 and an offset of 3850 leave 150, which is
        // under 200, so the list scrolls to position 0.
        int extent = rvChat.computeVerticalScrollExtent();
        int offset = rvChat.computeVerticalScrollOffset();
        int range = rvChat.computeVerticalScrollRange();
        if (range - (extent + offset) < 200) {
            rvChat.smoothScrollToPosition(0);
        }

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }
}
