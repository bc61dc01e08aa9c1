/*
 * Shows one comment in edit mode. It reuses the superclass row binding, hides the plain content
 * text, and shows an editable field holding the current message. Tapping update writes the edited
 * text back into the same Comment object, then passes that object and its position to the
 * listener's updateComment. Tapping cancel passes only the position to the listener's editComment.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.comment.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.CommentAdapterListener;

public class CommentEditHolder extends CommentHolder {

    private EditText etComment;
    private View btnUpdate;
    private View btnCancel;

    public CommentEditHolder(ViewGroup parent, CommentAdapterListener commentAdapterListener) {
        // The row is inflated with attachToRoot false because RecyclerView attaches row views
        // itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_comment_edit, parent, false), commentAdapterListener);
    }

    private CommentEditHolder(View itemView, CommentAdapterListener commentAdapterListener) {
        super(itemView, commentAdapterListener);
        etComment = itemView.findViewById(R.id.etComment);
        btnUpdate = itemView.findViewById(R.id.btnUpdate);
        btnCancel = itemView.findViewById(R.id.btnCancel);

        // tvContent belongs to the superclass, whose constructor has already run here; it is
        // hidden once because the edit field takes its place.
        tvContent.setVisibility(View.GONE);
    }

    @Override
    public void bindView(Comment comment, int position, boolean isReply, int postPosition) {
        // isReply is always forced to false here, whatever value the caller passed.
        super.bindView(comment, position, false, postPosition);

        etComment.setText(comment.getMessage());
        etComment.requestFocus();

        // Long-press is turned off so the row ignores it while in edit mode.
        itemView.setLongClickable(false);
        btnUpdate.setOnClickListener(view -> {
            // The edited text goes into the passed Comment before the listener runs, so the
            // listener receives the changed object, not a copy.
            comment.setMessage(etComment.getText().toString());
            commentAdapterListener.updateComment(comment, position);
        });

        btnCancel.setOnClickListener(view -> commentAdapterListener.editComment(position));
    }
}
