/*
 * Shared base for comment list adapters. It holds comment items whose mode is also their view
 * type, and it sends edit and delete requests for one piece of content. The constructor builds an
 * authenticated CommentService, stores the content id and type, then calls the subclass's
 * getComments, so the first page is requested as soon as the adapter exists. Edits and deletes
 * pick an endpoint by contentType and report results through snackbars on the host's BaseActivity.
 * Paging state is a trailing MODE_MORE placeholder that subclasses remove and re-add around each
 * page load.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.CommentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.LikeDeleted;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.CommentAdapterListener;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.holder.BaseCommentHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.holder.CommentEditHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.holder.CommentHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.holder.CommentMoreHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCommentAdapter extends ListAdapter<Comment, BaseCommentHolder> implements CommentAdapterListener {

    /**
     * Host callbacks: the host supplies the activity used for snackbars and receives scroll
     * requests and load, add and delete events.
     */
    public interface CommentFragmentListener {
        BaseActivity getBaseActivity();

        void scrollTo(int position);

        void onCommentDeleted();

        void onCommentsLoaded(int totalComments);

        void onCommentAdded();
    }

    /**
     * Mode values are returned by getItemViewType, so they choose the holder as well as the item's
     * state; MODE_DELETING has no holder of its own.
     */
    public static final int MODE_COMMENT = 0;
    public static final int MODE_EDIT = 1;
    public static final int MODE_MORE = 2;
    public static final int MODE_DELETING = 3;

    String contentId;
    private int contentType;
    CommentService commentService;
    CommentFragmentListener commentFragmentListener;

    BaseCommentAdapter(Context context, int contentType, String contentId, CommentFragmentListener fragmentListener) {
        super();

        commentService = ServiceGenerator.createServiceWithAuth(CommentService.class, context);

        this.contentId = contentId;
        this.contentType = contentType;
        commentFragmentListener = fragmentListener;

        // Runs last because the subclass loaders read commentService and contentId. It runs inside
        // the superclass constructor, so subclass field initializers have not run yet when the
        // first request is made.
        getComments();
    }

    @Override
    public BaseCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case MODE_COMMENT: return new CommentHolder(parent, this);
            case MODE_EDIT: return new CommentEditHolder(parent, this);
            case MODE_MORE: return new CommentMoreHolder(parent, this);
        }

        // Unknown modes, including MODE_DELETING, fall through to a plain CommentHolder.
        return new CommentHolder(parent, this);
    }

    @Override
    public int getItemViewType(int position) {
        return get(position).getMode();
    }

    @Override
    public void loadComment() {
        getComments();
    }

    @Override
    public void editComment(int position) {
        // Toggles the item: a row in edit mode goes back to MODE_COMMENT, and any other mode
        // switches to MODE_EDIT.
        if (get(position).getMode() == MODE_EDIT) {
            get(position).setMode(MODE_COMMENT);
        } else {
            get(position).setMode(MODE_EDIT);
        }

        notifyItemChanged(position);
    }

    @Override
    public void updateComment(final Comment comment, final int position) {
        get(position).setMessage(comment.getMessage());
        get(position).setMode(MODE_COMMENT);
        // The new text and normal mode are applied locally before the server replies; the callback
        // below only reports the outcome with a snackbar.
        notifyItemChanged(position);

        Callback<Comment> listener = new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                if (response.isSuccessful()) {
                    getBaseActivity().showSnackBar("Comment Updated.");
                } else {
                    getBaseActivity().showSnackBar("Failed to update comment.");
                }
            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                getBaseActivity().showSnackBar("Failed to update comment.");
            }
        };
        CommentRequest request = new CommentRequest();
        request.setMessage(comment.getMessage());
        // contentType picks the endpoint: 8 radio content, 7 playlist, 6 upload, 23 video, and any
        // other value, such as the 1 passed by MusicCommentAdapter, music.
        switch (contentType) {
            case 8:
                commentService.editRadioContentComment(contentId, comment.getId(), request).enqueue(listener);
                break;
            case 7:
                commentService.editPlaylistComment(contentId, comment.getId(), request).enqueue(listener);
                break;
            case 6:
                commentService.editUploadComment(contentId, comment.getId(), request).enqueue(listener);
                break;
            case 23:
                commentService.editVideoComment(contentId, comment.getId(), request).enqueue(listener);
                break;
            default:
                commentService.editMusicComment(contentId, comment.getId(), request).enqueue(listener);
                break;
        }
    }

    @Override
    public void deleteComment(Comment comment, final int position) {
        final Comment item = comment;
        item.setMode(MODE_DELETING);
        // The row is found with indexOf instead of the position argument, and it shows the
        // deleting state until the request ends.
        notifyItemChanged(getAll().indexOf(item));

        Callback<LikeDeleted> listener = new Callback<LikeDeleted>() {
            @Override
            public void onResponse(Call<LikeDeleted> call, Response<LikeDeleted> response) {
                // The index is looked up again when the reply arrives, because loaded pages or
                // other removals may have shifted it. A result of -1 means the item is gone, so
                // nothing is removed or redrawn.
                int current = getAll().indexOf(item);
                if (response.isSuccessful()) {
                    if (current >= 0) remove(current);
                    getBaseActivity().showSnackBar("Comment Deleted.");
                    commentFragmentListener.onCommentDeleted();
                } else {
                    // When the server rejects the delete, the item returns to MODE_COMMENT so its
                    // normal row comes back.
                    item.setMode(MODE_COMMENT);
                    if (current >= 0) notifyItemChanged(current);
                    getBaseActivity().showSnackBar("Failed to deleted Comment.");
                }
            }

            @Override
            public void onFailure(Call<LikeDeleted> call, Throwable t) {
                int current = getAll().indexOf(item);
                item.setMode(MODE_COMMENT);
                if (current >= 0) notifyItemChanged(current);
                getBaseActivity().showSnackBar("Failed to deleted Comment.");
            }
        };
        switch (contentType) {
            case 8:
                commentService.deleteRadioContentComment(contentId, comment.getId()).enqueue(listener);
                break;
            case 7:
                commentService.deletePlaylistComment(contentId, comment.getId()).enqueue(listener);
                break;
            case 6:
                commentService.deleteUploadComment(contentId, comment.getId()).enqueue(listener);
                break;
            case 23:
                commentService.deleteVideoComment(contentId, comment.getId()).enqueue(listener);
                break;
            default:
                commentService.deleteMusicComment(contentId, comment.getId()).enqueue(listener);
                break;
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return commentFragmentListener.getBaseActivity();
    }

    void removeMoreText() {
        // Only the last item is checked because the placeholder is always appended at the end. The
        // count guard keeps an empty list from reading index -1.
        if (getItemCount() > 0 && get(getItemCount() - 1).getMode() == MODE_MORE) {
            remove(getItemCount() - 1);
        }
    }

    // Appends a placeholder item shown as the "load more" row
    void addMoreText() {
        // Clears any existing placeholder first, so repeated failed loads do not stack several
        // more rows.
        removeMoreText();

        Comment comment = new Comment();
        comment.setMode(MODE_MORE);
        add(comment);
    }

    /**
     * Page size for the next request made by getComments.
     */
    abstract int limit();

    abstract void getComments();

    abstract void onDestroy();
}
