/*
 * Runs a radio station's live chat inside the player: a LiveChat object supplies the chat,
 * announcement and mention adapters, and its callbacks drive the pinned-message banner, loading
 * state and reply text. After the view is created, the fragment asks the server for the user's
 * roles on the radio, which decide whether pinned messages open an editor dialog. After a
 * resource-defined delay it fetches the radio details and applies any chat restriction. It then
 * calls initChat, which clears the lists and reconnects the socket unless chat was blocked. Typing
 * a mention cancels any earlier participants request and starts a new one, and its result fills
 * the suggestions panel. For guests, a local login broadcast restarts the chat.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Gui.ChatRestrictionNotifFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.socket.LiveChat;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter.BasePlayerPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.AccountCurrentRolesRadio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioApp;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.PinnedMessageDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the LiveChat listener and as the mention editor's query receiver, result listener and
 * suggestions visibility manager, so every chat and suggestion event lands on this instance.
 */
public class LiveChatFragment extends Fragment implements LiveChat.LiveChatListener, QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager {

  /**
   * Single bucket name returned by onQueryReceived and passed back with each suggestions result,
   * so the mentions editor can match the result to the query it issued.
   */
  private static final String BUCKET = "people-network";

  /**
   * Set from the roles response. It gates the pinned-message dialog and is forwarded to LiveChat.
   */
  private boolean isRadioEditor = false;

  private RecyclerView rvChat;
  private MentionsEditText etChat;

  private View containerParticipants;
  private View frameChatBox;
  private View notifyRestriction;
  private View loading;
  private View noContent;
  private View containerPinnedChat;
  private TextView tvPinnedChat;
  private View btnAnnouncer;
  private View btnHideAnnouncer;

  private LiveChat liveChat;

  /**
   * isChatBlock makes initChat return before opening the socket. isSendChatBlock only keeps the
   * send box hidden, for read-only chat.
   */
  private Boolean isChatBlock = false;
  private Boolean isSendChatBlock = false;

  private WordTokenizerConfig tokenizerConfig;
  /**
   * Holds the latest participants request so that a newer query can cancel it before starting its
   * own.
   */
  private Call<List<Account>> participantsCall;

  PlayerFragmentRequest playerRequest;
  BasePlayerPresenter playerPresenter;
  String currentRadioId;

  public LiveChatFragment() {
  }

  /**
   * Stores the radio id and both collaborators straight on the instance. onCreate reads
   * playerRequest, so these must be set before the fragment is created.
   */
  public static LiveChatFragment newInstance(String currentRadioId,
                                             PlayerFragmentRequest playerRequest, BasePlayerPresenter playerPresenter) {
    LiveChatFragment fragment = new LiveChatFragment();
    fragment.playerRequest = playerRequest;
    fragment.currentRadioId = currentRadioId;
    fragment.playerPresenter = playerPresenter;

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here, before onCreateView, because the view setup binds this object's adapters and
    // scroll listener.
    liveChat = new LiveChat(playerRequest.requestBaseActivity(), this);
    // With a threshold of 40 characters, a plain word almost never becomes a query by length
    // alone, so suggestions come from explicit mention tokens.
    tokenizerConfig = new WordTokenizerConfig.Builder()
        .setThreshold(40)
        .build();

    // Only guests listen for the login event. onDestroy still unregisters unconditionally, which
    // LocalBroadcastManager treats as a no-op when the receiver was never added.
    if (getContext() != null && AuthenticationUtils.isGuest(getContext()))
      LocalBroadcastManager.getInstance(getContext())
          .registerReceiver(loginReceiver, new IntentFilter("svara-login-event"));
  }

  @Override
  public void onDestroy() {
    // Closes this instance's socket, then calls LiveChat's static destroy.
    if (liveChat != null) liveChat.disconnectSocket();
    LiveChat.destroy();
    if (getContext() != null)
      LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
    super.onDestroy();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.layout_live_chat, container, false);

    rvChat = view.findViewById(R.id.rvChat);
    etChat = view.findViewById(R.id.etChat);

