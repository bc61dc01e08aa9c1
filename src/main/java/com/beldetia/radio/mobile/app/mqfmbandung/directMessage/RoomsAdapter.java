/*
 * Fills a RecyclerView with chat rooms fetched from ChatService.getRooms ten at a time, using
 * Loading rows as placeholders while the next page is fetched. onLoadMore appends a placeholder
 * and requests the page that follows the loaded rooms. initData swaps that placeholder for the new
 * page after a short delay, or replaces the whole list when the offset is zero. The isLoading and
 * hasMoreData flags are exposed for callers to gate paging. Tapping a room opens
 * DirectMessageFragment in room mode.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.directMessage;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.ChatRoom;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Loading;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ChatService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoomsAdapter extends ListAdapter<BaseModel, RoomsViewHolder> {

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static final int TYPE_ROOMS = 10011;
    public static final int TYPE_LOADING = 10013;

    private BaseActivity mActivity;
    private boolean isLoading;
    private final int ITEM_PER_PAGE = 10;
    private boolean hasMoreData = true;

    public RoomsAdapter(BaseActivity mActivity) {
        super();
        this.mActivity = mActivity;
    }

    @Override
    public RoomsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            return RoomsViewHolder.loading(parent);
        }
        return new RoomsViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RoomsViewHolder roomViewHolder, int position) {
        // Loading placeholders have nothing to bind.
        if (get(position) instanceof Loading) {
            return;
        }
        ChatRoom chatRoom = (ChatRoom) get(position);
        roomViewHolder.tvMessage.setText(chatRoom.getLastMessage().getM());
        roomViewHolder.tvName.setText(chatRoom.getDynamicName().getName());
        String imageThumbnailPath = chatRoom.getDynamicImages().getImage150();
        // An image load is started only for a non-empty thumbnail path.
        if (imageThumbnailPath != null && !imageThumbnailPath.equals("")) {
            Glide.with(mActivity).load(imageThumbnailPath).into(roomViewHolder.imgProfile);
        }
        roomViewHolder.tvDate.setText(DateUtils.getTimeAgo(chatRoom.getD().getTime()));
        roomViewHolder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the room's conversation with its room id, the room flag set to true and
                // the room's name as the title.
                mActivity.startFragment(DirectMessageFragment.newInstancce(chatRoom.getRoomId(), true, chatRoom.getDynamicName().getName()));
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (get(position) instanceof Loading) {
            return TYPE_LOADING;
        }
        return TYPE_ROOMS;
    }

    public void initData() {
        initData(null, 0);
    }

    /**
     * A non-positive offset acts as a full refresh, while a positive offset appends a page;
     * onDoneSync, when given, is called after either a response or a failure.
     */
    public void initData(final refresh onDoneSync, int offset) {
        isLoading = true;

        final int tempOffset = offset;

        ChatService service = ServiceGenerator.createServiceWithAuth(ChatService.class, mActivity);

        Call<DataListModel> caller = service.getRooms(offset, ITEM_PER_PAGE);

        caller.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful()) {
                    DataListModel<ChatRoom> rListModel = response.body();

                    List<ChatRoom> list = rListModel.getDataList();

                    // A short page marks the end. For example, 7 rooms against a page size of 10
                    // sets hasMoreData to false and stops onLoadMore.
                    if (list.size() < ITEM_PER_PAGE) {
                        hasMoreData = false;
                    } else {
                        hasMoreData = true;
                    }

                    if (tempOffset <= 0) {
                        clearAll();
                    }

                    final List<BaseModel> feedList = new ArrayList<>();
                    for (ChatRoom chatRoom : list) {
                        feedList.add(chatRoom);
                    }

                    // Waits 300 ms, then removes the last row, which is the Loading placeholder
                    // added by onLoadMore, before appending the page and clearing isLoading.
                    if (tempOffset > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getItemCount() > 0) {
                                    remove(getItemCount() - 1);
                                }
                                add(feedList);
                                isLoading = false;
                            }
                        }, 300);
                    } else {
                        add(feedList);
                        isLoading = false;
                    }
                    // This runs before the delayed append, so for a paged load the count still
                    // includes the existing rows and the placeholder.
                    if (mOnLoadFinishState != null) {
                        if (getItemCount() > 0) {
                            mOnLoadFinishState.onLoadFinish();
                        } else {
                            mOnLoadFinishState.onEmpty();
                        }
                    }
                } else {
                    // A non-successful HTTP response is reported through the same connection-error
                    // callback as a network failure.
                    isLoading = false;
                    if (mOnLoadFinishState != null) {
                        mOnLoadFinishState.onConectionError();
                    }
                }

                if (onDoneSync != null) {
                    onDoneSync.done();
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                Toast.makeText(mActivity, mActivity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                if (onDoneSync != null) {
                    onDoneSync.done();
                }

                isLoading = false;
                if (mOnLoadFinishState != null) {
                    mOnLoadFinishState.onConectionError();
                }
            }
        });
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void onLoadMore() {
        // isLoading is not checked here, so callers should check it to avoid duplicate requests.
        // The offset excludes the placeholder just added: 10 rooms plus a Loading row gives a
        // count of 11 and an offset of 10.
        if (hasMoreData) {
            add(new Loading());
            initData(null, getItemCount() - 1);
        }
    }

    /**
     * Completion callback for initData, called once per request whether it succeeds or fails.
     */
    public interface refresh{
        public void done();
    }
}
