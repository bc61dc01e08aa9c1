/*
 * Pages data into a list as the user scrolls. EndlessScrollListener compares the last visible
 * position with the item count and calls onLoadMore with the next page, and subclasses answer
 * through onLoadFinished or errorConnection. Null items mark a loading row that has its own view
 * type. Nothing in this class sets noMoreData back to false except setNoMoreData, and onScrolled
 * sets it on each request.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;

import java.util.List;

public abstract class EndlessScrollAdapter<T,VH extends RecyclerView.ViewHolder> extends ListAdapter<T,VH> {

    /**
     * View type for real items; the only requirement shown is that it differs from
     * LAYOUT_LOADMORE.
     */
    public static final int LAYOUT_DEFAULT = 177;

    public  static final int LAYOUT_LOADMORE = 465;

    /**
     * Number of rows from the end at which onScrolled requests the next page.
     */
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so the first scroll after items arrive records their count before the threshold
     * check can fire.
     */
    private boolean loading = true;
    private int startingPageIndex = 0;
    private boolean mFirstLoad;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPreviousTotalItemCount() {
        return previousTotalItemCount;
    }

    public boolean isFirstLoad() {
        return mFirstLoad;
    }

    private boolean noMoreData = false;

    public abstract void onLoadMore(int page, int totalItemsCount);

    /**
     * mFirstLoad makes onLoadFinished clear the list before adding page 0, so a refresh replaces
     * items rather than appending them.
     */
    public void initData(){
        mFirstLoad = true;
        onLoadMore(0,0);
    }

    public void addLoading(T data){
        add(data);
        noMoreData = true;
    }

    public void refresh(){
        noMoreData = true;
        initData();
    }

    @Override
    public int getItemViewType(int position) {
        T item = get(position);
        if (item == null)
            return LAYOUT_LOADMORE;
        else
            return LAYOUT_DEFAULT;

    }

    public void onNoMoreData(){
        noMoreData = true;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }


    public class EndlessScrollListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager mLayoutManager;

        public EndlessScrollListener(LinearLayoutManager layoutManager) {
            this.mLayoutManager = layoutManager;
        }

        public EndlessScrollListener(GridLayoutManager layoutManager) {
            this.mLayoutManager = layoutManager;
            // Scales the adapter's shared threshold by the span count, e.g. 5 with 3 spans becomes
            // 15 items, about five rows.
            visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            if (noMoreData)
                return;

            int totalItemCount = mLayoutManager.getItemCount();
            int lastVisibleItemPosition = 0;

            if (mLayoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager)
                        .findLastVisibleItemPosition();
            } else if (mLayoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager)
                        .findLastVisibleItemPosition();
            }

            // A shrinking count means the list was reset. Paging restarts at startingPageIndex,
            // and an empty list sets loading again.
            if (totalItemCount < previousTotalItemCount) {
                currentPage = startingPageIndex;
                previousTotalItemCount = totalItemCount;
                if (totalItemCount == 0) {
                    loading = true;
                }
            }
            if (loading && (totalItemCount > previousTotalItemCount)) {
                loading = false;
                previousTotalItemCount = totalItemCount;

            }
            // For example, 20 items with position 16 last visible gives 16 + 5 = 21 > 20, so page
            // currentPage + 1 is requested.
            if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount && !noMoreData) {
                currentPage++;
                // Both flags are set before the callback so that further scroll events cannot
                // request the same page again.
                noMoreData = true;
                loading = true;
                onLoadMore(currentPage, totalItemCount);
            }

        }
    }
    FirstLoadFinishedListener mFirstLoadFinishedListener;
    public interface FirstLoadFinishedListener{
        void onFirstLoadFinished();
    }

    public void notifyFirstLoadFinish(){
        if (mFirstLoadFinishedListener != null){
            mFirstLoadFinishedListener.onFirstLoadFinished();
        }
    }

    public FirstLoadFinishedListener getFirstLoadFinishedListener() {
        return mFirstLoadFinishedListener;
    }

    public void setFirstLoadFinishedListener(FirstLoadFinishedListener firstLoadFinishedListener) {
        mFirstLoadFinishedListener = firstLoadFinishedListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public interface onLoadFinishState{
        void onLoadFinish();
        void onEmpty();
        void onConectionError();

    }
    public void addProgressBarOnBottom(){
        add((T) null);
    }

    public void onLoadFinished(List<T> ts){
        // Drops a trailing loading row (null or isLoadingItem). A non-null last item must be a
        // BaseModel because of this cast.
        if (getItemCount() > 0 && (get(getItemCount() - 1) == null || ((BaseModel) get(getItemCount() - 1)).isLoadingItem()))
            remove(getItemCount() - 1);

            // On the first load, the previous items, including any kept during a refresh, are
            // cleared before the new page is added.
            if ( mFirstLoad){
                clearAll();
                mFirstLoad = false;
                notifyFirstLoadFinish();
            }
        add(ts);
        // Because the new count is recorded here, onScrolled sees no growth from this batch.
        previousTotalItemCount = getItemCount();
        if (mOnLoadFinishState != null){
            if (getItemCount() > 0) {
                mOnLoadFinishState.onLoadFinish();
            } else {
                mOnLoadFinishState.onEmpty();
            }
        }
    }


    public void errorConnection(){

        // Existing items stay visible after a failure, and onConectionError is reported only when
        // the list is empty.
        if (mOnLoadFinishState != null){
            if (getItemCount() > 0) {
                mOnLoadFinishState.onLoadFinish();
            } else {
                mOnLoadFinishState.onConectionError();
            }
        }
    }



}
