/*
 * Shows a string array as a tappable list in a dialog and reports the tapped row's position back
 * to the fragment that opened it. newInstance stores the array in the arguments and sets the
 * caller as target fragment. onCreate reads both, building the adapter and picking up the
 * listener, and onCreateView attaches that adapter to the RecyclerView. A tap notifies the
 * listener, if there is one, and then dismisses the dialog.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog.listdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.BaseDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogRowViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class SimpleArrayDialog extends BaseDialog {
    private static final String EXTRA_ARRAY = "array";
    private static final int DEFAULT_REQUEST_CODE = 0;

    private RecyclerView mRvContent;
    private SimpleDialogItemClickListener mListener;
    private ListAdapter<String, DialogRowViewHolder> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        mRvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mAdapter is built in onCreate, which the fragment lifecycle runs before onCreateView, so
        // it is already set here.
        mRvContent.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The target fragment becomes the listener only if it implements the interface; otherwise
        // a tap just closes the dialog.
        if (getTargetFragment() instanceof SimpleDialogItemClickListener)
            mListener = (SimpleDialogItemClickListener) getTargetFragment();
        mAdapter = new ListAdapter<String, DialogRowViewHolder>() {
            @Override
            public DialogRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new DialogRowViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(final DialogRowViewHolder holder, int position) {
                holder.mBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null)
                            mListener.onDialogItemClick(holder.getAdapterPosition());
                        dismiss();
                    }
                });
                holder.mTvTitle.setText(get(position));
            }
        };
        // The arguments must hold the array under EXTRA_ARRAY, as newInstance sets up; the
        // Arrays.asList view is copied into an ArrayList so the adapter gets a resizable list.
        mAdapter.add(new ArrayList<String>(Arrays.asList(getArguments().getStringArray(EXTRA_ARRAY))));
    }

    public static SimpleArrayDialog newInstance(String[] items, BaseFragment frag) {
        Bundle bundle = new Bundle();
        SimpleArrayDialog fragment = new SimpleArrayDialog();
        bundle.putStringArray(EXTRA_ARRAY, items);
        fragment.setArguments(bundle);
        // The request code is always 0; the tapped row is reported through
        // SimpleDialogItemClickListener, not through the code.
        fragment.setTargetFragment(frag, DEFAULT_REQUEST_CODE);
        return fragment;
    }

    public interface SimpleDialogItemClickListener {
        void onDialogItemClick(int position);
    }
}
