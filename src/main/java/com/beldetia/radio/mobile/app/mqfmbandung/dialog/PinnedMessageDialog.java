/*
 * Shows a list of actions for one pinned chat message, with the title, subtitle, cover and
 * separator views of the shared options layout hidden. onCreate unwraps the Parceler-wrapped
 * ChatModel from the arguments into a PinnedMessageActionManager, creates the adapter, and asks
 * the manager to load actions, whose listener fills the adapter. The framework calls onAttach
 * before onCreate, so the BaseActivity reference is already set for both.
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

public class PinnedMessageDialog extends BaseDialog{

    public static final String EXTRA_DATA = "DATAINT";
    /**
     * Set only by newInstance, directly on the field and not in the arguments bundle, so an
     * instance built any other way passes null to the action manager.
     */
    private DialogActionManager.ClickOnDialog mClickOnDialog;
    private PinnedMessageActionManager mActionManager;

    private RecyclerView mRecyclerView;
    private DialogOptionsAdapter mOptionsAdapter;

    private BaseActivity mActivity;
    private TextView mTvTitle, mTvSubtitle1, mTvSubtitle2, mTvSubtitle3;
    private ImageView mCoverArt;
    private View layoutSeparator;
    private int mDataType;


    /**
     * Appends the loaded actions to the adapter; a manager may call this during loadDialogActions
     * itself, so the adapter has to exist before loading starts.
     */
    private DialogActionManager.LoadFinishedListener mLoadListener = new DialogActionManager.LoadFinishedListener() {
        @Override
        public void onLoadFinished(List<DialogAction> actionList) {
            mOptionsAdapter.add(actionList);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_more_options, container, false);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_content);
        // Uses the adapter made in onCreate, which runs before onCreateView, so actions already
        // loaded show at once.
        mRecyclerView.setAdapter(mOptionsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mTvTitle = (TextView) v.findViewById(R.id.tv_title);
        mTvSubtitle1 = (TextView) v.findViewById(R.id.tv_subtitle_1);
        mTvSubtitle2 = (TextView) v.findViewById(R.id.tv_subtitle_2);
        mTvSubtitle3 = (TextView) v.findViewById(R.id.tv_subtitle_3);
        mCoverArt = (ImageView) v.findViewById(R.id.img_cover_art);
        layoutSeparator = v.findViewById(R.id.layout_separator);

        // Only the action list stays visible; every header view of the shared layout is hidden.
        mTvTitle.setVisibility(View.GONE);
        mTvSubtitle1.setVisibility(View.GONE);
        mTvSubtitle2.setVisibility(View.GONE);
        mTvSubtitle3.setVisibility(View.GONE);
        layoutSeparator.setVisibility(View.GONE);
        mCoverArt.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the dialog was built through newInstance, and this line
        // would then throw.
        mActionManager = new PinnedMessageActionManager(Parcels.<ChatModel>unwrap(getArguments().getParcelable(EXTRA_DATA)), mClickOnDialog);
        mOptionsAdapter = new DialogOptionsAdapter(mActivity, this);
        mActionManager.loadDialogActions(mActivity, mLoadListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Any other activity type leaves mActivity null and only logs, so the adapter and the
        // manager then receive null.
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        } else {
            Timber.e("Action dialog attached to activty that not extend base activity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * The data is stored in the arguments so onCreate can unwrap it later, while the click
     * callback is kept only on the instance.
     */
    public static PinnedMessageDialog newInstance(Parcelable data, DialogActionManager.ClickOnDialog clickOnDialog) {
        Bundle bundle = new Bundle();
        PinnedMessageDialog pinnedMessageDialog = new PinnedMessageDialog();
        pinnedMessageDialog.mClickOnDialog = clickOnDialog;
        bundle.putParcelable(EXTRA_DATA, data);
        pinnedMessageDialog.setArguments(bundle);
        return pinnedMessageDialog;
    }
}
