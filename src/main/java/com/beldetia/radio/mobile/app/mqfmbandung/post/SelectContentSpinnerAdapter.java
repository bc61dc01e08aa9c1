/*
 * Builds the fixed menu of content categories for a selectable list, and tracks which row is
 * currently selected so that row can be drawn highlighted. Each entry pairs a label from string
 * resources with an integer type code, and the search entry is always added last. A row click
 * moves the selection, rebinds the old and new rows so their view types switch, and then tells the
 * listener. Callers read the result through the selected position, type and label getters.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.post;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.SpinnerItem;
import com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder.RowLibrarySpinnerViewHolder;

public class SelectContentSpinnerAdapter extends ListAdapter<SpinnerItem, RowLibrarySpinnerViewHolder> {

    private static final int VIEW_NOT_SELECTED = 0;
    private static final int VIEW_SELECTED = 1;

    /**
     * The selected index and its type code always change together, and both start on the first
     * entry (playlist, code 7).
     */
    private int mSelectedPosition = 0;
    private int mSelectedType = 7;

    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * A reference to the search entry is kept. It is added last, so it sits at index
     * getItemCount()-1.
     */
    private SpinnerItem searchSpiner;

    public SelectContentSpinnerAdapter(Context context) {
        searchSpiner = new SpinnerItem(context.getResources().getString(R.string.fragment_library_search), 99);
        add(new SpinnerItem(context.getString(R.string.fragment_library_playlist), 7));
        add(new SpinnerItem(context.getString(R.string.fragment_library_music), 1));
        add(new SpinnerItem(context.getString(R.string.fragment_library_artist), 2));
        add(new SpinnerItem(context.getString(R.string.fragment_library_album), 3));
        add(new SpinnerItem(context.getResources().getString(R.string.fragment_library_radio), 4));
        add(new SpinnerItem(context.getString(R.string.fragment_library_upload), 6));
        add(searchSpiner);
    }

    @Override
    public RowLibrarySpinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Highlight styling is applied only when the holder is created, not when it is bound. This
        // works because selected and unselected rows use different view types, so a highlighted
        // holder is never reused for a plain row.
        RowLibrarySpinnerViewHolder holder = new RowLibrarySpinnerViewHolder(parent);
        if(viewType == VIEW_SELECTED) {
            holder.mTvTitle.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.colorPrimary));
            holder.mTvTitle.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.white));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one position reports VIEW_SELECTED, so the RecyclerView keeps highlighted and plain
        // holders in separate pools.
        return mSelectedPosition == position ? VIEW_SELECTED : VIEW_NOT_SELECTED;
    }

    @Override
    public void onBindViewHolder(RowLibrarySpinnerViewHolder holder, final int position) {
        holder.mTvTitle.setText(get(position).getName());
        holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old position is saved before the selection moves. For example, with row 0
                // selected and a click on row 3, rows 0 and 3 are both rebound. Row 0 then reports
                // view type 0 and row 3 reports 1, and fresh holders pick up the right colours.
                int newPosition = mSelectedPosition;
                mSelectedType = get(position).getType();
                mSelectedPosition = position;
                notifyItemChanged(newPosition);
                notifyItemChanged(mSelectedPosition);

                if(mOnItemSelectedListener != null) {
                    // The value passed here is the clicked position, not the type code. Callers
                    // use getSelectedType() to read the code.
                    mOnItemSelectedListener.onItemSelected(position);
                }
            }
        });
    }

    public String getSelectedText() {
        return get(mSelectedPosition).getName();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int type);
    }

    /**
     * Always selects the last entry (the search item) and notifies the listener with that
     * position. It does not call notifyItemChanged, so rows already on screen keep their old
     * colours until they are rebound.
     */
    public void setItemSelection(int pos){
        mSelectedPosition = getItemCount()-1;
        mSelectedType = get(getItemCount()-1).getType();
        mOnItemSelectedListener.onItemSelected(mSelectedPosition);
    }

    public int getSelectedType() {
        return mSelectedType;
    }
    public int getSelectedPosition() {
        return mSelectedPosition;
    }
}
