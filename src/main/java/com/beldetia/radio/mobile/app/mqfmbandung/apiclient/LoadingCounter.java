/*
 * Counts down a fixed number of pending loads and calls the listener when the count reaches zero;
 * only the call that lands exactly on zero fires it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient;

public class LoadingCounter {

    private int mLoadingCount;
    private OnAllLoadFinishedListener mListener;

    public interface OnAllLoadFinishedListener {
        void OnAllLoadFinished();
    }

    public LoadingCounter(int loadingCount, OnAllLoadFinishedListener listener) {
        mLoadingCount = loadingCount;
        mListener = listener;
    }

    public void notifyLoadFinished(){
        --mLoadingCount;
        if (mLoadingCount == 0)
            mListener.OnAllLoadFinished();
    }


}
