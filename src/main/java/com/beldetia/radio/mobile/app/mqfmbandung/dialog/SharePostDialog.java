/*
 * Shows a list dialog of share actions for a post. When the fragment is created, a
 * SharePostActionManager loads the available DialogAction entries, and the load listener feeds
 * them into a DialogOptionsAdapter. onCreateView then attaches that adapter to a vertical
 * RecyclerView. The host BaseActivity is captured in onAttach and passed to both the adapter and
 * the loader, so this relies on the fragment lifecycle attaching before it creates.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import java.util.List;

import timber.log.Timber;

public class SharePostDialog extends BaseDialog {
    public static final String EXTRA_DATA = "DATAINT";
    private DialogActionManager.ClickOnDialog mClickOnDialog;
    private BaseActivity mActivity;
    private SharePostActionManager mActionManager;
    private RecyclerView mRecyclerView;
    private DialogOptionsAdapter mOptionsAdapter;
    /**
     * Appends each loaded batch to the adapter. The adapter is built in onCreate before loading
     * starts, so it already exists when this fires.
     */
    private DialogActionManager.LoadFinishedListener mLoadListener = new DialogActionManager.LoadFinishedListener() {
        @Override
        public void onLoadFinished(List<DialogAction> actionList) {
            mOptionsAdapter.add(actionList);
        }
    };
    private int dataPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionManager = new SharePostActionManager();
        // Must come before loadDialogActions, because the listener writes into this adapter and
        // may be called before the load call returns.
        mOptionsAdapter = new DialogOptionsAdapter(mActivity,this);
        mActionManager.loadDialogActions(mActivity, mLoadListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_content);
        mRecyclerView.setAdapter(mOptionsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This should never happen. The dialog should always be attached to an activity
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        } else {
            Timber.e("Action dialog attached to activty that not extend base activity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference so the fragment no longer holds the activity once detached.
        mActivity = null;
    }

    public static SharePostDialog newInstance(Parcelable uploadData, DialogActionManager.ClickOnDialog clickOnDialog, int position) {

        // Keeps the click callback as a plain field on the new instance, next to an empty argument
        // bundle.
        Bundle arguments = new Bundle();
        SharePostDialog fragment = new SharePostDialog();
        fragment.mClickOnDialog = clickOnDialog;
        fragment.setArguments(arguments);
        return fragment;
    }

    public static SharePostDialog newInstance(){
        Bundle arguments = new Bundle();
        SharePostDialog fragment = new SharePostDialog();
        fragment.setArguments(arguments);
        return fragment;
    }
}
