/*
 * Lists radio info entries, each showing a name and an icon. Tapping an entry opens its URL in a
 * web view fragment, passing along the radio name given to the constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile;

import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.WebviewFragment;

public class InfoAdapter extends ListAdapter<RadioInfoModel, InfoViewHolder> {

    private BaseActivity mActivity;
    private String radioName;

    public InfoAdapter(BaseActivity mActivity, String radioName) {
        this.mActivity = mActivity;
        this.radioName = radioName;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoViewHolder(parent);
    }


    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {

        final RadioInfoModel model = get(position);
        holder.name.setText(model.getName());
        holder.icon.setImageResource(model.getIcon());

        // The listener captures this position's model; entries whose url is null ignore taps and
        // open nothing.
        holder.itemView.setOnClickListener(view -> {
            if (model.url != null)
                mActivity.startFragment(WebviewFragment.newInstance(model.getUrl(), radioName));
        });
    }
}
