/*
 * Shows an options list for one chat message, filled with the actions from ChatActionManager.
 * newInstance puts the wrapped chat into the arguments and keeps the click target and position on
 * the instance. onAttach then captures the host BaseActivity, and onCreate builds the action
 * manager and adapter and loads the actions. onCreateView puts the adapter on the RecyclerView and
 * hides the header views. The framework calls onAttach before onCreate and onCreate before
 * onCreateView, so mActivity is set before the adapter is built and the adapter exists before it
 * is attached to the list.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import java.util.List;

import org.parceler.Parcels;

import timber.log.Timber;

public class ChatDialog extends BaseDialog {

    /**
     * Argument key under which newInstance stores the Parcelable chat and onCreate reads it back.
     */
    public static final String EXTRA_DATA = "DATAINT";
    public static final String EXTRA_POS = "POSITION";
    private ChatActionManager mActionManager;
    private BaseActivity mActivity;
    private DialogActionManager.ClickOnDialog mClickOnDialog;
    private RecyclerView mRecyclerView;
    private DialogOptionsAdapter mOptionsAdapter;
    private TextView mTvTitle, mTvSubtitle1, mTvSubtitle2, mTvSubtitle3;
    private ImageView mCoverArt;

    private View layoutSeparator;

    private int mDataType;
    private int dataPosition;
    /**
     * Adds the loaded actions to the adapter; ChatActionManager calls this synchronously, so
     * onCreate must create mOptionsAdapter before calling loadDialogActions.
     */
    private DialogActionManager.LoadFinishedListener mLoadListener = new DialogActionManager.LoadFinishedListener() {
        @Override
        public void onLoadFinished(List<DialogAction> dialogActions) {
            mOptionsAdapter.add(dialogActions);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_more_options, container, false);
        mRecyclerView = view.findViewById(R.id.rv_content);
        mRecyclerView.setAdapter(mOptionsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubtitle1 = view.findViewById(R.id.tv_subtitle_1);
        mTvSubtitle2 = view.findViewById(R.id.tv_subtitle_2);
        mTvSubtitle3 = view.findViewById(R.id.tv_subtitle_3);

        mCoverArt = view.findViewById(R.id.img_cover_art);

        layoutSeparator = view.findViewById(R.id.layout_separator);

        // The shared layout also has a title, subtitles, a cover image and a separator; hiding
        // them all leaves only the option list visible.
        mTvTitle.setVisibility(View.GONE);
        mTvSubtitle1.setVisibility(View.GONE);
        mTvSubtitle2.setVisibility(View.GONE);
        mTvSubtitle3.setVisibility(View.GONE);

        layoutSeparator.setVisibility(View.GONE);
        mCoverArt.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The argument is unwrapped with Parceler, so newInstance must be given a Parcels-wrapped
        // ChatModel. The click target and position come from fields set in newInstance, not from
        // the bundle.
        mActionManager = new ChatActionManager(Parcels.<ChatModel>unwrap(getArguments().getParcelable(EXTRA_DATA)), mClickOnDialog, dataPosition);
        mOptionsAdapter = new DialogOptionsAdapter(mActivity, this);
        mActionManager.loadDialogActions(mActivity, mLoadListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a BaseActivity leaves mActivity null and only logs an error, so the
        // adapter and actions then receive null.
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        } else {
            Timber.e("Action dialog attached to activty that not extend base activity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the activity reference so the dialog does not keep the activity after it is
        // detached.
        mActivity = null;
    }

    /**
     * Sets the click target and position directly on the new instance and puts only the chat into
     * the arguments bundle.
     */
    public static ChatDialog newInstance(Parcelable data, DialogActionManager.ClickOnDialog clickOnDialog, int position){
        Bundle bundle = new Bundle();
        ChatDialog dialog = new ChatDialog();
        dialog.mClickOnDialog = clickOnDialog;
        dialog.dataPosition = position;
        bundle.putParcelable(EXTRA_DATA, data);
        dialog.setArguments(bundle);
        return dialog;
    }
}
