/*
 * Supplies the rows of a comment's action dialog, Edit and Delete, and routes a tapped row to
 * listener callbacks for the comment at one fixed position. The constructor seeds both actions.
 * Binding sets each row's title and a click handler that hands the activity from the
 * comment-dialog listener to the action. Edit calls back at once, while Delete first asks for
 * confirmation in an AlertDialog.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogAction;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogRowViewHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.social.dialog.SocialCommentDialog;

public class SocialDialogAdapter extends ListAdapter<DialogAction, DialogRowViewHolder> {

    private SocialCommentDialog.SocialCommentDialogListener socialCommentDialogListener;
    private SocialCommentDialog.SocialDialogListener socialDialogListener;

    /**
     * Index of the comment these actions target, fixed at construction; distinct from the row
     * position passed to onBindViewHolder.
     */
    private int position;

    public SocialDialogAdapter(int position, SocialCommentDialog.SocialCommentDialogListener socialCommentDialogListener, SocialCommentDialog.SocialDialogListener socialDialogListener) {
        this.socialCommentDialogListener = socialCommentDialogListener;
        this.socialDialogListener = socialDialogListener;
        this.position = position;

        // Add order fixes row order: Edit is row 0 and Delete is row 1.
        add(new ActionEdit());
        add(new ActionDelete());

    }

    @NonNull
    @Override
    public DialogRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DialogRowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull DialogRowViewHolder holder, int position) {
        DialogAction item = get(position);
        holder.mTvTitle.setText(item.getActionTitle(holder.itemView.getContext()));
        holder.itemView.setOnClickListener(view -> {
            // The comment-dialog listener is dereferenced without a null check here and in both
            // actions, so the constructor needs a non-null one.
            item.onClick(socialCommentDialogListener.getBaseActivity());
        });
    }


    private class ActionEdit extends DialogAction {
        @Override
        public void onClick(BaseActivity baseActivity) {
            // The edit callback is optional and skipped when null, but the dialog is dismissed
            // either way.
            if (socialDialogListener != null) socialDialogListener.edit(position);
            socialCommentDialogListener.dismiss();
        }

        @Override
        public String getActionTitle(Context context) {
            return "Edit Comment";
        }
    }

    private class ActionDelete extends DialogAction {
        @Override
        public void onClick(BaseActivity baseActivity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setMessage(baseActivity.getString(R.string.popup_comment_delete));
            // Only this button calls delete with the stored comment position; both buttons dismiss
            // the outer dialog.
            builder.setPositiveButton("DELETE", (dialogInterface, i) -> {
                if (socialDialogListener != null) socialDialogListener.delete(position);
                socialCommentDialogListener.dismiss();
            });
            builder.setNegativeButton("Cancel", (dialogInterface, i) -> socialCommentDialogListener.dismiss());
            builder.create().show();
        }

        @Override
        public String getActionTitle(Context context) {
            return "Delete Comment";
        }
    }
}
