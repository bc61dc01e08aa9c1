/*
 * Shows the new-post options as a list in a dialog. In onCreate it builds the adapter and asks
 * CreateNewPostActionManager for actions, whose listener fills the adapter. onCreateView then
 * binds that adapter to the RecyclerView. The host activity captured in onAttach is what each
 * action receives when tapped.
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

public class CreateNewPostDialog extends BaseDialog {
    public static final String EXTRA_DATA = "DATAINT";
    private CreateNewPostActionManager mActionManager;
    private RecyclerView mRecyclerView;
    private DialogOptionsAdapter mOptionsAdapter;
    private BaseActivity mActivity;
    private DialogActionManager.ClickOnDialog mClickOnDialog;
    private int dataPosition;
    /**
     * Called during onCreate. It reads mOptionsAdapter only when it runs, so the adapter must
     * exist before loadDialogActions is called.
     */
    private DialogActionManager.LoadFinishedListener mLoadListener = new DialogActionManager
            .LoadFinishedListener() {
        @Override
        public void onLoadFinished(List<DialogAction> options) {
            mOptionsAdapter.add(options);
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android calls onAttach before onCreate, so mActivity is already set here when the host
        // extends BaseActivity. Otherwise the adapter gets null.
        mActionManager = new CreateNewPostActionManager();
        mOptionsAdapter = new DialogOptionsAdapter(mActivity, this);
        mActionManager.loadDialogActions(mActivity, mLoadListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_content);
        mRecyclerView.setAdapter(mOptionsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        } else {
            // Only logs, so mActivity stays null, and both the row titles and the click handlers
            // use it.
            Timber.e("Action dialog attached to activty that not extend base activity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public CreateNewPostDialog() {
    }

    /**
     * The data goes into the argument bundle under EXTRA_DATA, while the callback and position are
     * kept in plain fields.
     */
    public static CreateNewPostDialog newInstance(Parcelable data,
                                                  DialogActionManager.ClickOnDialog getActionOptions, int position) {
        Bundle args = new Bundle();
        CreateNewPostDialog fragment = new CreateNewPostDialog();
        fragment.mClickOnDialog = getActionOptions;
        fragment.dataPosition = position;
        args.putParcelable(EXTRA_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives an empty argument bundle, so getArguments returns a bundle for dialogs made this way.
     */
    public static CreateNewPostDialog newInstance() {
        Bundle args = new Bundle();
        CreateNewPostDialog fragment = new CreateNewPostDialog();
        fragment.setArguments(args);
        return fragment;
    }

}
