/*
 * Shows the comments of one feed item in a paged, endlessly scrolling list and lets the author of
 * a comment edit it inline or delete it after a confirm dialog. Pages come from onLoadMore, which
 * asks the comment service for the next slice and hands the result to onLoadFinished in the base
 * adapter. Binding wires listeners that capture the bound comment and its holder. Edit and delete
 * callbacks change the adapter's data only after a successful response. The service and the feed
 * id are set once in the constructor and shared by every request.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.CommentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.LikeDeleted;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.option.RequestOption;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder.CommentViewHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CommentAdapter extends EndlessScrollAdapter<Comment, CommentViewHolder> {

    /**
     * Serves as the dialog context, as the source of the base context for images, toasts and the
     * login lookup, and as the host that opens profile fragments.
     */
    private BaseActivity mBaseActivity;

    private CommentService mService;
    private String feedId;

    /**
     * Page size used by onLoadMore: the offset sent is page times this value, so page 2 sends 20
     * with a count of 10.
     */
    private final int itemPerPage = 10;

    public CommentAdapter(BaseActivity baseActivity, String feedId) {
        mBaseActivity = baseActivity;

        // Built once with auth from the activity's base context, so the list, edit and delete
        // calls all share one authenticated service.
        mService = ServiceGenerator.createServiceWithAuth(CommentService.class, mBaseActivity.getBaseContext());
        this.feedId = feedId;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        Comment item = get(position);

        Context mContext = mBaseActivity.getBaseContext();

        // The avatar is loaded only when the 300 image is non-null, not empty and not a single
        // space.
        if (item.getAccount().getImages().getImage300() != null && !item.getAccount().getImages().getImage300().equals("") && !item.getAccount().getImages().getImage300().equals(" "))
            PlaceholderUtil.into(mContext, item.getAccount().getImages().getPlaceholder(), item.getAccount().getImages().getImage300(), holder.mImgProfile);

        holder.tvName.setText(item.getAccount().getFirstName() + " " + item.getAccount().getLastName());
        holder.tvUsername.setText("@".concat(item.getAccount().getUsername()));
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name opens the profile by the nested account's id, while the avatar below
                // uses the comment's own account id.
                UserProfileFragment fragment = UserProfileFragment.newInstance(item.getAccount().getId());
                mBaseActivity.startFragment(fragment);
            }
        });
        // Shows elapsed time since the comment's last update, taken in milliseconds from its
        // updated date.
        holder.tvTime.setText(DateUtils.getTimeAgo(item.getUpdatedAt().getTime()));
        if (item.isEdited()) {
            holder.tvEdited.setVisibility(View.VISIBLE);
        } else
            holder.tvEdited.setVisibility(View.GONE);

        holder.tvComment.setText(item.getMessage());
        holder.mImgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileFragment userProfileFragment = UserProfileFragment.newInstance(item.getAccountId());
                mBaseActivity.startFragment(userProfileFragment);
            }
        });

        holder.editComment.setText(item.getMessage());
        holder.imgEditComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input sends no request and leaves the edit box open.
                if (holder.editComment.getText().toString().equals("")) return;
                String message = holder.editComment.getText().toString();

                Timber.d("Ini message : %s",message);
                CommentRequest commentRequest = new CommentRequest();

                commentRequest.setMessage(message);
                mService.editComment(item.getId(), commentRequest, RequestOption.getString())
                        .enqueue(new Callback<Comment>() {
                            @Override
                            public void onResponse(Call<Comment> call, Response<Comment> response) {
                                if (response.isSuccessful()) {
                                    Toast.makeText(mContext, "Comment Edited", Toast.LENGTH_SHORT).show();
                                    // The bound comment object itself is updated, so a later
                                    // rebind or cancel shows the new text.
                                    item.setMessage(message);
                                    // The holder may have been recycled for another row while the
                                    // request ran; views are changed only if its adapter position
                                    // still equals this comment's index in the list.
                                    if (holder.getAdapterPosition() == getAll().indexOf(item)) {
                                        holder.editComment.setText(message);
                                        holder.tvComment.setText(message);
                                        holder.editCommentLayout.setVisibility(View.GONE);
                                        holder.tvComment.setVisibility(View.VISIBLE);
                                    }
                                } else
                                    Timber.e("%s : Response Failed", this.getClass().getName());
                            }

                            @Override
                            public void onFailure(Call<Comment> call, Throwable t) {
                                Timber.e("%s : Network Failure", this.getClass().getName());
                            }
                        });
            }
        });

        // The listener also stores the bind-time position, but deletion finds the comment again by
        // its index when the response comes.
        holder.imgDeleteComment.setOnClickListener(new OnClickDeleteListener(item, position));

        holder.imgCancelComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards unsaved edits by restoring the stored message and returning to
                // read mode.
                holder.editComment.setText(item.getMessage());
                holder.editCommentLayout.setVisibility(View.GONE);
                holder.tvComment.setVisibility(View.VISIBLE);
            }
        });

        // Every bind starts the row in read mode, so a recycled holder does not keep an edit box
        // open from an earlier row.
        holder.editCommentLayout.setVisibility(View.GONE);

        // Long click and plain click take the same path; returning true consumes the long click so
        // no plain click follows it.
        holder.tvComment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClickComment(mContext, item, holder);
                return true;
            }
        });
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickComment(mContext, item, holder);
            }
        });

    }

    /**
     * Compares the logged-in user's id with the comment's account id: the owner gets the edit
     * layout in place of the text, anyone else has the click passed on to the whole row view.
     */
    private void onClickComment(Context mContext, Comment item, CommentViewHolder holder) {
        String userId = AuthenticationUtils.getLoggeInUserId(mContext);
        if (userId.equals(item.getAccountId())) {
            /** Jika Edit Atau Delete Comment Punya Sendiri*/
            holder.tvComment.setVisibility(View.GONE);
            holder.editCommentLayout.setVisibility(View.VISIBLE);
        } else {
            /** Komen Orang Lain*/
            holder.itemView.performClick();
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // The page number is turned into an offset with itemPerPage and sent with the feed id; a
        // failed or unsuccessful call only logs, adding no items.
        mService.getFeedComments(feedId, page * itemPerPage, itemPerPage, RequestOption.getString()).enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful()) {
                    // The body's data list is passed as a raw List, so its elements go in as
                    // comments unchecked.
                    onLoadFinished((List) response.body().getDataList());
                } else {
                    Timber.e("Response Failed");
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                Timber.e(this.getClass().getName(), "Response Failure");
            }
        });

    }

    /**
     * Asks for confirmation before deleting one comment, and removes it from the list once the
     * server accepts the delete.
     */
    private class OnClickDeleteListener implements View.OnClickListener {

        Comment comment;
        int position;

        public OnClickDeleteListener(Comment commentData, int position) {
            this.comment = commentData;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The dialog is built with the activity, not the base context.
            AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(mBaseActivity);
            deleteBuilder.setMessage(mBaseActivity.getString(R.string.popup_comment_delete));

            deleteBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mService.deleteComment(comment.getId())
                            .enqueue(new Callback<LikeDeleted>() {
                                @Override
                                public void onResponse(Call<LikeDeleted> call, Response<LikeDeleted> response) {
                                    if (response.isSuccessful()) {
                                        // Index is looked up at response time because rows may
                                        // have moved since binding; if the comment is already gone
                                        // it is -1 and nothing is removed.
                                        int current = getAll().indexOf(comment);
                                        if (current >= 0) remove(current);
                                    } else
                                        Timber.e("%s : Response Failed", this.getClass().getName());
                                }

                                @Override
                                public void onFailure(Call<LikeDeleted> call, Throwable t) {
                                    Timber.e("%s : Network Failure", this.getClass().getName());
                                }
                            });
                }
            });

            // Cancel has an empty handler, so the dialog just closes and no request is made.
            deleteBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            deleteBuilder.create().show();
        }
    }
}
