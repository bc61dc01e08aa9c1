/*
 * Shows chat lines as name plus content and schedules each bound line's removal five seconds
 * later. Binding posts removeById, which finds the first item with the given message id, removes
 * it, then re-adds the pending list at position 0. The isDeleting flag, shared by removeById and
 * add, sends single-item adds made during a removal to chatPendingModels instead of the list.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.holder.ChatHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

public class AnnAdapter extends ListAdapter<ChatModel, ChatHolder> {
    Context context;
    private BaseActivity mActivity;
    private boolean isDeleting = false;
    private List<ChatModel> chatPendingModels = new ArrayList<>();

    public AnnAdapter(Context context) {
        this.context = context;
        // The cast means the context passed in must be a BaseActivity, or construction throws
        // ClassCastException.
        mActivity = (BaseActivity) context;
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatHolder(parent, R.layout.chat_info);
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        ChatModel model = get(position);

        holder.txtInfo.setText(model.getFullname() + " " + model.getContent());
        if (CustomProject.isChatPlayer2) {
            holder.txtInfo.setTextColor(ThemeHelper.getColorAttr(context, R.attr.colorText1));
        }

        final AnnAdapter self = this;
        final String mId = get(position).getMessageId();
        // The no-argument Handler posts to the binding thread's looper; rebinding the same row
        // posts another removal, which later finds no match and changes nothing.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                self.removeById(mId);
            }
        }, 5000);
    }

    public void removeById(String messageId) {
        isDeleting = true;
        for (int i = 0; i < getAll().size(); i++) {
            if (messageId.equals(getAll().get(i).getMessageId())) {
                remove(i);
                if (chatPendingModels.size() > 0) {
                    add(chatPendingModels, 0);
                }
                isDeleting = false;

                return;
            }
        }
        // Reached only when no id matched, so the flag is reset without touching the list.
        isDeleting = false;
    }

    @Override
    public void add(ChatModel data, int position) {
        if (isDeleting) {
            chatPendingModels.add(position, data);
        } else {
            super.add(data, position);
        }
    }

}
