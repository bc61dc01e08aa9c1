/*
 * Binds one Comment into a list row: author name, handle and avatar, a calendar date plus relative
 * time, and the message. The comment's mode then decides how much more is set up, and mode 3 hides
 * the row. For the signed-in author, a long press opens SocialCommentDialog, whose edit and delete
 * choices go to the adapter listener. When isReplyActive is true, the reply controls open a reply
 * screen. All navigation and edits go through socialCommentAdapterListener, which the base class
 * holds.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.holder;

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
import com.beldetia.radio.mobile.app.mqfmbandung.comment.CommentReplyFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.adapter.SocialCommentAdapter.SocialCommentAdapterListener;
import com.beldetia.radio.mobile.app.mqfmbandung.social.dialog.SocialCommentDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.text.SimpleDateFormat;

import org.ocpsoft.prettytime.PrettyTime;

public class SocialCommentHolder extends SocialBaseCommentHolder {

    private View btnReply;
    private TextView tvName, tvUsername, tvTime, tvTimeAgo, tvReplyCount, tvEdited;
    TextView tvContent;
    private ImageView imgProfile;


    SocialCommentHolder(View itemView, SocialCommentAdapterListener socialCommentAdapterListener) {
        super(itemView, socialCommentAdapterListener);
        imgProfile = (ImageView) itemView.findViewById(R.id.imgProfile);
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        tvUsername = (TextView) itemView.findViewById(R.id.tvUsername);
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        tvTimeAgo = (TextView) itemView.findViewById(R.id.tvTimeAgo);
        tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        tvEdited = (TextView) itemView.findViewById(R.id.tvEdited);
        tvReplyCount = (TextView) itemView.findViewById(R.id.tvReplyCount);
        btnReply = itemView.findViewById(R.id.btnReply);
    }

    public SocialCommentHolder(ViewGroup parent, SocialCommentAdapterListener socialCommentAdapterListener) {
        this(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_social_comment, parent, false),
                socialCommentAdapterListener);
    }

    @Override
    public void bindView(Comment comment, int position,final boolean isReplyActive) {
        AccountComment accountComment = comment.getAccount();
        // String.format joins first and last name with one space and prints the text null for a
        // missing part.
        tvName.setText(String.format("%s %s", accountComment.getFirstName(), accountComment.getLastName()));
        tvUsername.setText(String.format("@ %s", accountComment.getUsername()));
        PlaceholderUtil.into(imgProfile.getContext(),
                accountComment.getImages().getPlaceholder(),
                accountComment.getImages().getImage150(),
                imgProfile);

        // The absolute date uses the default locale: abbreviated month, two-digit day, four-digit
        // year. tvTimeAgo shows the same instant as relative text from PrettyTime, such as 3 days
        // ago.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy");
        tvTime.setText(simpleDateFormat.format(comment.getCreatedAt()));
        tvTimeAgo.setText(new PrettyTime().format(comment.getCreatedAt()));
        tvContent.setText(comment.getMessage());

        // modes 1 and 2 show only the message itself
        if (comment.getMode() == 1 ||
                comment.getMode() == 2) {
            // Everything below is skipped for these modes. The reply count, edited label, click
            // handlers, row visibility and reply controls keep whatever the row already had.
            return;
        }

        // The reply count line appears only for a positive count, formatted with the
        // comment_response_count string.
        if (comment.getReplyCount() > 0) {
            tvReplyCount.setText(itemView.getContext().getString(
                    R.string.comment_response_count, comment.getReplyCount()));
            tvReplyCount.setVisibility(View.VISIBLE);
        } else {
            tvReplyCount.setVisibility(View.GONE);
        }

        tvEdited.setVisibility(comment.isEdited() ? View.VISIBLE : View.GONE);

        // One listener is shared by the avatar, name and username, and each opens the author's
        // profile.
        View.OnClickListener onClickListener = v -> goToUser(accountComment.getId());

        imgProfile.setOnClickListener(onClickListener);
        tvName.setOnClickListener(onClickListener);
        tvUsername.setOnClickListener(onClickListener);

        // Mode 3 hides the whole row. Other modes make it visible again, which matters because
        // holders are reused.
        if( comment.getMode() == 3) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }

        //check if the current user is the owner, only owner can delete their comment
        if (accountComment.getId().equals(AuthenticationUtils.getLoggeInUserId(itemView.getContext()))) {
            itemView.setOnLongClickListener(view -> {

                // edit forwards the position captured when this row was bound, while delete
                // forwards the position the dialog passes back, together with the comment.
                SocialCommentDialog.newInstance(position, new SocialCommentDialog.SocialDialogListener() {
                    @Override
                    public void edit(int editPosition) {
                        socialCommentAdapterListener.editComment(position);
                    }

                    @Override
                    public void delete(int position) {
                        socialCommentAdapterListener.deleteComment(comment, position);
                    }
                }).show(socialCommentAdapterListener.getBaseActivity().getSupportFragmentManager(), "Option");
                return false;
            });
        } else {
            // Non-owners get no long-press, which also clears any handler left from a reused row.
            itemView.setOnLongClickListener(null);
        }

        //check if user can reply
        if (isReplyActive) {

            btnReply.setVisibility(View.VISIBLE);

            btnReply.setClickable(true);
            tvReplyCount.setClickable(true);

            // Both the reply button and the reply count open CommentReplyFragment for this comment
            // with the value 1.
            btnReply.setOnClickListener(v -> {
                socialCommentAdapterListener.getBaseActivity().startFragment(
                        CommentReplyFragment.newInstance(comment, 1));
            });

            tvReplyCount.setOnClickListener(v -> {
                socialCommentAdapterListener.getBaseActivity().startFragment(
                        CommentReplyFragment.newInstance(comment, 1));
            });

        }  else {

            // Hides the reply count even when replies exist, overriding the earlier branch.
            btnReply.setVisibility(View.GONE);
            tvReplyCount.setVisibility(View.GONE);

            btnReply.setClickable(false);
            tvReplyCount.setClickable(false);

        }
    }

    /**
     * Opens the given user's profile in the host activity.
     */
    private void goToUser(String id) {
        socialCommentAdapterListener.getBaseActivity().startFragment(UserProfileFragment.newInstance(id));
    }
}