    containerParticipants = view.findViewById(R.id.containerParticipants);
    frameChatBox = view.findViewById(R.id.frameChatBox);
    notifyRestriction = view.findViewById(R.id.notifyRestriction);
    loading = view.findViewById(R.id.loading);
    noContent = view.findViewById(R.id.noContent);
    containerPinnedChat = view.findViewById(R.id.containerPinnedChat);
    btnAnnouncer = view.findViewById(R.id.btnAnnouncer);
    btnHideAnnouncer = view.findViewById(R.id.btnHideAnnouncer);
    tvPinnedChat = view.findViewById(R.id.tvPinnedChat);
    View btnSend = view.findViewById(R.id.btnSend);
    View btnCloseParticipants = view.findViewById(R.id.btnCloseParticipants);
    RecyclerView rvParticipants = view.findViewById(R.id.rvParticipants);
    RecyclerView rvAnn = view.findViewById(R.id.rvAnn);


    // A reversed layout puts adapter position 0 at the bottom, which is why scrollingChat scrolls
    // to position 0 to reach the newest end. The endless listener is built on the same layout
    // manager so it sees the same positions.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
    rvChat.setLayoutManager(layoutManager);
    rvChat.addOnScrollListener(liveChat.getChatAdapter().new EndlessScrollListener(layoutManager));
    rvChat.setAdapter(liveChat.getChatAdapter());
    rvChat.setNestedScrollingEnabled(false);

    rvAnn.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
    rvAnn.setAdapter(liveChat.getAnnAdapter());
    rvAnn.setNestedScrollingEnabled(false);

    rvParticipants.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    rvParticipants.setAdapter(liveChat.getAccountMentionAdapter());

    btnSend.setOnClickListener(onSendClick);
    // Connects the editor to this fragment: the tokenizer finds mention queries, onQueryReceived
    // serves them, and displaySuggestions shows or hides the participants panel.
    etChat.setTokenizer(new WordTokenizer(tokenizerConfig));
    etChat.setQueryTokenReceiver(this);
    etChat.setSuggestionsVisibilityManager(this);
    etChat.setHint(getResources().getString(R.string.inter_type_message));

    // Closing only hides the panel. The list stays filled until the next query clears it.
    btnCloseParticipants.setOnClickListener(v -> displaySuggestions(false));

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Roles are requested as soon as the view exists, independently of the delayed radio-detail
    // fetch.
    getUserStatus(currentRadioId);

    // Posted so it runs after layout. It parks the pinned container at the screen width, off the
    // right edge, until a pinned message arrives.
    containerPinnedChat.post(() -> {
      int screenWidth = playerRequest.requestBaseActivity().getResources().getDisplayMetrics().widthPixels;
      containerPinnedChat.setX(screenWidth);
    });

    btnAnnouncer.setOnClickListener(v -> showPinned());

    btnHideAnnouncer.setOnClickListener(v -> hidePinned(false));

