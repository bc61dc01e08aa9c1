/*
 * Pages chat messages for either a room or a single conversation target from the chat service into
 * an endless-scroll list and renders each as a message row. onLoadMore picks a date offset from
 * the last loaded message and calls the room or target endpoint with a page size of ten.
 * GetMessageCallback converts each returned object into a ChatModel and appends the page.
 * onBindViewHolder fills a row with name, username, relative time, avatar and text, and tapping
 * the avatar opens that user's profile.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.directMessage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.ChatList;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ChatService;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DirectMessageAdapter extends EndlessScrollAdapter<ChatModel, DirectMessageViewHolder> {
    /**
     * Number of messages requested per page.
     */
    private static final int mLimit = 10;
    private BaseActivity mActivity;
    private String mId;
    /**
     * The date string sent as the paging cursor on the latest request.
     */
    private String mOffset;
    /**
     * Chooses room messages over target messages; it is unboxed in onLoadMore, so it must not be
     * null.
     */
    private Boolean isRoom;
    Context context;

    /**
     * context and mActivity hold the same activity; the first feeds Glide and the second builds
     * services and starts fragments.
     */
    public DirectMessageAdapter(BaseActivity context, String id, Boolean isRoom) {
        this.context = context;
        mActivity = context;
        mId = id;
        this.isRoom = isRoom;
    }

    @Override
    public void onLoadMore(int position, int totalCount) {
        Log.e("onLoadMore", "totalItemCount: " + totalCount);
        // The date of the last loaded message is the paging offset
        if (totalCount > 0) {
            mOffset = get(totalCount - 1).getDate();
        } else {
            mOffset = DateUtils.getCurrentIsoDate();
        }
        Log.e("onLoadMore", "offset: " + mOffset);
        if (isRoom) {
            ServiceGenerator.createServiceWithAuth(ChatService.class, mActivity).getRoomMessage(mId, mLimit, mOffset)
                    .enqueue(new GetMessageCallback());
        } else {
            ServiceGenerator.createServiceWithAuth(ChatService.class, mActivity).getTargetMessage(mId, mLimit, mOffset)
                    .enqueue(new GetMessageCallback());
        }

    }

    private class GetMessageCallback implements Callback<ChatList> {
        @Override
        public void onResponse(Call<ChatList> call, Response<ChatList> response) {
            if (response.isSuccessful()) {
                List<ChatModel> models = new ArrayList<>();
                for (MessageChatObject chat : response.body().getDataList()) {
                    // The message date becomes both an ISO 8601 string, which later serves as the
                    // paging offset, and epoch milliseconds used for the time-ago label.
                    ChatModel chatModel = new ChatModel(chat.getN(), chat.getU(), chat.getM(), chat.getI(), chat.getT(), DateUtils.dateToStringISO8601(chat.getD()), chat.getaId(), chat.getRadioId(), chat.getId(), chat.getD().getTime(), chat.getE(), chat.getK());
                    models.add(chatModel);
                    Log.e("onLoadMore", "chatModel: " + chatModel.getContent());
                }
                // The converted page is appended in one call after the loop.
                add(models);
            } else {
                // On an unsuccessful response or a failure the error is only logged and nothing is
                // added.
                Log.e("onLoadMoreNot", response.message());
            }
        }

        @Override
        public void onFailure(Call<ChatList> call, Throwable t) {
            Log.e("onLoadMoreFail", t.getMessage() + "");
        }
    }


    @Override
    public DirectMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DirectMessageViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(DirectMessageViewHolder holder, int position) {
        ChatModel model = get(position);

        // An empty username hides the handle line; otherwise it is shown with an "@" prefix.
        if (model.getUsername().equals("")) {
            holder.txtUsername.setVisibility(View.GONE);
        } else {
            holder.txtUsername.setVisibility(View.VISIBLE);
            holder.txtUsername.setText("@" + model.getUsername());
            holder.txtUsername.setOnClickListener(new UsernameOnClickListener(model.getUsername()));
        }

        holder.txtUser.setText(model.getFullname());
        holder.txtUser.setOnClickListener(new UsernameOnClickListener(model.getUsername()));
        holder.txtDate.setText(DateUtils.getTimeAgo(model.getTime()));

        // Image strings under five characters get the placeholder icon tinted black; longer ones
        // are loaded by Glide, falling back to the same placeholder if the load call throws.
        if (model.getImg().length() < 5){
            holder.imgProfile.setImageResource(R.drawable.ic_user_content);
            holder.imgProfile.setColorFilter(Color.BLACK, PorterDuff.Mode.DST_ATOP);
        }else {
            try {
                Glide.with(context).load(model.getImg()).into(holder.imgProfile);
            }catch (Exception e){
                holder.imgProfile.setImageResource(R.drawable.ic_user_content);
                holder.imgProfile.setColorFilter(Color.BLACK, PorterDuff.Mode.DST_ATOP);
            }
        }
        // The profile click is attached only when the message carries a user id.
        if (model.getUserId() != null) {
            holder.imgProfile.setOnClickListener(new ProfileOnClickListener(model.getUserId()));
        }

        holder.txtContent.setText(model.getContent());

        // The reply label is hidden on every row.
        holder.txtReply.setVisibility(View.GONE);

    }


    /**
     * Opens UserProfileFragment for the captured user id through the hosting activity.
     */
    private class ProfileOnClickListener implements View.OnClickListener {
        private String mUserId;

        public ProfileOnClickListener(String userid) {
            mUserId = userid;
        }

        @Override
        public void onClick(View v) {
            mActivity.startFragment(UserProfileFragment.newInstance(mUserId));
        }
    }

    private class UsernameOnClickListener implements View.OnClickListener {
        private String mUsername;

        public UsernameOnClickListener(String username) {
            mUsername = username;
        }

        @Override
        public void onClick(View v) {
        }
    }

}
