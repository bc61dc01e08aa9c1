/*
 * Lists the video items of a curation section. The layout string from getLayout(false) picks both
 * the row layout resource and the layout manager. Every row is a CurationVideoFullHolder, only
 * inflated from a different layout. Because the holder depends on the layout string rather than
 * viewType, every row in one adapter looks the same.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.video.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseCurationItemAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.video.holder.CurationVideoFullHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

import java.util.List;

public class CurationVideoAdapter extends BaseCurationItemAdapter {

    public CurationVideoAdapter(Context context, CurationPagesMetadata curationPagesMetadata, CurationAdapter.CurationListener curationListener) {
        super(context, curationPagesMetadata, curationListener);
    }

    @Override
    public void addData(List<ModelWithAction> items) {
        add(items);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // "grid-2" and "grid-3" use the plain full layout and "scroll" uses the sized one. Every
        // other value, including "grid-0" and "grid-4", uses the full layout with text.
        switch (curationPagesMetadata.getLayout(false)){
            case "grid-2":
            case "grid-3":
                return new CurationVideoFullHolder(R.layout.item_video_full, parent);
            case "scroll":
                return new CurationVideoFullHolder(R.layout.item_video_sized, parent);
            default:
                return new CurationVideoFullHolder(R.layout.item_video_full_text, parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {
        holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(),
                new OnCoverClick(position), new OnPlayClick(position), curationListener);
    }

    @Override
    protected int getLineNumber() {
        // Always 0 for video rows. CurationVideoFullHolder ignores lineNumber in any case.
        return 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Java matches the case labels whatever their order, so default applies only to strings
        // not listed. An unknown layout gives a vertical list, and "scroll" gives a horizontal
        // strip.
        switch (curationPagesMetadata.getLayout(false)){
            default:
                return getLinearLayoutManager(LinearLayout.VERTICAL);
            case "scroll":
                return getLinearLayoutManager(LinearLayout.HORIZONTAL);
            case "grid-0":
                return getGridLayoutManager(1, 1);
            case "grid-2":
                return getGridLayoutManager(2, 1);
            case "grid-3":
                return getGridLayoutManager(3, 1);
            case "grid-4":
                return getGridLayoutManager(4, 1);
        }
    }
}
