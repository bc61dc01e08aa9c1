/*
 * Shows a two-entry selector list built from the music and search string resources, with the
 * selected row drawn on the primary color in white text. mSelectedPosition holds the selection,
 * and getItemViewType turns it into a view type, so selected and unselected rows get separately
 * created holders. A tap updates the selection, refreshes the old and new rows, and informs the
 * listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder.RowLibrarySpinnerViewHolder;

public class PlaylistSpinnerAdapter extends ListAdapter<String, RowLibrarySpinnerViewHolder> {

    private static final int VIEW_NOT_SELECTED = 0;
    private static final int VIEW_SELECTED = 1;

    /**
     * Starts at 0, the music entry.
     */
    private int mSelectedPosition = 0;
    private OnItemSelectedListener mOnItemSelectedListener;

    public PlaylistSpinnerAdapter(Context context) {
        super();
        add(context.getString(R.string.fragment_library_music));
        add(context.getResources().getString(R.string.fragment_library_search));
    }

    @NonNull
    @Override
    public RowLibrarySpinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RowLibrarySpinnerViewHolder holder = new RowLibrarySpinnerViewHolder(parent);

        // Styling is applied only when a holder is created. This works because a change of
        // selection changes the row's view type, and RecyclerView reuses holders only within the
        // same type.
        if (viewType == VIEW_SELECTED) {
            holder.mTvTitle.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.colorPrimary));
            holder.mTvTitle.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.white));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RowLibrarySpinnerViewHolder holder, final int position) {
        holder.mTvTitle.setText(get(position));
        // The position captured at bind time is used; the entries never change after construction.
        holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int oldSelected = mSelectedPosition;
                mSelectedPosition = position;
                // Refreshing both rows makes each one take its new view type; tapping the already
                // selected row refreshes the same position twice.
                notifyItemChanged(oldSelected);
                notifyItemChanged(mSelectedPosition);
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onSpinnerItemSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return (mSelectedPosition == position) ? VIEW_SELECTED : VIEW_NOT_SELECTED;
    }

    public String getSelectedText() {
        return get(mSelectedPosition);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.mSelectedPosition = position;
        // Unlike a tap, this informs the listener without refreshing any rows. It also calls the
        // listener with no null check, so one must be set first.
        mOnItemSelectedListener.onSpinnerItemSelected(mSelectedPosition);
    }

    public interface OnItemSelectedListener {
        void onSpinnerItemSelected(int position);
    }

}
