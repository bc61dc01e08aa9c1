/*
 * Loads comments for one piece of content, or the replies to one comment, into a paged list
 * adapter and lets each row switch between showing, editing, "load more" and deleting. Each
 * Comment's mode is also its view type, so changing a mode and notifying the row makes the adapter
 * rebind it with a different holder. The constructor fetches the first page. Later pages come from
 * holders through the shared listener's loadComment, which uses the current item count as the
 * offset. Edits and deletes change the list right away, then send a request whose endpoint depends
 * on contentType, and report the result in a snackbar.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.CommentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.LikeDeleted;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.option.RequestOption;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.social.SocialCommentFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.holder.SocialBaseCommentHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.social.holder.SocialCommentEditHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.social.holder.SocialCommentHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.social.holder.SocialCommentMoreHolder;

import java.util.List;

import retrofit2.Callback;

public class SocialCommentAdapter extends ListAdapter<Comment, SocialBaseCommentHolder> {

    /**
     * Page size sent as the limit on every fetch in getComments.
     */
    private static final int ITEM_PER_TAKE = 10;
    /**
     * Mode values are stored on each Comment and returned by getItemViewType. MODE_MORE marks a
     * placeholder row for loading more, and MODE_DELETING has no case in onCreateViewHolder, so it
     * gets the default SocialCommentHolder.
     */
    public static final int MODE_COMMENT = 0;
    public static final int MODE_EDIT = 1;
    public static final int MODE_MORE = 2;
    public static final int MODE_DELETING = 3;

    private CommentService commentService;
    /**
     * A null commentId means top-level comments, and a non-null one means replies to that comment.
     * It also sets the flag passed to every holder in onBindViewHolder.
     */
    private String contentId, commentId;
    private int contentType;
    private SocialCommentFragment.CommentListener commentListener;
    /**
     * One listener instance is given to every holder, so all row actions come back to this
     * adapter.
     */
    private SocialCommentAdapterListener socialCommentAdapterListener = new SocialCommentAdapterListener() {
        @Override
        public void loadComment() {
            getComments();
        }

        @Override
        public void editComment(int position) {
            // Toggles between edit and normal mode. Because mode is the view type,
            // notifyItemChanged rebinds the row with the other holder class.
            if(get(position).getMode() == MODE_EDIT)
                get(position).setMode(MODE_COMMENT);
            else
                get(position).setMode(MODE_EDIT);
            notifyItemChanged(position);
        }

        @Override
        public void updateComment(Comment comment, int position) {
            SocialCommentAdapter.this.updateComment(comment, position);
        }

        @Override
        public void deleteComment(Comment comment, final int position) {
            // The row is marked deleting and refreshed before the request goes out. Both callbacks
            // find the comment again with indexOf, so a row that has moved in the meantime still
            // gets its current index, and a row no longer in the list (index -1) is skipped.
            final Comment target = comment;
            target.setMode(MODE_DELETING);
            notifyItemChanged(getAll().indexOf(target));
            ResponseHelper<LikeDeleted> responseHelper = new ResponseHelper<LikeDeleted>() {
                @Override
                public void onSuccess(LikeDeleted likeDeleted) {
                    int current = getAll().indexOf(target);
                    if (current >= 0)
                        remove(current);
                    getBaseActivity().showSnackBar("Comment Deleted.");
                }

                @Override
                public void onError(String errMessage) {
                    target.setMode(MODE_COMMENT);
                    int current = getAll().indexOf(target);
                    if (current >= 0)
                        notifyItemChanged(current);
                    getBaseActivity().showSnackBar("Failed to deleted Comment.");
                }
            };
            // Types 7, 6 and 23 use delete routes scoped by contentId. Any other type deletes by
            // comment id alone.
            switch (contentType) {
                case 7:
                    commentService.deletePlaylistComment(contentId, comment.getId()).enqueue(responseHelper);
                    break;
                case 6:
                    commentService.deleteUploadComment(contentId, comment.getId()).enqueue(responseHelper);
                    break;
                case 23:
                    commentService.deleteVideoComment(contentId, comment.getId()).enqueue(responseHelper);
                    break;
                default:
                    commentService.deleteComment(comment.getId()).enqueue(responseHelper);
                    break;
            }
        }

        @Override
        public BaseActivity getBaseActivity() {
            return commentListener.getBaseActivity();
        }
    };

    /**
     * Top-level comment list: delegates with a null commentId.
     */
    public SocialCommentAdapter(Context context, String contentId, int type, SocialCommentFragment.CommentListener commentListener) {
        this(context, contentId, null, type, commentListener);
    }

    public SocialCommentAdapter(Context context, String contentId, String commentId, int type, SocialCommentFragment.CommentListener commentListener) {
        this.commentService = ServiceGenerator.createServiceWithAuth(CommentService.class, context);
        this.contentId = contentId;
        this.commentId = commentId;
        this.commentListener = commentListener;
        this.contentType = type;
        // The first fetch starts here with an empty list, so its offset is 0.
        getComments();
    }

    @Override
    public SocialBaseCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case MODE_EDIT:
                return new SocialCommentEditHolder(parent, socialCommentAdapterListener);
            case MODE_MORE:
                return new SocialCommentMoreHolder(parent, socialCommentAdapterListener);
            default:
                return new SocialCommentHolder(parent, socialCommentAdapterListener);
        }
    }

    @Override
    public void onBindViewHolder(SocialBaseCommentHolder holder, int position) {
        // The last argument is true only for the top-level list, not for a reply list.
        holder.bindView(get(position), position, commentId == null);
    }

    @Override
    public int getItemViewType(int position) {
        return get(position).getMode();
    }

    private Callback<DataListModel> dataListCallback = new ResponseHelper<DataListModel>() {
        @Override
        public void onSuccess(DataListModel dataListModel) {
            // The old "more" placeholder is removed before new items are appended, so the list
            // ends with at most one placeholder. For example, 10 comments plus a placeholder is 11
            // items; removing it leaves 10, the next page is appended, and a new placeholder
            // follows if there is more.
            if (getItemCount() > 0 && get(getItemCount() - 1).getMode() == MODE_MORE)
                remove(getItemCount() - 1);
            // Items are appended only when the response's category maps to 14 or 22. For any other
            // category nothing is added, but the placeholder and listener steps below still run.
            if (14 == ModelContract.getCategoryInt(dataListModel.getContentType())
                || 22 == ModelContract.getCategoryInt(dataListModel.getContentType())) {
                add((List) dataListModel.getDataList());
            }
            // A new placeholder appears only when this page was non-empty and the server reports
            // another page.
            if (dataListModel.getCount() > 0 && dataListModel.getHasNext()) {
                Comment dummy = new Comment();
                dummy.setMode(MODE_MORE);
                add(dummy);
            }
            commentListener.onCommentLoaded(dataListModel.getHasNext());
        }

        @Override
        public void onError(String errMessage) {
            // On failure the placeholder is always put back and the listener is told there is
            // more, so the user can try loading again.
            if (getItemCount() > 0 && get(getItemCount() - 1).getMode() == MODE_MORE)
                remove(getItemCount() - 1);
            Comment dummy = new Comment();
            dummy.setMode(MODE_MORE);
            add(dummy);
            commentListener.onCommentLoaded(true);
        }
    };

    /**
     * The comment was already changed in the list by updateComment. Both outcomes here only show a
     * snackbar.
     */
    private Callback<Comment> updateCallback = new ResponseHelper<Comment>() {
        @Override
        public void onSuccess(Comment comment) {
            commentListener.getBaseActivity().showSnackBar("Comment Updated.");
        }

        @Override
        public void onError(String errMessage) {
            commentListener.getBaseActivity().showSnackBar("Failed to update comment.");
        }
    };

    private void getComments() {
        // The placeholder is not a comment, so it is not counted. For example, 10 comments plus a
        // placeholder gives getItemCount 11 and an offset of 10.
        int offset = getItemCount();
        if (offset > 0 && get(offset - 1).getMode() == MODE_MORE)
            offset--;
        // Top-level comments use the feed route for every contentType. Replies choose a route by
        // contentType, and type 8 has a reply route here but no matching edit or delete route.
        if(commentId == null) {
            commentService.getFeedComments(contentId, offset, ITEM_PER_TAKE, RequestOption.getString())
                    .enqueue(dataListCallback);
        } else {
            switch (contentType) {
                case 6:
                    commentService.getUploadReplyComments(contentId, commentId, offset, ITEM_PER_TAKE, RequestOption.getString()).enqueue(dataListCallback);
                    break;
                case 7:
                    commentService.getPlaylistReplyComments(contentId, commentId, offset, ITEM_PER_TAKE, RequestOption.getString()).enqueue(dataListCallback);
                    break;
                case 8:
                    commentService.getRadioContentReplyComments(contentId, commentId, offset, ITEM_PER_TAKE, RequestOption.getString()).enqueue(dataListCallback);
                    break;
                case 23:
                    commentService.getVideoReplyComments(contentId, commentId, offset, ITEM_PER_TAKE, RequestOption.getString()).enqueue(dataListCallback);
                    break;
                default:
                    commentService.getReplyComments(contentId, commentId, offset, ITEM_PER_TAKE, RequestOption.getString())
                            .enqueue(dataListCallback);
                    break;
            }
        }
    }

    /**
     * The new text, normal mode and the edited flag are applied to the listed item and shown
     * before the server answers. The request uses the id of the passed comment, not of the listed
     * item.
     */
    private void updateComment(Comment comment, int pos) {
        get(pos).setMessage(comment.getMessage());
        get(pos).setMode(MODE_COMMENT);
        get(pos).setEdited(true);
        notifyItemChanged(pos);

        CommentRequest request = new CommentRequest();
        request.setMessage(comment.getMessage());
        switch (contentType) {
            case 7:
                commentService.editPlaylistComment(contentId, comment.getId(), request).enqueue(updateCallback);
                break;
            case 6:
                commentService.editUploadComment(contentId, comment.getId(), request).enqueue(updateCallback);
                break;
            case 23:
                commentService.editVideoComment(contentId, comment.getId(), request).enqueue(updateCallback);
                break;
            default:
                // Of the edit routes, only this default one also sends RequestOption.getString().
                commentService.editComment(comment.getId(), request, RequestOption.getString()).enqueue(updateCallback);
        }
    }

    /**
     * Holders receive this interface and call back into the adapter to load more, toggle editing,
     * save, delete, or reach the activity for snackbars.
     */
    public interface SocialCommentAdapterListener {
        void loadComment();
        void editComment(int index);
        void updateComment(Comment comment, int index);
        void deleteComment(Comment comment, int index);
        BaseActivity getBaseActivity();
    }
}
