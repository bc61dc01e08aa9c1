/*
 * Turns a curation section's items into flat-square RecyclerView rows, with the holder type and
 * spacing chosen from the section metadata. getLineNumber turns the metadata's view type into 0, 1
 * or 2, and each holder receives that value when it is bound. getItemDecoration chooses linear
 * spacing for "scroll", the parent's decoration for "grid-1", and grid spacing for every other
 * layout.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.flatSquare;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.GridSpacingItemDecoration;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.LinearSpacingItemDecoration;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseCurationItemAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

import java.util.List;

public class FlatSquareAdapter extends BaseCurationItemAdapter {


    public FlatSquareAdapter(Context context, CurationPagesMetadata curationPagesMetadata, CurationAdapter.CurationListener curationListener) {
        super(context, curationPagesMetadata, curationListener);
    }

    @Override
    protected int getLineNumber() {
        // Any unrecognised view type is treated like "flat-square-2" and yields 2.
        switch (curationPagesMetadata.getViewType()) {
            case "flat-square-0":
                return 0;
            case "flat-square-1":
                return 1;
            case "flat-square-2":
            default:
                return 2;
        }
    }




    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // "scroll" gets a 12dp linear gap, converted to pixels with the hosting activity's display
        // metrics.
        if (curationPagesMetadata.getLayout(false).equals("scroll"))
            return new LinearSpacingItemDecoration(
                    PixelHelper.dpToPixel(12, curationListener.getBaseActivity().getResources().getDisplayMetrics())
                    );
        else if (curationPagesMetadata.getLayout(false).equals("grid-1"))
            return super.getItemDecoration();
        // The gap shrinks for dense grids: a span of 3 gives 12dp, while a span of 4 or more gives
        // 6dp.
        return  new GridSpacingItemDecoration(
                getGridSpan(),
                PixelHelper.dpToPixel( getGridSpan() >= 4 ? 6 : 12, curationListener.getBaseActivity().getResources().getDisplayMetrics()),
                true
        );
    }


    @Override
    public void addData(List<ModelWithAction> data) {
        // Appends by delegating to the inherited add.
        add(data);
    }

    @NonNull
    @Override
    public BaseCurationItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every grid variant shares one holder; any other layout, including "scroll", falls
        // through to the scroll holder.
        switch (curationPagesMetadata.getLayout(false)) {
            case "grid-1":
            case "grid-2":
            case "grid-3":
            case "grid-4":
            case "grid":
                return new FlatSquareGridHolder((parent));
        }
        return new FlatSquareScrollHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCurationItemHolder holder, int position) {

        // New cover and play handlers are built on each bind, each holding the position that was
        // bound.
        holder.onBindViewHolder(
                curationPagesMetadata, get(position), this.getLineNumber(),
                new OnCoverClick(position), new OnPlayClick(position),
                curationListener);
    }


}
