/*
 * Load-more footer row for the comment list. bindView shows the label and hides the spinner. A tap
 * swaps them and asks the adapter listener to loadComment.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.adapter.SocialCommentAdapter.SocialCommentAdapterListener;

public class SocialCommentMoreHolder extends SocialBaseCommentHolder {

    private View text, spinKit;

    private SocialCommentMoreHolder(View itemView, SocialCommentAdapterListener socialCommentAdapterListener) {
        super(itemView, socialCommentAdapterListener);
        text = itemView.findViewById(R.id.text);
        spinKit = itemView.findViewById(R.id.spinKit);
    }

    public SocialCommentMoreHolder(ViewGroup parent, SocialCommentAdapterListener socialCommentAdapterListener) {
        this(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_social_comment_load_more, parent, false),
                socialCommentAdapterListener);
    }

    @Override
    public void bindView(Comment item, int position,boolean isReplyActive) {
        // Every bind resets the row to the idle state, whatever a previous load left.
        text.setVisibility(View.VISIBLE);
        spinKit.setVisibility(View.GONE);
        // The label's visibility doubles as a busy flag. Once it is hidden, further taps return
        // early, so loadComment fires only once until the row is bound again and the label reset.
        itemView.setOnClickListener(v -> {
            if (text.getVisibility() == View.GONE) {
                return;
            }
            text.setVisibility(View.GONE);
            spinKit.setVisibility(View.VISIBLE);
            socialCommentAdapterListener.loadComment();
        });
    }
}
