/*
 * Shows the comments of one content item as an endless-scrolling list, fetching pages from
 * CommentService and binding each Comment into a CommentViewHolder row. Each row can switch into
 * an inline edit box, send the edited text, or delete the comment after a confirmation dialog.
 * Loading, editing and deleting all pick the same three endpoint families by comparing contentType
 * with ModelContract.getSearchString(1) and getSearchString(6), falling back to the radio-content
 * endpoints. State shared across calls is the content id and type, the authenticated service, and
 * the hasNext flag that gates further page requests.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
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

public class ContentCommentAdapter extends EndlessScrollAdapter<Comment, CommentViewHolder> {
    /**
     * Fixed page size sent to the server; page n starts at offset n * 10, so page 0 asks for items
     * 0 to 9 and page 2 starts at offset 20.
     */
    private final int itemPerPage = 10;
    ContentCommentFragment.CommentListener commentListener;
    /**
     * Starts true so the first page is always requested, then takes the server's hasNext from each
     * successful page response; once false, later onLoadMore calls send nothing.
     */
    private boolean hasNext = true;
    private String contentId;
    private String contentType;
    private CommentService mService;

    /**
     * Needs the listener's fragment to already have its BaseActivity, because the authenticated
     * service is built from that activity's context right here.
     */
    public ContentCommentAdapter(ContentCommentFragment.CommentListener commentListener, String contentId, String contentType) {
        this.commentListener = commentListener;
        this.contentId = contentId;
        this.contentType = contentType;
        // One authenticated service instance is reused for every load, edit and delete request
        // this adapter sends.
        mService = ServiceGenerator.createServiceWithAuth(CommentService.class, getBaseActivity().getBaseContext());
    }

    /**
     * Reaches the activity through the listener's fragment each time rather than storing it.
     */
    private BaseActivity getBaseActivity() {
        return commentListener.getContentCommentFragment().getBaseActivity();
    }

    private ContentCommentFragment getContentCommentFragment() {
        return commentListener.getContentCommentFragment();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // All click handlers below capture this comment object, so they act on the comment bound
        // here even if they run later.
        final Comment comment = get(position);
        Context mContext = getBaseActivity().getBaseContext();

        // The avatar is loaded only for a non-null image300 URL that is neither empty nor a single
        // space; otherwise the image view is left as it was.
        if (comment.getAccount().getImages().getImage300() != null
                && !comment.getAccount().getImages().getImage300().equals("")
                && !comment.getAccount().getImages().getImage300().equals(" ")) {
            PlaceholderUtil.into(mContext, comment.getAccount().getImages().getPlaceholder(),
                    comment.getAccount().getImages().getImage300(), holder.mImgProfile);
        }

        // The name view is hidden only when both first and last names are null or empty; in every
        // other case it shows the first name, a space and the last name.
        if (comment.getAccount().getFirstName() == null || comment.getAccount().getFirstName().equals("")) {
            if (comment.getAccount().getLastName() == null || comment.getAccount().getLastName().equals("")) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setText(comment.getAccount().getFirstName() + " " + comment.getAccount().getLastName());
            }
        } else {
            holder.tvName.setText(comment.getAccount().getFirstName() + " " + comment.getAccount().getLastName());
        }
        // Name, username and avatar clicks all open the author's profile fragment; name and
        // username use the account's id, the avatar uses the comment's accountId.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileFragment fragment = UserProfileFragment.newInstance(comment.getAccount().getId());
                getBaseActivity().startFragment(fragment);
            }
        });

        holder.tvUsername.setText("@" + comment.getAccount().getUsername());
        holder.tvUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileFragment fragment = UserProfileFragment.newInstance(comment.getAccount().getId());
                getBaseActivity().startFragment(fragment);
            }
        });
        // The shown time is relative to the last update, not creation, in milliseconds handed to
        // DateUtils.getTimeAgo.
        holder.tvTime.setText(DateUtils.getTimeAgo(comment.getUpdatedAt().getTime()));
        if (comment.isEdited()) {
            holder.tvEdited.setVisibility(View.VISIBLE);
        } else {
            holder.tvEdited.setVisibility(View.GONE);
        }
        holder.tvComment.setText(comment.getMessage());
        holder.mImgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileFragment fragment = UserProfileFragment.newInstance(comment.getAccountId());
                getBaseActivity().startFragment(fragment);
            }
        });
        // The edit box is pre-filled with the current message, so entering edit mode starts from
        // the saved text.
        holder.editComment.setText(comment.getMessage());
        holder.imgEditComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is ignored and no request is sent; the row stays in edit mode.
                if (holder.editComment.getText().toString().equals("")) {
                    return;
                }
                final String content = holder.editComment.getText().toString();
                Timber.d("Ini message : %s", content);
                CommentRequest commentRequest = new CommentRequest();
                commentRequest.setMessage(content);
                Call<Comment> callEdit;
                // Endpoint choice: the getSearchString(1) type uses the music edit call, the
                // getSearchString(6) type the upload call, and any other type the radio-content
                // call.
                if (contentType.equals(ModelContract.getSearchString(1))) {
                    callEdit = mService.editMusicComment(contentId, comment.getId(), commentRequest);
                } else if (contentType.equals(ModelContract.getSearchString(6))) {
                    callEdit = mService.editUploadComment(contentId, comment.getId(), commentRequest);
                } else {
                    callEdit = mService.editRadioContentComment(contentId, comment.getId(), commentRequest);
                }
                callEdit.enqueue(new Callback<Comment>() {
                    @Override
                    public void onResponse(Call<Comment> call, Response<Comment> response) {
                        if (response.isSuccessful()) {
                            Toast.makeText(mContext, "Comment Edited", Toast.LENGTH_SHORT)
                                    .show();
                            // The in-memory comment is updated so later rebinds of this row show
                            // the new text without reloading.
                            comment.setMessage(content);
                            // The holder may have been recycled for another comment while the
                            // request ran; the views are only touched when the holder's adapter
                            // position still equals this comment's index in the list.
                            if (holder.getAdapterPosition() == getAll().indexOf(comment)) {
                                holder.editComment.setText(content);
                                holder.tvComment.setText(content);
                                holder.editCommentLayout.setVisibility(View.GONE);
                                holder.tvComment.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Timber.e("%s : Response Failed", getClass().getName());
                        }
                    }

                    @Override
                    public void onFailure(Call<Comment> call, Throwable t) {
                        Timber.e("%s : Network Failure", getClass().getName());
                    }
                });
            }
        });

        // Deletion goes through a confirmation dialog rather than acting immediately.
        holder.imgDeleteComment.setOnClickListener(new OnClickDeleteListener(comment, position));
        // Cancel throws away the typed text by restoring the saved message and returns to display
        // mode.
        holder.imgCancelComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.editComment.setText(comment.getMessage());
                holder.editCommentLayout.setVisibility(View.GONE);
                holder.tvComment.setVisibility(View.VISIBLE);
            }
        });
        // Every bind resets the row to display mode, so a recycled row never opens in the edit
        // state of a previous comment.
        holder.editCommentLayout.setVisibility(View.GONE);
        // Both a tap and a long press route to the same permission check; returning true consumes
        // the long press.
        holder.tvComment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onClickComment(mContext, comment, holder);
                return true;
            }
        });
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickComment(mContext, comment, holder);
            }
        });
    }

    /**
     * Switches the row to edit mode only when the logged-in user wrote the comment or the fragment
     * reports the user as a radio editor; for anyone else the tap does nothing.
     */
    private void onClickComment(Context mContext, Comment comment, CommentViewHolder holder) {
        if (AuthenticationUtils.getLoggeInUserId(mContext).equals(comment.getAccountId())) {
            holder.tvComment.setVisibility(View.GONE);
            holder.editCommentLayout.setVisibility(View.VISIBLE);
        } else if (getContentCommentFragment().isRadioEditor()) {
            holder.tvComment.setVisibility(View.GONE);
            holder.editCommentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes by id instead of the position captured at bind time, since the list may have shifted
     * before the delete response arrived.
     */
    private void removeById(String commentId) {
        for (int i = 0; i < getAll().size(); i++) {
            if (commentId.equals(getAll().get(i).getId())) {
                remove(i);
            }
        }
    }

    @Override
    public void onLoadMore(int page, int pageSize) {
        final Call<DataListModel> call;
        if (contentType.equals(ModelContract.getSearchString(1))) {
            call = mService.getMusicComment(contentId, (page) * itemPerPage, itemPerPage);
        } else if (contentType.equals(ModelContract.getSearchString(6))) {
            call = mService.getUploadComment(contentId, (page) * itemPerPage, itemPerPage);
        } else {
            call = mService.getRadioContentComment(contentId, (page) * itemPerPage, itemPerPage, RequestOption.getString());
        }

        // The call is built every time but only enqueued while the server has said more pages
        // exist.
        if (hasNext) {
            call.enqueue(new Callback<DataListModel>() {
                @Override
                public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                    if (response.isSuccessful()) {
                        // Assumes a successful response has a body; hasNext is stored before
                        // handing over the items so the next scroll-triggered load sees the new
                        // value.
                        hasNext = response.body().getHasNext();
                        // The page's items go to EndlessScrollAdapter's onLoadFinished through a
                        // raw List cast, since getDataList's element type is not declared as
                        // Comment here.
                        onLoadFinished((List) response.body().getDataList());
                    } else {
                        Timber.e("Response Failed");
                    }
                }

                @Override
                public void onFailure(Call<DataListModel> call, Throwable t) {
                    Timber.e(getClass().getName(), "Response Failure");
                }
            });
        }
    }

    /**
     * Confirms and performs deletion of one comment; the dialog is built on the BaseActivity so it
     * shows in the current screen.
     */
    private class OnClickDeleteListener implements View.OnClickListener {
        Comment comment;
        int position;

        public OnClickDeleteListener(Comment comment, int position) {
            this.comment = comment;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
            builder.setMessage(getBaseActivity().getString(R.string.popup_comment_delete));

            // Add the buttons
            builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                // Only the Delete button sends a request; the endpoint family follows contentType
                // exactly as in editing.
                public void onClick(DialogInterface dialog, int id) {
                    Call<LikeDeleted> deleteCall;
                    if (contentType.equals(ModelContract.getSearchString(1))) {
                        deleteCall = mService.deleteMusicComment(contentId, comment.getId());
                    } else if (contentType.equals(ModelContract.getSearchString(6))) {
                        deleteCall = mService.deleteUploadComment(contentId, comment.getId());
                    } else {
                        deleteCall = mService.deleteRadioContentComment(contentId, comment.getId());
                    }
                    deleteCall.enqueue(new Callback<LikeDeleted>() {
                        @Override
                        public void onResponse(Call<LikeDeleted> call, Response<LikeDeleted> response) {
                            if (response.isSuccessful()) {
                                // The row is removed only after the server confirms; a failed or
                                // non-successful delete leaves the list unchanged and is only
                                // logged.
                                removeById(comment.getId());
                            } else {
                                Timber.e("%s : Response Failed", getClass().getName());
                            }
                        }

                        @Override
                        public void onFailure(Call<LikeDeleted> call, Throwable t) {
                            Timber.e("%s : Network Failure", getClass().getName());
                        }
                    });
                }
            });
            // Cancel needs no action beyond the dialog closing itself.
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                }
            });

            // Create the AlertDialog object and show it
            builder.create().show();
        }
    }
}
