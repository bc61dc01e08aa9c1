/*
 * Common base for curation row holders. It stores whether the row sits on a more page, gives a
 * default entry animation, and declares two empty bind overloads that differ only in listener
 * type. A subclass overrides the overload that matches the adapter feeding it. Every subclass must
 * implement onSelectCompleted.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.CurationPreferenceAdapter;

public abstract class BaseCurationItemHolder extends RecyclerView.ViewHolder {
    protected boolean hasMore = false;
    /**
     * Set only through the constructor. CardBgColHolder passes it to the metadata's shadow
     * queries.
     */
    protected boolean isOnMorePage = false;

    /**
     * Default entry animation. CardViewHolder overrides it with a plain fade.
     */
    protected int getAnimation() {
        return R.anim.zoom_fade_in;
    }

    public BaseCurationItemHolder(View itemView, boolean isOnMorePage) {
        super(itemView);
        this.isOnMorePage = isOnMorePage;
    }

    /**
     * Empty by default, so a holder that overrides neither overload shows nothing new on bind.
     */
    public void onBindViewHolder(CurationPagesMetadata curationPagesMetadata, ModelWithAction model,
                                 int lineNumber, View.OnClickListener onCoverClick,
                                 View.OnClickListener onPlayClick,
                                 CurationAdapter.CurationListener curationListener) {
    }

    public void onBindViewHolder(CurationPagesMetadata curationPagesMetadata, ModelWithAction model,
                                 int lineNumber, View.OnClickListener onCoverClick,
                                 View.OnClickListener onPlayClick,
                                 CurationPreferenceAdapter.CurationListener curationListener) {
    }

    public abstract void onSelectCompleted(boolean isSelectionMode);
}