    // Waits for the liveChatInDuration integer resource before fetching radio details; that
    // response is what finally starts the chat.
    view.postDelayed(() -> getRadioDetail(), getContext().getResources().getInteger(R.integer.liveChatInDuration));
  }

  /**
   * Slides the pinned banner so its translationX becomes 16dp, over 500 ms, decelerating toward
   * the end.
   */
  private void showPinned() {
    int target = PixelHelper.dpToPixel(16,
        playerRequest.requestBaseActivity().getResources().getDisplayMetrics());

    ObjectAnimator slide = ObjectAnimator.ofFloat(containerPinnedChat, "translationX", target);

    slide.setDuration(500);
    slide.setInterpolator(new LinearOutSlowInInterpolator());
    slide.start();
  }

  /**
   * When isDelete is false, a strip as wide as btnAnnouncer minus 1dp stays on screen so the user
   * can tap it to slide the banner back. For example, with a 1080px screen, a 120px button and 1dp
   * equal to 3px, the offset is 117 and the target is 963. When isDelete is true, the target is
   * 1080, fully off screen.
   */
  private void hidePinned(boolean isDelete) {
    int screenWidth = playerRequest.requestBaseActivity().getResources().getDisplayMetrics().widthPixels;
    int offset = btnAnnouncer.getWidth() - PixelHelper.dpToPixel(1,
        playerRequest.requestBaseActivity().getResources().getDisplayMetrics());

    int target = !isDelete ? screenWidth - offset : screenWidth;

    ObjectAnimator slide = ObjectAnimator.ofFloat(containerPinnedChat, "translationX", target);

    slide.setDuration(500);
    slide.setInterpolator(new LinearOutSlowInInterpolator());
    slide.start();
  }

  // LIVE CHAT CALLBACK
  @Override
  public void onUpdatePinnedChat(String message) {
    // Shows the container first, since it may have been hidden, then sets the text and slides it
    // in.
    containerPinnedChat.setVisibility(View.VISIBLE);
    tvPinnedChat.setText(message);

    showPinned();
  }

  @Override
  public void onUpdateChat(MessageChatObject message) {

  }

  @Override
  public void onDeleteChat(MessageChatObject message) {

  }

  @Override
  public void onSetPinnedChatListener(ChatModel chatModel) {
    // Each new pinned message replaces both click listeners, so a click always refers to the
    // latest ChatModel.
    tvPinnedChat.setOnClickListener(v -> setupPinnedClick(chatModel));
    containerPinnedChat.setOnClickListener(v -> setupPinnedClick(chatModel));
  }

  private void setupPinnedClick(ChatModel chatModel) {
    // Clicks from non-editors do nothing. Editors get a dialog that receives the model wrapped as
    // a Parcel.
    if (isRadioEditor)
      PinnedMessageDialog.newInstance(Parcels.wrap(ChatModel.class, chatModel), null)
          .show(playerRequest.requestBaseActivity().getSupportFragmentManager(), "dialog");
  }

  @Override
  public void onDeletePinnedChat() {
    // Slides the banner fully off screen and drops the listeners so that the removed message can
    // no longer be opened.
    hidePinned(true);
    containerPinnedChat.setOnClickListener(null);
    tvPinnedChat.setOnClickListener(null);
  }

  @Override
  public void onShowFrameChatBox() {
    // In read-only mode the box stays invisible even when LiveChat asks for it.
    if (!isSendChatBlock)
      frameChatBox.setVisibility(View.VISIBLE);
  }

  @Override
  public void scrollingChat() {
    if (rvChat == null) return;

    // diff is the scroll distance left below the visible window. For example, with range 5000,
    // extent 1200 and offset 3650, diff is 150, which is under 200, so the list follows the new
    // message. With offset 3000, diff is 800 and the user's scroll position is kept.
    int extent = rvChat.computeVerticalScrollExtent();
    int offset = rvChat.computeVerticalScrollOffset();
    int range = rvChat.computeVerticalScrollRange();

    int diff = range - (extent + offset);

    boolean isScrollBottom = diff < 200;

    if (isScrollBottom) {
      rvChat.smoothScrollToPosition(0);
    }
  }

  @Override
  public void onNotifyChatters(String message) {

  }

  @Override
  public void onReplayClick(String name) {
    Editable edit = etChat.getText();

    // Adds a separating space only when text already exists, so a reply into an empty box does not
    // start with a space.
    if (edit.length() > 0)
      edit.append(" ");

    // Set the custom span
    Spannable spanText = new SpannableString("@" + name);
    // The span covers the name plus the leading "@". For example, "ali" gives "@ali", coloured
    // from 0 to 4. This is plain coloured text, not a mention token.
    spanText.setSpan(new ForegroundColorSpan(Color.rgb(46, 141, 215)), 0,
        name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    edit.append(spanText);
    edit.append(" ");
    // Re-sets the text and moves the cursor to the end so typing continues after the inserted name
    // and space.
    etChat.setText(edit);
    etChat.setSelection(etChat.getText().length());
  }

  @Override
  public void onParticipantsClick(Account account) {
    // The Account is handed to the editor as a mention, so it is inserted as a mention span
    // instead of plain text.
    etChat.insertMention(account);
  }

  @Override
  public void onChatLoaded(boolean isHaveContent) {
    // Guards against this callback arriving before onCreateView has found the views.
    if (loading == null) return;

    loading.setVisibility(View.GONE);
    // The no-content view is only ever shown here. onMessage and sending hide it again.
    if (!isHaveContent) {
      noContent.setVisibility(View.VISIBLE);
    }

  }

  @Override
  public void onMessage() {
    noContent.setVisibility(View.GONE);
  }

  private void initChat() {
    // Clears both lists and the pinned banner and drops any old socket first, so reconnecting
    // after login or a restriction change does not mix old and new messages.
    liveChat.getChatAdapter().clearAll();
    liveChat.getAnnAdapter().clearAll();
    onDeletePinnedChat();
    liveChat.disconnectSocket();
    // A chat switched off by restriction stays disconnected after the reset.
    if (isChatBlock) return;
    liveChat.initSocket(currentRadioId);
  }

  @Override
  public void onReceiveSuggestionsResult(SuggestionsResult result, String bucket) {
    List suggestions = result.getSuggestions();
    // onQueryReceived already cleared the adapter, so these results replace rather than extend the
    // previous suggestions.
    if (result.getSuggestions() != null)
      liveChat.getAccountMentionAdapter().add((List<Account>) result.getSuggestions());

    // A null or empty result hides the panel.
    boolean display = suggestions != null && suggestions.size() > 0;
    displaySuggestions(display);
  }

  @Override
  public void displaySuggestions(boolean display) {
    if (display) {
      containerParticipants.setVisibility(View.VISIBLE);
    } else {
      containerParticipants.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean isDisplayingSuggestions() {
    return containerParticipants.getVisibility() == View.VISIBLE;
  }

  @Override
  public List<String> onQueryReceived(QueryToken queryToken) {
    // Returns the bucket list right away. The results arrive later through
    // onReceiveSuggestionsResult, which then uses the same bucket.
    liveChat.getAccountMentionAdapter().clearAll();
    List<String> buckets = Collections.singletonList(BUCKET);
    // Cancelling the previous request keeps an older keyword's response from filling the list
    // after a newer query.
    if (participantsCall != null) participantsCall.cancel();
    participantsCall = ServiceGenerator.createServiceWithAuth(RadioService.class,
            getContext())
        .getRoomParticipants(playerRequest.getPlayingId(),
            queryToken.getKeywords());
    participantsCall.enqueue(new Callback<List<Account>>() {
          @Override
          public void onResponse(Call<List<Account>> call,
                                 Response<List<Account>> response) {
            // A null body yields a null suggestion list, which ends up hiding the panel.
            List<Account> mentions = response.body();

            SuggestionsResult result = new SuggestionsResult(queryToken, mentions);
            onReceiveSuggestionsResult(result, BUCKET);
          }

          // Failures, including cancelled requests, leave the panel as it is.
          @Override
          public void onFailure(Call<List<Account>> call, Throwable t) {
          }
        });

    return buckets;
  }

  private void getRadioDetail() {
    ServiceGenerator.createServiceWithAuth(RadioService.class,
        getContext())
        .getRadioApp(currentRadioId)
        .enqueue(new Callback<RadioApp>() {
          @Override
          public void onResponse(Call<RadioApp> call, Response<RadioApp> response) {
            if (rvChat == null) return;

            // The restriction is applied before initChat so that isChatBlock is already set when
            // initChat decides whether to connect. An empty successful body returns without
            // starting the chat.
            if (response.isSuccessful()) {
              RadioApp app = response.body();
              if (app == null) return;
              setUpRestrictionChat(app);
            }

            // An unsuccessful response or a network failure still starts the chat, with no
            // restriction applied.
            initChat();
          }

          @Override
          public void onFailure(Call<RadioApp> call, Throwable t) {
            initChat();
          }
        });
  }

  private void setUpRestrictionChat(RadioApp radioApp) {
    if (getContext() == null) return;

    // "off" blocks the chat with no notice. "appOnly" acts only when the radio's app id differs
    // from the user's logged-in app id: read mode "off" blocks with a notice, and "readOnly" hides
    // sending with a notice. Any other value leaves the chat open.
    if (radioApp.getEnableChat() != null) {
      switch (radioApp.getEnableChat()) {
        case "off":
          doOffRestriction();
          break;
        case "appOnly":
          if (radioApp.getEnableChatRead() != null) {
            if (radioApp.getApps() != null && radioApp.getApps().getId() != null
                && !radioApp.getApps().getId().equals(AuthenticationUtils.getLoggeInAppUserId(getContext()))) {
              switch (radioApp.getEnableChatRead()) {
                case "off":
                  doOffRestriction(radioApp.getName(),
                      radioApp.getApps().getName(),
                      radioApp.getApps().getExternalUrl().getAndroid());
                  break;
                case "readOnly":
                  doReadOnlyRestriction(radioApp.getName(),
                      radioApp.getApps().getName(),
                      radioApp.getApps().getExternalUrl().getAndroid());
                  break;
              }
            }
          }

          break;
      }
    }
  }

  private void doReadOnlyRestriction(String radioName, String radioAppName, String url) {
    showChatRestrictionNotifyView(radioName, radioAppName, url);
    isChatBlock = false;
    isSendChatBlock = true;
    // INVISIBLE keeps the box's layout space while stopping the user from typing. Messages still
    // connect because isChatBlock is false.
    frameChatBox.setVisibility(View.INVISIBLE);
  }

  private void doOffRestriction(String radioName, String radioAppName, String url) {
    // Disconnects and sets isChatBlock so that a later initChat, for example after login, does not
    // reconnect.
    liveChat.disconnectSocket();
    showChatRestrictionNotifyView(radioName, radioAppName, url);
    isChatBlock = true;
    frameChatBox.setVisibility(View.GONE);
  }

  private void doOffRestriction() {
    liveChat.disconnectSocket();
    isChatBlock = true;
    frameChatBox.setVisibility(View.GONE);
  }

  private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Fires after a guest logs in and reruns the whole reset-and-connect sequence.
      initChat();
    }
  };

  private void showChatRestrictionNotifyView(String radioName, String radioAppName, String url) {
    // Nothing is shown while an ad is playing or when nothing is playing.
    String playType = (String) playerRequest.getController().getMetadata().getString("svara.playing.type");
    if (playType.equals("svara.ads")) return;
    if (playerRequest.getPlaying() == null) return;

    if (notifyRestriction != null) {
      // The notice fragment replaces whatever is in the restriction container, and only when the
      // radio name, app name and a non-empty link are all present.
      if (radioName != null && radioAppName != null && url != null && !url.equals("")) {
        playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction()
            .replace(notifyRestriction.getId(),
                ChatRestrictionNotifFragment.newInstance(radioName, radioAppName, url))
            .commit();
      }
    }

    if (playType.equals("svara.ads")) {
      removeChatRestrictionNotifyView();
    }
  }

  private void removeChatRestrictionNotifyView() {
    // Looks up the notice by its container id and removes it only when one is attached.
    Fragment currentNotify =
        playerRequest.requestBaseActivity().getSupportFragmentManager().findFragmentById(notifyRestriction.getId());

    if (currentNotify == null) return;
    playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction().remove(currentNotify).commit();
  }

  private void getUserStatus(String idRadio) {
    if (getContext() == null) return;
    ServiceGenerator.createServiceWithAuth(AccountsService.class, getContext())
        .getCurrentRadioRoles(AuthenticationUtils.getLoggeInUserId(getContext()), idRadio)
        .enqueue(new Callback<AccountCurrentRolesRadio>() {
          @Override
          public void onResponse(Call<AccountCurrentRolesRadio> call, Response<AccountCurrentRolesRadio> response) {
            if (response.isSuccessful()) {
              AccountCurrentRolesRadio role = response.body();
              if (role == null) return;

              // Admins are editors outright. Otherwise any role named "radioadmin" makes the user
              // an editor, and an empty role list sets it to false. Unsuccessful responses and
              // failures leave the flag unchanged.
              if (role.getAdmin()) {
                isRadioEditor = true;
              } else {
                if (role.getRolesName().size() > 0) {
                  for (int i = 0; i < role.getRolesName().size(); i++) {
                    if (((String) role.getRolesName().get(i)).equals("radioadmin")) {
                      isRadioEditor = true;
                    }
                  }
                } else {
                  isRadioEditor = false;
                }
              }

              // LiveChat gets the same role flag this fragment uses for the pinned dialog.
              liveChat.setRadioEditorRole(isRadioEditor);
            }
          }

          @Override
          public void onFailure(Call<AccountCurrentRolesRadio> call, Throwable t) {

          }
        });
  }

  private View.OnClickListener onSendClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (getContext() == null) return;
      // Empty input is ignored.
      if (etChat.getText().length() < 1) return;
      boolean isLoggedIn = !AuthenticationUtils.isGuest(getContext());

      // Guests are sent to login and their text stays in the box. After login the broadcast
      // receiver restarts the chat.
      if (!isLoggedIn) {
        AuthenticationUtils.goLogin(playerRequest.requestBaseActivity());
      } else {
        // The plain string is sent, so any mention or colour spans are dropped. The box is then
        // cleared and the empty-state view hidden.
        liveChat.sendMessage(etChat.getText().toString());
        etChat.setText("");
        noContent.setVisibility(View.GONE);
      }

    }
  };
}
