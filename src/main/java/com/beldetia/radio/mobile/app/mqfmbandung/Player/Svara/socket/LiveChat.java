/*
 * Runs the live chat for one radio room: it loads the latest history and the pinned message over
 * REST, then opens a socket.io connection that authenticates, joins the room by id and turns each
 * server event into adapter changes and listener callbacks. The constructor builds the chat,
 * announcement and participant adapters and publishes itself as the static instance. initSocket
 * must come next, because it is the only place the socket is created and its handlers attached.
 * sendMessage works only while that socket is connected, and destroy or disconnectSocket tears it
 * down and empties the chat and announcement lists. Callbacks from socket events are moved onto
 * the UI thread with runOnUiThread before they touch adapters or listeners.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.socket;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.adapter.AnnAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.adapter.ChatAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.ChatList;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.adapter.AccountMentionAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveChat {

    /**
     * Holds the most recently constructed object. The constructor sets it as its last step and
     * destroy clears it, so getInstance returns null before any construction and after destroy.
     */
    private static LiveChat instance = null;

    private BaseActivity baseActivity;
    private Socket socket;
    private ChatAdapter chatAdapter;
    private AnnAdapter annAdapter;
    private AccountMentionAdapter participantAdapter;
    /**
     * Every callback is delivered to each listener here in insertion order. The list is also
     * handed to ChatAdapter and AccountMentionAdapter when they are built.
     */
    private List<LiveChatListener> liveChatListeners = new ArrayList<>();

    /**
     * Socket-driven callbacks are posted to the UI thread; the REST-driven ones (onChatLoaded and
     * the pinned-chat callbacks) run inside the Retrofit callbacks.
     */
    public interface LiveChatListener{
        void onMessage();
        void onNotifyChatters(String data);
        void scrollingChat();
        void onReplayClick(String placeHolderReply);
        void onParticipantsClick(Account accountTag);
        void onShowFrameChatBox();
        void onUpdateChat(MessageChatObject data);
        void onDeleteChat(MessageChatObject data);
        void onDeletePinnedChat();
        void onUpdatePinnedChat(String data);
        void onSetPinnedChatListener(ChatModel chat);
        void onChatLoaded(boolean badWord);
    }
    /**
     * ChatAdapter gets an implementation of this whose resend sends the text through sendMessage.
     */
    public interface ChatAction {
        void resend(String text);
    }

    public static LiveChat getInstance() {
        return instance;
    }

    /**
     * Disconnects the socket and clears the chat and announcement adapters before dropping the
     * static reference. Registered listeners stay attached to the discarded object.
     */
    public static void destroy(){
        if(instance != null) getInstance().disconnectSocket();
        instance = null;
    }

    public void addLiveChatListener(LiveChatListener liveChatListener){
        liveChatListeners.add(liveChatListener);
    }
    public void removeLiveChatListener(LiveChatListener listener){
        liveChatListeners.remove(listener);
    }

    /**
     * The adapters are built before the instance is published, so an object obtained through
     * getInstance already has its adapters.
     */
    public LiveChat(BaseActivity baseActivity, LiveChatListener listener) {
        this.baseActivity = baseActivity;
        this.liveChatListeners.add(listener);
        initChatAdapter();
        initAnnAdapter();
        createAccountMentionAdapter();
        instance = this;
    }

    public void setRadioEditorRole(boolean radioEditorRole) {
        if(chatAdapter == null) return;
        chatAdapter.setRadioEditorRole(radioEditorRole);
    }

    /**
     * Asks for 20 messages before the current ISO time, turns each result into a ChatModel with
     * its labels and adds the batch in one call. Listeners get onChatLoaded(true) only if the
     * adapter holds at least one entry afterwards. Any non-success response, empty body or network
     * failure gives onChatLoaded(false).
     */
    private void getLastChat(String radioId){
        chatAdapter.setRequestCount(0);
        ServiceGenerator.createServiceWithAuth(RadioService.class, this.baseActivity)
                .getLastChat(radioId, 20, DateUtils.getCurrentIsoDate())
                .enqueue(new Callback<ChatList>() {
                    @Override
                    public void onResponse(Call<ChatList> call, Response<ChatList> response) {
                        if (response.isSuccessful() && response.body()!= null) {
                            List<MessageChatObject> data = response.body().getDataList();

                            List<ChatModel> dataChat = new ArrayList<>();

                            for(MessageChatObject list : data){
                                // The same ChatModel construction from a MessageChatObject appears
                                // in the messageStat and pinMessage handlers, getPinnedChat,
                                // addAnn and addChat. A change to the constructor's arguments must
                                // be made in each place.
                                ChatModel chatModel = new ChatModel(list.getN(), list.getU(), list.getM(), list.getI(), list.getT(), DateUtils.dateToStringISO8601(list.getD()), list.getaId(), list.getRadioId(), list.getId(), list.getD().getTime(), list.getE(), list.getK());
                                List<ChatModel.Label> listLabel = new ArrayList<>();
                                for(MessageChatObject.L label : list.getL()){
                                    listLabel.add(chatModel.new Label(label.getT(), label.getB(), label.getF()));
                                }
                                chatModel.setLabels(listLabel);
                                dataChat.add(chatModel);
                            }
                            if(chatAdapter != null) chatAdapter.add(dataChat);
                            for(LiveChatListener listener : liveChatListeners){
                                listener.onChatLoaded(!chatAdapter.getAll().isEmpty());
                            }
                        }
                        else{
                            for(LiveChatListener listener : liveChatListeners){
                                listener.onChatLoaded(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatList> call, Throwable t) {
                        for(LiveChatListener listener : liveChatListeners){
                            listener.onChatLoaded(false);
                        }
                    }
                });
    }

    private void connectSocket() {
        OkHttpClient client = new OkHttpClient();
        // Disconnecting and calling off on the old socket removes its handlers, so calling
        // initSocket again does not leave the old connection firing events into this object.
        if(socket != null){
            socket.disconnect();
            socket.off();
        }

        IO.Options options = new IO.Options();
        // forceNew asks for a fresh manager instead of a cached one. The transport is limited to
        // websocket, and one OkHttpClient serves both the websocket and the HTTP calls.
        options.forceNew = true;
        options.transports = new String[]{"websocket"};
        options.webSocketFactory = client;
        options.callFactory = client;
        try {
            this.socket = IO.socket(ServiceGenerator.getSocketUrl("https://aws-socket.svara.id/radio"),options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if(socket != null) socket.connect();
    }

    /**
     * Both REST requests are only enqueued, so their results can arrive before or after the socket
     * events. The handshake is a chain of handlers: on "connect" it emits the auth token, the
     * server's "authenticate" reply triggers sending the radio id, and the "id" reply marks the
     * room as joined.
     */
    public void initSocket(String radioID) {
        getLastChat(radioID);
        getPinnedChat(radioID);
        connectSocket();

        socket.on("connect", args -> {
            socket.emit("authenticate", AuthenticationUtils.getToken(baseActivity));
        });
        socket.on("authenticate", args -> {
            socket.emit("id", radioID);
        });
        socket.on("disconnect", args -> {
        });
        socket.on("id", args -> {
            // Joining adds the local welcome announcement first and then tells every listener to
            // show the chat box.
            baseActivity.runOnUiThread(() -> {
                notifyJoin();
                for(LiveChatListener listener: liveChatListeners){
                    listener.onShowFrameChatBox();
                }
            });
        }).on("message", args -> {
            // Listeners get onMessage before the payload is parsed. A message whose T field equals
            // "ann" goes to the announcement list and any other value goes to the chat list.
            baseActivity.runOnUiThread(() -> {
                for(LiveChatListener listener : liveChatListeners){
                    listener.onMessage();
                }
                Gson message = new Gson();
                MessageChatObject data = message.fromJson(args[0].toString(), MessageChatObject.class);
                if(data.getT().equals("ann")) {
                    addAnn(data);
                }
                else {
                    addChat(data);
                }
            });
        }).on("chatters", args -> {
            baseActivity.runOnUiThread(() -> {
                // An exception from reading args[0] or from any listener is swallowed. That also
                // stops the loop, so the listeners after the failing one miss this chatter update.
                try{
                    for(LiveChatListener listener: liveChatListeners){
                        listener.onNotifyChatters(args[0].toString());
                    }
                }catch (Exception ignored){
                }
            });
        }).on("messageStat", args -> {
            baseActivity.runOnUiThread(() -> {
                // Only acknowledgements whose first argument equals "ok" are handled, and the
                // second argument is parsed as the message. The rebuilt model gets status 2 before
                // it is passed to updateChat.
                if(args[0].equals("ok")){
                    Gson message = new Gson();
                    MessageChatObject data = message.fromJson(args[1].toString(), MessageChatObject.class);

                    ChatModel chatModel = new ChatModel(data.getN(), data.getU(), data.getM(), data.getI(), data.getT(), DateUtils.dateToStringISO8601(data.getD()), data.getaId(), data.getRadioId(), data.getId(), data.getD().getTime(), data.getE(), data.getK());
                    chatModel.setmStatus(2);
                    List<ChatModel.Label> listLabel = new ArrayList<>();
                    for(MessageChatObject.L label : data.getL()){
                        listLabel.add(chatModel.new Label(label.getT(), label.getB(), label.getF()));
                    }
                    chatModel.setLabels(listLabel);

                    // Even when updateChat skips the entry because of its key, listeners still
                    // receive onUpdateChat with the parsed data.
                    updateChat(chatModel);
                    for(LiveChatListener listener: liveChatListeners){
                        listener.onUpdateChat(data);
                    }
                }
            });
        }).on("deleteMessage", args -> {
            baseActivity.runOnUiThread(() -> {
                Gson message = new Gson();
                MessageChatObject data = message.fromJson(args[0].toString(), MessageChatObject.class);

                // The entry is removed from the chat list first, and then every listener is told
                // about the deletion.
                removeChatById(data.getId());
                for(LiveChatListener listener: liveChatListeners){
                    listener.onDeleteChat(data);
                }
            });
        }).on("pinMessage", args -> {
            baseActivity.runOnUiThread(() -> {
                Gson message = new Gson();
                MessageChatObject data = message.fromJson(args[0].toString(), MessageChatObject.class);
                // An M field that is null, empty or a single space is read as the pin being
                // removed. Otherwise listeners get the M text and a model with no labels, since
                // this path never builds any.
                if(data.getM() == null || data.getM().equals("") || data.getM().equals(" ")){
                    for(LiveChatListener listener: liveChatListeners){
                        listener.onDeletePinnedChat();
                    }
                }
                else{
                    ChatModel chatModel = new ChatModel(data.getN(), data.getU(), data.getM(), data.getI(), data.getT(), DateUtils.dateToStringISO8601(data.getD()), data.getaId(), data.getRadioId(), data.getId(), data.getD().getTime(), data.getE(), data.getK());
                    for(LiveChatListener listener : liveChatListeners) {
                        listener.onUpdatePinnedChat(data.getM());
                        listener.onSetPinnedChatListener(chatModel);
                    }
                }
            });
        });
    }

    /**
     * Public way to refresh the pin without reconnecting the socket.
     */
    public void requestPinnedChat(String radioId){
        getPinnedChat(radioId);
    }

    private void getPinnedChat(String radioId){
        ServiceGenerator.createServiceWithAuth(RadioService.class, this.baseActivity)
                .getPinnedChat(radioId)
                .enqueue(new Callback<MessageChatObject>() {
                    @Override
                    public void onResponse(Call<MessageChatObject> call, Response<MessageChatObject> response) {
                        // Uses the same emptiness rule on M as the pinMessage handler. Every other
                        // outcome, including a network failure, makes listeners clear the pinned
                        // chat.
                        if (response.isSuccessful() && response.body()!= null && response.body().getM() != null && !response.body().getM().equals("") && !response.body().getM().equals(" ")) {
                            MessageChatObject data = response.body();
                            ChatModel chatModel = new ChatModel(data.getN(), data.getU(), data.getM(), data.getI(), data.getT(), DateUtils.dateToStringISO8601(data.getD()), data.getaId(), data.getRadioId(), data.getId(), data.getD().getTime(), data.getE(), data.getK());

                            for(LiveChatListener listener : liveChatListeners){
                                listener.onUpdatePinnedChat(response.body().getM());
                                listener.onSetPinnedChatListener(chatModel);
                            }
                        }
                        else{
                            for(LiveChatListener listener : liveChatListeners){
                                listener.onDeletePinnedChat();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageChatObject> call, Throwable t) {
                        for(LiveChatListener listener : liveChatListeners){
                            listener.onDeletePinnedChat();
                        }
                    }
                });
    }

    private void notifyJoin() {
        // A guest ends up with "successfully joined this room as guest." and a logged-in user with
        // the same text ending in a plain full stop.
        String message = AuthenticationUtils.isGuest(baseActivity) ? "successfully joined this room" + " as guest." : "successfully joined this room" + ".";
        // The entry is inserted at position 0 without the three-item check that addAnn applies.
        if(annAdapter != null) annAdapter.add(new ChatModel("You've",message,"","ann"),0);
    }

    private void addAnn(MessageChatObject data){
        ChatModel chatModel = new ChatModel(data.getN(), data.getU(), data.getM(), data.getI(), data.getT(), DateUtils.dateToStringISO8601(data.getD()), data.getaId(), data.getRadioId(), data.getId(), data.getD().getTime(), data.getE(), data.getK());
        List<ChatModel.Label> listLabel = new ArrayList<>();
        for(MessageChatObject.L label : data.getL()){
            listLabel.add(chatModel.new Label(label.getT(), label.getB(), label.getF()));
        }
        chatModel.setLabels(listLabel);
        if(annAdapter != null){
            // keep at most three announcements, newest first
            if(annAdapter.getAll().size() >= 3) {
                // With three entries the last one is dropped before the new one goes in at
                // position 0, so the size goes 3, 2, 3. A list of four or more loses only one
                // entry per call.
                annAdapter.remove(annAdapter.getAll().size() - 1);
                annAdapter.add(chatModel, 0);
            }
            else annAdapter.add(chatModel,0);
        }
    }

    private void addChat(MessageChatObject data){
        ChatModel chatModel = new ChatModel(data.getN(), data.getU(), data.getM(), data.getI(), data.getT(), DateUtils.dateToStringISO8601(data.getD()), data.getaId(), data.getRadioId(), data.getId(), data.getD().getTime(), data.getE(), data.getK());
        List<ChatModel.Label> listLabel = new ArrayList<>();
        for(MessageChatObject.L label : data.getL()){
            listLabel.add(chatModel.new Label(label.getT(), label.getB(), label.getF()));
        }
        chatModel.setLabels(listLabel);

        if(chatAdapter != null){
            // The newest message goes to index 0. scrollingChat fires only when the adapter exists
            // and the message was added.
            chatAdapter.add(chatModel,0);
            for(LiveChatListener listener: liveChatListeners){
                listener.scrollingChat();
            }
        }
    }

    private void updateChat(ChatModel chat){
        if(chatAdapter != null) {
            // Models whose key is null, empty or a single space never reach the adapter's update.
            if(chat.getKey() == null || chat.getKey().equals("") || chat.getKey().equals(" ")) return;
            chatAdapter.UpdateChat(chat);
        }
    }

    public void disconnectSocket() {
        // Setting the socket to null after disconnecting makes sendMessage's guard reject any
        // later sends. The participant adapter is left as it is.
        if(this.socket != null){
            this.socket.disconnect();
            this.socket.off();
            this.socket = null;
        }

        if(chatAdapter != null) chatAdapter.clearAll();
        if(annAdapter != null) annAdapter.clearAll();
    }

    private void removeChatById(String id){
        // Unlike the other helpers, this one does not check chatAdapter for null first.
        chatAdapter.removeById(id);
    }

    private void initChatAdapter(){
        // Resending goes back through sendMessage, so a resent text gets the connection check and
        // a fresh key, just like a new message.
        this.chatAdapter = new ChatAdapter(this.baseActivity, this.liveChatListeners, new ChatAction() {
            @Override
            public void resend(String text) {
                sendMessage(text);
            }
        });
        // The request count starts at zero here, and getLastChat resets it to zero again before
        // each history load.
        this.chatAdapter.initData();
        this.chatAdapter.setRequestCount(0);
    }
    public ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    private void initAnnAdapter() {
        this.annAdapter = new AnnAdapter(this.baseActivity);
    }
    public AnnAdapter getAnnAdapter() {
        return annAdapter;
    }

    public AccountMentionAdapter createAccountMentionAdapter(){
        // Each call replaces the stored adapter with a new one, and getAccountMentionAdapter
        // returns the most recent.
        this.participantAdapter = new AccountMentionAdapter(liveChatListeners);
        return participantAdapter;
    }
    public AccountMentionAdapter getAccountMentionAdapter() {
        return participantAdapter;
    }

    public void sendMessage(String text) {
        // When the socket is missing or not connected, the text is dropped without any callback.
        if(socket != null && socket.connected()){
            JsonObject message = new JsonObject();
            // The key is the logged-in user id followed by the current ISO timestamp string. It is
            // sent as "k" with the text as "m" and stored on the local copy, which is inserted at
            // once with status 1.
            String key = AuthenticationUtils.getLoggeInUserId(baseActivity) + DateUtils.getCurrentIsoDate();
            message.addProperty("m",text);
            message.addProperty("k",key);
            socket.emit("message", message);
            Account accountDetail = SettingUtil.getAccountDetail(baseActivity);
            Date date = new Date();
            String dateISO8601 = DateUtils.dateToStringISO8601(date);
            ChatModel chatModel;
            if(accountDetail != null) {
                // The display name is the first and last name joined by a single space.
                chatModel = new ChatModel(accountDetail.getFirstName() + " " + accountDetail.getLastName(), accountDetail.getUsername(), text, accountDetail.getCoverImageMedium(), "cht", dateISO8601, accountDetail.getId(), "", date.getTime(), key, 1);
                chatAdapter.add(chatModel,0);
                for(LiveChatListener listener: liveChatListeners){
                    listener.scrollingChat();
                }
                // mark the message as failed if it is still pending after 15 seconds
                new Handler().postDelayed(() -> {
                    // The Handler runs this on the thread that called sendMessage, 15000 ms later.
                    // It looks for the first entry with this key and changes status 1 to 3. An
                    // entry already at status 2 from an "ok" acknowledgement is left alone, and
                    // the search stops at that first match.
                    if(chatAdapter == null || chatAdapter.getAll().size() <= 0) return;
                    for(int i=0; i<chatAdapter.getAll().size(); i++){
                        if(key.equals(chatAdapter.getAll().get(i).getKey())) {
                            if(chatAdapter.getAll().get(i).getmStatus() == 1){
                                chatAdapter.getAll().get(i).setmStatus(3);
                                chatAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    }
                }, 15000);
            }
            else{
                // Without account details the local copy has empty identity fields and status 1,
                // and no timeout is scheduled, so only an acknowledgement changes its status.
                chatModel = new ChatModel("", "", text, "", "cht", dateISO8601, "", "", date.getTime(), key, 1);
                chatAdapter.add(chatModel,0);
                for(LiveChatListener listener: liveChatListeners){
                    listener.scrollingChat();
                }
            }
        }
    }
}
