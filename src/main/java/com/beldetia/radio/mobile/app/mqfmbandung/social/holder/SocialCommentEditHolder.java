/*
 * Comment row in edit mode. It binds like SocialCommentHolder, then replaces the message text with
 * an EditText prefilled with it. Its update and cancel buttons report back through the adapter
 * listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.adapter.SocialCommentAdapter.SocialCommentAdapterListener;

public class SocialCommentEditHolder extends SocialCommentHolder {

    private View btnUpdate, btnCancel;
    private EditText etComment;

    private SocialCommentEditHolder(View itemView, SocialCommentAdapterListener socialCommentAdapterListener) {
        // The parent constructor looks up its views in item_social_comment_edit, so that layout
        // must include them; tvContent is used right below.
        super(itemView, socialCommentAdapterListener);
        etComment = (EditText) itemView.findViewById(R.id.etComment);
        btnUpdate = itemView.findViewById(R.id.btnUpdate);
        btnCancel = itemView.findViewById(R.id.btnCancel);

        tvContent.setVisibility(View.GONE);
    }

    public SocialCommentEditHolder(ViewGroup parent, SocialCommentAdapterListener socialCommentAdapterListener) {
        this(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_social_comment_edit, parent, false),
                socialCommentAdapterListener);
    }

    @Override
    public void bindView(Comment item, int position,boolean isReplyActive) {
        super.bindView(item, position,isReplyActive);
        etComment.setText(item.getMessage());
        etComment.requestFocus();
        // Clears the owner long-press set by the parent bind, so the option dialog cannot open
        // while editing.
        itemView.setOnLongClickListener(null);

        btnUpdate.setOnClickListener(view -> {
            // Writes the typed text into the Comment itself before calling updateComment, so the
            // listener receives the edited message on the same object.
            item.setMessage(etComment.getText().toString());
            socialCommentAdapterListener.updateComment(item, position);
        });
        btnCancel.setOnClickListener(view -> {
            // Cancel passes the position back to editComment without changing the message.
            socialCommentAdapterListener.editComment(position);
        });
    }
}
