/*
 * RecyclerView adapter for the rows of the playlist being edited, backed by the list handed to
 * ListAdapter. It supports drag reordering through ItemTouchHelperAdapter and removal by swipe or
 * by the row's remove button. Removal is reconciled with NewPlaylistFragment, which keeps the rows
 * as an "old" list covering the first positions followed by a "new" list. The fragment's
 * changeItems then refreshes the display.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.ItemTouchHelperAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.OnStartDragListener;

import java.util.Collections;
import java.util.List;

public class NewPlaylistContentAdapter extends ListAdapter<ModelWithAction, NewPlaylistContentViewHolder> implements ItemTouchHelperAdapter {

    private Context mContext;
    private final OnStartDragListener mDragStartListener;

    /**
     * Owner of the old and new item lists that removeItem edits and writes back.
     */
    NewPlaylistFragment mNewPlaylistFragment;

    public NewPlaylistContentAdapter(NewPlaylistFragment fragment, List<ModelWithAction> items, OnStartDragListener dragListener) {
        super(items);
        mContext = fragment.getContext();
        mNewPlaylistFragment = fragment;
        mDragStartListener = dragListener;
    }



    @Override
    public NewPlaylistContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewPlaylistContentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(NewPlaylistContentViewHolder holder, final int position) {
        // The first entry of getLines() is the row title, and for non-Playlist items the second
        // entry is the subtitle.
        final ModelWithAction item = get(position);

        // name and subtitle
        holder.mTvName.setText((CharSequence) item.getLines().get(0));

        // Playlist rows show the owner's first and last name instead of a second text line.
        if(item instanceof Playlist){
            holder.mTvSubtitle.setText(((Playlist) item).getOwner().getFirstName() + " " + ((Playlist) item).getOwner().getLastName());
        }else {
            holder.mTvSubtitle.setText((CharSequence) item.getLines().get(1));
        }
        // album art
        PlaceholderUtil.into(
                mContext,
                item.getPlaceholder(),
                item.getCoverImageMedium(),
                holder.mImgCover);



        // The listener stores the position and item as they were when this row was bound.
        holder.mBtnRemove.setOnClickListener(new NewPlaylistContentAdapter.remove(position, item));
        holder.mBtnReorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Swaps the two entries in the adapter's list and animates the move; the fragment's old and
     * new lists are not changed here.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(getAll(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

        // A swipe goes through the same removal path as the button, with fromButton set to false.
        ModelWithAction model = get(position);

        removeItem(position, model, false);

    }

    /**
     * Maps an adapter position onto the fragment's two lists. With 3 old and 2 new items, position
     * 1 removes old index 1 and records its playlist content id as deleted if it has one. Position
     * 4 removes new index 4 - 3 = 1. When the old list is null or empty, the position indexes the
     * new list directly. Both lists are then written back, and changeItems receives fromButton,
     * true and the position.
     */
    void removeItem(int position, ModelWithAction model, boolean fromButton){

        List<ModelWithAction> oldItems = mNewPlaylistFragment.getOldItems();
        List<ModelWithAction> newItems = mNewPlaylistFragment.getNewItems();

        if(oldItems != null && oldItems.size() > 0 ){


            if(position < mNewPlaylistFragment.getOldItems().size()){
                if(model.hasPlaylistContentId()){
                    mNewPlaylistFragment.addDeletedItem(model.getPlaylistContentId());
                }
                oldItems.remove(position);
                mNewPlaylistFragment.setOldItems(oldItems);



            }else{
                newItems.remove(position - (oldItems == null ? 0 : oldItems.size()));
            }

        }else{
            newItems.remove(position);
        }

        mNewPlaylistFragment.setOldItems(oldItems);
        mNewPlaylistFragment.setNewItems(newItems);
        mNewPlaylistFragment.changeItems(fromButton, true, position);
    }


    /**
     * Click listener for the remove button that replays removeItem with the captured position and
     * model, with fromButton set to true.
     */
    private class remove implements View.OnClickListener {

        int mPosition;
        ModelWithAction mModel;

        public remove(int position, ModelWithAction model) {
            mPosition = position;
            mModel = model;
        }

        @Override
        public void onClick(View v) {
           removeItem(mPosition, mModel, true);
        }
    }

}
