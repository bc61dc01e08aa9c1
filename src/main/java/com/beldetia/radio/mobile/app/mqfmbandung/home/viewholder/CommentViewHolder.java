/*
 * Holds the views of one comment row in two groups: a read-only display of author, text, time and
 * an edited marker, and an inline editor with edit, cancel and delete icons. Building the holder
 * from the parent inflates the layout and delegates to the View constructor. That constructor
 * resolves each view once, so binding code can reach both groups on every recycled row without
 * searching again.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    public ImageView mImgProfile;
    public TextView tvName;
    public TextView tvComment;
    public View editCommentLayout;
    public EditText editComment;
    public ImageView imgEditComment;
    public ImageView imgCancelComment;
    public ImageView imgDeleteComment;
    public TextView tvTime;
    public TextView tvEdited;
    public TextView tvUsername;

    public CommentViewHolder(View view) {
        super(view);
        mImgProfile = view.findViewById(R.id.img_profile);
        tvName = view.findViewById(R.id.tv_name);
        tvComment = view.findViewById(R.id.tv_comment);
        editCommentLayout = view.findViewById(R.id.edit_comment_layout);
        editComment = view.findViewById(R.id.edit_comment);
        imgEditComment = view.findViewById(R.id.img_edit_comment);
        imgCancelComment = view.findViewById(R.id.img_cancel_comment);
        imgDeleteComment = view.findViewById(R.id.img_delete_comment);
        tvTime = view.findViewById(R.id.tv_time);
        tvEdited = view.findViewById(R.id.tv_edited);
        tvUsername = view.findViewById(R.id.tv_username);
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; the
     * parent only supplies layout parameters.
     */
    public CommentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_comment,
                parent,
                false
        ));
    }
}
