/*
 * Fills one recycled comment row from a Comment entity. It first sets the author's name, handle
 * and avatar, the absolute and relative creation time, and the message. Then, unless the comment's
 * mode is 1 or 2, it sets the reply count, the edited badge, profile links, row visibility, an
 * owner-only long-press dialog and reply navigation. Navigation and dialogs go through the
 * CommentAdapterListener kept by the base holder, whose base activity starts fragments and
 * supplies the fragment manager.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.comment.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.AccountComment;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.CommentAdapterListener;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.CommentReplyFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.dialog.SocialCommentDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.text.SimpleDateFormat;

import org.ocpsoft.prettytime.PrettyTime;

public class CommentHolder extends BaseCommentHolder {

    private ImageView imgProfile;
    private TextView tvName;
    private TextView tvUsername;
    private TextView tvTime;
    private TextView tvTimeAgo;
    TextView tvContent;
    private TextView tvEdited;
    private TextView tvReplyCount;
    private View btnReply;

    /**
     * Inflates with attachToRoot false, so the row comes back detached while the parent's layout
     * params still apply.
     */
    public CommentHolder(ViewGroup parent, CommentAdapterListener commentAdapterListener) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_comment, parent, false), commentAdapterListener);
    }

    /**
     * Looks up each child view once here, so bindView only sets data on cached references.
     */
    CommentHolder(View itemView, CommentAdapterListener commentAdapterListener) {
        super(itemView, commentAdapterListener);
        imgProfile = itemView.findViewById(R.id.imgProfile);
        tvName = itemView.findViewById(R.id.tvName);
        tvUsername = itemView.findViewById(R.id.tvUsername);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvTimeAgo = itemView.findViewById(R.id.tvTimeAgo);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvEdited = itemView.findViewById(R.id.tvEdited);
        tvReplyCount = itemView.findViewById(R.id.tvReplyCount);
        btnReply = itemView.findViewById(R.id.btnReply);
    }

    @Override
    public void bindView(Comment comment, int position, boolean isReply, int postPosition) {
        // The account is dereferenced at once and reused later for the profile clicks and the
        // ownership check.
        AccountComment account = comment.getAccount();
        tvName.setText(String.format("%s %s", account.getFirstName(), account.getLastName()));
        tvUsername.setText(String.format("@ %s", account.getUsername()));

        PlaceholderUtil.into(imgProfile.getContext(), account.getImages().getPlaceholder(), account.getImages().getImage150(), imgProfile);

        // No Locale is passed, so month abbreviations follow the device default locale; PrettyTime
        // renders the same instant relative to the current time.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
        tvTime.setText(sdf.format(comment.getCreatedAt()));
        tvTimeAgo.setText(new PrettyTime().format(comment.getCreatedAt()));

        tvContent.setText(comment.getMessage());

        // For modes 1 and 2, binding stops here, so the reply count, edited badge, listeners and
        // visibility keep whatever an earlier bind left on this reused holder.
        if (comment.getMode() == 1 || comment.getMode() == 2) {
            return;
        }

        // A count of 3, for example, is formatted into comment_response_count and shown; zero
        // hides it, and the non-reply branch below hides it again regardless.
        if (comment.getReplyCount() > 0) {
            tvReplyCount.setText(itemView.getContext().getString(R.string.comment_response_count, comment.getReplyCount()));
            tvReplyCount.setVisibility(View.VISIBLE);
        } else {
            tvReplyCount.setVisibility(View.GONE);
        }

        tvEdited.setVisibility(comment.isEdited() ? View.VISIBLE : View.GONE);

        View.OnClickListener goToUser = (view) -> goToUser(account.getId());
        imgProfile.setOnClickListener(goToUser);
        tvName.setOnClickListener(goToUser);
        tvUsername.setOnClickListener(goToUser);

        // Mode 3 hides the row while it stays in the adapter; other modes that reach here are
        // shown again in case a reused holder was hidden.
        if (comment.getMode() == 3) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }

        // Only the logged-in author's own comments get the options dialog; the listener is cleared
        // otherwise, so a reused row does not keep it.
        if (account.getId().equals(AuthenticationUtils.getLoggeInUserId(itemView.getContext()))) {
            itemView.setOnLongClickListener(view -> {
                // Edit passes the position captured at bind time, while delete forwards the
                // comment and the position the dialog reports.
                SocialCommentDialog.newInstance(position, new SocialCommentDialog.SocialDialogListener() {
                    @Override
                    public void edit(int dialogPosition) {
                        commentAdapterListener.editComment(position);
                    }

                    @Override
                    public void delete(int position) {
                        commentAdapterListener.deleteComment(comment, position);
                    }
                }).show(commentAdapterListener.getBaseActivity().getSupportFragmentManager(), "Option");
                return false;
            });
        } else {
            itemView.setOnLongClickListener(null);
        }

        // In reply mode, both the button and the count open CommentReplyFragment for this comment,
        // passing postPosition along; otherwise both are hidden and made unclickable.
        if (isReply) {
            btnReply.setVisibility(View.VISIBLE);
            btnReply.setClickable(true);
            tvReplyCount.setClickable(true);
            btnReply.setOnClickListener(view -> {
                commentAdapterListener.getBaseActivity().startFragment(CommentReplyFragment.newInstance(comment, postPosition));
            });
            tvReplyCount.setOnClickListener(view -> {
                commentAdapterListener.getBaseActivity().startFragment(CommentReplyFragment.newInstance(comment, postPosition));
            });
        } else {
            btnReply.setVisibility(View.GONE);
            tvReplyCount.setVisibility(View.GONE);
            btnReply.setClickable(false);
            tvReplyCount.setClickable(false);
        }
    }

    /**
     * Starts the profile fragment for the given account id on the listener's activity.
     */
    private void goToUser(String id) {
        commentAdapterListener.getBaseActivity().startFragment(UserProfileFragment.newInstance(id));
    }

}
