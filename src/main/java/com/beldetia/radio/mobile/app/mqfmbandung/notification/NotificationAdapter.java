/*
 * Shows a paged list of the user's notifications fetched from the accounts service, and handles
 * the actions taken on each row. initData requests pages of 20, either replacing the list (offset
 * 0) or appending after the Loading placeholder that onLoadMore puts at the end. The isLoading and
 * hasMoreData flags are shared between initData, onLoadMore and outside callers that drive paging.
 * Each bound holder gets notificationListener, which routes its clicks back to the adapter's
 * private handlers. Those handlers mark a notification read, open a direct message, play a radio,
 * or follow and unfollow the sender, updating the row before the server answers.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.notification;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Loading;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Notification;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.NotificationMessage;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.directMessage.DirectMessageFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items are either Notification or Loading; binding and view-type lookup cast every non-Loading
 * item to Notification, so no other BaseModel type may be added.
 */
public class NotificationAdapter extends ListAdapter<BaseModel, NotificationHolder> {

    /**
     * TYPE_READ and TYPE_UNREAD both build a plain NotificationHolder in onCreateViewHolder; only
     * TYPE_LOADING builds a different holder.
     */
    public static final int TYPE_READ = 10011;
    public static final int TYPE_UNREAD = 10012;
    public static final int TYPE_LOADING = 10013;
    BaseActivity mActivity;
    /**
     * A page with fewer than this many items is taken as the last one.
     */
    private final int ITEM_PER_PAGE = 20;
    /**
     * True from the start of initData until its page is added or the request fails.
     */
    private boolean isLoading;
    /**
     * Starts true so that the first onLoadMore call fetches a page.
     */
    private boolean hasMoreData = true;
    private AccountsService accountsService;

