/*
 * Backs a live chat list with two row kinds: chat rows and info rows. It fetches older messages
 * from the radio service as the user scrolls, and while binding it applies mentions, labels,
 * avatars and send-status icons. Removing a row by key or message id raises a deleting flag, so
 * single-item inserts that arrive meanwhile are held in a pending list and added back at the top
 * afterwards. Items of type "ann" remove themselves two seconds after they are bound. Reply,
 * resend and long-press actions go to the listener list, chat action and dialog callback supplied
 * at construction.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.EntityChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.socket.LiveChat;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.holder.ChatHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.ChatList;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ChatDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogActionManager;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatAdapter extends EndlessScrollAdapter<ChatModel, ChatHolder> implements DialogActionManager.ClickOnDialog {

    /**
     * Most successful older-message pages onLoadMore will fetch; only successful responses count
     * toward it.
     */
    private static int requestLimit = 8;
    /**
     * Number of messages asked for in each older-message request.
     */
    private static final int mLimit = 10;
    List<LiveChat.LiveChatListener> liveChatListeners = new ArrayList<>();
    /**
     * mOffset holds the date of the last item in the list, which is sent as the paging offset;
     * mUserId is the logged-in user, used to show the checklist icon on the user's own messages.
     */
    private String mOffset, mUserId;
    private BaseActivity baseActivity;
    private LiveChat.ChatAction chatAction;
    private boolean isRadioEditor = false;
    private int requestCount = 0;
    /**
     * Items inserted through add(data, position) while isDeleting is true are parked here instead
     * of going into the list.
     */
    private List<ChatModel> chatPendingModels = new ArrayList<>();
    private List<ChatModel> chatPendingUpdateModels = new ArrayList<>();
    /**
     * True only while removeByKey or removeById runs, and reset on every exit path of both.
     */
    private boolean isDeleting = false;

    public ChatAdapter(BaseActivity baseActivity, List<LiveChat.LiveChatListener> listener, LiveChat.ChatAction chatAction) {
        this.baseActivity = baseActivity;
        this.mUserId = AuthenticationUtils.getLoggeInUserId(baseActivity);
        // Replaces the empty default list with the caller's list reference; reply clicks notify
        // whatever listeners that list holds.
        this.liveChatListeners = listener;
        this.chatAction = chatAction;
    }

    /**
     * Number of successful older-message pages loaded so far; setRequestCount lets the owner reset
     * it so paging can resume after the limit of eight.
     */
    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType for "cht" items and gets the chat row layout;
        // every other type gets the info layout.
        if (viewType == 0) {
            return new ChatHolder(parent, R.layout.row_chat);
        } else {
            return new ChatHolder(parent, R.layout.chat_info);
        }
    }

    @Override

    public void onLoadMore(int page, int totalItemCount) {
        // Paging runs only when the list is non-empty and fewer than eight pages have loaded. For
        // example, after eight successful responses every later scroll does nothing until
        // setRequestCount lowers the count.
        if (totalItemCount > 0 && requestCount < requestLimit) {
            // The newest request continues from the last item shown: its date is the offset and
            // its radio id picks the radio. A failed call leaves both the list and requestCount
            // unchanged.
            mOffset = get(totalItemCount - 1).getDate();
            RadioService service = ServiceGenerator.createServiceWithAuth(RadioService.class, baseActivity);
            service.getLastChat(get(totalItemCount - 1).getRadioId(), mLimit, mOffset).enqueue(new Callback<ChatList>() {
                @Override
                public void onResponse(Call<ChatList> call, Response<ChatList> response) {
                    if (response.isSuccessful()) {
                        List<ChatModel> chatModels = new ArrayList<>();
                        for (MessageChatObject messageChatObject : response.body().getDataList()) {
                            // Each message from the response becomes a ChatModel; its date is
                            // stored both as an ISO 8601 string and as epoch milliseconds.
                            ChatModel chatModel = new ChatModel(messageChatObject.getN(),
                                    messageChatObject.getU(),
                                    messageChatObject.getM(),
                                    messageChatObject.getI(),
                                    messageChatObject.getT(),
                                    DateUtils.dateToStringISO8601(messageChatObject.getD()),
                                    messageChatObject.getaId(),
                                    messageChatObject.getRadioId(),
                                    messageChatObject.getId(),
                                    messageChatObject.getD().getTime(),
                                    messageChatObject.getE(),
                                    messageChatObject.getK());

                            List<ChatModel.Label> labels = new ArrayList<>();
                            for (MessageChatObject.L l : messageChatObject.getL()) {
                                // Label is an inner class of ChatModel, so each label is created
                                // through the chatModel instance it belongs to.
                                labels.add(chatModel.new Label(l.getT(), l.getB(), l.getF()));
                            }


                            chatModel.setLabels(labels);
                            chatModels.add(chatModel);
                        }
                        // The whole page is appended in one call, and the counter rises only after
                        // a successful response.
                        add(chatModels);
                        requestCount = requestCount + 1;
                    }
                }

                @Override
                public void onFailure(Call<ChatList> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        String chatType = get(position).getType();
        // Only "cht" maps to the chat layout; "ann" and any unknown type fall through to the info
        // layout, type 1.
        switch (chatType) {
            case "cht":
                return 0;
            default:
            case "ann":
                return 1;
        }
    }

    /**
     * Renders the message text, and when the entity carries mentions, makes each mentioned range
     * tappable and coloured. Without mentions the plain content is set.
     */
    private void highlightMention(ChatModel chatModel, ChatHolder holder) {
        if (chatModel.getEntity() != null && chatModel.getEntity().getM() != null && chatModel.getEntity().getM().size() > 0) {
            Spannable spannableChat = new SpannableString(chatModel.getContent());
            try {
                // ClickableSpan only receives taps when the TextView uses a link movement method.
                holder.txtContent.setMovementMethod(LinkMovementMethod.getInstance());
                for (int i = 0; i < chatModel.getEntity().getM().size(); i++) {
                    final int index = i;
                    // Each span captures its own index, so a tap opens the profile of the id of
                    // that specific mention.
                    ClickableSpan cps = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            baseActivity.startFragment(UserProfileFragment.newInstance(chatModel.getEntity().getM().get(index).getId()));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Keeps the mention coloured by the foreground span below, but without
                            // the default link underline.
                            ds.setUnderlineText(false);
                        }
                    };
                    // The two-element index list is treated as an inclusive range while setSpan's
                    // end is exclusive, hence the +1. For example, indices [6, 10] cover
                    // characters 6 to 10 and give a span from 6 to 11.
                    spannableChat.setSpan(cps,
                            chatModel.getEntity().getM().get(i).getIx().get(0),
                            chatModel.getEntity().getM().get(i).getIx().get(1) + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(135, 206, 235));
                    spannableChat.setSpan(foregroundColorSpan,
                            chatModel.getEntity().getM().get(i).getIx().get(0),
                            chatModel.getEntity().getM().get(i).getIx().get(1) + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.txtContent.setText(spannableChat);
        } else {
            holder.txtContent.setText(chatModel.getContent());
        }
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        ChatModel model = get(position);
        if (getItemViewType(position) == 0) {
            // Chat rows hide the @username line when the username is empty and otherwise prefix it
            // with "@"; visibility is set both ways because holders are recycled.
            if (model.getUsername().equals("")) {
                holder.txtUsername.setVisibility(View.GONE);
            } else {
                holder.txtUsername.setVisibility(View.VISIBLE);
                holder.txtUsername.setText("@" + model.getUsername());
            }
            holder.txtUser.setText(model.getFullname());

            // Reply passes this row's username to every registered live chat listener.
            holder.txtReply.setOnClickListener((view) -> {
                for (LiveChat.LiveChatListener listener : liveChatListeners) {
                    listener.onReplayClick(model.getUsername());
                }
            });


            highlightMention(model, holder);
            holder.txtDate.setText(DateUtils.getTimeAgo(model.getTime()));

            // Any image string shorter than five characters is treated as no avatar, and the
            // tinted placeholder is shown instead. Remote avatars are loaded with both disk and
            // memory caching turned off.
            if (model.getImg().length() < 5) {
                holder.imgProfile.setImageResource(R.drawable.ic_user_content);
                holder.imgProfile.setColorFilter(ThemeHelper.getColorAttr(holder.itemView.getContext(), R.attr.colorIcon1), android.graphics.PorterDuff.Mode.DST_ATOP);
            } else {
                try {
                    Glide.with(baseActivity)
                            .load(model.getImg())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true))
                            .into(holder.imgProfile);
                } catch (Exception e) {
                    holder.imgProfile.setImageResource(R.drawable.ic_user_content);
                    holder.imgProfile.setColorFilter(ThemeHelper.getColorAttr(holder.itemView.getContext(), R.attr.colorIcon1), android.graphics.PorterDuff.Mode.DST_ATOP);
                }

            }

            // The label frame is emptied in both branches, so a recycled holder never keeps labels
            // from an earlier row.
            if (holder.frameUsername != null && model.getLabels().size() < 1) {
                holder.frameUsername.removeAllViews();
            }

            if (holder.frameUsername != null && model.getLabels().size() > 0) {
                holder.frameUsername.removeAllViews();
                for (ChatModel.Label label : model.getLabels()) {
                    View view = LayoutInflater.from(baseActivity).inflate(R.layout.chat_label, holder.frameUsername, false);
                    TextView textView = (TextView) view.findViewById(R.id.txt_label);
                    textView.setText(label.getName());
                    textView.setTextColor(parseColor(label.getColor()));
                    textView.setBackgroundResource(parseBackground(label.getBackground()));
                    // Each label is inserted at index 0, so labels appear in reverse list order:
                    // labels [A, B] show as B then A.
                    holder.frameUsername.addView(view, 0);
                }
            }
            // Profile taps and long-press editing are wired only for messages that have a user id.
            if (model.getUserId() != null) {
                holder.imgProfile.setOnClickListener(new ProfileOnClickListener(model.getUserId()));
                holder.containerChat.setOnLongClickListener(new ChatOnLongClickListener(model, position, this));
            }

            // Status 1 shows the loading spinner, 2 the checklist, and 3 the reload button wired
            // to resend. Any other status shows the checklist only on the logged-in user's own
            // messages.
            switch (model.getmStatus()) {
                case 1:
                    holder.btnReload.setVisibility(View.GONE);
                    holder.btnChecklist.setVisibility(View.GONE);
                    holder.loadingChat.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.btnReload.setVisibility(View.GONE);
                    holder.btnChecklist.setVisibility(View.VISIBLE);
                    holder.loadingChat.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.btnReload.setVisibility(View.VISIBLE);
                    holder.btnChecklist.setVisibility(View.GONE);
                    holder.loadingChat.setVisibility(View.GONE);

                    holder.btnReload.setOnClickListener(new ResendOnClickListener(model));
                    break;
                default:
                    if (model.getUserId() != null && model.getUserId().equals(mUserId)) {
                        holder.btnReload.setVisibility(View.GONE);
                        holder.btnChecklist.setVisibility(View.VISIBLE);
                        holder.loadingChat.setVisibility(View.GONE);
                    } else {
                        holder.btnReload.setVisibility(View.GONE);
                        holder.btnChecklist.setVisibility(View.GONE);
                        holder.loadingChat.setVisibility(View.GONE);
                    }
            }

        } else {
            if (holder.txtInfo != null) {
                // Info rows show the full name followed by the content on one line.
                holder.txtInfo.setText(model.getFullname() + " " + model.getContent());
            }
        }
        // Every bind of an "ann" item schedules its removal by message id after 2000 ms. A later
        // bind schedules it again, but once the item is gone removeById finds no match and changes
        // nothing.
        if (get(position).getType().equals("ann")) {
            final ChatAdapter self = this;
            final String mId = get(position).getMessageId();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    self.removeById(mId);
                }
            }, 2000);
        }

        // With the second chat player style, row text and icons take their colours from theme
        // attributes, matching the row's view type.
        if (CustomProject.isChatPlayer2) {
            if (getItemViewType(position) == 0) {
                holder.txtUsername.setTextColor(ThemeHelper.getColorAttr(holder.itemView.getContext(), R.attr.colorText2));
                holder.txtUser.setTextColor(ThemeHelper.getColorAttr(holder.itemView.getContext(), R.attr.colorText1));
                holder.txtDate.setTextColor(ThemeHelper.getColorAttr(holder.itemView.getContext(), R.attr.colorText2));
                holder.txtContent.setTextColor(ThemeHelper.getColorAttr(holder.itemView.getContext(), R.attr.colorText1));
                holder.txtReply.setTextColor(ThemeHelper.getColorAttr(holder.itemView.getContext(), R.attr.colorText2));
                try {
                    // Tinting the spinner's indeterminate drawable is wrapped because the drawable
                    // may be unavailable; a failure only skips the spinner tint.
                    holder.loadingChat.getIndeterminateDrawable().setColorFilter(ThemeHelper.getColorAttr(holder.itemView.getContext(), R.attr.colorText1), PorterDuff.Mode.SRC_IN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.btnChecklist.setColorFilter(ThemeHelper.getColorAttr(holder.itemView.getContext(), R.attr.colorText1));
                holder.btnReload.setColorFilter(ThemeHelper.getColorAttr(holder.itemView.getContext(), R.attr.colorText1));

            } else if (getItemViewType(position) == 1) {
                holder.txtInfo.setTextColor(ThemeHelper.getColorAttr(holder.itemView.getContext(), R.attr.colorText1));
            }
        }
    }

    /**
     * Maps a label colour name, case-insensitively, to a colour resource; unknown names fall back
     * to red. For example, "Deep_Purple" becomes "deep_purple" and resolves to svara_deep_purple.
     */
    private int parseColor(String colorString) {
        switch (colorString.toLowerCase()) {
            case "red":
                return ContextCompat.getColor(baseActivity, R.color.svara_red);
            case "pink":
                return ContextCompat.getColor(baseActivity, R.color.svara_pink);
            case "purple":
                return ContextCompat.getColor(baseActivity, R.color.svara_purple);
            case "deep_purple":
                return ContextCompat.getColor(baseActivity, R.color.svara_deep_purple);
            case "indigo":
                return ContextCompat.getColor(baseActivity, R.color.svara_indigo);
            case "blue":
                return ContextCompat.getColor(baseActivity, R.color.svara_blue);
            case "cyan":
                return ContextCompat.getColor(baseActivity, R.color.svara_cyan);
            case "teal":
                return ContextCompat.getColor(baseActivity, R.color.svara_teal);
            case "green":
                return ContextCompat.getColor(baseActivity, R.color.svara_green);
            case "lime":
                return ContextCompat.getColor(baseActivity, R.color.svara_lime);
            case "yellow":
                return ContextCompat.getColor(baseActivity, R.color.svara_yellow);
            case "amber":
                return ContextCompat.getColor(baseActivity, R.color.svara_amber);
            case "orange":
                return ContextCompat.getColor(baseActivity, R.color.svara_orange);
            case "deep_orange":
                return ContextCompat.getColor(baseActivity, R.color.svara_deep_orange);
            case "brown":
                return ContextCompat.getColor(baseActivity, R.color.svara_brown);
            case "grey":
                return ContextCompat.getColor(baseActivity, R.color.svara_grey);
            case "blue_grey":
                return ContextCompat.getColor(baseActivity, R.color.svara_blue_grey);
            case "black":
                return ContextCompat.getColor(baseActivity, R.color.svara_black);
            case "white":
                return ContextCompat.getColor(baseActivity, R.color.svara_white);
            default:
                return ContextCompat.getColor(baseActivity, R.color.svara_red);
        }
    }

    /**
     * Maps a label background name, case-insensitively, to a rounded background drawable; unknown
     * names fall back to cyan, unlike parseColor's red fallback.
     */
    private int parseBackground(String labelBackground) {
        switch (labelBackground.toLowerCase()) {
            case "red":
                return R.drawable.background_chat_label_red;
            case "pink":
                return R.drawable.background_chat_label_pink;
            case "purple":
                return R.drawable.background_chat_label_purple;
            case "deep_purple":
                return R.drawable.background_chat_label_deep_purple;
            case "indigo":
                return R.drawable.background_chat_label_indigo;
            case "blue":
                return R.drawable.background_chat_label_blue;
            case "cyan":
                return R.drawable.background_chat_label_cyan;
            case "teal":
                return R.drawable.background_chat_label_teal;
            case "green":
                return R.drawable.background_chat_label_green;
            case "lime":
                return R.drawable.background_chat_label_lime;
            case "yellow":
                return R.drawable.background_chat_label_yellow;
            case "amber":
                return R.drawable.background_chat_label_amber;
            case "orange":
                return R.drawable.background_chat_label_orange;
            case "deep_orange":
                return R.drawable.background_chat_label_deep_orange;
            case "brown":
                return R.drawable.background_chat_label_brown;
            case "grey":
                return R.drawable.background_chat_label_grey;
            case "blue_grey":
                return R.drawable.background_chat_label_blue_grey;
            case "black":
                return R.drawable.background_chat_label_black;
            case "white":
                return R.drawable.background_chat_label_white;
            default:
                return R.drawable.background_chat_label_cyan;
        }
    }

    /**
     * Called back by ChatDialog after an editor acts on a message; the row is removed by its
     * message id, and the position is not used.
     */
    @Override
    public void onAction(int position, ChatModel chatModel) {
        removeById(chatModel.getMessageId());
    }

    @Override
    public void onAction(int position) {

    }

    @Override
    public void onAction(int position, Feed item) {

    }

    private class ProfileOnClickListener implements View.OnClickListener {
        private String mUserId;

        public ProfileOnClickListener(String mUserId) {
            this.mUserId = mUserId;
        }

        @Override
        public void onClick(View view) {
            baseActivity.startFragment(UserProfileFragment.newInstance(mUserId));
        }
    }

    /**
     * Holds the model and the adapter position at bind time; the position is passed to the dialog
     * and returned through onAction.
     */
    private class ChatOnLongClickListener implements View.OnLongClickListener {
        private int pos;
        private ChatModel chatModel;
        private DialogActionManager.ClickOnDialog mClickOnDialog;

        public ChatOnLongClickListener(ChatModel chatModel, int pos, DialogActionManager.ClickOnDialog click) {
            this.chatModel = chatModel;
            this.pos = pos;
            this.mClickOnDialog = click;
        }

        @Override
        public boolean onLongClick(View v) {
            // Only radio editors get the chat dialog. Returning false for everyone else leaves the
            // long press unconsumed.
            if (isRadioEditor) {
                ChatDialog.newInstance(Parcels.wrap(ChatModel.class, chatModel), mClickOnDialog, pos)
                        .show(baseActivity.getSupportFragmentManager(), "dialog");
                return true;
            }
            return false;
        }
    }

    private class ResendOnClickListener implements View.OnClickListener {
        private ChatModel chatModel;

        public ResendOnClickListener(ChatModel chatModel) {
            this.chatModel = chatModel;
        }

        /**
         * Removes the failed row by its key first, then asks the chat action to send the same
         * content again.
         */
        @Override
        public void onClick(View view) {
            removeByKey(chatModel.getKey());
            chatAction.resend(chatModel.getContent());
        }
    }

    /**
     * Removes the first item whose key matches. Inserts that arrive during the removal are
     * collected in chatPendingModels, added at position 0 afterwards, and each is then matched by
     * key to refresh its entry.
     */
    public void removeByKey(String key) {
        isDeleting = true;
        for (int i = 0; i < getAll().size(); i++) {
            if (key.equals(getAll().get(i).getKey())) {
                remove(i);
                if (chatPendingModels.size() > 0) {
                    add(chatPendingModels, 0);
                }
                if(chatPendingModels.size() > 0 ) {
                    for(int j = 0; j < chatPendingModels.size(); j++){
                        updateChatByKey(chatPendingModels.get(j));
                    }
                }
                isDeleting = false;
                return;
            }
        }
        // Reached only when no key matched; the flag still has to be cleared so later adds go
        // straight into the list.
        isDeleting = false;
    }

    /**
     * Same steps as removeByKey, but it matches on message id. Callers include the dialog callback
     * and the delayed "ann" removal.
     */
    public void removeById(String messageId) {
        isDeleting = true;
        for (int i = 0; i < getAll().size(); i++) {
            if (messageId.equals(getAll().get(i).getMessageId())) {
                remove(i);
                if (chatPendingModels.size() > 0) {
                    add(chatPendingModels, 0);
                }

                if(chatPendingModels.size() > 0 ) {
                    for(int j = 0; j < chatPendingModels.size(); j++){
                        updateChatByKey(chatPendingModels.get(j));
                    }
                }
                isDeleting = false;
                return;
            }
        }
        isDeleting = false;
    }

    /**
     * While a removal is running, inserts are parked in chatPendingModels at the requested index
     * instead of shifting the list being scanned.
     */
    @Override
    public void add(ChatModel data, int position) {
        if (isDeleting) {
            chatPendingModels.add(position, data);
        } else {
            super.add(data, position);
        }
    }

    /**
     * An update that arrives during a removal is stored in chatPendingUpdateModels; otherwise it
     * replaces the matching item at once.
     */
    public void UpdateChat(ChatModel chatModel) {
        if (isDeleting) {
            chatPendingUpdateModels.add(chatModel);
        } else {
            updateChatByKey(chatModel);
        }
    }

    /**
     * Replaces the first item with an equal key with the given model, then redraws the whole list;
     * if no key matches, nothing changes.
     */
    public void updateChatByKey(ChatModel chatModel) {
        for (int i = 0; i < getAll().size(); i++) {
            if (chatModel.getKey().equals(getAll().get(i).getKey())) {
                getAll().set(i, chatModel);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Decides whether long presses on chat rows open the editor dialog.
     */
    public void setRadioEditorRole(boolean isRadioEditor){
        this.isRadioEditor = isRadioEditor;
    }
}
