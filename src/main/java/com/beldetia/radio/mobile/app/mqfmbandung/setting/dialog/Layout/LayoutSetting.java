/*
 * Shows a title-less dialog over a blurred, dimmed background and lists its entries in a vertical
 * RecyclerView fed by LayoutSettingAdapter. The adapter is built and initialised in onCreate, so
 * onCreateView only attaches it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.setting.dialog.Layout;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

public class LayoutSetting extends BlurDialogFragment {

    RecyclerView recyclerView;
    LayoutSettingAdapter layoutSettingAdapter;
    BaseActivity mContext;

    /**
     * The context is kept in a field, not in the empty arguments Bundle, so it is set only on the
     * instance this factory builds.
     */
    public static LayoutSetting newInstance(BaseActivity context) {
        Bundle args = new Bundle();
        LayoutSetting fragment = new LayoutSetting();
        fragment.setArguments(args);
        fragment.mContext = context;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The base dialog is not yet shown, so the title bar can still be removed here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_setting_layout, container, false);

        recyclerView = view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter exists already because onCreate runs before onCreateView.
        recyclerView.setAdapter(layoutSettingAdapter);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init adapter first
        if (mContext == null) {
            // Covers instances built without newInstance; the cast throws if the host activity is
            // not a BaseActivity.
            mContext = (BaseActivity) getActivity();
        }
        layoutSettingAdapter = new LayoutSettingAdapter(mContext, this);
        layoutSettingAdapter.init();
    }

    @Override
    protected boolean isRenderScriptEnable() {
        // The library then blurs without RenderScript.
        return false;
    }

    @Override
    protected int getBlurRadius() {
        return 7;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

}