    public NotificationAdapter(BaseActivity activity) {
        this.mActivity = activity;
        // Built once with the activity's auth and reused for paging, follow and unfollow;
        // setReadNotification builds its own instance per call.
        accountsService = ServiceGenerator.createServiceWithAuth(AccountsService.class, mActivity);
    }


    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            return NotificationHolder.loading(parent);
        } else {
            return new NotificationHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        // The Loading placeholder has nothing to bind; the position is passed along so click
        // handlers can refresh that row.
        if (get(position) instanceof Loading) {
        } else {
            holder.onBindViewHolder((Notification) get(position), position, mActivity, notificationListener);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (get(position) instanceof Loading) {
            return TYPE_LOADING;
        } else {
            // Because setReadNotification sets read and calls notifyItemChanged, a clicked row's
            // type moves from TYPE_UNREAD to TYPE_READ.
            return ((Notification) get(position)).isRead() ? TYPE_READ : TYPE_UNREAD;
        }
    }

    public void initData() {
        // Offset 0 makes a successful response replace the whole list.
        initData(null, 0);
    }

    /**
     * The offset is the number of items to skip; from onLoadMore with 20 notifications shown, the
     * placeholder makes 21 items and the offset is 20.
     */
    public void initData(refresh refreshCallback, int offset) {
        isLoading = true;

        accountsService.getNotification(offset, ITEM_PER_PAGE).enqueue(new Callback<List<Notification>>() {
            @Override
            public void onResponse(retrofit2.Call<List<Notification>> call, Response<List<Notification>> response) {
                if (response.isSuccessful()) {

                    // This counts the server page before follow events are filtered, so a full
                    // page of 20 keeps paging on even if some items are then hidden; a page of 13
                    // stops it.
                    if (response.body().size() < ITEM_PER_PAGE) {
                        hasMoreData = false;
                    } else {
                        hasMoreData = true;
                    }
                    // The list is cleared only once a response succeeds, so a failed refresh
                    // leaves the old rows in place.
                    if (offset <= 0)
                        clearAll();
                    final List<BaseModel> notifications = new ArrayList<>();
                    for (Notification item : response.body()
                    ) {
                        // With the feature on, every item is kept, including follow events.
                        if (CustomProject.withFollowFeature) {
                            notifications.add(item);
                        } else {
                            // follow events are hidden when the follow feature is off
                            if (item.getEventType().toLowerCase().equals("follow")) {

                            } else {
                                notifications.add(item);
                            }
                        }
                    }

                    // For a later page, the last item is the placeholder added by onLoadMore, so
                    // it is removed just before the new items are appended, 300 ms after the
                    // response arrives.
                    if (offset > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // drop the loading placeholder before appending the page
                                if (getItemCount() > 0)
                                    remove(getItemCount() - 1);
                                add(notifications);
                                isLoading = false;
                            }
                        }, 300L);
                    } else {
                        add(notifications);
                        isLoading = false;
                    }
                    // On a paged load this check runs before the delayed append, so the count
                    // still includes the existing rows; on a first load it runs after the add, and
                    // an empty result reports onEmpty.
                    if (mOnLoadFinishState != null) {
                        if (getItemCount() > 0)
                            mOnLoadFinishState.onLoadFinish();
                        else
                            mOnLoadFinishState.onEmpty();
                    }
                } else {
                    // On an error status, the list is left as it was and only the loading flag is
                    // reset.
                    Log.d("Notification", "not success" + response.message());
                    Toast.makeText(mActivity, mActivity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                    isLoading = false;
                    if (mOnLoadFinishState != null) {
                        mOnLoadFinishState.onConectionError();
                    }
                }
                // done() runs once for every outcome, right after the response is handled, without
                // waiting for the delayed append.
                if (refreshCallback != null)
                    refreshCallback.done();
            }

            @Override
            public void onFailure(retrofit2.Call<List<Notification>> call, Throwable t) {
                // Network failure: the same toast and error state as an error status, with the
                // list unchanged.
                Toast.makeText(mActivity, mActivity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                if (refreshCallback != null)
                    refreshCallback.done();
                isLoading = false;
                if (mOnLoadFinishState != null) {
                    mOnLoadFinishState.onConectionError();
                }
            }
        });
    }

    /**
     * Colors with the primary color and bolds the first from.length() characters, assuming the
     * text starts with from; for from "Ana", characters 0 to 3. The inclusive flags also style
     * text inserted at the span's edges.
     */
    private CharSequence highlight(CharSequence charSequence, String from) {
        SpannableStringBuilder builder = new SpannableStringBuilder(charSequence);
        ForegroundColorSpan green = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        StyleSpan bold = new StyleSpan(Typeface.BOLD);


        builder.setSpan(green, 0, from.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(bold, 0, from.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * The local read flag and the row refresh happen at once, before the server answers.
     */
    private void setReadNotification(Notification data, int position) {
        if (data == null)
            return;
        data.setRead(true);

        ServiceGenerator.createServiceWithAuth(AccountsService.class, mActivity).readNotification(data.getId(), "true").enqueue(new Callback<Void>() {
            @Override
            public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {
                // The badge count goes down on any server response, including an error status; a
                // network failure changes nothing.
                mActivity.setNotifyCount(mActivity.getNotifyCount() - 1);
                // Exceptions from the badge update are swallowed so they cannot escape the network
                // callback.
                try {
                    mActivity.setNotifyBadgeCount();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Void> call, Throwable t) {

            }
        });
        notifyItemChanged(position);
    }

    /**
     * Username, room id and room type are read when the listener is built at bind time, not when
     * it is clicked, and message.getData() must not be null.
     */
    private View.OnClickListener replyClick(Notification data, int position, NotificationMessage message) {
        String username = message.getUsername();
        String rid = message.getData().getRoomId();
        String type = message.getData().getRoomType();
        return view -> {
            setReadNotification(data, position);
            if (mActivity != null) {
                // Matching is case-sensitive; any other type only marks the notification read.
                switch (type) {
                    case "direct":
                        // With an empty room id, the row is still marked read but nothing is
                        // opened.
                        if (rid.equals(""))
                            return;
                        mActivity.startFragment(DirectMessageFragment.newInstancce(rid, true, username));
                        break;
                    case "Radio":
                        if (rid.equals(""))
                            return;
                        // For a radio room, the room id is used as the radio id to fetch its
                        // profile.
                        ServiceGenerator.createServiceWithAuth(RadioService.class, mActivity).getRadioProfile(rid).enqueue(new Callback<Radio>() {
                            @Override
                            public void onResponse(Call<Radio> call, Response<Radio> response) {
                                if (response.isSuccessful()) {
                                    Radio radio = response.body();
                                    if (radio != null) {
                                        radio.setFree(true);
                                        // The span covers the "@" plus the name: for "ana" the
                                        // text is "@ana" and the span runs from 0 to 4.
                                        final Spannable sb = new SpannableString("@" + username);
                                        final ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(46, 141, 215));
                                        sb.setSpan(fcs, 0, username.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        mActivity.playRadioWithMessage(radio, sb);
                                    }
                                } else {
                                    Log.e("replyNotification", "error get radio: " + response.message());
                                }
                            }

                            @Override
                            public void onFailure(Call<Radio> call, Throwable t) {
                                Log.e("replyNotification", "error get radio: " + t.getMessage());
                            }
                        });
                        break;
                }
            }
        };
    }

    /**
     * Marks the notification read, sets the sender's followed flag and refreshes the row before
     * the request is sent. On failure only a toast is shown and the flag stays set.
     */
    private View.OnClickListener followClick(Notification data, int position, String tuid) {
        return view -> {
            setReadNotification(data, position);
            // The read mark happens before this check, so a notification without a sender is still
            // marked read.
            if (data.getmFrom().isEmpty())
                return;
            data.getmFrom().get(0).setFollowed(true);
            notifyItemChanged(position, data);
            accountsService.follow(tuid).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {
                }

                @Override
                public void onFailure(retrofit2.Call<Void> call, Throwable t) {
                    Toast.makeText(mActivity, R.string.network_failure, Toast.LENGTH_SHORT).show();
                }
            });
        };
    }

    /**
     * Marks the notification read at once, but clears the followed flag and calls unfollow only
     * after the user confirms; Cancel changes nothing further.
     */
    private View.OnClickListener unFollowClick(Notification data, int position, String tuid) {
        return view -> {
            setReadNotification(data, position);
            if (data.getmFrom().isEmpty())
                return;
            String name = data.getmFrom().get(0).getFullName();
            AlertDialog dialog = new AlertDialog.Builder(mActivity)
                    .setMessage(mActivity.getString(R.string.popup_unfollow, name))
                    .setPositiveButton("Unfollow", (dialogInterface, i) -> {
                        data.getmFrom().get(0).setFollowed(false);
                        notifyItemChanged(position, data);
                        accountsService.unfollow(tuid).enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {
                            }

                            @Override
                            public void onFailure(retrofit2.Call<Void> call, Throwable t) {
                                Toast.makeText(mActivity, R.string.network_failure, Toast.LENGTH_SHORT).show();
                            }
                        });
                    })
                    .setNegativeButton("Cancel", null)
                    .create();
            dialog.show();
            // getButton only returns the button after show(), so the color is set after the dialog
            // is displayed.
            Button btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (btn != null) {
                btn.setTextColor(ThemeHelper.getColorAttr(mActivity, R.attr.colorPrimary));
            }
        };
    }


    /**
     * Called once when an initData request finishes, whether it succeeded, got an error status or
     * failed.
     */
    public interface refresh {
        void done();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /**
     * The placeholder is added first, so getItemCount() - 1 is the number of real rows to skip;
     * when hasMoreData is false, no placeholder or request is made.
     */
    public void onLoadMore() {
        if (hasMoreData) {
            this.add(new Loading());
            initData(null, getItemCount() - 1);
        }
    }

    /**
     * Forwards the holder's calls to the adapter's private handlers; the names match, so the
     * NotificationAdapter.this qualifier is needed to avoid the method calling itself.
     */
    private NotificationListener notificationListener = new NotificationListener() {
        @Override
        public void setReadNotification(Notification data, int position) {
            NotificationAdapter.this.setReadNotification(data, position);
        }

        @Override
        public View.OnClickListener replyClick(Notification data, int position, NotificationMessage message) {
            return NotificationAdapter.this.replyClick(data, position, message);
        }

        @Override
        public View.OnClickListener followClick(Notification data, int position, String tuid) {
            return NotificationAdapter.this.followClick(data, position, tuid);
        }

        @Override
        public View.OnClickListener unFollowClick(Notification data, int position, String tuid) {
            return NotificationAdapter.this.unFollowClick(data, position, tuid);
        }
    };

    /**
     * Supplies the click handlers for a bound notification row and the call that marks a
     * notification read.
     */
    public interface NotificationListener {
        void setReadNotification(Notification data, int position);

        View.OnClickListener replyClick(Notification data, int position, NotificationMessage message);

        View.OnClickListener followClick(Notification data, int position, String tuid);

        View.OnClickListener unFollowClick(Notification data, int position, String tuid);
    }
}
