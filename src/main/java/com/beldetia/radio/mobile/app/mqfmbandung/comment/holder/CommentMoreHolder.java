/*
 * Footer row that requests more comments. Each bind shows the label and hides the spinner. A tap
 * swaps the two and calls the listener's loadComment. The label's visibility acts as the loading
 * flag, so the row only reverts when it is bound again.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.comment.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.CommentAdapterListener;

public class CommentMoreHolder extends BaseCommentHolder {

    private View text, spinKit;

    public CommentMoreHolder(ViewGroup parent, CommentAdapterListener commentAdapterListener) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_comment_load_more, parent, false), commentAdapterListener);
    }

    private CommentMoreHolder(View itemView, CommentAdapterListener commentAdapterListener) {
        super(itemView, commentAdapterListener);

        text = itemView.findViewById(R.id.text);
        spinKit = itemView.findViewById(R.id.spinKit);
    }

    @Override
    public void bindView(Comment comment, int position, boolean isReply, int postPosition) {
        // This reset runs on every bind, so a recycled row never keeps a spinner from an earlier
        // load.
        text.setVisibility(View.VISIBLE);
        spinKit.setVisibility(View.GONE);
        itemView.setOnClickListener(view -> {
            // While the spinner shows, the label is GONE, so repeated taps return here and
            // loadComment runs once per bind.
            if (text.getVisibility() == View.GONE) {
                return;
            }
            text.setVisibility(View.GONE);
            spinKit.setVisibility(View.VISIBLE);
            commentAdapterListener.loadComment();
        });
    }
}
