/*
 * Base RecyclerView adapter that keeps its rows in one list and sends the matching change notice
 * after each edit. Subclasses supply the view holders and binding. They may use the view-type
 * constants for loading, account and video rows. The adapter also holds an optional load-finish
 * listener that subclasses can read or clear.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{
    /**
     * Distinct view-type ids for subclasses to return from getItemViewType; they must not clash
     * with any other type a subclass uses.
     */
    protected static final int LOADING_ITEM = 101;
    protected static final int ACCOUNT_ITEM = 102;
    protected static final int VIDEO_ITEM = 103;
    private List<T> mItems;
    protected EndlessScrollAdapter.onLoadFinishState mOnLoadFinishState;



    /**
     * Keeps the caller's list itself rather than a copy, so the caller's later edits reach the
     * adapter without any notice.
     */
    public ListAdapter(List items){
        this.mItems = items;
    }

    public ListAdapter(){
        mItems = new ArrayList<T>();
    }

    public void add(T item){
        mItems.add(item);
        // After the add, the new item is last, so its index is the count minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    public void add(T item, int position){
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Swaps in the caller's list and redraws everything, since any row may have changed.
     */
    public void setItems(ArrayList<T> items){
        this.mItems = items;
        notifyDataSetChanged();
    }

    public void add(List<T> items){
        int previousDataSize = mItems.size();
        // This is true when the list already held items. For example, 3 items plus 2 gives
        // notifyItemRangeInserted(3, 2). If the list was empty, a full refresh is sent instead.
        boolean sizeIsEmpty = !mItems.isEmpty();

        mItems.addAll(items);

        if(sizeIsEmpty){
            notifyItemRangeInserted(previousDataSize, items.size());
        }else{
            notifyDataSetChanged();
        }
    }

    public void add(List<T> items, int position){
        boolean sizeIsEmpty = !mItems.isEmpty();

        // position must be between 0 and the current size, or addAll throws
        // IndexOutOfBoundsException.
        mItems.addAll(position, items);

        if(sizeIsEmpty){
            notifyItemRangeInserted(position, items.size());
        }else{
            notifyDataSetChanged();
        }
    }

    public void remove(int position){
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public void clearAll(){
        mItems.clear();
        notifyDataSetChanged();
    }

    public T get(int position){
        return mItems.get(position);
    }

    public void set(int position, T item){
        // Sends no change notice, so the caller must notify the adapter for the row to redraw.
        mItems.set(position, item);
    }

    /**
     * Returns the backing list, so edits made through it skip all notices.
     */
    public List<T> getAll(){
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
    public void setOnLoadFinishState(EndlessScrollAdapter.onLoadFinishState onloadfinishstate){
        this.mOnLoadFinishState = onloadfinishstate;
    }
    public void removeOnLoadFinishState(){
        this.mOnLoadFinishState = null;
    }
    public EndlessScrollAdapter.onLoadFinishState getOnLoadFinishState(){
        return this.mOnLoadFinishState;
    }
}
