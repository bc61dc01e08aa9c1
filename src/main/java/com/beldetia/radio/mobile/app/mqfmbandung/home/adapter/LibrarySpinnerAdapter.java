/*
 * Backs a fixed menu of library categories, each a SpinnerItem pairing a label with a numeric type
 * code. One row is selected at a time, and it is drawn with the primary colour background and
 * white text because it gets its own view type. A tap moves the selection, refreshes the old and
 * new rows and reports the position to an optional listener. Callers read the current label,
 * position or type through the getters.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.SpinnerItem;
import com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder.RowLibrarySpinnerViewHolder;

public class LibrarySpinnerAdapter extends ListAdapter<SpinnerItem, RowLibrarySpinnerViewHolder> {

    /**
     * Index of the highlighted row; 0 is the playlist entry added first in the constructor.
     */
    private int mSelectedPosition = 0;
    /**
     * Starts as 7, the type code of the playlist entry at position 0, and is set again on every
     * tap.
     */
    private int mSelectedType = 7;

    private OnItemSelectedListener mOnItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    // The types of views
    private static final int VIEW_NOT_SELECTED = 0;
    private static final int VIEW_SELECTED = 1;

    /**
     * Positions follow insertion order, so position 0 is playlist (7), 1 music (1), up to 6 upload
     * (6); type codes differ from positions.
     */
    public LibrarySpinnerAdapter(Context context) {
        add(new SpinnerItem(context.getString(R.string.fragment_library_playlist), 7));
        add(new SpinnerItem(context.getString(R.string.fragment_library_music), 1));
        add(new SpinnerItem(context.getString(R.string.fragment_library_artist), 2));
        add(new SpinnerItem(context.getString(R.string.fragment_library_album), 3));
        add(new SpinnerItem(context.getResources().getString(R.string.fragment_library_radio), 4));
        add(new SpinnerItem(context.getString(R.string.fragment_library_radio_content), 8));
        add(new SpinnerItem(context.getString(R.string.fragment_library_upload), 6));
    }

    @NonNull
    @Override
    public RowLibrarySpinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowLibrarySpinnerViewHolder viewHolder = new RowLibrarySpinnerViewHolder(parent);
        // Colours are set only here; this holds because RecyclerView reuses holders only within
        // one view type, so selected and unselected rows never share a holder.
        if (viewType == VIEW_SELECTED) {
            viewHolder.mTvTitle.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.colorPrimary));
            viewHolder.mTvTitle.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.white));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RowLibrarySpinnerViewHolder holder, int position) {
        holder.mTvTitle.setText(get(position).getName());

        holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int previous = mSelectedPosition;
                // Example: with playlist selected, tapping artist at position 2 sets position 2
                // and type 2, then rebinds rows 0 and 2 so each gets the holder type for its new
                // state.
                mSelectedPosition = position;
                mSelectedType = get(position).getType();
                notifyItemChanged(previous);
                notifyItemChanged(mSelectedPosition);


                if (mOnItemSelectedListener != null)
                    mOnItemSelectedListener.onItemSelected(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Tying selection to the view type makes a change in selection produce a holder styled for
        // the new state.
        return mSelectedPosition == position ? VIEW_SELECTED : VIEW_NOT_SELECTED;
    }

    public String getSelectedText() {
        return get(mSelectedPosition).getName();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public int getSelectedType() {
        // Looks up the type code of the selected row, for example 3 when album at position 3 is
        // selected.
        return get(mSelectedPosition).getType();
    }

}
